package push;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object obj, View view, FrameLayout frameLayout) {
        // The first argument is 0 here, 1 in PinBinding and 3 in PushBioConfirmationBinding,
        // matching how many listener ids each Impl's onFieldChange() accepts.
        super(obj, view, 0);
        this.frameLayout = frameLayout;
    }
}
