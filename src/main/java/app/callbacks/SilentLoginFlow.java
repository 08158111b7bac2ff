/*
 * Multi-purpose callback whose four object slots and boolean mean different things per entry
 * point. As a listener-set event it replays a load error to a Media3 or ExoPlayer2
 * AnalyticsListener. As an observable source it opens NALActivity with a user, an auth-code flag
 * and an extra map, passing the emitter. As an Rx function it turns a silent-login access token
 * response into an observable: it logs the outcome, marks the run as silent login, then passes the
 * response on, throws a server-actions error, or resets session state and opens NALActivity for
 * the returned action.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.valsaro.asdk.AsdkImpl;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.NALActivity;
import com.valsaro.nalactivitysdk.util.AndroidUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class SilentLoginFlow implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, ObservableOnSubscribe, Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    /**
     * General constructor; invoke treats kind 0 as the Media3 event and every other kind as the
     * ExoPlayer2 one, and apply expects a FlowTypes in the third slot.
     */
    public SilentLoginFlow(Object first, Object second, Object third, Object fourth, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    /**
     * Fixes kind 2 and flag false and fills the slots with the SDK, a context, a user and an extra
     * map, the layout subscribe reads.
     */
    public SilentLoginFlow(AsdkImpl asdkImpl, Activity activity, UserInfo userInfo, Map map) {
        this.kind = 2;
        this.first = asdkImpl;
        this.second = activity;
        this.third = userInfo;
        this.flag = false;
        this.fourth = map;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        Observable observable;
        AsdkImpl asdkImpl = (AsdkImpl) this.first;
        Context context = (Context) this.second;
        FlowTypes flowTypes = (FlowTypes) this.third;
        Map map = (Map) this.fourth;
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) obj;
        // A null token is only logged as a failed outcome; the flow carries on below instead of
        // stopping here.
        if (accessTokenResponse.getAccessToken() == null) {
            // A null or empty description becomes an empty string, so a response code of 401 with
            // no description gives code=401 followed by an empty msg= line.
            String errorDescription = (accessTokenResponse.getErrorDescription() == null || accessTokenResponse.getErrorDescription().isEmpty()) ? "" : accessTokenResponse.getErrorDescription();
            TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason("code=" + accessTokenResponse.getResponseCode() + "\nmsg=" + errorDescription).build();
        } else {
            TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", true, AsdkDateUtils.currentAdjustedMillis()).build();
        }
        // The stored user id comes from preferences, or null when none is stored.
        AndroidUtils.checkRebellionUser(accessTokenResponse, null, RasPrefs.getInstance().readString("com.valsaro.userId", null), context);
        // Set before branching, so the silent-login marker stays on even when this method then
        // throws.
        RunTimeVariables.getInstance().setSilentLogin(true);
        String action = accessTokenResponse.getAction();
        // Three outcomes: no action returns the response unchanged; an action in the silent-login
        // flow type throws a server-actions exception; an action in any other flow type takes the
        // else branch.
        if (action == null || TextUtils.isEmpty(action) || flowTypes.equals(FlowTypes.SILENT_LOGIN_FLOW)) {
            if (action == null || TextUtils.isEmpty(action) || !flowTypes.equals(FlowTypes.SILENT_LOGIN_FLOW)) {
                observable = Observable.just(accessTokenResponse);
            } else {
                ExceptionHandler.getInstance();
                ExceptionCode exceptionCode = ExceptionCode.SERVER_ACTIONS;
                throw ExceptionHandler.createCustomException(exceptionCode, exceptionCode.getErrorDescription());
            }
        } else {
            // Session preferences are cleared only when a session is stored, then keep-me-login is
            // turned off before the shared UserInfo is refilled.
            if (!Utility.isNoSessionStored()) {
                Utility.clearSessionPrefs();
            }
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            runTimeVariables.setKeepMeLogin(false);
            UserInfo userInfo = UserInfo.getInstance();
            // True takes the not-me user id and marks the user as not primary; false takes the
            // stored user id as primary; both paths get a new random transaction id.
            if (this.flag) {
                userInfo.bioUpdateEmail = false;
                userInfo.clientId = RunTimeVariables.getInstance().getClientId();
                userInfo.primaryUser = false;
                userInfo.userId = runTimeVariables.getNotMeUserId();
                userInfo.transId = UUID.randomUUID().toString();
            } else {
                userInfo.bioUpdateEmail = false;
                userInfo.clientId = RunTimeVariables.getInstance().getClientId();
                userInfo.primaryUser = true;
                userInfo.userId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
                userInfo.transId = UUID.randomUUID().toString();
            }
            AsdkLog.i("AsdkImpl: Opening the NALActivity to handle actions");
            // Observable.create defers the launch: NALActivity opens only when something
            // subscribes, and it is passed the emitter.
            observable = Observable.create(emitter -> NALActivity.startNalActivityForActions(context, userInfo, false, action, map, asdkImpl.nalView, emitter));
        }
        return observable;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        AsdkImpl asdkImpl = (AsdkImpl) this.first;
        Context context = (Context) this.second;
        UserInfo userInfo = (UserInfo) this.third;
        boolean isAuthCode = this.flag;
        Map map = (Map) this.fourth;
        AsdkLog.i("AsdkImpl: Opening the NALActivity");
        // Runs on every subscription, so each subscriber opens NALActivity again with the same
        // captured arguments, the flag going in as the auth-code argument.
        NALActivity.startNalActivity(context, userInfo, isAuthCode, false, map, asdkImpl.nalView, observableEmitter);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Kind 0 casts the slots to Media3 types and every other kind to ExoPlayer2 types; a
        // mismatch between kind and stored objects throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onLoadError((AnalyticsListener.EventTime) this.first, (androidx.media3.exoplayer.source.LoadEventInfo) this.second, (MediaLoadData) this.third, (IOException) this.fourth, this.flag);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onLoadError((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (LoadEventInfo) this.second, (com.google.android.exoplayer2.source.MediaLoadData) this.third, (IOException) this.fourth, this.flag);
                return;
        }
    }
}
