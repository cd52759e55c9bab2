/*
 * Stand-in for the Huawei HMF task type (not served by any registry): the result of an HMS call.
 * Only the listener methods the app calls.
 */
package com.huawei.hmf.tasks;

public abstract class Task<T> {

    public abstract Task<T> addOnSuccessListener(OnSuccessListener<T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);
}
