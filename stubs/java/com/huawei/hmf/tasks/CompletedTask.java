/*
 * Part of the stand-in for the Huawei HMF tasks (not served by any registry): a task that is
 * already finished, with a result or an exception. A listener added to it is called at once if it
 * matches the outcome, otherwise never.
 */
package com.huawei.hmf.tasks;

public final class CompletedTask<T> extends Task<T> {

    private final T result;
    private final Exception exception;

    private CompletedTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> CompletedTask<T> succeeded(T result) {
        return new CompletedTask<>(result, null);
    }

    public static <T> CompletedTask<T> failed(Exception exception) {
        if (exception == null) {
            throw new IllegalArgumentException("exception == null");
        }
        return new CompletedTask<>(null, exception);
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null && listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null && listener != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
