package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

import com.valsaro.tuesdays.services.caches.DataCache_;

public final class UserProvider_ extends UserProvider {
    private static UserProvider_ instance_;

    private UserProvider_() {
    }

    public static UserProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new UserProvider_();
            instance_.dataCache = DataCache_.getInstance_(context);
        }
        return instance_;
    }
}
