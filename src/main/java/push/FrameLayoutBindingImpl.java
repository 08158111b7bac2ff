package push;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameLayoutBindingImpl extends FrameLayoutBinding {
    public long mDirtyFlags;

    public FrameLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, (FrameLayout) ViewDataBinding.h(view, 1, null)[0]);
        this.mDirtyFlags = -1L;
        this.frameLayout.setTag(null);
        // Stores this binding on the root view under a fixed tag key, the same key all three
        // bindings use.
        view.setTag(2131362195, this);
        synchronized (this) {
            // Only bit 2 is set. b() does not inspect it and just clears all flags, because
            // nothing is bound.
            this.mDirtyFlags = 2L;
        }
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i(int i, int i2, Object obj) {
        return false;
    }
}
