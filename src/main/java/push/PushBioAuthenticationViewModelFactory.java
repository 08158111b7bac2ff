/*
 * Lifecycle ViewModel factory that keeps an activity, PushApi callbacks, a parameter map and a
 * token, and builds a new PushBioAuthenticationViewModel from them on every create call.
 */
package push;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel;

import java.util.Map;

public final class PushBioAuthenticationViewModelFactory implements ViewModelProvider.Factory {
    public final FragmentActivity activity;
    public final PushApi callbacks;
    public final Map params;
    public final String token;

    public PushBioAuthenticationViewModelFactory(FragmentActivity fragmentActivity, PushApi pushCallback, Map params, String token) {
        this.activity = fragmentActivity;
        this.callbacks = pushCallback;
        this.params = params;
        this.token = token;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        return new PushBioAuthenticationViewModel(this.activity, this.callbacks, this.params, this.token);
    }
}
