package com.valsaro.tuesdays.components.clickHandling;

import android.content.Context;

public final class ClickTwoButtons_ extends ClickTwoButtons {
    private static ClickTwoButtons_ instance_;

    private ClickTwoButtons_() {
    }

    /**
     * One instance for the app, so a click on one button holds off a click on any other.
     */
    public static ClickTwoButtons_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ClickTwoButtons_();
        }
        return instance_;
    }
}
