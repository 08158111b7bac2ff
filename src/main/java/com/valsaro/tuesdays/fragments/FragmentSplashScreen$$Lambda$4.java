/*
 * A single shared, stateless Supplier; get always returns the same text that onAppInit in
 * FragmentSplashScreen logs when it proceeds.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.activities.Supplier;

final class FragmentSplashScreen$$Lambda$4 implements Supplier {
    private static final FragmentSplashScreen$$Lambda$4 instance = new FragmentSplashScreen$$Lambda$4();

    private FragmentSplashScreen$$Lambda$4() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "splash screen proceeding from init";
    }
}
