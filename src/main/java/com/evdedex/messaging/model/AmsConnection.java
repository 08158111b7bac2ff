/*
 * Manages one brand's messaging connection by pairing a ConnectionStateMachine with a socket
 * listener. The constructor builds the state machine with adapters that expose Messaging's
 * components, the internet status and network-change registration. It also passes a listener whose
 * callbacks log connect timing, remove the socket registration on disconnect and forward errors to
 * the host app. Socket events reach the inner AmsSocketState: an open socket completes any pending
 * task callback and starts InitAmsSessionCommand, and only that command's success sets
 * isSocketReady. Closed or failed sockets, unexpected close codes and session errors all become a
 * SocketProblemEvent, while setIsUpdated broadcasts status changes and drives read acks and
 * offline messaging.
 */
package com.evdedex.messaging.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateListener;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownAsync;
import com.evdedex.infra.statemachine.StateMachineExecutor;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.commands.InitAmsSessionCommand;
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionCallback;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.AmsReadController;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.controller.connection.ConnectionStateMachine;
import com.evdedex.messaging.controller.connection.IConnectionListener;
import com.evdedex.messaging.controller.connection.InternetInformationProvider;
import com.evdedex.messaging.controller.connection.MessagingStateMachineInterface;
import com.evdedex.messaging.controller.connection.connectionevents.DisconnectEvent;
import com.evdedex.messaging.controller.connection.connectionevents.SocketProblemEvent;
import com.evdedex.messaging.network.MessageTimeoutQueue;
import com.evdedex.messaging.offline.OfflineMessagingManager;

public class AmsConnection implements ShutDownAsync {
    private static final String TAG = "AmsConnection";

    public final Messaging messaging;
    public final String brandId;
    public boolean isAutoConnect = true;
    /**
     * Changed only through setIsUpdated, which acts only when the value differs; onDisconnected
     * resets it to false.
     */
    public boolean isUpdated = false;
    public final AmsSocketState socketState;
    public long lastConnectTime;
    public final PreferenceManager preferenceManager;

    public boolean isDisconnecting = false;
    public ConnectionStateMachine connectionStateMachine;
    /**
     * Becomes true only after InitAmsSessionCommand succeeds on an open socket, not when the
     * socket merely opens, and onDisconnected clears it; both changes broadcast the same action
     * carrying the flag.
     */
    public boolean isSocketReady = false;

    /**
     * Reached from the state machine listener's h() callback and from socket close codes 4401 and
     * 4407, so both paths send the same broadcast and host callback.
     */
    private void notifyTokenExpired() {
        LPLog.h(TAG, FlowTags.LOGIN, brandId + ": notifying host app token expired!");
        LocalBroadcast.b("BROADCAST_AMS_TOKEN_EXPIRED");
        // app is no longer authorized! notify user!
        EvdeDexEventsProxy eventsProxy = messaging.m;
        // The proxy is read into a local first so the posted lambda uses the reference taken at
        // call time.
        Infra.instance.postOnMainThread(() -> eventsProxy.notifyTokenExpired());
    }

    /**
     * Shared by the listener's b() and c() callbacks, so every disconnect path clears readiness,
     * update state and the socket registration the same way.
     */
    private void onDisconnected() {
        LPLog.h(TAG, FlowTags.LOGIN, brandId + ": disconnected!");

        isSocketReady = false;
        Bundle data = new Bundle();
        data.putBoolean("BROADCAST_KEY_SOCKET_READY_EXTRA", isSocketReady);
        data.putString("BROADCAST_KEY_BRAND_ID", brandId);
        LocalBroadcast.a(data, "BROADCAST_KEY_SOCKET_READY_ACTION");

        // Broadcasts and calls the host only if the connection was previously marked updated,
        // because setIsUpdated ignores unchanged values.
        setIsUpdated(false);

        // Unregister from Infra:
        String socketUrl = messaging.c.d(brandId);
        LPLog.a(TAG, FlowTags.LOGIN, "Unregister socket for brand " + brandId + ", connectionUrl = " + messaging.c.e(brandId));
        // Passes the single AmsSocketState created in the constructor, the same listener object
        // used for every connect of this brand.
        SocketManager.a().h(socketUrl, socketState);

        messaging.r.a.clear();
    }

