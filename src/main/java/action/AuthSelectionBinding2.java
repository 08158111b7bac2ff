package action;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valsaro.actions.domain.model.AuthSelectionItem;

import app.callbacks.ClickDispatcher;

/**
 * Holds the click listener, loading flag and selected item. Subclasses must supply all three
 * setters.
 */
public abstract class AuthSelectionBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public View.OnClickListener mClickListener;
    public Boolean mLoading;
    public AuthSelectionItem mSelectedAuthItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public AuthSelectionBinding2(View _root, Object _bindingComponent) {
        // The trailing 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setSelectedAuthItem(AuthSelectionItem selectedAuthItem);

    public abstract void setViewModel(ClickDispatcher viewModel);

    public abstract void setLoading(Boolean loading);
}
