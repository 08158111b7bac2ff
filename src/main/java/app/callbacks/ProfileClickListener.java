/*
 * Click listener bound to a ProfileActivity. It forwards the activity and the clicked view to the
 * static Z0 handler for type 0 and to d1 for any other type.
 */
package app.callbacks;

import android.view.View;

import apptentive.com.android.feedback.messagecenter.view.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProfileActivity.Z0(this.activity, view);
                return;
            default:
                ProfileActivity.d1(this.activity, view);
                return;
        }
    }
}
