/*
 * Click handler whose mode picks the action: mode 0 calls v() on the fragment's navigation
 * controller, and any other mode submits the fragment's answers.
 */
package app.callbacks

import android.view.View

import androidx.navigation.fragment.findNavController

import com.valsaro.actions.ui.securityquestion.SecurityQuestionFragment

class SecurityQuestionClickListener(private val fragment: SecurityQuestionFragment, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                fragment.findNavController().v()
            }
            else -> {
                fragment.submitAnswers()
            }
        }

    }
}
