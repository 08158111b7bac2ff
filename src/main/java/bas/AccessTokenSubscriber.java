/*
 * Parses an access-token response body and rejects bodies without a token or with a session that
 * has run out. It checks the direct id token for bio-auth push values, then emits the parsed
 * response. Any exception thrown in subscribe reaches the subscriber of the ObservableCreate as an
 * error.
 */
package bas;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessTokenSubscriber implements ObservableOnSubscribe<AccessTokenResponse> {
  public final AccessTokenFlow parent;
  public final String responseBody;

  public AccessTokenSubscriber(AccessTokenFlow parent, String responseBody) {
      this.parent = parent;
    this.responseBody = responseBody;
  }

  @Override
  public final void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws ASDKException, JSONException {
    // Parsing happens before the "token" check below, so an error from the parser comes before the
    // SERVER_ACTIONS error.
    AccessTokenResponse parsedToken =
            Utility.parseAccessTokenResponse(
                    parent.userInfo.msisdn,
                    responseBody,
                    -1,
                    parent.session.pendingActions,
                    parent.session.rasPrefs,
                    parent.uuid
            );
    // A body that is not valid JSON makes JSONObject throw JSONException; a valid body with no
    // "token" key raises SERVER_ACTIONS, with the whole body as the message.
    if (!new JSONObject(responseBody).has("token")) {
      throw ExceptionHandler.getInstance()
              .createCustomException(
                      ExceptionCode.SERVER_ACTIONS,
                      responseBody
              );
    }
    String action = parsedToken.getAction();
    // Session expiry matters only when there is no action: a null or empty action with a session
    // date not in the future raises NO_SESSION, while any non-empty action skips the date check.
    if ((action == null || action.isEmpty())
            && !Utility.isDateInFuture(
            parsedToken.getAccessToken().getSsoSessionId(), parsedToken.getAccessToken().getSsoSessionTtl()
    )) {
          throw ExceptionHandler.getInstance()
              .createCustomException(ExceptionCode.NO_SESSION, "session is expired or invalid");
    } else {
      if (parsedToken.getAccessToken() != null) {
        String idToken = (String) parsedToken.getAccessToken().getIdTokens().get("id_token.direct");
        parent.session.getClass();
        String clientId = (String) RunTimeVariables.getInstance().getOauthParams().get("client_id");
        String environmentName = RunTimeVariables.getInstance().getEnvironment();
        // The push check runs only when the id_token.direct entry exists; without it the response
        // is still emitted.
        if (idToken != null){
          InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(environmentName))
                  .checkPushValues(idToken, "bioAuth");
        }
      }
      // Only onNext is called, so this source yields one item and signals no completion itself.
      emitter.onNext(parsedToken);
    }
  }

}
