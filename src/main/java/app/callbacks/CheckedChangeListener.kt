/*
 * Routes a checkbox toggle by kind. Kind 0 forwards the view holder, answer, button and new state
 * to the survey multi-choice handler. Any other kind stores the state on a consent object and may
 * notify a callback. The two Any arguments must have the types that the chosen kind casts them to.
 */
package app.callbacks

import android.widget.CompoundButton
import apptentive.com.android.feedback.survey.viewmodel.MultiChoiceQuestionListItem

class CheckedChangeListener(val kind: Int, val another: Any, val isChecks: Any) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                MultiChoiceQuestionListItem.ViewHolder.f(
                    another as MultiChoiceQuestionListItem.ViewHolder,
                    isChecks as MultiChoiceQuestionListItem.Answer,
                    buttonView,
                    isChecked
                )
            }
            else -> {
                val consent = another as com.instabug.bug.userConsent.c
                val onMandatoryCheckStateChanged = isChecks as com.instabug.bug.view.reporting.h
                consent.d = isChecked
                // The callback runs only when c is true, and only after d holds the new state, so
                // the callback sees the updated value.
                if (consent.c) {
                    onMandatoryCheckStateChanged.invoke()
                }
            }
        }
    }

}
