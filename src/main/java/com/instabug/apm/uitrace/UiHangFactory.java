/*
 * Factory that returns a new UiHangHandler on every create call, with no parameters or caching.
 */
package com.instabug.apm.uitrace;

import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.library.factory.Factory;

public final class UiHangFactory implements Factory {
    @Override
    public Object create() {
        return new UiHangHandler();
    }
}
