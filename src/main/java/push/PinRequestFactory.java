/*
 * Builds the signed POST request for PIN validation when the Observable from postPin is
 * subscribed. It records its own pin_validate session action with a start time. It then resolves
 * the endpoint for the current environment, assembles the headers and signs the JSON payload with
 * a PoP token into x-authorization. Finally it emits one GeneralRequest and completes. Any
 * exception thrown here, including a signing failure, reaches onError through Observable.create,
 * so nothing is emitted and PinErrorReporter records it.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinRequestFactory implements ObservableOnSubscribe<GeneralRequest> {

    public final PushRepository repository;
    public final String transId;
    public final String pin;
    public final String uuid;
    public final String authorization;

    public PinRequestFactory(PushRepository repository, String pin, String transId, String uuid, String authorization) {
        this.repository = repository;
        this.pin = pin;
        this.transId = transId;
        this.uuid = uuid;
        this.authorization = authorization;
    }

    @Override
    public final void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, JSONException {

        // This action uses a fresh builder rather than the shared one, so it marks the start of
        // the whole PIN action before any network work or API timing is recorded.
        SessionAction sessionAction = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionName", "pin_validate"))
                .addTimestamp("actionStartTime", repository.networkTime.getSystemOrCachedTime())
                .build();
        GenerateRemReport.recordSessionAction(repository.appContext, sessionAction, "bio_push");
        // The endpoint is resolved again on every subscribe, so an environment change in
        // RunTimeVariables applies to the next call.
        String nativePinValidationEndPoint = EnvironmentSdkImpl.INSTANCE
                .getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(),
                        "API_NATIVE_PIN_VALIDATION");
        JSONObject requestObject;
        requestObject = new JSONObject();
        requestObject.put("pin", pin);
        requestObject.put("trans_id", transId);
        requestObject.put("uuid", uuid);
        // This is the JSON text of the three fields, and it is the string passed to the signer
        // below.
        String urlFromRemce = requestObject.toString();

        Map<String, String> headers = new HashMap<>();
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        headers.put("x-device-id", DeviceUtils.computeDeviceId(repository.appContext));
        String xAuthorization;
        // Every header put so far is passed to the signer, and x-authorization is added only
        // afterwards, so a header added below this block is not in what the signer receives.
        try {
            long timeStamp = RunTimeVariables.getInstance().getPopTokenTTL();
            xAuthorization = new PopImpl(timeStamp).signPostWithPop(urlFromRemce, headers);
        } catch (Exception e) {
            // Both checked and unchecked signing failures are rethrown as an unchecked
            // SecurityException, which ends the stream before a request exists.
            throw new SecurityException(e);
        }
        headers.put("x-authorization", xAuthorization);

        // The body is rebuilt from the same fields in the same insertion order as the signed
        // string, so both produce the same text.
        JSONObject bodyObject;
        bodyObject = new JSONObject();
        bodyObject.put("pin", pin);
        bodyObject.put("trans_id", transId);
        bodyObject.put("uuid", uuid);
        String body = bodyObject.toString();
        GeneralRequest request = new GeneralRequest(nativePinValidationEndPoint, headers, body);
        // Exactly one request is emitted before completion, so the downstream flatMap makes a
        // single network call.
        emitter.onNext(request);
        emitter.onComplete();
    }

}
