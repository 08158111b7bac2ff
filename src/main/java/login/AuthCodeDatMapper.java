/*
 * Second step of the auth-code password chain. It receives a DAT that has passed
 * AuthCodeDatFilter, records an auth-code login-attempt analytics event, and returns the
 * controller's unlinkDevice observable for the captured credentials, the DAT token and the OAuth
 * parameters. The AuthCodeResponse it emits goes on to AuthCodeResponseHandler.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public final class AuthCodeDatMapper implements Function<DatResponse, ObservableSource<AuthCodeResponse>> {
    public final LoginViewModel viewModel;
    public final String userId;
    public final String password;
    public final Map oauthParams;

    public AuthCodeDatMapper(final LoginViewModel viewModel, final String userId, String password,
                             Map oauthParams) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.password = password;
        this.oauthParams = oauthParams;
    }

    @Override
    public final ObservableSource<AuthCodeResponse> apply(DatResponse datResponse) {
        DatResponse nalResponse = datResponse;
        TmoAnalytics.userLoginAttempt("Login", "Auth Code").build();
        return viewModel.controller.unlinkDevice(userId, password, nalResponse.getDatToken(),oauthParams);
    }
}
