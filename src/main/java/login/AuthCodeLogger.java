/*
 * Logs at verbose level that an auth code arrived; only a fixed text is written, never the
 * response's contents.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthCodeLogger implements Consumer<AuthCodeResponse> {
    @Override
    public void accept(AuthCodeResponse r) {
        AsdkLog.v("basAuthCode: AuthCode received");
    }
}
