/*
 * Builds the single GeneralRequest for a delete-all registration call. It starts a DELETE_REG
 * operation on the session's dorroTro and packs the resulting message into JSON with user, device,
 * locale and platform data. It then signs the payload into an x-authorization header and emits the
 * request with the URL for API_REG_DELETE before completing.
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
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeregisterRequestBuilder implements ObservableOnSubscribe<GeneralRequest> {

  public final String uuid;
  public final UserInfo userInfo;
  public final String authorization;
  public final BasClient session;

  public DeregisterRequestBuilder(BasClient session, UserInfo userInfo, String uuid, String authorization) {
    this.session = session;
    this.uuid = uuid;
    this.userInfo = userInfo;
    this.authorization = authorization;
  }

  @Override
  public final void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, JSONException {
    BasClient session = this.session;
    // The DorroTro SDK is created and initialised on first use, before any operation starts.
    if (session.dorroTro == null) {
      session.dorroTro = new DorroTro(session.activity);
      session.dorroTro.initSdk();
    }
    // This runs after the lazy setup above, so dorroTro is non-null here; the returned message is
    // sent under "message".
    String message = session.dorroTro.initOperation(AppSDK2.Operation.DELETE_REG);
    JSONObject json = new JSONObject();
    json.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
    json.put("message", message);
    json.put("uuid", uuid);
    json.put("trans_id", userInfo.transId);
    json.put("deleteAll", 1);
    json.put("user_id", userInfo.userId);
    json.put("platform", BasClient.platform);
    json.put("biometryType", BasUtils.getBiometryTypesString());
    Context context = session.context;
    json.put("DEVICE", DeviceUtils.getDeviceInfoJson(context));
    json.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));
    // Android's JSONObject.toString escapes "/" as "\/", so this replacement lets the payload be
    // signed and sent with plain slashes.
    String payload = json.toString().replace("\\/", "/");
    HashMap<String, String> headers = LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
    // The pop token is computed while headers holds only content-type; authorization and
    // x-authorization are added only after it is computed.
    String xAuthorization = BasClient.computePopToken(payload, headers);
    headers.put("authorization", authorization);
    headers.put("x-authorization", xAuthorization);
    String url = session.getEnvironmentValue("API_REG_DELETE");

    // Exactly one request is emitted, and then the source completes.
    emitter.onNext(new GeneralRequest(url, headers, payload));
    emitter.onComplete();
  }
}
