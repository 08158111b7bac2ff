package com.valsaro.tuesdays;

import android.content.Context;

public final class App_ extends App {

    private static App_ instance_;

    private App_(Context context) {
        this.context = context;
    }

    public static synchronized App_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new App_(context.getApplicationContext());
        }
        return instance_;
    }
}
