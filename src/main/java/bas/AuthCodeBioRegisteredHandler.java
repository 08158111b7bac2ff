/*
 * Records a successful biometric registration when an AuthCodeResponse arrives, in two places: the
 * in-memory RunTimeVariables flag and the boolean stored in UserInfo.prefs. Neither the response
 * content nor the stored userInfo field is read.
 */
package bas;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Marks biometrics as registered once an auth code response arrives.
 */
public final class AuthCodeBioRegisteredHandler implements Consumer<AuthCodeResponse> {

    public final UserInfo userInfo;

    public AuthCodeBioRegisteredHandler(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void accept(AuthCodeResponse response) throws Exception {
        RunTimeVariables.getInstance().setBioRegistered(true);
        UserInfo.prefs.writeBoolean("com.valsaro.rassdk.isbasregistered", true);
    }
}
