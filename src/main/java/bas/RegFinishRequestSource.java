/*
 * Builds the one signed POST request for the registration finish step and emits it, then
 * completes. Inputs are checked first, then a JSON payload is assembled with the session id,
 * message, user ids, oauth iam block, device info and biometry types. The payload is then
 * serialised and signed with the headers into x-authorization. The endpoint depends only on
 * isAuthCode. Exceptions thrown here reach the subscriber as onError.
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
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegFinishRequestSource implements ObservableOnSubscribe<GeneralRequest> {
  public final BasClient basManager;
  public final UserInfo userInfo;
  public final String sessionId;
  public final String uuid;
  public final String message;
  public final boolean isAuthCode;
  public final String authorization;

  public RegFinishRequestSource(
      BasClient basManager,
      UserInfo userInfo,
      String sessionId,
      String uuid,
      String message,
      boolean isAuthCode,
      String authorization) {
    this.basManager = basManager;
    this.userInfo = userInfo;
    this.sessionId = sessionId;
    this.uuid = uuid;
    this.message = message;
    this.isAuthCode = isAuthCode;
    this.authorization = authorization;
  }

  @Override
  public void subscribe(ObservableEmitter<GeneralRequest> emitter)
      throws ASDKException, JSONException {
    // Both checks run before any payload or network work, so a null user or a null or empty
    // session id fails with MISSING_INPUT and emits nothing.
    if (userInfo == null) {
      throw ExceptionHandler.Companion.createCustomException(
          ExceptionCode.MISSING_INPUT, "UserInfo is null or invalid");
    }
    if (sessionId == null || sessionId.isEmpty()) {
      throw ExceptionHandler.Companion.createCustomException(
          ExceptionCode.MISSING_INPUT, "sessionId is null or empty");
    }

    JSONObject payload = new JSONObject();
    payload.put("sso_session_id", sessionId);
    payload.put("message", message);
    payload.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
    payload.put("trans_id", userInfo.transId);
    payload.put("iam", BasClient.buildOauthParams());
    // The user id is read from the prefs store rather than from userInfo; with nothing stored the
    // default is null and put leaves user_id out of the payload.
    payload.put("user_id", basManager.rasPrefs.readString("com.valsaro.userId", null));
    payload.put("platform", BasClient.platform);
    Context context = basManager.context;
    payload.put("DEVICE", DeviceUtils.getDeviceInfoJson(context));
    payload.put("uuid", uuid);
    payload.put("biometryType", BasUtils.getBiometryTypesString());
    payload.put(
        "isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));
    // JSONObject escapes slashes; the signed body uses them unescaped
    String body = payload.toString().replace("\\/", "/");

    HashMap<String, String> headers =
        LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
    headers.put("authorization", authorization);
    headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
    headers.put("x-device-id", DeviceUtils.computeDeviceId(context));
    // Computed after all other headers and the final body are set, so the signature covers them.
    headers.put("x-authorization", BasClient.computePopToken(body, headers));
    // For example, isAuthCode true selects API_REG_CODE_FINISH and false selects API_REG_FINISH.
    String endpoint =
        (isAuthCode
            ? basManager.getEnvironmentValue("API_REG_CODE_FINISH")
            : basManager.getEnvironmentValue("API_REG_FINISH"));
    emitter.onNext(new GeneralRequest(endpoint, headers, body));
    emitter.onComplete();
  }
}
