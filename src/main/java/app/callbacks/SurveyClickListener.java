/*
 * Routes a click to one of two static SurveyActivity handlers, Z0 for kind 0 and a1 for any other
 * kind, passing the activity and the clicked view.
 */
package app.callbacks;

import android.view.View;

import apptentive.com.android.feedback.survey.SurveyActivity;

public final class SurveyClickListener implements View.OnClickListener {
    public final int kind;
    public final SurveyActivity activity;

    public SurveyClickListener(SurveyActivity surveyActivity,int i) { this.kind=i; this.activity=surveyActivity;}

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SurveyActivity.Z0(activity, view);
        break;
            default:
                SurveyActivity.a1(activity, view);
                break;
        }
    }
}
