/*
 * Supplies the current web view trace settings from ApmServiceLocator on each call;
 * WebViewTraceFactory casts the result.
 */
package com.instabug.apm.uitrace.di;

import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class WebViewConfigProvider implements ApmProvider {
    @Override
    public Object invoke() {
        return ApmServiceLocator.getWebViewTraceSettings();
    }
}
