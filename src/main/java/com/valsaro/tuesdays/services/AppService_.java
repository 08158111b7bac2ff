package com.valsaro.tuesdays.services;

import android.content.Context;

import com.valsaro.tuesdays.services.caches.DataCache_;

public final class AppService_ extends AppService {
    private static AppService_ instance_;

    private AppService_() {
    }

    public static AppService_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new AppService_();
            instance_.dataCache = DataCache_.getInstance_(context);
        }
        return instance_;
    }
}
