/*
 * RxJava flatMap step that goes from a DAT lookup to the access-token challenge request. A
 * successful DatResponse passes its token to controller.requestChallenge, together with the
 * auth-code source, the request parameters and the remember-me flag captured at construction. A
 * failed one becomes an error stream.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.nalactivitysdk.controller.NalController;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public final class DatAccessTokenFunction implements Function<DatResponse, ObservableSource<AccessTokenResponse>> {

    public final LoginViewModel viewModel;
    public final String authCodeSource;
    public final boolean rememberMe;
    public final Map requestParams;

    public DatAccessTokenFunction(LoginViewModel viewModel, String authCodeSource, boolean rememberMe,
            Map requestParams) {
        this.viewModel = viewModel;
        this.authCodeSource = authCodeSource;
        this.rememberMe = rememberMe;
        this.requestParams = requestParams;
    }

    @Override
    public final ObservableSource<AccessTokenResponse> apply(DatResponse response) {
        Observable observable;
        // On failure no request is made. The response's own exception is emitted through
        // Observable.error, so downstream error handlers receive it directly.
        if (response.isSuccess()) {
            NalController controller = viewModel.controller;
            String datToken = response.getDatToken();
            Map params = requestParams;
            observable = controller.requestChallenge(authCodeSource, params, rememberMe, datToken);
        } else {
            observable = Observable.error(response.getASDKException());
        }

        return observable;
    }
}
