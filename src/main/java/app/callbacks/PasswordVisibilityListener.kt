/*
 * Handles the show-password checkbox on ChangePasswordActivity. Each toggle first builds a
 * switch-click analytics event that carries the new state. It then gives all three password fields
 * of the activity's binding the same visibility.
 */
package app.callbacks

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.profilesdk.changePassword.ui.ChangePasswordActivity

class PasswordVisibilityListener(val activity: ChangePasswordActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {

        // The event carries isChecked, so both checking and unchecking are recorded, and it is
        // built before any field changes.
        TmoAnalytics.switchClickEvent("check_box", "ShowPassword", "page", isChecked, "ChangePassword")
            .componentId(ChangePasswordActivity::class.java.name)
            .build()

        if (isChecked) {

            // HideReturnsTransformationMethod shows the typed characters in plain view; it only
            // hides carriage returns.
            activity.binding.tietCurrentPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            activity.binding.tietNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            activity.binding.tietConfirmNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // PasswordTransformationMethod masks every character with a dot, which hides the
            // fields again.
            activity.binding.tietCurrentPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            activity.binding.tietNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            activity.binding.tietConfirmNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

}
