/*
 * Second step of the access-token password chain. It receives a DAT that has passed
 * AccessTokenDatFilter, records a login-attempt analytics event, and returns the controller's
 * submitConsent observable built from the stored credentials, the DAT token and the OAuth
 * parameters. The AccessTokenResponse from that observable is what AccessTokenResponseHandler
 * receives.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public final class AccessTokenDatMapper implements Function<DatResponse, ObservableSource<AccessTokenResponse>> {
    public final LoginViewModel viewModel;
    public final String userId;
    public final String password;
    /**
     * The map is captured when the chain is built and passed unchanged to submitConsent.
     */
    public final Map oauthParams;

    public AccessTokenDatMapper(final LoginViewModel viewModel, final String userId, String password,
                                Map oauthParams) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.password = password;
        this.oauthParams = oauthParams;
    }

    @Override
    public final ObservableSource<AccessTokenResponse> apply(DatResponse datResponse) {
        DatResponse nalResponse = datResponse;
        TmoAnalytics.userLoginAttempt("Login", "Access Token").build();
        return viewModel.controller.submitConsent(userId, password, nalResponse.getDatToken(),oauthParams);
    }
}
