/*
 * Defers building a fragment's String.valueOf text until get is called, so FragmentUtils can pass
 * it to the logger when the fragment is hidden.
 */
package com.valsaro.tuesdays.utils;

import androidx.fragment.app.Fragment;

import com.valsaro.tuesdays.activities.Supplier;

@SuppressWarnings("all")
final class FragmentSupplier implements Supplier {
    private final Fragment fragment;

    private FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Supplier create(Fragment fragment) {
        return new FragmentSupplier(fragment);
    }

    @Override
    public String get() {
        return String.valueOf(fragment);
    }
}
