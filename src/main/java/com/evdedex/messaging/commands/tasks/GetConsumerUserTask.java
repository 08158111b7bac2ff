/*
 * Makes sure a consumer id is known for the brand in field a. When messaging.g.A already returns a
 * non-empty id, the span is closed with d() and b.a() is called at once. Otherwise a
 * GetUserProfileRequest for a CONSUMER is sent through SocketManager. Its error callback reports
 * SocketTaskType.GET_USER through b.b, while its success callback registers a
 * LocalBroadcastReceiver for BROADCAST_CONSUMER_ID_ACTION, built with a c created from the
 * callback.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

public class GetConsumerUserTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public GetConsumerUserTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void execute() {
        String brandId = this.a;
        String consumerId = this.messaging.g.A(brandId);
        // The span is started before the branch, so the cached-id path also closes it, with d() as
        // on a success.
        final LPTraceSpan span = LPTelemetryManager.a(LPTraceType.UMS_GET_USER_PROFILE_REQ);
        if (!TextUtils.isEmpty(consumerId)) {
            if (span != null) {
                span.d();
            }
            b.a();
        } else {
            GetUserProfileRequest userProfileRequest = new GetUserProfileRequest(this.messaging, brandId, UserProfile.UserType.CONSUMER);
            userProfileRequest.a.add(new ResponseCallback<GetUserProfile.Response>() {
                // Stored on the anonymous callback so that the receiver created in onSuccess stays
                // referenced by it.
                public LocalBroadcastReceiver receiver;

                @Override
                public void a() {
                    if (span != null) {
                        span.c();
                    }
                    b.b(SocketTaskType.GET_USER, new Exception("GetConsumerUserTask"));
                }

                // This success path does not call b.a(); it only sets up the receiver for the
                // consumer id broadcast.
                @Override
                public void onSuccess(GetUserProfile.Response response) {
                    if (span != null) {
                        span.d();
                    }
                    LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
                    builder.a.addAction("BROADCAST_CONSUMER_ID_ACTION");
                    c receiverCallback = new c(this);
                    this.receiver = new LocalBroadcastReceiver(builder, receiverCallback);
                }
            });
            SocketManager.a().f(userProfileRequest);
        }
    }
}
