/*
 * A single shared, stateless Supplier; get always returns "proceeding", the message onAppInit logs
 * before opening the home screen.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.activities.Supplier;

final class FragmentSplashScreen$$Lambda$5 implements Supplier {
    private static final FragmentSplashScreen$$Lambda$5 instance = new FragmentSplashScreen$$Lambda$5();

    private FragmentSplashScreen$$Lambda$5() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "proceeding";
    }
}
