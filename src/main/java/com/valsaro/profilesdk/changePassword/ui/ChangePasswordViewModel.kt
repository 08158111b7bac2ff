/*
 * Backs a change-password screen. It reads the caller's token, user UUID, OAuth parameters and
 * auth-code flag from saved state. Before each user action it fetches a DAT result, and only a
 * successful one lets the action go on. Saving checks the three password fields, RSA-encrypts the
 * old and new passwords with the DAT public key, adds a session id and runs the shared use case;
 * each result becomes either a one-off message or a ProfileResponse state. Forgot-password and
 * server-action flows are handed to their agents, and their callbacks come back through the two
 * handle methods, which set response or action state.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.actions.ActionsAgent
import com.valsaro.actions.ActionsAgentImpl
import com.valsaro.actions.ResponseCallbackListener
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.RSAEncryption
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.forgotpassword.ForgotPasswordAgent
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.changePassword.model.Data
import com.valsaro.profilesdk.changePassword.model.KeyInfo
import com.valsaro.profilesdk.changePassword.model.Password
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.usecase.ChangePasswordUseCase
import com.valsaro.profilesdk.data.ProfileRepositoryImpl
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.utils.RasPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel of Change Password Activity
 */
@ExperimentalCoroutinesApi
class ChangePasswordViewModel(
    private val rasPrefs: RasPrefs,
    private val datAgent: DatAgent,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // shared use case and repository, each created once under its own lock
    private val changePasswordUseCase: ChangePasswordUseCase =
        ChangePasswordUseCase.instance ?: synchronized(ChangePasswordUseCase) {
            // The second instance check inside the lock stops two view models created at the same
            // moment from each building a use case; the repository is built the same way, and only
            // while the use case is still missing.
            ChangePasswordUseCase.instance ?: ChangePasswordUseCase(
                ProfileRepositoryImpl.instance ?: synchronized(ProfileRepositoryImpl) {
                    ProfileRepositoryImpl.instance
                        ?: ProfileRepositoryImpl().also { ProfileRepositoryImpl.instance = it }
                },
                Dispatchers.IO
            ).also { ChangePasswordUseCase.instance = it }
        }
    internal val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
    private val forgotPasswordAgent: ForgotPasswordAgent = ForgotPasswordAgentImpl.getInstance()
    private val actionsAgent: ActionsAgent = ActionsAgentImpl.getInstance()
    internal val exceptionHandler: ExceptionHandler = ExceptionHandler.getInstance()
    private val rasAgent = RasAgentImpl.getInstance()
    /**
     * Set to true only when an update fails with code 400 and the server's errorMessage is
     * invalid_iam_session; nothing here resets it, so once set it stays set for this view model's
     * life.
     */
    var sessionInvalid = false

    internal val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Holds the latest outcome of any flow and is null until the first one; as a StateFlow it
     * drops a new value equal to the current one.
     */
    internal val responseState = MutableStateFlow<ProfileResponse?>(null)
    val response: StateFlow<ProfileResponse?> = responseState.asStateFlow()

    /**
     * Built with no replay and no buffer: emit waits until every current collector takes the
     * message, and a message sent while nobody collects is lost.
     */
    private val messageFlow = MutableSharedFlow<String>()
    val messages = messageFlow.asSharedFlow()

    /**
     * Carries the action name from a successful access-token callback; null means no action is
     * pending.
     */
    private val actionState = MutableStateFlow<String?>(null)
    val actionFlow: StateFlow<String?> = actionState.asStateFlow()

    /**
     * All four saved-state entries are required: if any key is missing, the !! makes the
     * constructor throw NullPointerException.
     */
    private val token: String = savedStateHandle.get<String>("TOKEN")!!
    private val userUUID: String = savedStateHandle.get<String>("USER_UUID")!!
    private val oauthParams: HashMap<String, String> = savedStateHandle.get<HashMap<String, String>>("OAUTH_PARAMS")!!

    /**
     * Each use-case result in updatePassword replaces this value; it starts as a default
     * ProfileResponse.
     */
    internal var profileResponse = ProfileResponse()
    private val isAuthCode = savedStateHandle.get<Boolean>("ISAUTHCODE")!!

    /**
     * Handles Forgot password
     */
    fun forgotPassword(
        context: Context,
        forgotPasswordResponseCallbackListener: ForgotPasswordResponseCallbackListener
    ) {
        viewModelScope.launch {
            val accessToken = datAgent.getDat()!!
            AsdkLog.d("DAT Token = $accessToken")
            if (accessToken.isSuccess) {
                AsdkLog.i("Dat Response", "DAT token received")
                // The login hint comes from the OAuth parameters and is null when that key is
                // absent.
                val loginHint = oauthParams["login_hint"]
                // isAuthCode is fixed at construction and picks one of the two agent entry points;
                // both get the same context, token, hint, parameters and listener.
                if (isAuthCode) {
                    forgotPasswordAgent.startForgotPasswordWithAuthCode(
                        context, accessToken.datToken,
                        loginHint, oauthParams, forgotPasswordResponseCallbackListener
                    )
                } else {
                    forgotPasswordAgent.startForgotPassword(
                        context,
                        accessToken.datToken,
                        loginHint,
                        oauthParams,
                        forgotPasswordResponseCallbackListener
                    )
                }

            } else {
                // A failed DAT may carry no exception, and postError then substitutes a
                // DAT_FAILURE error.
                postError(accessToken.asdkException)
            }
        }
    }

    /**
     * Handles Save button press
     */
    fun saveButtonClicked(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        viewModelScope.launch {
            val accessToken = datAgent.getDat()!!

            // The DAT check runs before any password check, so a DAT failure is reported even when
            // the fields are also invalid.
            if (!accessToken.isSuccess) {
                postError(accessToken.asdkException)
                return@launch
            }

            // The checks run in order, old against new and then new against confirm; each failure
            // emits one message and stops. For example, old = new = confirm = "abc" gives only the
            // first message.
            if (oldPassword == newPassword) {
                messageFlow.emit(R.string.new_password_matches_existing_password.toString())
                return@launch
            }

            if (newPassword != confirmPassword) {
                messageFlow.emit(R.string.password_must_match_error_message.toString())
                return@launch
            }
            try {
                // The DAT result's public key encrypts both passwords; without it no request is
                // sent.
                val publicKey = accessToken.getStrippedPublicKey()
                if (publicKey == null) {
                    postError(
                        SystemException.NullPointer(
                            ExceptionCode.NULL_VALUE.errorCode,
                            "public key used for encoding password is null."
                        )
                    )
                    return@launch
                }
                // Each password is encrypted on its own with the same key, and Password takes the
                // new one first and the old one second.
                val encryptedNewPassword = RSAEncryption.encryptWithPublicKey(newPassword, publicKey)
                val encryptedOldPassword = RSAEncryption.encryptWithPublicKey(oldPassword,publicKey)
                val password = Password(encryptedNewPassword, encryptedOldPassword)
                // updatePassword runs inside this try, so exceptions raised while its results are
                // collected also reach the catch below.
                updatePassword(password)
            } catch (exception: Exception) {
                // An ASDKException keeps its own code and message; any other exception is reported
                // as an UnknownCustomException, and its details are lost.
                if (exception is ASDKException) {
                    postError(exception)
                } else {
                    postError(
                        CustomException.UnknownCustomException()
                    )
                }
            }
        }
    }

    /**
     * Handles Server Action
     */
    fun startServerActionFlow(
        context: Context,
        action: String,
        responseCallbackListener: ResponseCallbackListener
    ) {
        viewModelScope.launch {
            val accessToken = datAgent.getDat()!!
            AsdkLog.d("DAT Token = $accessToken")
            if (accessToken.isSuccess) {
                AsdkLog.i("Dat Response", "DAT token received")
                val loginHint = oauthParams["login_hint"]
                // Unlike the forgot-password path, this one asserts the DAT token is non-null, and
                // it passes the action name on unchanged.
                actionsAgent.showServerActionPage(
                    context,
                    accessToken.datToken!!,
                    oauthParams,
                    action,
                    loginHint,
                    responseCallbackListener
                )
            } else {
                postError(accessToken.asdkException)
            }
        }
    }

    /**
     * function to update password
     */
    private suspend fun updatePassword(password: Password) {
        // A not-me user takes the session id kept in RunTimeVariables; any other user takes it
        // from the stored RAS preference.
        val sessionId = if (runTimeVariables.isNotMeUser) {
            runTimeVariables.notMeSessionId
        } else {
            rasPrefs.readString("com.valsaro.rassdk_session_id")
        }

        // Without a session id no request is built: the failure is logged and reported as
        // NoSessionException.
        if (sessionId != null) {
            val request =
                UpdatePasswordRequest(
                    oauthParams,
                    KeyInfo(accessToken = token, sessionId = sessionId),
                    Data(runTimeVariables.transId, userUUID, password = password)
                )
            // Each emitted result replaces profileResponse and is handled on its own.
            changePasswordUseCase(request).collect{ result ->
                profileResponse = (result as? Result.Success)?.data!!

                if (!profileResponse.isSuccess) {
                    val exception = profileResponse.errorObject!!

                    // This check reads the server's errorMessage before the next step overwrites
                    // it with the exception's message, so these two steps must stay in this order.
                    if (exception.code == "400" && profileResponse.errorMessage == "invalid_iam_session") {
                        sessionInvalid = true
                    }

                    profileResponse = profileResponse.copy(errorMessage = exception.message)

                    // Code 400 shows the exception message and code 100 shows the NO_NETWORK code,
                    // both as one-off messages that leave responseState alone; any other code
                    // publishes the adjusted response.
                    when (exception.code) {
                        "400" -> messageFlow.emit(exception.message!!)
                        "100" -> messageFlow.emit(ExceptionCode.NO_NETWORK.errorCode)
                        else -> responseState.value = profileResponse
                    }
                } else {
                    messageFlow.emit(R.string.change_password_success_message.toString())
                    // After a successful change, the stored session is marked as invalidated
                    // through RasPrefs' static call.
                    RasPrefs.sessionHasBeenInvalidated()
                }
            }
        } else {
            AsdkLog.e("SessionId is null")
            postError(CustomException.NoSessionException())
        }
    }

    /**
     * posts the given error, or a DAT failure error when none is given
     */
    private fun postError(exception: ASDKException?) {
        // A null exception, as a failed DAT may give, becomes a DAT_FAILURE system exception whose
        // message also fills errorMessage.
        if (exception == null) {
            val error = exceptionHandler.createSystemException(
                ExceptionCode.DAT_FAILURE,
                ExceptionCode.DAT_FAILURE.errorDescription
            )
            responseState.value =
                ProfileResponse(errorMessage = error.message, errorObject = error)
        } else {
            responseState.value =
                ProfileResponse(errorMessage = exception.message, errorObject = exception)
        }
    }

    /**
     * Handles access token response of the forgot password or server action flow
     */
    fun handleAccessTokenResponse(response: AccessTokenResponse) {
        // A 303 status in the sprint-user callback data wins over every other field and reports
        // UN_SUPPORTED_SPRINT_USER.
        if (response.sprintUserCallBackData != null && response.sprintUserCallBackData?.statusCode == 303) {
            val exception = exceptionHandler.createCustomException(
                ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription
            )
            responseState.value = ProfileResponse(
                errorMessage = ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription,
                errorObject = exception
            )
        } else if (response.accessToken != null) {
            // When a token is present, a non-empty errorDescription counts as failure even if
            // responseCode is 200, and responseCode becomes the exception code as text.
            if (!response.errorDescription.isNullOrEmpty()) {
                val exception = ASDKException(
                    response.responseCode.toString(),
                    response.errorDescription
                )
                responseState.value = ProfileResponse(
                    errorMessage = response.errorDescription, errorObject = exception
                )
            } else if (response.responseCode == 200) {
                // On 200 with no error description, a non-empty action goes to actionState and
                // responseState is left alone; otherwise success is posted. A null token, or a
                // code other than 200 with no description, changes no state.
                if (!response.action.isNullOrEmpty())
                    actionState.value = response.action
                else
                    responseState.value = ProfileResponse(
                        isSuccess = true
                    )
            }
        }
        // Logged for every response, including failures and ones that change no state.
        AsdkLog.d("Forgot Password or Action success response : $response")
    }

    /**
     * Handles auth code response of the forgot password or server action flow
     */
    fun handleAuthCodeResponse(response: AuthCodeResponse) {
        if (response.sprintUserCallBackData != null && response.sprintUserCallBackData?.statusCode == 303) {
            val exception = exceptionHandler.createCustomException(
                ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription
            )
            responseState.value = ProfileResponse(
                errorMessage = ExceptionCode.UN_SUPPORTED_SPRINT_USER.errorDescription,
                errorObject = exception
            )
        } else if (response.authCode != null) {
            // Only a non-null auth code counts as success; a null one without the 303 status
            // changes no state.
            responseState.value = ProfileResponse(
                isSuccess = true
            )
        }
        AsdkLog.d("Forgot Password or Action success response : $response")
    }

    companion object {
        /**
         * ViewModelFactory to supply Dependencies to ChangePasswordViewModel
         */
        fun provideFactory(
            activity: ChangePasswordActivity,
            bundle: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(activity, bundle) {

                // Created once per factory, so every view model this factory builds shares one
                // DatAgent set up from the current client id and environment; Environment.valueOf
                // throws if the stored name matches no constant.
                private val datAgent = DatAgent(
                    RunTimeVariables.getInstance().clientId,
                    Environment.valueOf(RunTimeVariables.getInstance().environment)
                )

                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    savedStateHandle: SavedStateHandle
                ): T {
                    val rasPrefs = RasPrefs.getSharedInstance()
                    // The key and modelClass are not read, so the factory always returns a
                    // ChangePasswordViewModel whatever class is asked for.
                    return ChangePasswordViewModel(rasPrefs, datAgent, savedStateHandle) as T
                }
            }
    }

}
