/*
 * Handles a click on a feature request view by calling holder.c.a(). The action value is stored
 * and switched on, but every branch runs the same two steps, so clicks behave alike whatever
 * action was given.
 */
package app.callbacks;

import android.view.View;

public final class FeatureRequestClickListener implements View.OnClickListener {
    /**
     * Accepts any int; values other than 0, 1 and 2 take the default branch, which matches the
     * others.
     */
    public final int action;
    public final com.instabug.featuresrequest.ui.custom.e holder;

    public FeatureRequestClickListener(com.instabug.featuresrequest.ui.custom.e holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        com.instabug.featuresrequest.ui.custom.e holder = this.holder;
        // Each branch reads the static field first, which initializes its class.
        switch (action) {
            case 0: {
                int ignored = com.instabug.featuresrequest.ui.custom.b.g_2;
                holder.c.a();
                return;
            }
            case 1: {
                int ignored = com.instabug.featuresrequest.ui.custom.b.g_2;
                holder.c.a();
                return;
            }
            case 2: {
                int ignored = com.instabug.featuresrequest.ui.custom.b.g_2;
                holder.c.a();
                return;
            }
            default: {
                int ignored = com.instabug.featuresrequest.ui.custom.b.g_2;
                holder.c.a();
                return;
            }
        }
    }
}
