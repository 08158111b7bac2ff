/*
 * Maps each incoming string to an access-token request by passing it, with the client id and
 * parameter map captured at construction, to the view model's NalController.requestOtp. As an
 * RxJava flatMap function, the returned source's emissions take the place of the input string.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.nalactivitysdk.controller.NalController;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public final class AccessTokenMapper implements Function<String, ObservableSource<AccessTokenResponse>> {
    public final String clientId;
    public final Map params;
    public final LoginViewModel controller;

    public AccessTokenMapper(LoginViewModel viewModel, String clientId, Map params) {
        this.controller = viewModel;
        this.clientId = clientId;
        this.params = params;
    }

    public final ObservableSource<AccessTokenResponse> apply(String it) {
        NalController nalController = this.controller.controller;
        String client = this.clientId;
        Map requestParams = this.params;
        return nalController.requestOtp(client, requestParams, it);
    }
}
