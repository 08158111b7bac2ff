package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

public final class PhoneNumberValidation_ extends PhoneNumberValidation {
    private static PhoneNumberValidation_ instance_;

    private PhoneNumberValidation_() {
    }

    public static PhoneNumberValidation_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new PhoneNumberValidation_();
        }
        return instance_;
    }
}
