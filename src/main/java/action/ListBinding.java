/*
 * View binding holding a ConstraintLayout root together with a MaterialButton and a RecyclerView
 * inside it. getRoot returns the root, so the whole layout can be attached while the button and
 * list stay reachable through the fields.
 */
package action;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout rootView, MaterialButton button, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
