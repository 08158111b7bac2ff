/*
 * Finds a device identifier once and caches it on the instance: the TelephonyManager device id
 * when that is non-null, otherwise the ANDROID_ID secure setting. Log lines record which source
 * was used and whether a value was found, and never the identifier itself.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valsaro.tuesdays.logging.KLogger;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;

public class ImeiProvider {
    @Bean
    protected KLogger logger;
    /**
     * A null value means not resolved yet; if both sources give null it stays null, and the lookup
     * runs again on the next call.
     */
    String myAndroidDeviceId = null;

    @AfterInject
    protected void afterInject() {
        this.logger.init("ImeiProvider");
    }

    /**
     * The first successful call queries the system services; later calls return the cached value
     * and only log that a cached value was used.
     */
    public String retriveIMEI(Context context) {
        if (this.myAndroidDeviceId == null) {
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                this.myAndroidDeviceId = mTelephony.getDeviceId();
                this.logger.fine(() -> "Device id taken from TelephonyManager");
            } else {
                this.myAndroidDeviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                this.logger.fine(() -> "Device id taken from ANDROID_ID");
            }
            this.logger.fine(() -> "Device id resolved: " + (myAndroidDeviceId != null));
        } else {
            this.logger.fine(() -> "Device id cached: " + (myAndroidDeviceId != null));
        }
        return this.myAndroidDeviceId;
    }
}
