package push;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pushhandlersdk.view.PinEditText;

public final class PinBindingImpl extends PinBinding {
    /**
     * Maps view ids to slots in the array the constructor reads. Slots 0 to 2 are not listed here
     * and are the root and the two progress bars.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ContentLoadingProgressBar mboundView1;
    public final ContentLoadingProgressBar mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363277, 3);
        sViewsWithIds.put(2131363031, 4);
        sViewsWithIds.put(2131363353, 5);
        sViewsWithIds.put(2131362100, 6);
        sViewsWithIds.put(2131363348, 7);
        sViewsWithIds.put(2131362968, 8);
        sViewsWithIds.put(2131363258, 9);
        sViewsWithIds.put(2131362969, 10);
        sViewsWithIds.put(2131363257, 11);
        sViewsWithIds.put(2131362970, 12);
        sViewsWithIds.put(2131363349, 13);
    }

    public PinBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null, sViewsWithIds));
    }

    private PinBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] h) {
        // Argument order must follow PinBinding's constructor. Each index comes from the table
        // above; for example, slot 6 is the cancel button.
        super(dataBindingComponent, view, (Button) h[6], (ImageView) h[8], (TextView) h[10], (TextInputLayout) h[12], (RelativeLayout) h[4], (TextView) h[11], (TextView) h[9], (ImageView) h[3], (ImageView) h[7], (PinEditText) h[13], (Button) h[5]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) h[0]).setTag(null);
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) h[1];
        this.mboundView1 = contentLoadingProgressBar;
        contentLoadingProgressBar.setTag(null);
        ContentLoadingProgressBar contentLoadingProgressBar2 = (ContentLoadingProgressBar) h[2];
        this.mboundView2 = contentLoadingProgressBar2;
        contentLoadingProgressBar2.setTag(null);
        view.setTag(2131362195, this);
        synchronized (this) {
            // Bit 4 lies inside mask 7 in executeBindings(), so the first pass sets the progress bar visibility
            // even when no state has been set.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BioPushViewModel state = this.pinState;
        // Bit 1 means the loading value changed, bit 2 a new pinState and bit 4 the first pass.
        // Any of them requires the progress bars to be updated.
        long stateFlags = dirtyFlags & 7L;
        int visibility = 0;
        if (stateFlags != 0L) {
            ObservableBoolean loading;
            if (state != null) {
                loading = state.loading;
            } else {
                loading = null;
            }
            // Listener id 0 is passed with the current loading field, or with null when there is
            // no state. onFieldChange() accepts only that id.
            updateRegistration(0, loading);
            boolean isLoading;
            if (loading != null) {
                isLoading = loading.get();
            } else {
                // With no state or no loading field, loading counts as false and the progress bars
                // are hidden.
                isLoading = false;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= isLoading ? 16L : 8L;
            }
            // Progress bars are shown only while loading
            if (!isLoading) {
                // 8 is View.GONE. Otherwise visibility stays 0, View.VISIBLE.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.mboundView1.setVisibility(visibility);
            this.mboundView2.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // Only listener id 0 with field id 0 is handled. Anything else marks nothing and returns
        // false.
        if (i != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records that the loading value changed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // push.PinBinding
    public final void setPinState(BioPushViewModel state) {
        this.pinState = state;
        synchronized (this) {
            // Bit 2 records a new state and falls inside mask 7, so both progress bars are
            // recomputed.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        setPinState((BioPushViewModel) variable);
        return true;
    }
}
