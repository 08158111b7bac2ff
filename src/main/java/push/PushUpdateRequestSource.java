/*
 * Builds the signed HTTP request for a push status update and emits it once. On subscribe it
 * derives the request id from the token and stores it on the repository, then validates the inputs
 * and records a push_update session action. Next it assembles the URL, headers and JSON body. The
 * body and headers are signed with PopImpl, the signature goes into x-authorization, and the
 * resulting GeneralRequest is emitted, followed by completion.
 */
package push;

import android.text.TextUtils;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUpdateRequestSource implements ObservableOnSubscribe<GeneralRequest> {

    public final PushRepository manager;
    public final String token;
    public final String transId;
    public final String status;
    public final String authorization;

    public PushUpdateRequestSource(PushRepository manager, String token, String transId, String status, String authorization) {
        this.manager = manager;
        this.token = token;
        this.transId = transId;
        this.status = status;
        this.authorization = authorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emit) throws ASDKException, JSONException {

        // Stored on the shared repository, so other readers of manager.requestId see the id from
        // this token even if validation then fails.
        manager.requestId = PushRepository.extractRequestId(token);

        // Throws when transId is null, when the request id is null or empty, or when transId is
        // empty and status is null. For example, transId "t" with a null status and a valid
        // request id passes, while transId "" with a null status fails.
        if (transId == null || (TextUtils.isEmpty(transId) && status == null) ||
                (TextUtils.isEmpty(status) && manager.requestId == null) ||
                TextUtils.isEmpty(manager.requestId)) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.INVALID_ARGUMENTS,
                    "trans_id and status  is required");
        }

        // add session action
        SessionAction sessionAction = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionName", "push_update"))
                .addTimestamp("actionStartTime", manager.networkTime.getSystemOrCachedTime())
                .build();

        // Recorded before any network work, so the action's start time comes before the request.
        GenerateRemReport.recordSessionAction(manager.appContext, sessionAction, "bio_push");

        RunTimeVariables appInfo = RunTimeVariables.getInstance();

        // The URL is looked up for the environment held in RunTimeVariables, so it follows the
        // environment set for this run.
        String envUrl = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(appInfo.getEnvironment(), "API_PUSH_MESSAGE_ACTION_UPDATE");

        Map<String, String> headerMap = new HashMap<>();

        String requestId = manager.requestId;

// Construction of JSONObject payload
        JSONObject jsonPayload = new JSONObject();

        try {
            jsonPayload.put("status", status);
            jsonPayload.put("requestId", requestId);
            jsonPayload.put("trans_id", transId);
            jsonPayload.put("authcode", "");
        } catch (JSONException e) {
            throw e;
        }

// Constructing payloadBody as a String
        String payloadBody = jsonPayload.toString();

        // signPostWithPop receives the header map as it stands after these four entries;
        // x-authorization is added only afterwards.
        headerMap.put("accept-language", AppLocale.getValue(appInfo.getLanguage()));
        headerMap.put("content-type", "application/json; charset=utf-8");
        headerMap.put("authorization", authorization);

        // The device id is computed from the application context each time this source is
        // subscribed.
        String deviceId = DeviceUtils.computeDeviceId(manager.appContext);
        headerMap.put("x-device-id", deviceId);

        String encryptedSignature;

        try {
            long popTokenTTL = RunTimeVariables.getInstance().getPopTokenTTL();
            // The token lifetime comes from the runtime settings; any signing failure is rethrown
            // as an unchecked SecurityException.
            encryptedSignature = new PopImpl(popTokenTTL).signPostWithPop(payloadBody, headerMap);
        } catch (Exception e) {
            throw new SecurityException(e);
        }
        headerMap.put("x-authorization", encryptedSignature);

        Map<String, String> header = headerMap;

        // The body is rebuilt from the same four values as the signed payload; changing one
        // without the other makes the sent body differ from what was signed.
        requestId = manager.requestId;

// Construction of JSONObject payload
        JSONObject payload = new JSONObject();

        try {
            payload.put("status", status);
            payload.put("requestId", requestId);
            payload.put("trans_id", transId);
            payload.put("authcode", "");
        } catch (JSONException e) {
            throw e;
        }

// Constructing payloadBody as a String
        String body = payload.toString();

// Return a new GeneralRequest instance

        emit.onNext(new GeneralRequest(envUrl, header, body));
        // A single request is emitted and then completion, so subscribers receive exactly one
        // GeneralRequest.
        emit.onComplete();
    }
}
