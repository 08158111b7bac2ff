/*
 * RxJava success callback that posts each access-token response unchanged to
 * viewModel.accessTokenResponse. It does no logging, sends no analytics and leaves the loading
 * state alone.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;

import io.reactivex.functions.Consumer;

public final class AccessTokenForwarder implements Consumer<AccessTokenResponse> {

    public final LoginViewModel viewModel;

    public AccessTokenForwarder(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AccessTokenResponse response) {
        viewModel.accessTokenResponse.postValue(response);
    }
}
