/*
 * Builds the single signed POST request for the auth finish step and emits it, then completes. It
 * assembles a JSON payload from the message, the user's ids, the oauth iam block from BasClient,
 * device info and biometric and notification flags. It then serialises the payload, attaches
 * headers and signs body plus headers into x-authorization. The endpoint is chosen from the
 * environment config by the push and auth-code flags. Nothing runs until subscription, and any
 * thrown exception reaches the subscriber as onError.
 */
package bas;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthFinishRequestSource implements ObservableOnSubscribe<GeneralRequest> {
  public final BasClient basManager;
  public final UserInfo userInfo;
  public final String uuid;
  public final String message;
  public final String authorization;
  public final boolean isAuthCode;
  public final boolean isFromPush;

  public AuthFinishRequestSource(
      BasClient basManager,
      UserInfo userInfo,
      String uuid,
      String message,
      String authorization,
      boolean isAuthCode,
      boolean isFromPush) {
    this.basManager = basManager;
    this.userInfo = userInfo;
    this.uuid = uuid;
    this.message = message;
    this.authorization = authorization;
    this.isAuthCode = isAuthCode;
    this.isFromPush = isFromPush;
  }

  @Override
  public void subscribe(ObservableEmitter<GeneralRequest> emitter)
      throws ASDKException, JSONException {
    // Checked before any payload work, so a null user fails with MISSING_INPUT and no request is
    // emitted.
    if (userInfo == null) {
      throw ExceptionHandler.Companion.createCustomException(
          ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
    }

    JSONObject payload = new JSONObject();
    payload.put("message", message);
    // The same locale value is sent again as the accept-language header, so both follow the
    // current runtime language.
    payload.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
    payload.put("trans_id", userInfo.transId);
    payload.put("iam", BasClient.buildOauthParams());
    payload.put("user_id", userInfo.userId);
    payload.put("uuid", uuid);
    payload.put("platform", BasClient.platform);
    Context context = basManager.context;
    payload.put("DEVICE", DeviceUtils.getDeviceInfoJson(context));
    payload.put("biometryType", BasUtils.getBiometryTypesString());
    // The biometric and notification flags are sent as the strings "true" or "false", not as JSON
    // booleans.
    payload.put("isDeviceBioCapable", String.valueOf(BasUtils.canAuthenticateBiometric()));
    payload.put("isDeviceBioEnrolled", String.valueOf(BasUtils.hasFingerprintEnrolled()));
    payload.put("isDeviceBioRegistered", String.valueOf(UserInfo.isBioRegistered()));
    payload.put(
        "isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));
    // JSONObject escapes slashes; the signed body uses them unescaped
    String body = payload.toString().replace("\\/", "/");
    HashMap<String, String> headers =
        LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
    headers.put("authorization", authorization);
    headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
    headers.put("x-device-id", DeviceUtils.computeDeviceId(context));
    // Signed last and from the final body, so the token covers every header set above; adding a
    // header after this line would leave it unsigned.
    headers.put("x-authorization", BasClient.computePopToken(body, headers));

    AsdkLog.v("buildBasAuthFinishRequest starting...");
    // Logged with an indent of 4, so this line shows the escaped-slash form, not the body actually
    // sent.
    AsdkLog.v("json body" + payload.toString(4));
    AsdkLog.v("flags isAuthCode: " + isAuthCode);
    AsdkLog.v("flags isFromPush: " + isFromPush);

    String apiRoute;

    // Push takes precedence over auth code: with both flags true the route is
    // API_AUTH_FINISH_VERIFY; with neither it is API_AUTH_FINISH.
    if (isFromPush) {
      apiRoute = basManager.getEnvironmentValue("API_AUTH_FINISH_VERIFY");
    } else if (isAuthCode) {
      apiRoute = basManager.getEnvironmentValue("API_AUTH_CODE_FINISH");
    } else {
      apiRoute = basManager.getEnvironmentValue("API_AUTH_FINISH");
    }

    // only header names are logged, the values carry tokens
    AsdkLog.v("headers" + headers.keySet());
    AsdkLog.v("endpoint" + apiRoute);

    AsdkLog.v("buildBasAuthFinishRequest finished...");

    // Exactly one request is emitted and then onComplete.
    emitter.onNext(new GeneralRequest(apiRoute, headers, body));
    emitter.onComplete();
  }
}
