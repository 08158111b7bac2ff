/*
 * Callbacks fired when a UI trace starts, ends or is cancelled; each receives the trace's
 * components, and the start and end callbacks also receive their parameters.
 */
package com.instabug.apm.uitrace.handler;

import com.instabug.apm.uitrace.UiTraceComponents;
import com.instabug.apm.uitrace.model.UiTraceEndParams;
import com.instabug.apm.uitrace.model.UiTraceInitParams;

public interface UiTraceListener {
    void onTraceStart(UiTraceComponents traceComponents, UiTraceInitParams traceInitParams);

    void onTraceEnd(UiTraceComponents traceComponents, UiTraceEndParams traceEndParams);

    void onTraceCancel(UiTraceComponents traceComponents);
}
