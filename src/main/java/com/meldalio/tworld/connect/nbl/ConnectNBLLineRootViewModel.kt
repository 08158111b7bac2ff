/*
 * Holds the state of a screen where the user reviews phone lines, turning them on, naming them and
 * marking child lines, then picks a follow-up route and can post the chosen setup. On creation it
 * fetches the lines through the interactor and maps each item to an NBLLines entry, or shows an
 * error snackbar if the fetch fails. Each line event rebuilds the line list by matching on msisdn
 * and then recomputes whether Next is enabled. Two helpers return state reducers for the caller to
 * apply and do not change state themselves. The navigation events clear the submitted flag and
 * then route either to the connect tab or to the legal screen.
 */
package com.meldalio.tworld.connect.nbl

import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.map.ConnectMapInteractor
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesNewResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.NBLLines
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

@HiltViewModel
class ConnectNBLLineRootViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val preferences: ICorePreference,
    private val connectMapInteractor: ConnectMapInteractor,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService
) : BaseViewModel<ConnectNBLLineRootEvent, ConnectNBLLineRootScreenState>(mAnalyticsHelper) {

    private var linesLoaded = false
    init {
        if(!linesLoaded) {
            viewModelScope.launch {
                updateState { it.copy(isLoading = true) }
                val response = connectMapInteractor.getNBLLinesNew()

                if (response is NetworkResult.Success<*>) {
                    // On success the payload is read as a BaseResponse wrapping
                    // GetNBLLinesNewResponse, and a null data or items value makes newList null.
                    val data = (response.response as BaseResponse<*>).data as GetNBLLinesNewResponse?

                    val newList = data?.items
                        ?.map { lineNew ->
                            NBLLines(
                                isEnabled = lineNew.isEnabled,
                                msisdn = lineNew.msisdn,
                                name = lineNew.name,
                                isChild = lineNew.isChild,
                                mob = lineNew.mob
                            )
                        }
                        ?.let { ArrayList(it) }

                    // A null list leaves availableLines null, which later makes the Next check
                    // false and makes line events do nothing.
                    updateState { it.copy(isLoading = false, availableLines = newList) }
                    linesLoaded = true
                } else {
                    updateState { it.copy(isLoading = false) }
                    // Any non-success result ends up here, with loading cleared first so the
                    // spinner does not stay up behind the indefinite snackbar.
                    val errorMessage: String = languageService.getFormattedString(R.string.error_something_went_wrong_message)
                    val errorIcon: Int? = R.drawable.ic_close_snackbar
                    val errorActionText = languageService.getFormattedString(R.string.generic_close)
                    val errorActionTextColor = Color.DarkGray
                    val errorMessageColor = Color.Red
                    snackBarDelegate.showSnackBar(
                        message = errorMessage,
                        icon = errorIcon,
                        type = 1,
                        duration = SnackbarDuration.Indefinite,
                        actionText = errorActionText,
                        actionLabelColor = errorActionTextColor,
                        contentColor = errorMessageColor
                    )
                }
            }
        }
        // Runs outside the coroutine, so the locale is stored whether or not the load succeeds.
        updateState { it.copy(appLocale = languageService.getLocale()) }
    }
    /**
     * Starts with no lines, empty checkbox and edit maps, no destination and every flag off, so
     * Next stays disabled until lines arrive.
     */
    override fun createInitialState(): ConnectNBLLineRootScreenState {
        return ConnectNBLLineRootScreenState(
            selectedLines = false,
            availableLines = null,
            isDatePickerDialogVisible = false,
            appLocale = null,
            checkboxStates = HashMap(),
            currentEditedState = HashMap<String, String>(),
            navigationDestination = NavigationDestination.NONE,
            isNextButtonEnabled = false,
            isLoading = false,
            submitted = false,
            isDateInputFieldVisible = false
        )
    }

     /**
      * Next is enabled when at least one enabled line has a non-empty name, so enabled "Ana" plus
      * disabled "" gives true, and all unnamed gives false.
      */
     fun updateNextButtonState() {
        val newNextButtonState = state.value.availableLines?.any { line ->
            line.isEnabled && line.name.isNullOrEmpty().not()
        } ?: false
        updateState { it.copy(isNextButtonEnabled = newNextButtonState) }
    }
     /**
      * Returns a reducer that copies the checkbox map and sets this msisdn's entry, so mapping
      * "555" to true shows the date field and unchecking any line hides it.
      */
     fun updateCheckboxState(isChecked: Boolean, msisdn: String): (ConnectNBLLineRootScreenState) -> ConnectNBLLineRootScreenState {
        return { currentState ->
            val updatedCheckboxStates = currentState.checkboxStates.toMutableMap()
            updatedCheckboxStates[msisdn] = isChecked
            currentState.copy(
                checkboxStates = updatedCheckboxStates,
                isDateInputFieldVisible = isChecked
            )
        }
    }
     /**
      * Only lines with isChild true are kept, each written as "name : formatted msisdn" and joined
      * with ", ", so two children give "A : x, B : y" and none gives an empty string.
      */
     fun navigateToLegalScreen(lines: List<NBLLines>?) {
        val childLines = lines?.filter { it.isChild == true }
        val nblValue = childLines.takeUnless {
            it.isNullOrEmpty()
        }?.joinToString(", ") {
            it.name + " : " + PhoneUtil.formatPhoneNumber(it.msisdn)
        }.orEmpty()
        // The text is URI-encoded because it holds spaces, colons and commas and is passed as the
        // TRACKED_LINES query value.
        navigationManager.navigateToRoute("${NavigationBase.nblLegal.route}?TRACKED_LINES=${Uri.encode(nblValue)}")
    }
     /**
      * The choice is made from state.value when this is called, and the returned reducer only
      * writes the destination and sets submitted, ignoring its own input's lines.
      */
     fun determineNavigationDestination(): (ConnectNBLLineRootScreenState) -> ConnectNBLLineRootScreenState {
        val savedNBLLines = state.value.availableLines

        // A line counts only if it is enabled, marked child and named, so a disabled child line
        // still leads to OLDER_THAN_16.
        val youngestLessThan15 =
            savedNBLLines?.find { line ->
                line.isEnabled && line.isChild == true && !line.name.isNullOrEmpty()
            }

        // Any child line selected leads to MIXED, otherwise OLDER_THAN_16
        return if (youngestLessThan15 != null) {
            { currentState ->
                currentState.copy(
                    navigationDestination = NavigationDestination.MIXED,
                    submitted = true
                )
            }
        } else {
            { currentState ->
                currentState.copy(
                    navigationDestination = NavigationDestination.OLDER_THAN_16,
                    submitted = true
                )
            }
        }
    }
    override fun handleEvent(event: ConnectNBLLineRootEvent) {
        when (event) {
            is ConnectNBLLineRootEvent.PostNBLSetup -> {
                // The body is sent from a coroutine as {"lines":[...]} with only isEnabled, msisdn
                // and name per line, so isChild and mob are not part of the request.
                viewModelScope.launch {
                    val updatedList = event.updatedLineList

                    val json = JSONObject()
                    val linesArray = JSONArray()

                    for (line in updatedList) {
                        val lineJson = JSONObject()
                        lineJson.put("isEnabled", line.isEnabled)
                        lineJson.put("msisdn", line.msisdn)
                        lineJson.put("name", line.name)
                        linesArray.put(lineJson)
                    }

                    json.put("lines", linesArray)
                    val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    connectMapInteractor.configureNBLLines(requestBody)
                }
            }

            is ConnectNBLLineRootEvent.LineStateChanged -> {
                val isEnabled = event.enabled
                val msisdn = event.msisdn

                // Every line whose msisdn matches is replaced with a copy, and the result is
                // wrapped back into an ArrayList to fit the state field.
                val updatedLines = state.value.availableLines?.map {
                    if (it.msisdn == msisdn) {
                        it.copy(isEnabled = isEnabled)
                    } else {
                        it
                    }
                }?.let { ArrayList(it) }
                updateState { it.copy(availableLines = updatedLines) }

                // Called after the list update so the check sees the new enabled value.
                updateNextButtonState()
            }
            is ConnectNBLLineRootEvent.ChildStatusChanged -> {
                val updatedLines = state.value.availableLines?.map {
                    if (it.msisdn == event.msisdn) {
                        it.copy(isChild = event.isChild)
                    } else {
                        it
                    }
                }?.let { ArrayList(it) }

                // The date field's visibility follows whichever line's child status was changed
                // last.
                updateState { it.copy(availableLines = updatedLines,isDateInputFieldVisible=event.isChild) }
                updateNextButtonState()
            }

            is ConnectNBLLineRootEvent.DisplayDatePicker -> {
                updateState { it.copy(isDatePickerDialogVisible = event.isDatePickerDisplayed) }
                // Opening or closing the picker does not change lines, so this recheck gives the
                // same Next state as before.
                updateNextButtonState()
            }

            is ConnectNBLLineRootEvent.OnUpdateFirstLastName -> {
                // Unlike the other line events, this one builds the new list inside the reducer
                // from the state it is given.
                updateState { currentState ->
                    val updatedAvailableLines = currentState.availableLines?.map { lineInfo ->
                        if (lineInfo.msisdn == event.msisdn) lineInfo.copy(name = event.name)
                        else lineInfo
                    }?.let { ArrayList(it) }
                    currentState.copy(availableLines = updatedAvailableLines)
                }
                updateNextButtonState()
            }



            is ConnectNBLLineRootEvent.Navigation.OlderThan16 -> {
                updateState { it.copy( submitted = false) } // reset submitted
                // Adult-only setups go straight to the connect tab with no legal screen.
                navigationManager.dispatchCommand(NavigationBase.connectTab)
            }

            is ConnectNBLLineRootEvent.Navigation.YoungerThan16 -> {
                updateState { it.copy( submitted = false) }// reset submitted
                // The lines are passed on unfiltered, so any line marked child is listed on the
                // legal screen even if it is disabled or unnamed.
                navigateToLegalScreen(event.lines)
            }

            is ConnectNBLLineRootEvent.Navigation.MixLines -> {

                // Keeps only enabled, named lines, and navigateToLegalScreen then keeps only the
                // child ones among them, so a null list sends an empty TRACKED_LINES.
                val filteredLines = event.lines
                    ?.filter { it.isEnabled && it.name.isNullOrEmpty().not() }
                    .orEmpty()

                updateState { it.copy( submitted = false) }
                navigateToLegalScreen(filteredLines)
            }

        }
    }

}
