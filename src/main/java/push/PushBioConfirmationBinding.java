/*
 * Abstract binding for the push confirmation screen, holding its groups, texts, buttons and the
 * PushBioConfirmationViewModel variable; bind wraps an inflated view in
 * PushBioConfirmationBindingImpl.
 */
package push;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

public abstract class PushBioConfirmationBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public PushBioConfirmationViewModel viewModel;
    public final Button cancelButton;
    public final Group pendingGroup;
    public final Group completedGroup;
    public final Group locationGroup;
    public final Group messageGroup;
    public final TextView addressText;
    public final TextView messageText;
    public final Button confirmButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public PushBioConfirmationBinding(Object obj, View view, Button button, Group group, Group group2, Group group3, Group group4, TextView textView, TextView textView2, Button button2) {
        // 3 matches the listener ids 0, 1 and 2, which
        // PushBioConfirmationBindingImpl.onFieldChange maps to completed, location and message
        // changes.
        super(obj, view, 3);
        this.cancelButton = button;
        this.pendingGroup = group;
        this.completedGroup = group2;
        this.locationGroup = group3;
        this.messageGroup = group4;
        this.addressText = textView;
        this.messageText = textView2;
        this.confirmButton = button2;
    }

    /**
     * Implemented by PushBioConfirmationBindingImpl, which stores the model and sets dirty bit 8.
     */
    public abstract void setViewModel(PushBioConfirmationViewModel pushBioConfirmationViewModel);

    public static PushBioConfirmationBinding bind(View view) {
        // Each call builds a new binding, which tags the view and schedules a first rebind in its
        // constructor.
        return new PushBioConfirmationBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
