/*
 * Handles the keyboard action key for one of three screens, picked by the variant, after casting
 * the held caller to that screen's type. It returns true when the action was consumed; false lets
 * default handling continue.
 */
package app.callbacks

import android.view.KeyEvent
import android.widget.TextView
import com.valsaro.actions.ui.confirmation.AuthConfirmationFragment
import com.valsaro.actions.ui.securityquestion.SecurityQuestionFragment
import com.valsaro.commonssdk.utils.Utility
import com.valsaro.nalactivitysdk.NALActivity

class EditorActionDispatcher(
    private val pinnedComponentCaller: Any,
    private val variant: Int
) : TextView.OnEditorActionListener{

	override fun onEditorAction(
		textView: TextView?,
		actionId: Int,
		keyEvent: KeyEvent?
	): Boolean {
		return when( variant ){
			0 -> {
				val fragment = pinnedComponentCaller as AuthConfirmationFragment
				// 4 is EditorInfo.IME_ACTION_SEND, and the code is submitted with no further
				// check.
				if( actionId == 4 ){
					Utility.hideKeyboard( fragment )
					fragment.submitCode()
					true
				} else{
					false
				}
			}
			1 -> {
				val fragment = pinnedComponentCaller as SecurityQuestionFragment
				// 6 is EditorInfo.IME_ACTION_DONE. Answers are submitted only while the submit
				// button is enabled.
				if( actionId == 6 && fragment.binding.submitButton.isEnabled() ){
					Utility.hideKeyboard( fragment )
					fragment.submitAnswers()
					true
				} else {
					false
				}
			}
			else -> {
				// Delegates to NALActivity's password handler and returns its result unchanged.
				return NALActivity.onPasswordEditorAction(
					pinnedComponentCaller as NALActivity,
					textView,
					actionId,
					keyEvent
				)
			}
		}
	}

}
