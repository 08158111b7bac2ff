package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps a {@link DatResponse} to an Observable<AccessTokenResponse>.
 * If the response was successful, then a token refresh is performed with the DAT token.
 * If not, an error is propagated.
 */
public final class DatToAccessTokenFunction implements Function<DatResponse, ObservableSource<AccessTokenResponse>> {
    public final LoginViewModel viewModel;
    public final Map extraParams;
    public final String clientId;

    public DatToAccessTokenFunction(LoginViewModel viewModel, String clientId, Map extraParams) {
        this.viewModel = viewModel;
        this.extraParams = extraParams;
        this.clientId = clientId;
    }

    /**
     * A successful DAT token refreshes the session with the clientId and extraParams fixed at
     * construction. A failure becomes an error with the response's ASDKException, and
     * refreshSession is not called.
     */
    @Override
    public ObservableSource<AccessTokenResponse> apply(DatResponse r) {
        return r.isSuccess()
                ? viewModel.controller.refreshSession(viewModel.context, r.getDatToken(), clientId, extraParams)
                : Observable.error(r.getASDKException());
    }
}
