package com.cloud.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Bundle builder: new BUN().putString(k, v).ok()
 */
public class BUN {

    private final Bundle bundle = new Bundle();

    public BUN putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    // Read back with getParcelableArrayList. A copy, as a parcelled Intent would hand on: callers
    // may clear their list once the screen is started.
    public BUN putPARR(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, new ArrayList<>(value));
        return this;
    }

    public Bundle ok() {
        return bundle;
    }
}
