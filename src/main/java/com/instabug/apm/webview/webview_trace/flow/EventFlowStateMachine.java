/*
 * Tracks an end-of-trace state from event types. A type 6 event sets state 1, a type 7 event after
 * any non-zero state sets state 2, which is complete, and other types usually fall back to 0. It
 * accepts every event and has no completed event to give.
 */
package com.instabug.apm.webview.webview_trace.flow;

import com.instabug.apm.webview.webview_trace.model.event.TraceEvent;

public final class EventFlowStateMachine implements WebViewTraceFlow {
    public byte state;

    public static final class NoOpState {
    }

    @Override
    public boolean isComplete() {
        return this.state == 2;
    }

    @Override
    public boolean acceptEvent(TraceEvent event) {
        int type = event.type;
        // Types 0 to 3 reset to 0, while other unlisted types keep state 1 and reset otherwise.
        // For example, events 6, 4, 7 give states 1, 1, 2 and complete. Events 6, 0, 7 give 1, 0,
        // 0 because type 7 is ignored from state 0.
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            if (type != 6) {
                if (type != 7) {
                    if (this.state != 1) {
                        this.state = (byte) 0;
                    }
                } else if (this.state != 0) {
                    this.state = (byte) 2;
                }
            } else {
                this.state = (byte) 1;
            }
        } else {
            this.state = (byte) 0;
        }
        return true;
    }

    @Override
    public TraceEvent getCompletedEvent() {
        return null;
    }
}
