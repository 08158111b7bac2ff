package com.valsaro.tuesdays.services.caches;

import android.content.Context;

public final class DataCache_ extends DataCache {
    private static DataCache_ instance_;

    private DataCache_() {
    }

    /**
     * One cache for the app, read from the database folder's cacheFile.
     */
    public static DataCache_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new DataCache_();
            instance_.init(context.getApplicationContext().getDatabasePath("cacheFile"));
        }
        return instance_;
    }
}
