package com.valsaro.tuesdays.components.cms;

import android.content.Context;

public final class CmsImageFormatProvider_ extends CmsImageFormatProvider {
    private static CmsImageFormatProvider_ instance_;

    private CmsImageFormatProvider_() {
    }

    public static CmsImageFormatProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new CmsImageFormatProvider_();
        }
        return instance_;
    }
}
