/*
 * Styles an alert dialog's two buttons once it is shown. Both the positive and the negative button
 * take their text color from InstabugCore.k(). When AccessibilityUtils.a() reports true, the
 * builder's h and i strings become the buttons' content descriptions and the dialog title is made
 * reachable by screen readers.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.instabug.library.R;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.ui.custom.InstabugAlertDialog;
import com.instabug.library.util.AccessibilityUtils;

public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    public final InstabugAlertDialog.Builder builder;
    public final AlertDialog dialog;

    public AlertDialogShowListener(InstabugAlertDialog.Builder builder, AlertDialog alertDialog) {
        this.builder = builder;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        InstabugAlertDialog.Builder builder = this.builder;
        AlertDialog dialog = this.dialog;
        // -1 is the positive button, -2 the negative one.
        dialog.getButton(-1).setTextColor(InstabugCore.k());
        dialog.getButton(-2).setTextColor(InstabugCore.k());
        // The colors are set before this check, so they apply whether or not accessibility is on;
        // only the descriptions and the title focus depend on it.
        if (AccessibilityUtils.a()) {
            dialog.getButton(-1).setContentDescription(builder.h);
            dialog.getButton(-2).setContentDescription(builder.i);
            View title = (TextView) dialog.findViewById(R.id.alertTitle);
            // The title is looked up by view id and may not exist in this dialog's layout, so it
            // is changed only when found.
            if (title != null) {
                title.setImportantForAccessibility(1);
                title.setScreenReaderFocusable(true);
            }
        }
    }
}
