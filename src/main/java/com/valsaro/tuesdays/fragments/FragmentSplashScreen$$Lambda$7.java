/*
 * A single shared, stateless Supplier; get always returns "dead", the message onAppInit logs when
 * mainActivity is null.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.activities.Supplier;

final class FragmentSplashScreen$$Lambda$7 implements Supplier {
    private static final FragmentSplashScreen$$Lambda$7 instance = new FragmentSplashScreen$$Lambda$7();

    private FragmentSplashScreen$$Lambda$7() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "dead";
    }
}
