package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

class TrialStripAnnotationClick(
    private val annotatedString: AnnotatedString,
    private val showTrialEndDialogState: MutableState<Boolean>
) :
    (Int) -> Unit {
    // Shows the end-trial dialog when the clicked offset lies on the "end_trial_string" annotation.
    override fun invoke(offset: Int) {
        // The range from offset to offset matches only annotations covering the clicked character.
        // A click anywhere else leaves the flag unchanged.
        annotatedString.getStringAnnotations(
            tag = "end_trial_string", start = offset,
            end = offset
        ).firstOrNull()?.let {
            showTrialEndDialogState.value = true
        }
    }
}
