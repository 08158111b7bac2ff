package com.valsaro.fallbackloginsdk.listener;

import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.ras.web.ResponseListener;

/**
 * Fallback web login response listener.
 */
public interface FallbackResponseListener extends ResponseListener {

    /**
     * Called when login failed.
     */
    void onLoginError(FallbackLoginError error);
}
