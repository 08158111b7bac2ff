/*
 * Runs after a bio deregistration response. It clears the stored registered flag, checks push
 * values under "bioDereg" when a direct id token exists, and refreshes the runtime bio-registered
 * value. The response string itself is not read.
 */
package bas;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.sdk.models.AccessToken;

import io.reactivex.functions.Consumer;

public final class BioRegistrationRefresher implements Consumer<String> {

  public final BasClient session;

  public BioRegistrationRefresher(BasClient session) {
    this.session = session;
  }

  @Override
  public final void accept(String response){
    BasClient session = this.session;
    session.rasPrefs.remove("com.valsaro.rassdk.isbasregistered");
    AccessToken rasToken = session.rasPrefs.getAccessToken();
    if (rasToken != null) {
      String idToken = (String) rasToken.getIdTokens().get("id_token.direct");
      session.getClass();
      String clientId = (String) RunTimeVariables.getInstance().getOauthParams().get("client_id");
      String environmentName = RunTimeVariables.getInstance().getEnvironment();
      if (idToken != null){
        InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(environmentName))
            .checkPushValues(idToken, "bioDereg");
      }
    }
    // The flag key was removed at the start, so this stores whatever readBoolean gives for an
    // absent key, with false passed as the default.
    RunTimeVariables.getInstance().setBioRegistered(session.rasPrefs.readBoolean("com.valsaro.rassdk.isbasregistered", false));
  }
}
