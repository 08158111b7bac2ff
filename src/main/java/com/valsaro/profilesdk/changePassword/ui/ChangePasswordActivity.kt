/*
 * Hosts the change-password screen and reports its outcome to the caller through a coroutine
 * channel. The companion's start method stores the caller's ProducerScope in a shared static
 * field, packs the token, OAuth parameters with a login_hint, the user UUID and the auth-code flag
 * into extras, and launches the activity; if the starting activity is finishing or destroyed, it
 * sends the cancelled response instead. While the screen is started, four view-model flows are
 * collected: loading toggles the save button, a non-null response is forwarded to the channel and
 * finishes the screen, action items start a server action flow, and messages become dialogs.
 * Forgot-password and action callbacks, and the activity-result contract, feed results back into
 * the view model. The channel is closed in onDestroy unless the activity is being recreated, so
 * responseEmitter must be set by the start method before the activity runs.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.textfield.TextInputEditText
import com.valsaro.actions.ResponseCallbackListener
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLifeCycle
import com.valsaro.commonssdk.utils.ProgressSpinner
import com.valsaro.commonssdk.utils.Response
import com.valsaro.commonssdk.utils.preventScreenshots
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.databinding.ChangePasswordActivityBinding
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport

import app.callbacks.ChangePasswordDialogListener
import app.callbacks.DismissClickListener
import app.callbacks.PasswordVisibilityListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class ChangePasswordActivity : AppCompatActivity(), ForgotPasswordResponseCallbackListener,
    ResponseCallbackListener {

    companion object {
        /**
         * Shared static state with one slot: each start call overwrites it, and reading it before
         * any start call throws UninitializedPropertyAccessException because it is lateinit.
         */
        lateinit var responseEmitter: ProducerScope<ProfileResponse>
        /**
         * Built once and reused for every cancellation; it is a failed result carrying the
         * USER_CLOSED_UI code and description inside a RequestCanceledException.
         */
        val cancelledResponse =
            ProfileResponse(
                false,
                ExceptionCode.USER_CLOSED_UI.errorDescription,
                CustomException.RequestCanceledException(
                    ExceptionCode.USER_CLOSED_UI.errorCode,
                    ExceptionCode.USER_CLOSED_UI.errorDescription
                )
            )

        /**
         * The context must be an Activity; with any other context the call only logs, and nothing
         * is sent on the emitter.
         */
        fun startUpdatePasswordActivity(
            context: Context,
            oAuthParams: Map<String, String>,
            token: String,
            isAuthCode: Boolean,
            emitter: ProducerScope<ProfileResponse>
        ) {
            // The emitter is stored before any check, so the early-cancel branch below also sends
            // through it.
            responseEmitter = emitter
            val runTimeVariables = RunTimeVariables.getInstance()

            val uuid = if (runTimeVariables.isNotMeUser) {
                runTimeVariables.notMeUUID
            } else {
                RasAgentImpl.getInstance().uuid
            }

            // The caller's map is copied into a HashMap, which leaves it unchanged and gives
            // putSerializable a Serializable value; login_hint is then added or overwritten.
            val authParms = HashMap<String, String>(oAuthParams)
            if (runTimeVariables.isNotMeUser) {
                // A null user id becomes an empty string, so the login_hint key is present in both
                // branches.
                authParms["login_hint"] = runTimeVariables.notMeUserId ?: ""
            } else {
                authParms["login_hint"] =
                    RasPrefs.getSharedInstance().readString("com.valsaro.userId") ?: ""
            }
            // These keys reach the view model through intent.extras in the factory call that
            // creates the viewModel property.
            val bundle = Bundle()
            bundle.putString("TOKEN", token)
            bundle.putSerializable("OAUTH_PARAMS", authParms)
            bundle.putSerializable("USER_UUID", uuid)
            bundle.putBoolean("ISAUTHCODE", isAuthCode)
            if (context is Activity) {
                val activity = context as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    context.startActivity(
                        Intent(context, ChangePasswordActivity::class.java).putExtras(bundle)
                    )
                } else {
                    // send suspends, so it runs in a new main-thread coroutine; this branch sends
                    // the cancelled response without closing the channel.
                    CoroutineScope(Dispatchers.Main.immediate).launch {
                        responseEmitter.channel.send(
                            cancelledResponse
                        )
                    }
                }
            } else {
                AsdkLog.d("Unable to get activity context")
            }

        }

        /**
         * Kept in the companion, so it takes the activity explicitly; text can be null, hence the
         * safe calls.
         */
        private fun clearPasswordFields(activity: ChangePasswordActivity) {
            activity.binding.tietCurrentPassword.text?.clear()
            activity.binding.tietNewPassword.text?.clear()
            activity.binding.tietConfirmNewPassword.text?.clear()
        }
    }

    /**
     * Created lazily on first access, which happens after onCreate has given the activity its
     * intent.
     */
    val viewModel: ChangePasswordViewModel by viewModels {
        ChangePasswordViewModel.provideFactory(this, intent.extras)
    }
    /**
     * Hidden whenever a message arrives and dismissed when a response is forwarded.
     */
    internal lateinit var progressSpinner: ProgressSpinner
    lateinit var binding: ChangePasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preventScreenshots(this)
        binding = ChangePasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        reportActionEvent("update_password_render")
        AppLifeCycle().initialize()

        TmoAnalytics.activityLaunch(
            "ChangePasswordActivity"
        )
            .componentId(ChangePasswordActivity::class.java.name).build()
        // One builder serves every dialog, so each message branch must set the title, message and
        // positive button again, or values from an earlier dialog remain.
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setCancelable(false)
        progressSpinner = ProgressSpinner(this, true)
        binding.cbShowPassword.setOnCheckedChangeListener(
            PasswordVisibilityListener(
                this
            )
        )
        // The close, save and forgot-password views share one listener class and differ only by
        // the integer argument.
        binding.ivClose.setOnClickListener(ChangePasswordClickListener(this, 0))
        // One watcher instance is shared by all three fields; it reads every field on each edit.
        var changePasswordTextWatcher = ChangePasswordTextWatcher(this)
        findViewById<TextInputEditText>(R.id.tietCurrentPassword)!!.addTextChangedListener(
            changePasswordTextWatcher
        )
        findViewById<TextInputEditText>(R.id.tietNewPassword)!!.addTextChangedListener(
            changePasswordTextWatcher
        )
        findViewById<TextInputEditText>(R.id.tietConfirmNewPassword)!!.addTextChangedListener(
            changePasswordTextWatcher
        )
        binding.btnSave.setOnClickListener(ChangePasswordClickListener(this, 1))
        binding.tvForgotPassword.setOnClickListener(ChangePasswordClickListener(this, 2))
        // repeatOnLifecycle cancels these collectors when the screen stops and relaunches them on
        // start; each collect suspends, so each needs its own child coroutine to run alongside the
        // others.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect {
                        binding.btnSave.isEnabled = it
                    }
                }
                launch {
                    viewModel.response.collect {
                        // Null values are skipped and nothing is forwarded.
                        it ?: return@collect
                        // The send finishes before finish() is called, and the channel is closed
                        // only later in onDestroy, so the result is delivered before the close.
                        responseEmitter.channel.send(it)
                        progressSpinner.dismiss()
                        finish()
                    }
                }
                launch {
                    viewModel.actionFlow.collect {
                        it?.let {
                            // This activity is passed twice, and the results come back through its
                            // onError or onSuccess callbacks.
                            viewModel.startServerActionFlow(this@ChangePasswordActivity, it, this@ChangePasswordActivity)
                        }
                    }
                }
                launch {
                    // Each message is either a string resource id or an error code
                    viewModel.messages.collect { errorResourceId ->
                        var message = errorResourceId
                        // The spinner is hidden before any dialog appears, whichever branch is
                        // taken.
                        progressSpinner.hide()
                        // A resource id arrives as its decimal string, so each check compares
                        // against id.toString(), and getString needs toInt() to turn it back into
                        // an id.
                        val currentPasswordFailure = errorResourceId == R.string.warning_wrong_current_password.toString() || errorResourceId == R.string.tmo_pass_rem_disabled_title.toString()
                        if (currentPasswordFailure){
                            message = getString(errorResourceId.toInt())
                            alertBuilder.setTitle(R.string.try_again)
                            alertBuilder.setMessage(message)
                            alertBuilder.setPositiveButton(R.string.ok, DismissClickListener())
                        } else if (errorResourceId == R.string.change_password_success_message.toString()){
                            message = getString(errorResourceId.toInt())
                            alertBuilder.setTitle(message)
                            // Clears any message left on the shared builder so the success dialog
                            // shows only its title.
                            alertBuilder.setMessage(null)
                            alertBuilder.setPositiveButton(
                                R.string.ok,
                                ChangePasswordDialogListener(
                                    this@ChangePasswordActivity,
                                    0
                                )
                            )
                            // Fields are cleared here and for other errors, but the
                            // wrong-current-password branch keeps them.
                            clearPasswordFields(this@ChangePasswordActivity)
                        } else{
                            // Any other error is shown under the try-again title
                            var title = getString(R.string.try_again)
                            // The two password-rule ids are turned into their text; any other code
                            // than NO_NETWORK is shown as-is as the dialog text.
                            if (errorResourceId == ExceptionCode.NO_NETWORK.errorCode) {
                                title = getString(R.string.no_network_title)
                                // Only NO_NETWORK replaces both the title and the message.
                                message = getString(R.string.no_network_description)
                            } else if (errorResourceId == R.string.password_must_match_error_message.toString() || errorResourceId == R.string.new_password_matches_existing_password.toString()) {
                                message = getString(errorResourceId.toInt())
                            }
                            alertBuilder.setTitle(title)
                            alertBuilder.setMessage(message)
                            alertBuilder.setPositiveButton(
                                R.string.ok,
                                ChangePasswordDialogListener(
                                    this@ChangePasswordActivity,
                                    1
                                )
                            )
                            clearPasswordFields(this@ChangePasswordActivity)
                        }
                        // Records the alert using the final message text, after any id has been
                        // turned into text.
                        TmoAnalytics.alertView(R.string.try_again.toString())
                            .alertMessage(message)
                            .setPageId("ChangePassword").build()
                        // Each call creates and shows a new dialog from the builder's current
                        // settings.
                        alertBuilder.show()
                    }
                }
            }
        }

    }

    /**
     * The Int code is compared with the string code of BAD_REQUEST; only that case attaches an
     * ASDKException to the result, while other codes send a null exception.
     */
    override fun onError(errorCode: Int, message: String, failUrl: String) {
        AsdkLog.d("Forgot Password or Action error response : $message")
        if (errorCode.toString() == ExceptionCode.BAD_REQUEST.errorCode)
            viewModel.responseState.value =
                ProfileResponse(
                    false,
                    message,
                    ASDKException(errorCode.toString(), message)
                )
        else {
            viewModel.responseState.value = ProfileResponse(false, message, null)
            val runTimeVariables = viewModel.runTimeVariables
            // The web-flow close flag is reset only in the non-bad-request branch.
            if (runTimeVariables.isWebFlowToolbarCloseIconClicked) {
                runTimeVariables.isWebFlowToolbarCloseIconClicked = false
            }
        }
    }

    override fun onError(ex: java.lang.Exception) {
        AsdkLog.d("Forgot Password or Action error response : " + ex.message)
        // Exceptions that are not ASDKException are wrapped by the view model's exception handler
        // before they go into responseState.
        val asdkException =
            if (ex is ASDKException) ex else viewModel.exceptionHandler.createSdkSystemException(
                ex,
                ex.message
            )
        viewModel.responseState.value =
            ProfileResponse(false, asdkException.message, asdkException)
    }

    override fun onSuccess(response: Response<*>) {
        // A value of any other type, or null, is only logged, and no result is set.
        when(val responseVal = response.value) {
            is AccessTokenResponse -> viewModel.handleAccessTokenResponse(responseVal)
            is AuthCodeResponse -> viewModel.handleAuthCodeResponse(responseVal)
            else -> AsdkLog.d("Forgot password or Action response is null:")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TmoAnalytics.activityDestroy("ChangePasswordActivity")
            .componentId(ChangePasswordActivity::class.java.name).build()
        // The caller's channel is closed when the activity is destroyed other than for a
        // configuration change, including when it is destroyed without sending a result.
        if (!isChangingConfigurations) {
            // Reads the lateinit emitter, so it throws if the activity was started without the
            // companion start method.
            responseEmitter.channel.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // Page-view stop and start are paired with pause and resume.
        TmoAnalytics.pageViewStop(
            "True Native",
            "ChangePassword"
        ).componentId(ChangePasswordActivity::class.java.name).build()
    }

    override fun onResume() {
        super.onResume()
        TmoAnalytics.pageViewStart(
            "True Native",
            "ChangePassword"
        ).componentId(ChangePasswordActivity::class.java.name).build()
        TmoAnalytics.pageViewAdobe(
            "True Native",
            "ChangePassword"
        ).componentId(ChangePasswordActivity::class.java.name).build()
    }

    /**
     * Records one session action with the action name and the network or cached time, filed under
     * "update_profile".
     */
    fun reportActionEvent(actionName: String) {
        val sessionAction = SessionAction.Builder()
        sessionAction.addExtraAction(Pair("actionName", actionName))
        sessionAction.addTimestamp(
            "actionStartTime",
            NetworkTime.getInstance().getSystemOrCachedTime()
        )
        val sessionData = sessionAction.build()
        GenerateRemReport.recordSessionAction(
            applicationContext,
            sessionData,
            "update_profile"
        )
    }

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. Each non-null part of a result is handled on its own, so
     * one result can trigger more than one handler.
     */
    val contract =
        registerForActivityResult(
            ActionsActivity.ActionsActivityResultContract()
        ) { actionsResult ->
            actionsResult?.let {
                it.authCodeResponse?.let { response -> viewModel.handleAuthCodeResponse(response) }
                it.accessTokenResponse?.let { response -> viewModel.handleAccessTokenResponse(response) }
                it.exception?.let { exception -> onError(exception) }
            }
        }

    /**
     * Tells the caller the screen was closed without a change.
     */
    suspend fun closeActivityCoroutine() {
        // Suspends until the channel takes the response; it neither finishes the activity nor
        // closes the channel.
        responseEmitter.channel.send(cancelledResponse)
    }

}
