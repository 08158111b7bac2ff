/*
 * Adapts Retrofit's RestAdapter.Log to java.util.logging, passing every Retrofit log message to a
 * Logger named by the key at FINE level.
 */
package com.valsaro.tuesdays.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import retrofit.RestAdapter;

public class AndroidLogger implements RestAdapter.Log {

    private Logger kLogger;

    public AndroidLogger(String key) {
        kLogger = Logger.getLogger(key);
    }

    @Override
    public void log(String message) {
        kLogger.log(Level.FINE, message);
    }

}
