/*
 * Acts as the source of the registration init call. On subscription it checks the user info, the
 * bio feature flag and the SSO session id, then asks the client's DorroTro for a REG operation
 * message. It builds a JSON payload from that message with session, language, transaction, OAuth,
 * device, uuid and biometry data, and derives an x-authorization token from the payload and
 * headers. It emits one GeneralRequest for the API_REG_INIT environment value and completes. A
 * failed check throws an ASDKException, which RxJava's create delivers to the subscriber as an
 * error instead of a request.
 */
package bas;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the registration init request (payload and headers) and emits it.
 */
public final class RegInitRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

    public final BasClient session;
    public final UserInfo userInfo;
    public final String sessionId;
    public final String uuid;
    public final String authorization;

    public RegInitRequestBuilder(BasClient session, UserInfo userInfo, String sessionId, String uuid, String autorization) {
        this.session = session;
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.authorization = autorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, JSONException {
        // All input checks run before the DorroTro operation starts, so invalid input fails without
        // beginning a registration.
        if (this.userInfo == null) {
            // The getInstance result is discarded; the exception comes from the static
            // createCustomException.
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "UserInfo is null or invalid");
        }

        if (!UserInfo.isBioEnabled()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.BIO_NOT_ENABLED, "bio feature is not enabled");
        }

        // An empty sessionId is rejected the same as null, since it would become sso_session_id in
        // the payload.
        if (this.sessionId == null || this.sessionId.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "sessionId is null or empty");
        }

        // session.dorroTro is used as it is here; unlike auth init, this builder does not create it
        // when missing.
        String dorrotroMessage = this.session.dorroTro.initOperation(AppSDK2.Operation.REG);

        JSONObject payload = new JSONObject();
        payload.put("sso_session_id", sessionId);
        payload.put("message", dorrotroMessage);
        payload.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        payload.put("trans_id", userInfo.transId);
        payload.put("iam", BasClient.buildOauthParams());

        Context context = this.session.context;
        payload.put("DEVICE", DeviceUtils.getDeviceInfoJson(context));
        payload.put("uuid", this.uuid);
        payload.put("biometryType", BasUtils.getBiometryTypesString());
        payload.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));

        // Slashes that JSONObject writes as \/ are restored, and the same string serves as both
        // token input and body, so the two match exactly.
        String jsonPayload = payload.toString().replace("\\/", "/");
        HashMap<String, String> headers = LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.computeDeviceId(context));
        // Here the payload uuid comes from the uuid field and authorization from its own field,
        // whereas auth init puts its token into uuid and its uuid into authorization.
        headers.put("authorization", this.authorization);
        // The token is computed once the four headers above are in the map; x-authorization is
        // added only after it returns.
        headers.put("x-authorization", BasClient.computePopToken(jsonPayload, headers));

        emitter.onNext(new GeneralRequest(this.session.getEnvironmentValue("API_REG_INIT"), headers, jsonPayload));
        emitter.onComplete();
    }
}
