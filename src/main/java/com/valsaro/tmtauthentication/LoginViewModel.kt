/*
 * Holds the login form as one MutableStateFlow of LoginState and derives two read-only StateFlows
 * from it, both started eagerly so they have a value before anyone collects. UI events edit the
 * state through onPinChanged and the clear methods, while submitMsisdn and sendMsisdn launch task
 * objects in viewModelScope. API errors are written into msisdnStatus or pinStatus, and codes
 * outside the known sets are shown as a toast and passed to authRequester with a page name and a
 * callback.
 */
package com.valsaro.tmtauthentication

import ai.DisplayType
import ai.ErrorHelper
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.urbanairship.UAirship
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ki.AnalyticsManager
import lj.AppLinks
import lj.Navigator
import mj.ApiRepository
import oj.DataRepository
import qj.NetworkHandler
import ri.AuthRequester
import ri.LoginState
import ri.MsisdnErrorCallback
import ri.MsisdnState
import ri.PinErrorCallback
import ri.PinState
import ri.SendMsisdnTask
import ri.SubmitMsisdnTask
import zh.BaseViewModel

class LoginViewModel(
    private val apiRepository: ApiRepository,
    private val dataRepository: DataRepository?,
    private val errorHelper: ErrorHelper,
    tmtGlobalInfo: TMTGlobalInfo,
    private val prefUtil: PrefUtil,
    appConfigPreferences: AppConfigPreferences,
    private val networkHandler: NetworkHandler,
    private val analyticsManager: AnalyticsManager,
    private val navigationManager: Navigator,
    private val appLinks: AppLinks,
    private val airship: UAirship?
) : BaseViewModel(appConfigPreferences) {

    val authRequester = AuthRequester(analyticsManager, viewModelScope)

    val callStatus = tmtGlobalInfo.globalCallStatus

    /**
     * otpLength is read once from app config when the view model is built; no method here updates
     * it later.
     */
    private val _state = MutableStateFlow(LoginState(otpLength = getOtpLength()))
    val state get() = _state

    // A complete msisdn has 10 digits
    val pinState = state.map {
        // This is recomputed on every state change, so with msisdn "1234567890" the completeness
        // flag is true and with nine digits it is false.
        PinState(
            it.msisdn,
            it.msisdn.length == 10,
            it.showMsisdnError,
            it.msisdnStatus
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        PinState(
            _state.value.msisdn,
            _state.value.msisdn.length == 10,
            _state.value.showMsisdnError,
            _state.value.msisdnStatus
        )
    )

    /**
     * The completeness flag is true when pin length equals otpLength, so with otpLength 4 "123"
     * gives false and "1234" gives true. The initial value repeats the mapping so the flow matches
     * state before the first emission.
     */
    val msisdnState = _state.map {
        MsisdnState(
            it.otpLength,
            it.msisdnStatus,
            it.pinStatus,
            it.msisdn,
            it.pin,
            it.pin.length == it.otpLength,
            it.isLocked
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        MsisdnState(
            _state.value.otpLength,
            _state.value.msisdnStatus,
            _state.value.pinStatus,
            _state.value.msisdn,
            _state.value.pin,
            _state.value.pin.length == _state.value.otpLength,
            _state.value.isLocked
        )
    )

    /**
     * The error goes into pinStatus before branching, so even the early returns leave it in state;
     * a null error changes nothing.
     */
    private suspend fun handlePinError(it: APIError?) {
        it ?: return
        _state.update { state ->
            state.copy(
                pinStatus = Resource.error(it)
            )
        }
        when (it.code) {
            // User is locked
            "TMT-20004", "TMT-20009" -> {
                // Locking codes show no toast; onPinChanged clears the flag on the next accepted
                // input.
                _state.update { state ->
                    state.copy(
                        isLocked = true
                    )
                }
                return
            }

            // Unknown error
            else -> {
                // Errors failing isValidError stay in pinStatus but are neither shown nor passed
                // to authRequester.
                if (!it.isValidError()) {
                    return
                }

                // authRequester receives the value returned by showError, tagged with the pin page
                // name and a PinErrorCallback bound to this view model.
                errorHelper.showError(it, DisplayType.TOAST).also { error ->
                    authRequester.handle(error, "authentication_pin", PinErrorCallback(this))
                }
            }
        }
    }

    /**
     * This follows the same steps as handlePinError but writes msisdnStatus, and none of its codes
     * set isLocked.
     */
    private suspend fun handleMsisdnError(it: APIError?) {
        it ?: return
        _state.update { state ->
            state.copy(
                msisdnStatus = Resource.error(it)
            )
        }
        // The three listed codes stop once the error is recorded, with no toast.
        when (it.code) {
            "TMT-20001", "TMT-20002", "TMT-20003" -> return

            // Unknown error
            else -> {
                if (!it.isValidError()) {
                    return
                }

                errorHelper.showError(it, DisplayType.TOAST).also { error ->
                    authRequester.handle(error, "authentication_msisdn", MsisdnErrorCallback(this))
                }
            }
        }
    }

    private fun getOtpLength(): Int {
        getAppConfig()?.let {
            // This falls back to 4 when any nested config field is null, as does the
            // missing-config path below.
            return it.authentication?.config?.otpLength ?: 4
        }
        return 4
    }

    private suspend fun trackMsisdnError(msisdn: String?) {
        // A null msisdn tracks nothing; otherwise the raw number is sent as the impression value.
        if (msisdn != null) {
            analyticsManager.trackImpression(
                impressionInfo = BaseImpressionInfo(
                    pageType = "authentication_msisdn",
                    value = msisdn,
                    buttonName = "authentication_msisdn_error"
                )
            )
        }
    }

    fun submitMsisdn() {
        // authRequester.clear is called before any new request starts.
        authRequester.clear()
        // A number of any other length only sets showMsisdnError, while SubmitMsisdnTask is
        // launched in both cases.
        if (_state.value.msisdn.length == 10) {
            sendMsisdn()
        } else {
            _state.update { state ->
                state.copy(
                    showMsisdnError = true
                )
            }
        }
        viewModelScope.launch(block = SubmitMsisdnTask(this, null))
    }

    fun onPinChanged(input: String) {
        // Only digits are accepted
        if (input.all { it.isDigit() }) {
            _state.update { state ->
                state.copy(
                    pin = input,
                    isLocked = false
                )
            }
        }
    }

    fun clearPinError() {
        // The error is dropped but pinStatus.data is kept, so the status returns to idle with the
        // same data.
        _state.update { state ->
            state.copy(
                pinStatus = Resource.idle(state.pinStatus.data)
            )
        }
    }

    fun clearMsisdnError() {
        _state.update { state ->
            state.copy(
                msisdnStatus = Resource.idle(state.msisdnStatus.data)
            )
        }
    }

    /**
     * The Job is returned so a caller can wait on or cancel the send.
     */
    fun sendMsisdn(): Job = viewModelScope.launch(block = SendMsisdnTask(this, null))
}
