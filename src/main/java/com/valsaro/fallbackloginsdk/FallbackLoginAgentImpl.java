/*
 * Lazily created single instance of FallbackLoginAgent; getInstance is synchronized, so concurrent
 * first calls through it create only one object.
 */
package com.valsaro.fallbackloginsdk;

import androidx.annotation.Keep;

public class FallbackLoginAgentImpl implements FallbackLoginAgent{

    public static FallbackLoginAgentImpl instance;

    @Keep
    public synchronized static FallbackLoginAgentImpl getInstance() {
        if (instance == null) {
            instance = new FallbackLoginAgentImpl();
        }
        return instance;
    }



}
