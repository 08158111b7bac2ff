/*
 * Returns whatever HashUtils.createSessionHandler gives on each call; no caching happens here.
 */
package com.instabug.apm.appflow.di;

import com.instabug.apm.di.ApmProvider;

public final class SessionHandlerProvider implements ApmProvider {

    @Override
    public final Object invoke() {
        return HashUtils.createSessionHandler();
    }
}
