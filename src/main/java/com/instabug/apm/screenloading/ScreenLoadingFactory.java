/*
 * Creates a UI loading handler suited to the running Android version and wraps it in a
 * UiLoadingHandlerWrapper before returning it. Each call builds a new handler and a new wrapper.
 */
package com.instabug.apm.screenloading;

import android.os.Build;

import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.uitrace.uiloading.LegacyUiLoadingHandler;
import com.instabug.apm.handler.uitrace.uiloading.ModernUiLoadingHandler;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingHandler;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingHandlerWrapper;
import com.instabug.library.factory.Factory;

public final class ScreenLoadingFactory implements Factory {
    @Override
    public Object create() {
        UiLoadingHandler uiLoadingHandler;
        // API level 29 and above gets ModernUiLoadingHandler; for example, API 28 falls through to
        // the legacy handler.
        if (Build.VERSION.SDK_INT >= 29) {
            uiLoadingHandler = new ModernUiLoadingHandler();
        } else {
            uiLoadingHandler = new LegacyUiLoadingHandler();
        }
        ApmServiceLocator.getApmConfigurationProvider();
        return new UiLoadingHandlerWrapper(uiLoadingHandler);
    }
}
