/*
 * Answers every long click with false, so the click is not consumed.
 */
package app.callbacks;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
