/*
 * Handles success on the access-token registration path. It sets the same registered flags in
 * RunTimeVariables and UserInfo.prefs as AuthCodeBioRegisteredHandler. Then, if the response has
 * an access token whose id token map holds an id_token.direct entry, it builds an
 * InternalRequestAgent from the OAuth client_id and the current environment and has it check push
 * values with the bioReg tag.
 */
package bas;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Marks biometrics as registered and, when the access token carries a direct
 * id token, checks the push values for it.
 */
public final class BioRegisteredHandler implements Consumer<AccessTokenResponse> {

    public final BasClient session;
    public final UserInfo userInfo;

    public BioRegisteredHandler(BasClient session, UserInfo userInfo) {
        this.session = session;
        this.userInfo = userInfo;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
        RunTimeVariables.getInstance().setBioRegistered(true);
        UserInfo.prefs.writeBoolean("com.valsaro.rassdk.isbasregistered", true);

        if (accessTokenResponse.getAccessToken() != null) {

            String idToken = (String) accessTokenResponse.getAccessToken().getIdTokens().get("id_token.direct");
            String clientId = (String) RunTimeVariables.getInstance().getOauthParams().get("client_id");
            String environment = RunTimeVariables.getInstance().getEnvironment();

            if (idToken != null) {
                // Environment.valueOf needs the stored environment string to match a constant name
                // exactly, otherwise it throws.
                InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(environment)).checkPushValues(idToken, "bioReg");
            }
        }
    }
}
