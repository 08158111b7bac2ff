/*
 * Handles a dialog button press according to the action code fixed at construction. The button
 * index passed to onClick is ignored, so the listener behaves the same for every button. Depending
 * on the code, it dismisses the dialog, cancels it, or does nothing to it.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.evdedex.infra.messaging_ui.dialog.ClearHistoryConfirmationDialog;
import com.evdedex.infra.messaging_ui.dialog.ConversationIsActiveWarningDialog;
import com.evdedex.infra.messaging_ui.dialog.NewUserDialog;
import com.valsaro.actions.ui.ActionsFragment;
import com.valsaro.feature.quarara.ui.QuararaBanner;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes 0 to 5, 10 to 13 and every code outside 0 to 15, for example 16 or -1, call
        // dismiss. Some of these first read a static field into a local.
        switch (this.action) {
            case 0:
                {
                    int reportingValue = com.instabug.bug.view.reporting.b.G;
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    int reportingValue = com.instabug.bug.view.reporting.b.G;
                    dialogInterface.dismiss();
                    return;
                }
            case 2:
                {
                    int chatValue = com.instabug.chat.ui.chat.d.j;
                    dialogInterface.dismiss();
                    return;
                }
            case 3:
                {
                    int chatValue = com.instabug.chat.ui.chat.d.j;
                    dialogInterface.dismiss();
                    return;
                }
            case 4:
                {
                    int newFeatureValue = com.instabug.featuresrequest.ui.newfeature.b.x;
                    dialogInterface.dismiss();
                    return;
                }
            case 5:
                dialogInterface.dismiss();
                return;
            // Calls cancel rather than dismiss, so a cancel listener set on the dialog runs as it
            // closes.
            case 6:
                dialogInterface.cancel();
                return;
            // Codes 7, 8 and 9 only read a static field from a dialog class, then return without
            // dismissing or cancelling.
            case 7:
                {
                    int dialogValue = ClearHistoryConfirmationDialog.b;
                    return;
                }
            case 8:
                {
                    int dialogValue = ConversationIsActiveWarningDialog.b;
                    return;
                }
            case 9:
                {
                    int dialogValue = NewUserDialog.b;
                    return;
                }
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                {
                    int actionsValue = ActionsFragment.DEFAULT_VALUE;
                    dialogInterface.dismiss();
                    return;
                }
            // Codes 14 and 15 also return without touching the dialog.
            case 14:
                {
                    float bannerHeight = QuararaBanner.BANNER_HEIGHT;
                    return;
                }
            case 15:
                return;
            // The default branch covers every unlisted code and reads the static responseListener
            // before dismissing.
            default:
                {
                    SignUpResponseListener signUpResponseListener = SignUpWebViewActivity.responseListener;
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
