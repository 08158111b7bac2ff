/*
 * Acts as the source of the auth init call. On subscription it makes sure the client holds a
 * DorroTro and asks it for an AUTH operation message. It wraps that message with language,
 * transaction, OAuth, user, device and biometry data into a JSON payload and derives an
 * x-authorization token from the payload and headers. It emits one GeneralRequest for the
 * API_AUTH_INIT environment value, then completes. A newly created DorroTro is written back into
 * the shared BasClient field, so later steps reuse it.
 */
package bas;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the authentication init request (payload and headers) and emits it.
 * DorroTro is created and initialised first when it is missing.
 */
public final class AuthInitRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

    public final BasClient session;
    public final UserInfo userInfo;
    public final String token;
    public final String uuid;

    public AuthInitRequestBuilder(BasClient session, UserInfo userInfo, String token, String uuid) {
        this.session = session;
        this.userInfo = userInfo;
        this.token = token;
        this.uuid = uuid;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> source) throws ASDKException, JSONException {
        // Only the creation path calls initSdk; an existing dorroTro is used as it stands.
        if (this.session.dorroTro == null) {
            this.session.dorroTro = new DorroTro(this.session.activity);
            this.session.dorroTro.initSdk();
        }

        String message = this.session.dorroTro.initOperation(AppSDK2.Operation.AUTH);
        BasClient.logDorroTroMessage("client INIT_AUTH", message);

        JSONObject payload = new JSONObject();
        payload.put("message", message);
        payload.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        payload.put("trans_id", this.userInfo.transId);
        payload.put("iam", BasClient.buildOauthParams());
        payload.put("user_id", this.userInfo.userId);
        // The payload's uuid key carries the token field, while the uuid field becomes the
        // authorization header below.
        payload.put("uuid", this.token);
        payload.put("platform", BasClient.platform);

        Context context = this.session.context;
        payload.put("DEVICE", DeviceUtils.getDeviceInfoJson(context));
        payload.put("biometryType", BasUtils.getBiometryTypesString());
        payload.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));

        // JSONObject writes slashes as \/; restoring plain slashes here, and using this one string
        // as both token input and request body, keeps the two identical.
        String jsonPayload = payload.toString().replace("\\/", "/");
        HashMap<String, String> headers = LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
        headers.put("authorization", this.uuid);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.computeDeviceId(context));
        // When the token is computed, the map it receives holds the four headers set above; the
        // x-authorization entry itself is added only after the token returns.
        headers.put("x-authorization", BasClient.computePopToken(jsonPayload, headers));

        AsdkLog.v("buildBasAuthInitRequest start...");
        AsdkLog.v("body: " + payload.toString(4));
        // Only header names are logged so the authorization values stay out of the log.
        AsdkLog.v("headers: " + headers.keySet());
        AsdkLog.v("endpoint: " + this.session.getEnvironmentValue("API_AUTH_INIT"));
        AsdkLog.v("buildBasAuthInitRequest end...");

        // Emitting once and then completing makes this a single-item Observable; the endpoint is
        // looked up again rather than reused from the log line.
        source.onNext(new GeneralRequest(this.session.getEnvironmentValue("API_AUTH_INIT"), headers, jsonPayload));
        source.onComplete();
    }
}
