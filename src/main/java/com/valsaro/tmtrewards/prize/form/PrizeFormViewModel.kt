/*
 * ViewModel for a prize claim form that keeps the entered values and the submit progress in
 * Compose state, and loads which fields are enabled as JSON into FormDetails. The JSON comes from
 * the build config when appMode is off, and from the repository's app config flow otherwise.
 * Submitting runs in a fixed order: checkAddressDetails verifies the address, then
 * registerParticipantDetails sends the form, then the app navigates to the success screen.
 * Failures become toast ErrorInfo values handed to listener with a retry that restarts from
 * address verification. The class also implements ErrorPresenter itself by holding one error and
 * one dismiss callback.
 */
package com.valsaro.tmtrewards.prize.form

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorInfo
import errors.ErrorPresenter
import com.google.gson.Gson
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.redemption.prize.AddressVerifyResponse
import com.valsaro.tmtcore.models.redemption.prize.PrizeFormAddress
import com.valsaro.tmtcore.models.redemption.prize.PrizeFormModel
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tmtcore.util.error
import com.valsaro.tmtcore.util.formFromJsonString
import com.valsaro.tmtcore.util.isNotNullOrEmpty
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import timber.log.Timber
import repository.ApiRepository
import analytics.AnalyticsManager
import forms.FormDetails
import states.AddressErrorState
import states.ParticipantState
import states.PrizeFormState
import base.BaseViewModel

