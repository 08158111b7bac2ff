/*
 * Lifecycle ViewModel factory that keeps a context, PushApi callbacks, a parameter map and a
 * token, and builds a new PushBioConfirmationViewModel from them on every create, whatever class
 * is requested.
 */
package push;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

import java.util.HashMap;

public final class PushBioConfirmationViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;
    public final PushApi callbacks;
    public final HashMap params;
    public final String token;

    public PushBioConfirmationViewModelFactory(Context context, PushApi pushCallback, HashMap params, String token) {
        this.context = context;
        this.callbacks = pushCallback;
        this.params = params;
        this.token = token;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        // The context is cast to Activity only here, so a non-Activity context passes the
        // constructor and throws ClassCastException at create.
        return new PushBioConfirmationViewModel((Activity) this.context, this.callbacks, this.params, this.token);
    }
}
