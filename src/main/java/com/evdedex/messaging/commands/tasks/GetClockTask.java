/*
 * Sends a clock request over the socket and reports its outcome, tracing it as a UMS_GET_CLOCK_REQ
 * span. The request is built from the ConnectionsController, the url that messaging.c.d returns
 * for field a, and field a itself. A ResponseCallback added to its a list calls b.a() on success
 * and b.b with SocketTaskType.GET_CLOCK on error, and closes the span in both cases. The callback
 * is attached before SocketManager.f receives the request.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.request.GetClock;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.general_requests.ClockRequest;

public class GetClockTask extends BaseAmsSocketConnectionTask {
    public final Messaging messaging;

    public GetClockTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void execute() {
        LPLog.j("GetClockTask", "Running get clock task...");
        // span is null-checked at each use, so a missing span only skips tracing.
        final LPTraceSpan span = LPTelemetryManager.a(LPTraceType.UMS_GET_CLOCK_REQ);
        ClockRequest clockRequest = new ClockRequest(messaging.b,
            messaging.c.d(a),
            a);
        clockRequest.a.add(new ResponseCallback<GetClock.Response>() {
            @Override
            public void a() {
                // The error path ends the span with c(), and the success path ends it with d().
                if (span != null) {
                    span.c();
                }
                b.b(SocketTaskType.GET_CLOCK, new Exception("get clock error"));
            }

            @Override
            public void onSuccess(GetClock.Response response) {
                if (span != null) {
                    span.d();
                }
                b.a();
            }
        });
        SocketManager.a().f(clockRequest);
    }
}
