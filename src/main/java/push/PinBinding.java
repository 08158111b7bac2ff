/*
 * Abstract binding for the PIN screen. It keeps the views the layout maps, the BioPushViewModel
 * state that drives the loading indicators, and the PinActivity listener. PinBindingImpl fills the
 * view fields from its mapped slots and implements setPinState.
 */
package push;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pushhandlersdk.view.PinActivity;
import com.valsaro.pushhandlersdk.view.PinEditText;

/**
 * The 1 passed to super matches the single listener id, 0, that PinBindingImpl.onFieldChange accepts.
 */
public abstract class PinBinding extends ViewDataBinding {
    /**
     * Written only through setPinState; PinBindingImpl reads it in executeBindings.
     */
    public BioPushViewModel pinState;
    public PinActivity listener;
    public final Button cancelButton;
    public final ImageView closeImage;
    public final TextView pinLabelText;
    public final TextInputLayout pinInputLayout;
    public final RelativeLayout pinContainer;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView logoImage;
    public final ImageView statusImage;
    public final PinEditText pinEditText;
    public final Button submitButton;

    /**
     * Views arrive by position, so swapping two arguments of the same type compiles and silently
     * wires the wrong view; this applies to the two Buttons, the three ImageViews and the three
     * TextViews.
     */
    public PinBinding(Object obj, View view, Button button, ImageView imageView, TextView textView, TextInputLayout textInputLayout, RelativeLayout relativeLayout, TextView textView2, TextView textView3, ImageView imageView2, ImageView imageView3, PinEditText pinEditText, Button button2) {
        super(obj, view, 1);
        this.cancelButton = button;
        this.closeImage = imageView;
        this.pinLabelText = textView;
        this.pinInputLayout = textInputLayout;
        this.pinContainer = relativeLayout;
        this.subtitleText = textView2;
        this.titleText = textView3;
        this.logoImage = imageView2;
        this.statusImage = imageView3;
        this.pinEditText = pinEditText;
        this.submitButton = button2;
    }

    /**
     * Implementations must store the state and set a dirty bit so the next executeBindings() recomputes the
     * views.
     */
    public abstract void setPinState(BioPushViewModel state);

    /**
     * Only stores the listener; unlike PinBindingImpl.setPinState, it sets no dirty bit and
     * requests no rebind.
     */
    public void setListener(PinActivity listener) {
        this.listener = listener;
    }
}
