/*
 * View binding pairing a ConstraintLayout root with the Toolbar inside it. getRoot returns that
 * root, so the layout can be attached as a whole while the toolbar stays reachable through its
 * field.
 */
package action;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public ToolbarBinding(ConstraintLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
