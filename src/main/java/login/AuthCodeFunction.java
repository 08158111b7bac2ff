/*
 * RxJava flatMap step that turns each DAT string into an auth-code request. It calls
 * controller.fetchTemplate with the source and parameters captured at construction.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public final class AuthCodeFunction implements Function<String, ObservableSource<AuthCodeResponse>> {

    public final LoginViewModel viewModel;
    public final String authCodeSource;
    public final Map requestParams;

    public AuthCodeFunction(LoginViewModel viewModel, String authCodeSource, Map requestParams) {
        this.viewModel = viewModel;
        this.authCodeSource = authCodeSource;
        this.requestParams = requestParams;
    }

    @Override
    public final ObservableSource<AuthCodeResponse> apply(String datToken) {
        // This runs on every emission, and each request reuses the same requestParams map
        // instance.
        return this.viewModel.controller.fetchTemplate(authCodeSource, requestParams, datToken);
    }
}
