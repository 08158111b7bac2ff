package com.valsaro.tuesdays.services.net;

import android.content.Context;

public final class ServiceErrorBuilder_ extends ServiceErrorBuilder {
    private static ServiceErrorBuilder_ instance_;

    private ServiceErrorBuilder_() {
    }

    public static ServiceErrorBuilder_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ServiceErrorBuilder_();
        }
        return instance_;
    }
}
