/*
 * Supplies ForgotPasswordViewModel instances built with the application and the AuthWebViewClient
 * given to this factory.
 */
package forg;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

// Used for initializing the viewModel and calling the parameterized viewModel constructor.
public final class WebViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final AuthWebViewClient webClient;

    public WebViewModelFactory(Application application, AuthWebViewClient webClient) {
        this.application = application;
        this.webClient = webClient;
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            return new ForgotPasswordViewModel(application, webClient);
        } catch (ASDKException e) {
            e.printStackTrace();
            throw new RuntimeException("Cannot create FP webViewModel ", e);
        }
    }
}
