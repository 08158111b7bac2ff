package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Logs only that a token arrived. The response argument is never read.
 */
public final class AccessTokenLogger implements Consumer<AccessTokenResponse> {

    @Override
    public final void accept(AccessTokenResponse token) {
        // The token itself is a credential and is not written to the log
        AsdkLog.v("basAuthAccessToken: AccessToken received");
    }
}