    /**
     * socketState is created before the state machine, and the machine's executor is attached
     * last, once the machine object exists.
     */
    public AmsConnection(Messaging messaging, String brand) {
        this.messaging = messaging;
        this.preferenceManager = PreferenceManager.c();
        this.brandId = brand;
        this.socketState = new AmsSocketState();

        // Each adapter method returns a Messaging field typed by the interface; for example c()
        // returns messaging.e as AmsConversations, so the state machine reaches the live objects,
        // not snapshots.
        connectionStateMachine = new ConnectionStateMachine(
                new MessagingStateMachineInterface() {
                    @Override
                    public AmsConversations c() {
                        return messaging.e;
                    }

                    @Override
                    public AmsDialogs e() {
                        return messaging.f;
                    }

                    @Override
                    public Messaging b() {
                        return messaging;
                    }

                    @Override
                    public ConnectionsController f() {
                        return messaging.b;
                    }

                    @Override
                    public AmsUsers a() {
                        return messaging.g;
                    }

                    @Override
                    public AccountsController d() {
                        return messaging.c;
                    }
                },
                new InternetInformationProvider() {

                    @Override
                    public boolean c() {
                        return InternetConnectionService.a();
                    }

                    @Override
                    public void a() {
                        Infra.instance.unregisterToNetworkChanges();
                    }

                    @Override
                    public void b() {
                        Infra.instance.registerToNetworkChanges();
                    }
                },
                ForegroundService.b(), brand, new IConnectionListener() {
                    @Override
                    public void a() {
                        LPLog.h(TAG, FlowTags.LOGIN, "On connected for brand: " + brandId);

                        // connected!
                        AmsConnectionAnalytics.b = System.currentTimeMillis();
                        LPLog.a("AmsConnectionAnalytics", FlowTags.LOGIN, "Connection time overall = " + (AmsConnectionAnalytics.b - AmsConnectionAnalytics.a) + " millis");
                        // reset connect start time
                        AmsConnectionAnalytics.a = 0L;
                    }

                    @Override
                    public void b() {
                        // Unlike c(), this path also empties the message timeout queue after the
                        // common disconnect handling.
                        AmsConnection.this.onDisconnected();

                        // drop all pending messages from the timeout queue
                        MessageTimeoutQueue timeoutQueue = messaging.d.o;
                        LPLog.b("MessageTimeoutQueue", "Remove all messages from queue.");
                        timeoutQueue.c.a();
                    }

                    @Override
                    public void c() {
                        AmsConnection.this.onDisconnected();

                        // A nonzero start time means e() began connecting but a() never ran; with
                        // a start at 2000 and now at 5000, 3000 millis of trying is logged,
                        // otherwise the time since the connect moment is logged.
                        if (AmsConnectionAnalytics.a > 0L) {
                            // disconnecting, but we didn't connect yet.
                            LPLog.a("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. tried to connect for " + (System.currentTimeMillis() - AmsConnectionAnalytics.a) + " millis");

                            // reset connect start time
                            AmsConnectionAnalytics.a = 0L;
                        } else {
                            // was connected, now disconnecting
                            LPLog.a("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. was connected for " + (System.currentTimeMillis() - AmsConnectionAnalytics.b) + " millis");

                            // reset last connect time
                            AmsConnectionAnalytics.b = 0L;
                        }
                    }

                    @Override
                    public void g() {
                        LPLog.h(TAG, FlowTags.LOGIN, brandId + ": notifying host app user expired!");
                        // app is no longer authorized! notify user!
                        EvdeDexEventsProxy eventsProxy = messaging.m;
                        Infra.instance.postOnMainThread(() -> eventsProxy.notifyUserExpired());
                    }

                    @Override
                    public void h() {
                        notifyTokenExpired();
                    }

                    @Override
                    public void d(TaskType type, LpError lpError, String errorMessage) {
                        // This error path reports the task type as well as the error, while f()
                        // reports only the error; both end with the same broadcast.
                        messaging.m.b(type, errorMessage);
                        messaging.m.a(lpError, errorMessage);
                        LocalBroadcast.b("BROADCAST_CONNECTING_TO_SERVER_ERROR");
                    }

                    @Override
                    public void f(LpError lpError, String errorMessage) {
                        messaging.m.a(lpError, errorMessage);
                        LocalBroadcast.b("BROADCAST_CONNECTING_TO_SERVER_ERROR");
                    }

                    @Override
                    public void e() {
                        LocalBroadcast.b("BROADCAST_START_CONNECTING");

                        // connect start time
                        AmsConnectionAnalytics.a = System.currentTimeMillis();
                        LPLog.h(TAG, FlowTags.LOGIN, "Start connecting for brand: " + brandId);
                    }
                });
        // The executor takes the state machine itself as an argument, so it can only be attached
        // after construction.
        connectionStateMachine.d = new StateMachineExecutor(connectionStateMachine, "ConnectionStateMachine");
    }

