package com.valsaro.tuesdays.services.tracking;

import android.content.Context;

import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;

public final class TrackingSystem_ extends TrackingSystem {
    private static TrackingSystem_ instance_;

    private TrackingSystem_() {
    }

    public static TrackingSystem_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new TrackingSystem_();
            instance_.init_(context.getApplicationContext());
        }
        return instance_;
    }

    private void init_(Context context) {
        flurryServiceTracker = FlurryServiceTracker_.getInstance_(context);
        googleAnalyticsServiceTracker = GoogleAnalyticsServiceTracker_.getInstance_(context);
        kochavaServiceTracker = KochavaServiceTracker_.getInstance_(context);
        userProvider = UserProvider_.getInstance_(context);
        logger = KLogger_.getInstance_(context);
        init();
    }
}
