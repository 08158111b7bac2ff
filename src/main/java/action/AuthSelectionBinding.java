/*
 * Data-binding base for the auth confirmation screen. It keeps final references to the continue
 * button, the remember checkbox, the title, subtitle and hint texts, and the six-digit code input.
 * A generated subclass supplies setSelectionItem.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.actions.domain.model.AuthSelectionItem;

public abstract class AuthSelectionBinding extends ViewDataBinding {
    public final MaterialButton continueButton;
    public final CheckBox rememberCheckBox;
    public final TextView titleView ;
    public final TextView subtitleView;
    public final TextInputEditText textInputSixDigitCode;
    public final TextView hintView;
    public AuthSelectionItem selectionItem;

    public static final int DEFAULT_ID = 0;

    /**
     * The hint view comes before the code input in this argument order, unlike the field order, so
     * callers must pass arguments in this order. DEFAULT_ID is passed as the local field count, so
     * no observable fields are tracked.
     */
    public AuthSelectionBinding(Object obj, View view, MaterialButton button, CheckBox checkBox, TextView title, TextView subtitle, TextView hint, TextInputEditText inputEditText) {
        super(obj, view, DEFAULT_ID);
        this.continueButton = button;
        this.rememberCheckBox = checkBox;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.hintView = hint;
        this.textInputSixDigitCode = inputEditText;
    }

    public static AuthSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the auth_confirmation_fragment layout and passes null as the binding component.
        return ViewDataBinding.inflateInternal(inflater, com.valsaro.actions.R.layout.auth_confirmation_fragment, root, attachToRoot, null);
    }

    public abstract void setSelectionItem(AuthSelectionItem item);
}
