/*
 * Backs an edit-shipping-address form by holding an EditShippingState and changing it through the
 * inherited updateState. On creation it sends an analytics event, copies the cart and line ids out
 * of the SavedStateHandle, starts a long-lived observation of the cached cart id, and fills the
 * state code and name lists from a bundled JSON asset. Field setters and validators pass either
 * lambdas or helper objects to updateState. Geocoder lookups, saved-address loading, dropdown
 * toggling and address verification run as coroutines in viewModelScope. Use-case errors go to
 * globalErrorHandler, whose callback writes the resulting error into state.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commerce.domain.usecase.GetGeoCoderAddressUseCase
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.domain.usecase.VerifyAddressesUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedProfileAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.SaveEditAddressUseCase
import com.valsaro.commerce.presentation.analytics.ReviewCartAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The first five constructor parameters are handed to EditAddressCommonViewModel. Several use
 * cases are internal rather than private, so other code in the module can reach them.
 */
@HiltViewModel
class EditShippingAddressViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    val navigationManager: NavigationManager,
    coreUtility: CoreUtility,
    snackBarDelegate: SnackBarDelegate,
    languageService: LanguageService,
    authServiceProvider: AuthServiceProvider,
    private val geoCoderAddressUseCase: GetGeoCoderAddressUseCase,
    internal val savedProfileAddressUseCase: GetSavedProfileAddressUseCase,
    internal val verifyAddressesUseCase: VerifyAddressesUseCase,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    internal val saveEditAddressUseCase: SaveEditAddressUseCase,
    internal val globalErrorHandler: GlobalErrorHandler,
    private val reviewCartAnalyticsManager: ReviewCartAnalyticsManager
) : EditAddressCommonViewModel<EditShippingAddressEvent, EditShippingState>
    (analyticsHelper, coreUtility, snackBarDelegate, languageService, authServiceProvider) {

    /**
     * Holds the running geocoder search so the next search can cancel it; it stays null until the
     * first search.
     */
    private var geoCoderJob: Job? = null

    init {
        // This runs once per ViewModel instance, when the screen's ViewModel is first created.
        reviewCartAnalyticsManager.trackCartRemove(
            "Edit Shipping Address",
            "Edit Shipping Address Details",
            "Edit Shipping Address"
        )
        // Both ids go through Any?.toString(), so a missing key gives the text "null" instead of
        // throwing.
        val extCartId = savedStateHandle.get<Any>("EXT_CART_ID").toString()
        val lineId = savedStateHandle.get<Any>("LINE_ID").toString()

        //To observe cartID when required
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, so every later cart id emission is
            // copied into state.
            getCachedCartIdUseCase.observeCachedCartId().collectLatest {
                it.onSuccess { cartId ->
                    updateState {
                        // A null cart id is stored as an empty string, so cartId in state is never
                        // null.
                        it.copy(
                            cartId = cartId ?: ""
                        )
                    }
                }
                // The error is cast to DataResult.Error and handled in its own coroutine; the
                // handler's callback stores the resulting error in state.
                it.onError { error ->
                    viewModelScope.launch {
                        globalErrorHandler.onError(
                            error = error as DataResult.Error,
                            content = ErrorContent.COMMERCE,
                            block = { applicationGlobalError ->
                                updateState {
                                    it.copy(
                                        error = applicationGlobalError
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        //Get State Codes and States from json asset
        val jsonData = coreUtility.getJsonDataFromAsset("state_list.json")
        val gson = Gson()
        // The asset is read as a JSON array of StateModel.
        val states = gson.fromJson(jsonData, Array<StateModel>::class.java)
        // Codes and names are mapped from the same array in the same order, so index i in both
        // lists refers to the same state.
        val stateCodes = states.map { it.code }.toTypedArray()
        val stateNames = states.map { it.name }.toTypedArray()

        // Ids and state lists are written in one update, so observers never see only some of them.
        updateState {
            it.copy(
                extCartId = extCartId,
                lineId = lineId,
                stateCodes = stateCodes.toList(),
                stateNames = stateNames.toList()
            )
        }
    }

    /**
     * This is a fire-and-forget wrapper; editShippingAddressEffect does the same load for callers
     * that are already in a coroutine.
     */
    fun getSavedShippingAddress() {
        viewModelScope.launch {
            loadSavedShippingAddress()
        }
    }

    fun getGeoCodersList(query: String) {
        // Cancelling the whole job stops the previous query's flow, while collectLatest only drops
        // older emissions within one flow. Typing "12" and then "123" therefore abandons the "12"
        // search entirely.
        geoCoderJob?.cancel()
        geoCoderJob = viewModelScope.launch {
            // Each call cancels the previous collection, so only the latest query sets
            // geocodersList.
            geoCoderAddressUseCase(query).collectLatest { result ->
                result.onSuccess { GeoCodersListUpdater(this@EditShippingAddressViewModel).invoke(it) }
                result.onError { error ->
                    viewModelScope.launch {
                        globalErrorHandler.onError(error as DataResult.Error, ErrorContent.COMMERCE, false) { applicationGlobalError ->
                            updateState { it.copy(error = applicationGlobalError) }
                        }
                    }
                }
            }
        }
    }

    /**
     * tagName may be null and is passed through unchanged.
     */
    fun openCloseDropdown(tagName: String?, dropDownOpenClose: Boolean) {
        viewModelScope.launch {
            runOpenCloseDropdown(dropDownOpenClose, tagName, this@EditShippingAddressViewModel)
        }
    }

    fun updateFirstName(value: String) = updateState(FirstNameUpdate(value))

    fun updateLastName(value: String) = updateState(LastNameUpdate(value))

    /**
     * Both address and addressState.text are written so the plain field and the validated field
     * state stay equal.
     */
    fun updateAddress(value: String) =
        updateState { it.copy(address = value, addressState = it.addressState.copy(text = value)) }

    fun updateAptAddress(value: String) = updateState { it.copy(apartment = value) }

    fun updateCity(value: String) = updateState(CityUpdate(this, value))

    /**
     * This String overload shares its name with the inherited reducer-based updateState; Kotlin
     * picks it by argument type.
     */
    fun updateState(value: String) = updateState(StateUpdate(this, value))

    fun updateZipCode(value: String) = updateState(ZipCodeUpdate(this, value))

    fun updateNotes(value: String) = updateState(NotesUpdate(value))

    fun updateFirstNameError(value: String) = updateState(FirstNameErrorUpdate(value, this))

    fun updateLastNameError(value: String) = updateState(LastNameErrorUpdate(value, this))

    /**
     * Like updateAddress, this also copies value into addressState.text.
     */
    fun updateAddressError(value: String) = updateState {
        val error = it.addressState.validator(
            value,
            getFormattedString(languageService, R.string.error_missing_address_line1)
        )
        // An empty string from the validator means no error and is stored as null.
        it.copy(addressState = it.addressState.copy(text = value, errorMsg = error.ifEmpty { null }))
    }

    fun updateAptAddressError(value: String) = updateState(AptAddressErrorUpdate(value, this))

    fun updateCityError(value: String) = updateState(CityErrorUpdate(value, this))

    fun updateStateError(value: String) = updateState(StateErrorUpdate(this, value))

    fun updateZipCodeError(value: String) = updateState(ZipCodeErrorUpdate(value, this))

    fun validateErrors() = updateState(ValidateErrorsUpdate(this))

    /**
     * Passes any reducer straight to the inherited updateState, so callers can change fields that
     * have no dedicated setter.
     */
    fun updateUiState(reducer: (EditShippingState) -> EditShippingState) = updateState(reducer)

    suspend fun editShippingAddressEffect() = loadSavedShippingAddress()

    fun logScreenButtonInteraction(buttonText: String, eventAction: String) {
        // Each event is tracked under the fixed screen name with a new, empty attribute map.
        reviewCartAnalyticsManager.trackCartEvent(buttonText, eventAction, "Edit Shipping Address", mutableMapOf())
    }

    /**
     * onVerified is wrapped in a lambda and runs only when verifyAddress calls it.
     */
    fun getVerifyAddress(verifyAddressRequest: VerifyAddressRequest, onVerified: () -> Unit) {
        viewModelScope.launch {
            verifyAddress(verifyAddressRequest) { onVerified() }
        }
    }

    /**
     * Supplies the default EditShippingState that the base class starts from.
     */
    override fun createInitialState() = EditShippingState()
}
