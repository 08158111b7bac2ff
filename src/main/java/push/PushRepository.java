/*
 * Exposes three push authentication calls as Observables that do nothing until subscribed. Each
 * call is built the same way: a factory creates and emits one request, a tracker stamps the API
 * start, a validator makes the network call and maps the response, and a reporter records errors.
 * Each call creates one SessionAction.Builder shared by those steps, so a single session action
 * gathers route, timing, status and crash data. The application context and network clock live
 * here for all helpers. The requestId field is written by RequestIdRequestFactory during
 * postPushRequest.
 */
package push;

import android.app.Activity;
import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PushRepository implements PushApi {

    /**
     * The application context is stored instead of the activity, so helpers that hold this
     * repository keep no reference to the activity.
     */
    public final Context appContext;
    public final NetworkTime networkTime;
    /**
     * Holds the ID most recently extracted by RequestIdRequestFactory and is overwritten on each
     * subscription of postPushRequest.
     */
    public String requestId;

    public PushRepository(Activity activity) throws ASDKException {
        // Fails early with NULL_VALUE instead of a NullPointerException when the context is read.
        if (activity == null) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NULL_VALUE, "activity should not be null");
        }
        this.appContext = activity.getApplicationContext();
        this.networkTime = NetworkTime.getInstance();
    }

    //Split and get the requestId query parameter from URL
    public static String extractRequestId(String url) {
        try {
            URL urlStr = new URL(url);
            String query = urlStr.getQuery();
            Map<String, String> param = new LinkedHashMap<>();
            if (query == null) {
                return "";
            } else {

                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    // Pairs without '=' are skipped and only the first '=' splits, so
                    // requestId=a=b yields a=b. A repeated key keeps its last value, and values
                    // are returned undecoded.
                    int idx = pair.indexOf("=");
                    if (idx != -1) {
                        param.put(pair.substring(0, idx), pair.substring(idx + 1));
                    }
                }
            }

            if (param.containsKey("requestId")) {
                return param.get("requestId");
            }
        } catch (MalformedURLException e) {
            AsdkLog.e(e);
        }
        return "";
    }

    @Override
    public final Observable<PushStatusResponse> postPushStatus(String clientId, String requestId, String status, String authorization) {
        // The builder is created when this method is called, not on each subscription, so
        // subscribing twice to the returned Observable adds to the same builder.
        SessionAction.Builder sessionBuilder = new SessionAction.Builder();
        return Observable.create(new PushUpdateRequestSource(this, requestId, status, clientId, authorization))
                .doOnNext(new PushRequestTracker(this, sessionBuilder))
                .flatMap(new PushStatusNetworkFunction(this, sessionBuilder))
                .doOnError(new SessionErrorReporter(this, sessionBuilder));
    }

    /**
     * Validates provided pin and returns the response
     *
     * @param authorization Authorization token
     */

    @Override
    public final Observable<PinResponse> postPin(String pin, String transId, String uuid, String authorization) {
        SessionAction.Builder sessionBuilder = new SessionAction.Builder();
        // Nothing runs until subscription. The factory then emits one request, doOnNext stamps the
        // API start, flatMap makes the call, and doOnError sees failures from any of these steps.
        return Observable.create(new PinRequestFactory(this, pin, transId, uuid, authorization))
                .doOnNext(new PinStartTracker(this, sessionBuilder))
                .flatMap(new PinValidator(this, sessionBuilder))
                .doOnError(new PinErrorReporter(this, sessionBuilder));
    }

    /**
     * Validates the push request ID taken from the given URL and returns the response
     *
     * @param authorization Authorization token
     */
    @Override
    public final Observable<PushRequestResponse> postPushRequest(String authorization, String requestId) {
        SessionAction.Builder sessionBuilder = new SessionAction.Builder();
        // This is the same chain shape as postPin. Here the factory also writes the extracted ID
        // to the requestId field before the request is emitted.
        return Observable.create(new RequestIdRequestFactory(this, requestId, authorization))
                .doOnNext(new RequestIdStartTracker(this, sessionBuilder))
                .flatMap(new RequestIdValidator(this, sessionBuilder))
                .doOnError(new RequestIdErrorReporter(this, sessionBuilder));
    }

    /**
     * get SSO session TTL
     *
     * @return String
     */
    public final String getSsoSessionTtl() {
        UserInfo userInfo = null;
        String SsoSessionTtl = null;
        // The access token's TTL is tried first. If that throws ASDKException, the auth code's TTL
        // is used instead. Null is returned when UserInfo could not be obtained or the fallback
        // also throws.
        try {
            userInfo = UserInfo.getInstance();
            return userInfo.getAccessToken().getSsoSessionTtl();
        } catch (ASDKException e) {
            if (userInfo == null) {
                return null;
            }

            try {
                SsoSessionTtl = userInfo.getAuthCode().getSsoSessionTtl();
            } catch (ASDKException e1) {
            }
            return SsoSessionTtl;
        }
    }

}
