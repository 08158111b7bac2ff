/*
 * Routes an ActionsResult returned to ChangePasswordActivity into its view model. Token and
 * auth-code responses go to their handlers, and an exception is published as a failed
 * ProfileResponse on responseState and logged.
 */
package app.callbacks

import androidx.activity.result.ActivityResultCallback
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.profilesdk.changePassword.ui.ChangePasswordActivity
import com.valsaro.profilesdk.model.ProfileResponse

class ChangePasswordResultCallback(val activity: ChangePasswordActivity) :
    ActivityResultCallback<ActionsResult> {

    override fun onActivityResult(actionsResult: ActionsResult) {
        val viewModel = activity.viewModel
        // The three fields are checked independently, so a result carrying several of them
        // triggers every matching handler in this order.
        with(actionsResult) {
            accessTokenResponse?.let {
                viewModel.handleAccessTokenResponse(it)
            }
            authCodeResponse?.let {
                viewModel.handleAuthCodeResponse(it)
            }
            exception?.let { exception ->
                if (exception.code == ExceptionCode.BAD_REQUEST.errorCode) {
                    viewModel.responseState.value =
                        ProfileResponse(false, exception.message, exception)
                } else {
                    viewModel.responseState.value = ProfileResponse(false, exception.message, null)
                }
                AsdkLog.e("Actions error response : ${exception.exception}")
            }
        }
    }
}
