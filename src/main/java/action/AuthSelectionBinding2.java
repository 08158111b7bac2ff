/*
 * Abstract data binding for one auth selection list item: inflate creates the concrete binding
 * from the auth_selection_item layout, and callers then push the selected item, a click listener
 * and a loading flag through the abstract setters.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.valsaro.actions.domain.model.AuthSelectionItem;

public abstract class AuthSelectionBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public View.OnClickListener clickListener;
    public Boolean loading;
    public AuthSelectionItem selectedAuthItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public AuthSelectionBinding2(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    public static AuthSelectionBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.valsaro.actions.R.layout.auth_selection_item, root, attachToRoot, null);
    }

    public abstract void setSelectedAuthItem(AuthSelectionItem selectedAuthItem);

    /**
     * Takes a click listener, not a view model object.
     */
    public abstract void setViewModel(View.OnClickListener viewModel);

    public abstract void setLoading(Boolean loading);
}
