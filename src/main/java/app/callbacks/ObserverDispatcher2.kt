/*
 * Observer that, on each change, routes the new value and the callback to a target chosen by kind.
 * Kinds 0 to 24 go to static helpers on Apptentive's EnjoymentDialogFragment,
 * MessageCenterActivity, ProfileActivity, RatingDialogFragment, SurveyActivity, SurveyViewModel
 * and TextModalDialogFragment. Kinds 25, 26 and any other value call the callback directly with
 * the value. Kind is fixed at construction, so one instance always routes every emission to the
 * same target.
 */
package app.callbacks

import androidx.lifecycle.Observer
import apptentive.com.android.feedback.enjoyment.EnjoymentDialogFragment
import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity
import apptentive.com.android.feedback.messagecenter.view.ProfileActivity
import apptentive.com.android.feedback.ratingdialog.RatingDialogFragment
import apptentive.com.android.feedback.survey.SurveyActivity
import apptentive.com.android.feedback.survey.viewmodel.SurveyViewModel
import apptentive.com.android.feedback.textmodal.TextModalDialogFragment
import com.valsaro.pushhandlersdk.view.PushBioAuthenticationFragment
import com.valsaro.pushhandlersdk.view.PushBioConfirmationFragment

class ObserverDispatcher2(
    val callback : Function1<Any?, Unit>,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {
            // Kinds 0 through 24 never call callback here directly; they hand it to the named
            // static helper together with the value, and whether it runs depends on that helper.
            0 -> EnjoymentDialogFragment.P1(callback, p1)
            1 -> MessageCenterActivity.a1(callback, p1)
            2 -> MessageCenterActivity.Z0(callback, p1)
            3 -> MessageCenterActivity.e1(callback, p1)
            4 -> MessageCenterActivity.b1(callback, p1)
            5 -> MessageCenterActivity.k1(callback, p1)
            6 -> MessageCenterActivity.o1(callback, p1)
            7 -> ProfileActivity.c1(callback, p1)
            8 -> ProfileActivity.a1(callback, p1)
            9 -> ProfileActivity.b1(callback, p1)
            10 -> RatingDialogFragment.R1(callback, p1)
            11 -> SurveyActivity.e1(callback, p1)
            12 -> SurveyActivity.d1(callback, p1)
            13 -> SurveyActivity.c1(callback, p1)
            14 -> SurveyActivity.k1(callback, p1)
            15 -> SurveyActivity.l1(callback, p1)
            16 -> SurveyActivity.g1(callback, p1)
            17 -> SurveyActivity.j1(callback, p1)
            18 -> SurveyActivity.f1(callback, p1)
            19 -> SurveyViewModel.u(callback, p1)
            20 -> SurveyViewModel.v(callback, p1)
            21 -> SurveyViewModel.w(callback, p1)
            22 -> SurveyViewModel.x(callback, p1)
            23 -> TextModalDialogFragment.R1(callback, p1)
            24 -> TextModalDialogFragment.P1(callback, p1)
            // The receiver of run is unused, so kind 25, kind 26 and the else branch, which covers
            // negative kinds too, all behave the same: callback receives the value unchanged.
            25 -> PushBioAuthenticationFragment.REQUEST_CODE_DEFAULT.run {
                callback(p1)
            }
            26 -> PushBioConfirmationFragment.defaultCode.run {
                callback(p1)
            }
            else -> {
                PushBioConfirmationFragment.defaultCode.run {
                    callback(p1)
                }
            }
        }
    }
}
