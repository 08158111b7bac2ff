/*
 * RxJava success callback that posts each auth-code response unchanged to
 * viewModel.accessTokenResult. Observers of that field therefore receive auth-code responses
 * there.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;

import io.reactivex.functions.Consumer;

public final class AuthCodeForwarder implements Consumer<AuthCodeResponse> {

    public final LoginViewModel viewModel;

    public AuthCodeForwarder(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AuthCodeResponse response) {
        viewModel.accessTokenResult.postValue(response);
    }
}
