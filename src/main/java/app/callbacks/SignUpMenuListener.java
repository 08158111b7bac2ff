/*
 * Listener for a sign-up web view screen. Progress updates go straight to the activity, and a
 * click on the toolbar's close item records the close, clears pending actions and finishes the
 * activity.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

public final class SignUpMenuListener implements Toolbar.OnMenuItemClickListener,
        sign.ProgressWebChromeClient.ProgressListener {
    public final SignUpWebViewActivity activity;

    public SignUpMenuListener(SignUpWebViewActivity signUpWebViewActivity) {
        activity = signUpWebViewActivity;
    }

    @Override
    public final void onProgress(int progress) {
        activity.updateProgress(progress);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Close item of the toolbar menu
        if (2131362141 == item.getItemId()) {
            // Sets bit 2 of stateFlags and keeps its other bits. This happens before
            // pendingActions is cleared and the activity finishes.
            activity.stateFlags |= 2;
            AsdkLog.d("SignUp Close Button Pressed");
            activity.pendingActions.clear();
            // The run-time flag is set before the analytics event and finish(), so any code
            // reading it afterwards sees the close.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(true);
            TmoAnalytics.iconClickEvent("Close", "page", "SIGN_UP").action("Close").controlName("Close").build();
            activity.finish();
        }
        // Returns true for every item, whether it is the close item or not, which marks each click
        // as handled.
        return true;
    }
}
