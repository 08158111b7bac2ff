/*
 * Follows event types through states 0 to 4. When a type 0 event arrives in the right state, it
 * keeps a copy of that event made with Boolean.TRUE as the completed event. State 4 means
 * complete, and getCompletedEvent returns the stored copy only then. acceptEvent returns false
 * exactly on the moves into states 3 and 4, which CompositeTraceFlow sees as a rejection.
 */
package com.instabug.apm.webview.webview_trace.flow;

import com.instabug.apm.webview.webview_trace.model.event.BooleanFlagEvent;
import com.instabug.apm.webview.webview_trace.model.event.TraceEvent;

public final class WebViewTraceFlowMachine implements WebViewTraceFlow {
    public byte state;
    public TraceEvent event;

    public static final class EmptyState {
    }

    @Override
    public boolean isComplete() {
        return this.state == 4;
    }

    @Override
    public boolean acceptEvent(TraceEvent incomingEvent) {
        switch (incomingEvent.type) {
            case 0:
                byte currentState = this.state;
                switch (currentState) {
                    case 0:
                        this.state = (byte) 1;
                        this.event = null;
                        return true;
                    case 1:
                    default:
                        // From state 1, or from any state other than 0 and 2 (including 3 and 4),
                        // a type 0 event completes the flow at once.
                        this.state = (byte) 4;
                        this.event = incomingEvent.copyWith(Boolean.TRUE);
                        return false;
                    // After a type 4 event (state 2), a type 0 event moves to state 3. The copy is
                    // kept while the flow waits for a non-sticky type 5 event to complete.
                    case 2:
                        this.state = (byte) 3;
                        this.event = incomingEvent.copyWith(Boolean.TRUE);
                        return false;
                }
            case 1:
            case 2:
            case 3:
            default:
                byte previousState = this.state;
                // States 2 and 3 survive types 1 to 3 and unknown types, so a pending type 4 or
                // type 0 is not lost. Any other state moves to 1 and drops the stored copy.
                if (previousState != 2 && previousState != 3) {
                    this.state = (byte) 1;
                    this.event = null;
                }
                return true;
            case 4:
                this.state = (byte) 2;
                this.event = null;
                return true;
            case 5:
                // Example: types 4, 0 and a non-sticky 5 go to states 2, 3, 4, and the copy of the
                // type 0 event becomes the completed event. A sticky flag, or a type 5 outside
                // state 3, drops back to state 1.
                if (this.state == 3 && (incomingEvent instanceof BooleanFlagEvent) && !((BooleanFlagEvent) incomingEvent).sticky) {
                    this.state = (byte) 4;
                    return false;
                }
                this.state = (byte) 1;
                this.event = null;
                return true;
        }
    }

    @Override
    public TraceEvent getCompletedEvent() {
        TraceEvent traceEvent = this.event;
        // The copy also exists in state 3, so the isComplete check keeps it from being returned
        // early.
        if (traceEvent == null || !isComplete()) {
            traceEvent = null;
        }
        return traceEvent;
    }
}