@HiltViewModel
class PrizeFormViewModel @Inject constructor(
	private val apiRepository: ApiRepository,
	private val navigationManager: Navigator,
	private val errorHelper: ErrorHelper,
	tmtGlobalInfo: TMTGlobalInfo,
	private val coreUtility: CoreUtility,
	private val analyticsManager: AnalyticsManager,
	private val apiMonitor: AppApiMonitor,
	appConfigPreferences : AppConfigPreferences
) : BaseViewModel(appConfigPreferences), ErrorPresenter {

	/**
	 * Receives every toast error built here; while it is null, errors are dropped and nothing is
	 * shown.
	 */
	var listener: ErrorPresenter? = null
	/**
	 * Set by showError and run once by onErrorAction after the error is cleared.
	 */
	private var dismissAction : (() -> Unit)? = null
	override val errorDialogState = MutableStateFlow(ErrorInfo())

	private var firstLoad = true
	private var formDetails = FormDetails()
	/**
	 * The state starts with firstLoad true because firstLoad is still true when this initializer
	 * runs.
	 */
	private val formState = mutableStateOf(PrizeFormState(firstLoad = firstLoad))
	val formStateFlow : State<PrizeFormState> = formState

	private val addressErrorState = mutableStateOf(AddressErrorState())
	val addressErrorStateRef : State<AddressErrorState> = addressErrorState

	private val participantState = mutableStateOf(ParticipantState())

	init {
		// In appMode this coroutine keeps collecting the config flow until viewModelScope is
		// cancelled.
		viewModelScope.launch {
            observeFormChanges()
        }
		analyticsManager.trueEventName = "prize_info_submit"
	}

	private suspend fun observeFormChanges() {
		if (!appMode) {
			val dsk = BuildConfig.PRIZE_FORM_EN_FIELDS
			if (dsk.isNotNullOrEmpty()) {
				// The !! throws if parsing returns null, so a malformed field list stops this
				// coroutine.
				formDetails = Gson().formFromJsonString<FormDetails>(dsk)!!
			}
		} else {
			val ap = apiRepository.getAppConfigPreferences()
			ap.collect {
				when (it) {
					is ResultWrapper.Success -> {
						// Only a Success with a non-empty field string replaces formDetails; any
						// other result keeps the current value.
						if (it.value?.data?.prizeFormEnabledFields.isNotNullOrEmpty()) {
							formDetails = Gson().formFromJsonString<FormDetails>(
								it.value?.data?.prizeFormEnabledFields!!
							)!!
						}
					}
					else -> {

					}
				}
			}
		}
	}

	private suspend fun navigateAfterRegistration() {
		navigationManager.navigateTo(
			Screen.PrizeSuccess.route,
			false,
			null
		)
	}

	/**
	 * Each default reads the current form, so a caller passes only what changed; for example,
	 * applyFormValues(city = "X") keeps all other values.
	 */
	fun applyFormValues(
		firstName: String? = formState.value.form.firstName,
		lastName: String? = formState.value.form.lastName,
		phone: String? = formState.value.form.phone,
		email: String? = formState.value.form.email,
		confirmEmail: String? = formState.value.form.confirmEmail,
		address1: String? = formState.value.form.address.address1,
		address2: String? = formState.value.form.address.address2,
		city: String? = formState.value.form.address.city,
		state: String? = formState.value.form.address.state,
		postalCode: String? = formState.value.form.address.postalCode
	) {
		val address = PrizeFormAddress(address1, address2, city, state, postalCode)
		val model = PrizeFormModel(
			firstName = firstName,
			lastName = lastName,
			email = email,
			phone = phone,
			address = address,
			confirmEmail = confirmEmail,
		)
		// Only form is passed, so loading, addressChecked, submitted and firstLoad take the
		// constructor defaults instead of being carried over.
		formState.value = PrizeFormState(form = model)
	}

	override fun showError(error: ErrorInfo?, screenName : String, dismiss: (() -> Unit)?) {
		// A null error is ignored and leaves the earlier dismissAction in place.
		error?.let {
			// The copy is made only when impressionInfo is non-null; otherwise it stays null.
			error.impressionInfo = error.impressionInfo?.copy(screenName = screenName)
			errorDialogState.value = error
			dismissAction = dismiss
		}
	}

	override fun getErrorFlow(): StateFlow<ErrorInfo> {
		return errorDialogState
	}

	override fun onErrorAction(type: DisplayType?, errorDialogInfo: ErrorInfo) {
		// The error is cleared before the dismiss callback runs, so a callback that raises a new
		// error keeps it.
		clearError()
		dismissAction?.invoke()
	}

	override fun clearError() {
		errorDialogState.value = ErrorInfo()
	}

	fun checkAddressDetails() {
		// This changes the loading object inside the current state; it does not assign a new state
		// value.
		formState.value.loading.isLoading = true
		listener?.clearError()
		viewModelScope.launch {
			val response =
				apiRepository.verifyAddress(formState.value.form.address)
			when (response) {
				is ResultWrapper.Success -> {
					val addressResponse = response.value as AddressVerifyResponse?
					val isAddressValidated = (addressResponse?.validationCode == 1)
					// A validationCode of 1 stops the flow and raises the address toast; any other
					// code, or a null response, continues to registration.
					if (isAddressValidated) {
						formState.value.loading.isLoading = false
						handleApiError("TMT-90000",null)
					} else {
						formState.value = formState.value.copy(
							addressChecked = true
						)
						// Registration sets isLoading again and runs in its own coroutine, so
						// loading stays on across both calls.
						registerParticipantDetails()
					}
				}
				is ResultWrapper.Error -> {
					formState.value.loading.isLoading = false
					handleApiError(response.error()?.code, response.error())
				}
				is ResultWrapper.AutoLogout -> {
					formState.value.loading.isLoading = false
					handleApiError(response.error()?.code, response.error())
				}
				else -> {
					formState.value.loading.isLoading = false
					Timber.e("API call else block $response")
				}
			}
		}
	}

	/**
	 * The code "TMT-90000" only sets showToast, which clearAddressError resets. For any other
	 * code, a non-null error becomes a toast and a null error is ignored.
	 */
	fun handleApiError(code: String?, error: APIError?) {
		// "TMT-90000" is passed in when address verification returns validation code 1
		if(code == "TMT-90000"){
			formState.value = formState.value.copy(
				loading = formState.value.loading.copy(showToast = true)
			)
		} else {
			error?.let {
				viewModelScope.launch {
					val errorInfo =
						errorHelper.createErrorInfo(error, DisplayType.TOAST)
					// The retry lambda reruns the whole check, so address verification happens
					// again before registering.
					listener?.showError(errorInfo, "prize") { checkAddressDetails() }
				}
			}
		}
	}

	fun clearAddressError(){
		formState.value = formState.value.copy(
			loading = formState.value.loading.copy(showToast = false)
		)
	}

	fun registerParticipantDetails() {
		formState.value.loading.isLoading = true
		viewModelScope.launch {
			val form = formState.value.form
			when (val response = apiRepository.registerParticipant(form)) {
				is ResultWrapper.Success -> {
					// isLoading is not reset on success, because the screen moves on to
					// PrizeSuccess.
					formState.value = formState.value.copy(
						submitted = true
					)
					viewModelScope.launch {
						navigateAfterRegistration()
					}
				}
				is ResultWrapper.Error -> {
					formState.value.loading.isLoading = false
					// If there is no error object, the coroutine ends with loading already off and
					// no message shown.
					val error = response.error() ?: return@launch
					val errorInfo = errorHelper.createErrorInfo(error, DisplayType.TOAST)
					listener?.showError(errorInfo, "prize") { checkAddressDetails() }
				}
				is ResultWrapper.AutoLogout -> {
					formState.value.loading.isLoading = false
					val error = response.error() ?: return@launch
					val errorInfo = errorHelper.createErrorInfo(error, DisplayType.TOAST)
					listener?.showError(errorInfo, "prize") { checkAddressDetails() }
				}
				else -> {
					formState.value.loading.isLoading = false
					Timber.e("API call else block $response")
				}
			}
		}
	}
}
