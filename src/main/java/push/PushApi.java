/*
 * Declares the three push-service calls, each taking the DAT token and returning an Observable of
 * the parsed response; the position of the token differs between calls, so callers must match each
 * signature.
 */
package push;

import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;

import io.reactivex.Observable;

public interface PushApi {

    Observable<PushRequestResponse> postPushRequest(String datToken, String action);

    Observable<PushStatusResponse> postPushStatus(String status, String requestId, String transId, String datToken);

    Observable<PinResponse> postPin(String pin, String transId, String rasToken, String datToken);
}
