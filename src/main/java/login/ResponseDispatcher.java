/*
 * Unpacks a Response's value and forwards it by type. An AccessTokenResponse goes through the view
 * model's handleAccessTokenResponse, and an AuthCodeResponse is posted directly on
 * accessTokenResult.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;

import io.reactivex.functions.Consumer;

/**
 * Dispatches the value of a {@link Response} as an access token or auth code result.
 */
public final class ResponseDispatcher implements Consumer<Response> {
    public final LoginViewModel viewModel;

    public ResponseDispatcher(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response r) {
        Object v;
        // A null response, a null value, or a value of any other type is ignored without posting
        // anything.
        if (r != null && (v = r.value) != null) {
            if (v instanceof AccessTokenResponse) {
                viewModel.handleAccessTokenResponse((AccessTokenResponse) v);
            } else if (v instanceof AuthCodeResponse) {
                viewModel.accessTokenResult.postValue((AuthCodeResponse) v);
            }
        }
    }
}
