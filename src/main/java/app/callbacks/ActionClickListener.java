/*
 * Routes a view click, with the text-modal action model captured at construction, to one of two
 * static methods on TextModalDialogFragment, chosen by the kind fixed when the listener is built.
 */
package app.callbacks;

import android.view.View;

import apptentive.com.android.feedback.textmodal.TextModalDialogFragment;
import apptentive.com.android.feedback.textmodal.TextModalViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final TextModalViewModel.ActionModel actionModel;

    public ActionClickListener(TextModalViewModel.ActionModel actionModel, int i) {
        this.kind = i;
        this.actionModel = actionModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 goes to O1; every other value, negatives included, goes to Q1.
        switch (this.kind) {
            case 0:
                TextModalDialogFragment.O1(this.actionModel, view);
                break;
            default:
                TextModalDialogFragment.Q1(this.actionModel, view);
                break;
        }
    }
}
