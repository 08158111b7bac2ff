/*
 * Builds an Observable source that parses a finish reply body into one AuthCodeResponse, using the
 * fetcher's msisdn and the session's pending actions and prefs. The status is passed as -1,
 * because no status is read from the body here.
 */
package bas;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthCodeResponseSource implements ObservableOnSubscribe<AuthCodeResponse> {
  public final AuthCodeFetcher state;
  public final String body;

  public AuthCodeResponseSource(AuthCodeFetcher state, String body) {
    this.state = state;
    this.body = body;
  }

  @Override
  public void subscribe(ObservableEmitter<AuthCodeResponse> emitter)
      throws ASDKException, JSONException {
    BasClient basManager = state.session;
    // Parsing runs before the key check, so a body that fails to parse raises that error first.
    AuthCodeResponse authCodeReponse =
        Utility.parseAuthCodeResponse(
            state.userInfo.msisdn, body, -1, basManager.pendingActions, basManager.rasPrefs);
    JSONObject jsonObject = new JSONObject(body);

    // Only non-biometric flows require the authorization_code_response key; without it the raw
    // body is thrown as a SERVER_ACTIONS error and nothing is emitted.
    if (!state.isBio && !jsonObject.has("authorization_code_response")) {
      throw ExceptionHandler.Companion.createCustomException(ExceptionCode.SERVER_ACTIONS, body);
    }

    // One item is emitted and onComplete is not called, so the stream stays open after the
    // response.
    emitter.onNext(authCodeReponse);
  }
}
