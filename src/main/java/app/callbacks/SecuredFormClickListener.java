/*
 * A View click listener whose onClick only reads the static SecuredFormFragment.i field.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;

public final class SecuredFormClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = SecuredFormFragment.i;
    }
}
