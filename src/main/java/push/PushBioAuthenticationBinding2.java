/*
 * Data binding base for the push biometric authentication screen. It keeps the icon, progress bar,
 * status icon, message and title views of the inflated layout, and leaves setViewModel to a
 * generated subclass that stores the view model and binds it.
 */
package push;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel;

public abstract class PushBioAuthenticationBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final ImageView statusIconView;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * This field is null until setViewModel is called.
     */
    public PushBioAuthenticationViewModel viewModel;

    public PushBioAuthenticationBinding2(Object bindingComponent, View root, ImageView iconView, ProgressBar progressBar, ImageView statusIconView, TextView messageText, TextView titleText) {
        // The third argument of the ViewDataBinding constructor is the number of observable local
        // fields the generated subclass tracks.
        super(bindingComponent, root, 5);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.statusIconView = statusIconView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(PushBioAuthenticationViewModel viewModel);
}
