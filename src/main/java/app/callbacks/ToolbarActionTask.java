/*
 * Wraps one Toolbar action as a Runnable: kind 0 calls invalidateMenu, and any other kind
 * collapses the expanded action view.
 */
package app.callbacks;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionTask implements Runnable {
    public final int kind;

    public final Toolbar toolbar;

    public ToolbarActionTask(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        Toolbar toolbar = this.toolbar;
        switch (this.kind) {
            case 0:
                toolbar.invalidateMenu();
                break;
            default:
                toolbar.collapseActionView();
        }

    }
}
