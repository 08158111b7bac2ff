/*
 * Each emitted DAT token string becomes the observable returned by the controller's
 * loginWithCredentials. That call also receives the view model's context, the client id and the
 * extra parameters kept from construction, so its result or error flows on in the same stream.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Requests an auth code with the given DAT token.
 */
public final class AuthCodeFromTokenFunction implements Function<String, ObservableSource<AuthCodeResponse>> {
    public final LoginViewModel viewModel;
    public final Map extraParams;
    public final String clientId;

    public AuthCodeFromTokenFunction(LoginViewModel viewModel, String clientId, Map extraParams) {
        this.viewModel = viewModel;
        this.extraParams = extraParams;
        this.clientId = clientId;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(String s) {
        return viewModel.controller.loginWithCredentials(viewModel.context, s, clientId, extraParams);
    }
}
