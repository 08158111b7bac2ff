/*
 * Obtains the DataManager singleton on creation and saves the display density in dpi to AppConfig,
 * before subclasses such as the splash screen run their own setup.
 */
package com.valsaro.tmte.controller.welcome.splash;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.valsaro.tmte.CoreActivity;
import com.valsaro.tmte.models.DataManager;
import com.valsaro.tmte.utils.AppConfig;

public class IntroVideoActivity extends CoreActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataManager.getInstance();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppConfig.setDensityDpi(metrics.densityDpi);
    }
}
