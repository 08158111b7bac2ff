/*
 * Handles clicks on the change password screen, with the behaviour picked by the integer action
 * given at construction. Action 0 closes the screen: it logs analytics and a close event, sets a
 * default failure reason on the update_profile report, launches the activity's close coroutine and
 * finishes. Action 1 shows the spinner and hands the trimmed field text to the view model. Any
 * other value starts forgot password.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.remmodule.GenerateRemReport
import kotlinx.coroutines.launch

class ChangePasswordClickListener(val activity: ChangePasswordActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // close button clicked
                // close icon click event
                TmoAnalytics.iconClickEvent(
                    "Close",
                    "page",
                    "ChangePassword"
                )
                    .iconId("Close")
                    .action("close")
                    .build()

                activity.reportActionEvent("close_ui")
                // A reason already recorded is kept; only a null or empty one is replaced, so a
                // close after a failure keeps that failure.
                val reportParams = GenerateRemReport.getReportParams("update_profile")
                if (reportParams.failureReason.isNullOrEmpty()) {
                    reportParams.failureReason = "User terminated app"
                }
                // launch returns at once, so dismiss and finish below run without waiting for
                // closeActivityCoroutine.
                activity.lifecycleScope.launch {
                    activity.closeActivityCoroutine()
                }
                activity.progressSpinner.dismiss()
                activity.finish()

                return
            }
            1 -> {
                activity.progressSpinner.show()

                TmoAnalytics.buttonClickEvent("Save", "page", "ChangePassword")
                    .componentId(ChangePasswordActivity::class.java.name)
                    .build()

                val viewModel = activity.viewModel
                // Trimming drops leading and trailing spaces from each field before the view model
                // sees them.
                val originalPassword = activity.binding.tietCurrentPassword.text.toString().trim()
                val newPassword = activity.binding.tietNewPassword.text.toString().trim()
                val confirmPassword = activity.binding.tietConfirmNewPassword.text.toString().trim()

                viewModel.saveButtonClicked(
                    originalPassword,
                    newPassword,
                    confirmPassword
                )

                return
            }
            else -> {
                // Any action other than 0 or 1, negatives included, ends up here.
                TmoAnalytics.buttonClickEvent("ForgotPassword", "page", "ChangePassword")
                    .componentId(ChangePasswordActivity::class.java.name)
                    .build()

                val viewModel = activity.viewModel
                viewModel.forgotPassword(activity, activity)

                return
            }
        }
    }
}
