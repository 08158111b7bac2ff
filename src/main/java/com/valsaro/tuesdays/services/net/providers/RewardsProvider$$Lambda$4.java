/*
 * Each lambdaFactory$ call wraps one RetrofitError in a new Supplier whose get, only when called,
 * returns "availableRewards failure " joined to that error's text, or to the word null for a null
 * error.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

import retrofit.RetrofitError;

final class RewardsProvider$$Lambda$4 implements Supplier {
    private final RetrofitError error;

    private RewardsProvider$$Lambda$4(RetrofitError retrofitError) {
        this.error = retrofitError;
    }

    public static Supplier lambdaFactory$(RetrofitError retrofitError) {
        return new RewardsProvider$$Lambda$4(retrofitError);
    }

    public Object get() {
        return "availableRewards failure " + this.error;
    }
}