    /** This method updates the internal us property, and notifies the UI thread that the
     * connection has been updated.
     * In case we're back online (isUpdated==true), syncing all messages and getting offline messages
     * queue messages in case we are no longer updated.
     * @param isUpdated true if connected and updated data , false otherwise.
     */
    public void setIsUpdated(boolean isUpdated) {
        // Repeated calls with the same value do nothing, so no duplicate broadcasts, host
        // callbacks, read acks or offline-manager calls occur.
        if (isUpdated != this.isUpdated) {
            LPLog.a(TAG, FlowTags.LOGIN, brandId + ": setIsUpdated = " + isUpdated);
            this.isUpdated = isUpdated;

            Bundle data = new Bundle();
            data.putString("BROADCAST_KEY_BRAND_ID", brandId);
            data.putBoolean("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", isUpdated);
            LocalBroadcast.a(data, "BROADCAST_AMS_CONNECTION_UPDATE_ACTION");

            // status changed, notify handler has been updated
            EvdeDexEventsProxy eventsProxy = messaging.m;
            // The lambda captures the parameter, so the host gets the value of this change even if
            // the field changes again before the post runs.
            Infra.instance.postOnMainThread(() -> eventsProxy.connectionChanged(isUpdated));

            OfflineMessagingManager offlineManager = messaging.B;
            if(isUpdated)
            {
                // Send read acks for this brand while in the foreground
                AmsReadController readController = messaging.l;
                // Read acks are sent only for a non-empty brandId and only when both checks in the
                // next condition pass.
                if (!TextUtils.isEmpty(brandId)) {
                    Messaging readMessaging = readController.c;
                    if (readMessaging.b.d(brandId) && ForegroundService.b().a(brandId)) {
                        LPLog.b("AmsReadController", " (onConnected) Sending read ack for brandId " + brandId);
                        String targetId = MessagingFactory.a().a.p(brandId);
                        AmsMessages messages = readMessaging.d;
                        // The ack is sent on the database executor with a null first argument,
                        // using the target id looked up just before.
                        DataBaseExecutor.a(() -> messages.sendReadAck(null, targetId, brandId));
                    }
                }

                // listen for the screen coming to the foreground
                LocalBroadcastReceiver receiver = readController.b;
                // The receiver is built lazily on the first update; later updates call a() on the
                // existing one, so only one receiver is created per read controller.
                if (receiver == null) {
                    LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
                    builder.a.addAction("SCREEN_FOREGROUND_ACTION");
                    readController.b = new LocalBroadcastReceiver(builder, (context, intent) -> readController.onScreenForeground());
                } else {
                    receiver.a();
                }

                // On update the offline manager call is queued on the database executor and reads
                // the field when it runs; when not updated, j(false) and b run inline in that
                // order.
                DataBaseExecutor.a(() -> offlineManager.b(this.isUpdated));
            } else {
                offlineManager.j(false);
                offlineManager.b(this.isUpdated);
            }
        }
    }

    /**
     * taskCallback and traceSpan are one-shot: each is set for a pending open-socket task and
     * cleared at the first open, closed or failed event, so a task is notified at most once.
     */
    public class AmsSocketState implements SocketStateListener {
        public BaseAmsAccountConnectionCallback taskCallback;
        public LPTraceSpan traceSpan;

