/*
 * Dialog OK-button handler for PinActivity. It dismisses the dialog, then builds an analytics
 * alert-click event from the activity's alert text (read from a string resource), the label "Ok",
 * the type "page" and the activity's pageId.
 */
package push;

import android.content.DialogInterface;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.view.PinActivity;

public final class AlertOkClickListener implements DialogInterface.OnClickListener {
    public final PinActivity activity;

    public AlertOkClickListener(PinActivity pinActivity) {
        this.activity = pinActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null dialog skips both the dismissal and the event.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            PinActivity pinActivity = this.activity;
            String alertMessage = pinActivity.getString(2132022765);
            TmoAnalytics.alertClickEvent(alertMessage, "Ok", "page", pinActivity.pageId).build();
        }
    }
}
