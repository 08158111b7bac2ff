package action

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class FragmentSecurityQuestionBinding(
    val rootView: NestedScrollView,
    val securityQuestionOneLabel: TextView,
    val securityQuestionTwoLabel: TextView,
    val continueButton: MaterialButton,
    val textInputSecurityQuestionOne: TextInputEditText,
    val textInputSecurityQuestionTwo: TextInputEditText,
    val clickableText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
