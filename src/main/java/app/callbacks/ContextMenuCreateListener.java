package app.callbacks;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.fragment.FullImageFragment;

/**
 * The full image's context menu: share and save, both handled by the fragment.
 */
public final class ContextMenuCreateListener implements View.OnCreateContextMenuListener {
    public final FullImageFragment fragment;

    public ContextMenuCreateListener(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.add(Menu.NONE, R.id.view_full_image_context_menu_item_share, 0, R.string.lp_full_image_share)
                .setOnMenuItemClickListener(fragment);
        contextMenu.add(Menu.NONE, R.id.view_full_image_context_menu_item_save, 1, R.string.lp_full_image_save)
                .setOnMenuItemClickListener(fragment);
        // Kept so the fragment can drop the item listeners when its view is destroyed.
        fragment.contextMenu = contextMenu;
    }
}