        @Override
        public void a(SocketState socketState) {
            LPLog.h(TAG, FlowTags.LOGIN, "onStateChanged with state " + socketState.name());

            // Only ordinals 2, 4 and 5 are handled; every other socket state is only logged.
            switch (socketState.ordinal()) {
                case 2:
                    // socket is open
                    if (taskCallback != null) {
                        LPLog.h(TAG, FlowTags.LOGIN, "Notify socket open successfully to task callback");
                        AmsConnectionAnalytics.t = System.currentTimeMillis();
                        // The start time s is set outside this class; t saved here is later used
                        // to time the session setup in onSocketOpen.
                        LPLog.a("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: task time = " + (AmsConnectionAnalytics.t - AmsConnectionAnalytics.s) + " millis");
                        taskCallback.a();
                        taskCallback = null;
                    } else {
                        LPLog.e(TAG, ErrorCode.ERR_00000145, "Notify socket open successfully but callback is null - CHECK THIS OUT!");
                    }

                    if (traceSpan != null) {
                        // finished!
                        traceSpan.d();
                        traceSpan = null;
                    }

                    // notify socket is open
                    LocalBroadcast.b("BROADCAST_SOCKET_OPEN_ACTION");

                    // start the session on the open socket
                    onSocketOpen();

                    break;

                case 4:
                case 5:
                    // socket is closed or failed
                    if (taskCallback != null) {
                        LPLog.h(TAG, FlowTags.LOGIN, "Notify error to task callback");
                        taskCallback.b(TaskType.OPEN_SOCKET, LpError.SOCKET, new Exception("Open Socket - " + socketState.name()));

                        taskCallback = null;
                    } else {
                        LPLog.j(TAG, "Notify socket closed to state machine");
                        onSocketProblem();
                    }

                    if (traceSpan != null) {
                        // error!
                        traceSpan.c();
                        traceSpan = null;
                    }

                    break;
                default:
                    // nothing to do
                    break;
            }
        }

        @Override
        public void b(int code, String reason) {
            LPLog.h(TAG, FlowTags.LOGIN, "onDisconnected, reason " + reason + " code " + code);
            // notify socket is closed

            if (code == 0) {
                // do not report - was deliberate!
            } else if (code == 4407 || code == 4401) {
                // app is no longer authorized!

                // stop connecting
                startDisconnecting();

                // notify
                notifyTokenExpired();
            } else if (code == 1200) {
                // invalid certificate

                // stop connecting
                startDisconnecting();

                // notify
                LPLog.h(TAG, FlowTags.LOGIN, brandId + ": notifying host app invalid certificate");
                // The host receives the close reason string as the message for the
                // INVALID_CERTIFICATE task type.
                messaging.m.b(TaskType.INVALID_CERTIFICATE, reason);
                LocalBroadcast.b("BROADCAST_CONNECTING_TO_SERVER_ERROR");
            } else {
                LPLog.h(TAG, FlowTags.LOGIN, "on disconnect: " + " code " + code + ", Notify socket closed to state machine");
                onSocketProblem();
            }
        }
    }

    /**
     * This is the one entry into the state machine for socket failures: closed or failed sockets
     * with no pending task, unexpected close codes, and session setup errors.
     */
    private void onSocketProblem() {
        LPLog.h(TAG, FlowTags.LOGIN, "onSocketProblem for brand " + brandId);
        connectionStateMachine.a(new SocketProblemEvent());
    }

    /**
     * Readiness is announced only after the session command succeeds; an error is handled like any
     * other socket problem, so the state machine decides whether to reconnect.
     */
    private void onSocketOpen() {
        LPLog.j(TAG, "Socket open - starting updating data...");
        new InitAmsSessionCommand(messaging, brandId, new ICallback<Object, Throwable>() {
            @Override
            public void onSuccess(Object o) {
                LPLog.h(TAG, FlowTags.LOGIN, "getUpdates - Socket connection updates Success");
                // Elapsed time is measured from t, which case 2 sets only when a task callback was
                // pending; otherwise an earlier value is used.
                LPLog.a("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: socket ready! time since socket opened: " + (System.currentTimeMillis() - AmsConnectionAnalytics.t));

                // notify socket is ready
                isSocketReady = true;
                Bundle data = new Bundle();
                data.putBoolean("BROADCAST_KEY_SOCKET_READY_EXTRA", isSocketReady);
                data.putString("BROADCAST_KEY_BRAND_ID", brandId);
                LocalBroadcast.a(data, "BROADCAST_KEY_SOCKET_READY_ACTION");
            }

            @Override
            public void onError(Throwable throwable) {
                LPLog.i(TAG, FlowTags.LOGIN, "getUpdates - Error. ", throwable);
                onSocketProblem();
            }
        }).execute();
    }

    /**
     * Sends a DisconnectEvent to the state machine; the socket listener calls it for the
     * authorization and certificate close codes before notifying the host.
     */
    protected void startDisconnecting() {
        LPLog.h(TAG, FlowTags.LOGIN, "startDisconnecting for brand " + brandId);
        connectionStateMachine.a(new DisconnectEvent());
    }
}
