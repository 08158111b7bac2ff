/*
 * Supplies LoginViewModel instances to Android's ViewModelProvider. It keeps the context, both
 * controllers and the header config from construction and passes them unchanged to each model it
 * builds.
 */
package login;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.nalactivitysdk.controller.NalControllerDatImpl;
import com.valsaro.nalactivitysdk.controller.NalControllerImpl;

public final class LoginViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;
    public final NalControllerImpl controller;
    public final NalControllerDatImpl datController;
    public final NalHeaderView config;

    public LoginViewModelFactory(Context context, NalControllerImpl controller,
                                 NalControllerDatImpl datController,
                                 NalHeaderView config) {
        this.context = context;
        this.controller = controller;
        this.datController = datController;
        this.config = config;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored: each call builds a new LoginViewModel and casts it to T without a
        // check.
        return (T) new LoginViewModel(context, controller, datController, config);
    }
}
