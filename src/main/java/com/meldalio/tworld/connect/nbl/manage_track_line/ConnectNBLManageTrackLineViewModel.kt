/*
 * Loads the user's trackable lines, lets the screen post back which ones are enabled, and then
 * routes onward based on whether the chosen lines are marked as child lines. Creating the
 * ViewModel starts getNBLLines, which stores the fetched items in availableLines. UI events arrive
 * through onEvent, and PostNBLSetupEvent launches postUpdatedLines. Both network methods set
 * isLoading to true before the call and back to false after it, on success and on error alike.
 * Failed results from either call go through the shared handleResult, which only shows a snackbar
 * and leaves the rest of the state untouched.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import com.meldalio.tworld.connect.utils.PhoneUtil
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.map.ConnectMapInteractor
import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesNewResponse
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequestItem
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.formatPhoneNumber
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ConnectNBLManageTrackLineViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val mapInteractor: ConnectMapInteractor,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle,

    ) : BaseViewModel<ConnectNBLManageTrackLineEvent, ConnectNBLManageTrackLineUIState>(
    analyticsHelper
) {

    /**
     * This is null when the navigation arguments lack the key, and init then treats it as false.
     */
    private val manageTrackLine: Boolean? = savedStateHandle["IS_MANAGE_TRACK_LINE"]

    init {
        // The fetch runs in a coroutine, so the isManageTrackLine update below does not wait for
        // the network call.
        viewModelScope.launch {
            getNBLLines()
        }
        updateState {
            copy(
                isManageTrackLine = manageTrackLine ?: false
            )
        }
    }

    private suspend fun getNBLLines() {

        updateState {
            copy(
                isLoading = true
            )
        }

        val result = mapInteractor.getNBLLinesNew()

        Timber.d(result.toString())

        if (result is NetworkResult.Success) {
            // Because of type erasure, only the BaseResponse part of this cast is checked at
            // runtime, so a payload of another generic type would fail later, when its items are
            // read.
            val nbLLineResponse = result.response as BaseResponse<GetNBLLinesNewResponse>

            // If data or items is null, availableLines stays null, as in the initial state.
            val list = nbLLineResponse.data?.items
            // Each response item is copied field by field into the UI model. The constructor order
            // (isEnabled, msisdn, name, isChild, mob, isEditable) must match NBLLinesNew.
            val nblLines = list?.map { NBLLinesNew(it.isEnabled, it.msisdn, it.name, it.isChild,  it.mob, it.isEditable) }

            updateState {
                copy(availableLines = nblLines)
            }

        } else {

            // On any non-success result, availableLines keeps its previous value and only a
            // snackbar may appear.
            result.handleResult(
                languageService = languageService,
                snackBarDelegate = snackBarDelegate,
            )
        }

        // This runs after both branches, so the loading indicator is cleared whether or not the
        // fetch succeeded.
        updateState {
            copy(
                isLoading = false
            )
        }
    }

    /**
     * Post updated lines status to network
     */
    private suspend fun postUpdatedLines(updatedLineList: List<NBLLinesNew>, isOnboardingFlowIsStart: Boolean) {

        updateState {
            copy(
                isLoading = true
            )
        }

        // Every line is sent, enabled or not. Null msisdn, name and mob become empty strings,
        // while isEnabled and isChild pass through unchanged.
        val postNBLLineRequest = PostNBLLineRequest()
        updatedLineList.forEach {
            postNBLLineRequest.add(
                PostNBLLineRequestItem(it.isEnabled,
                    it.msisdn ?: "",
                    it.name ?: "",
                    it.mob ?:"",
                    it.isChild,
                )
            )
        }

        when (val result = mapInteractor.configureNBLLinesNew(
            postNBLLineRequest
        )) {
            is NetworkResult.Success -> {
                // A nullable isChild matches neither all check. For example, isChild [true, false]
                // gives MIXED, [false, false] gives OLDER_THAN_16, and [true, true] goes straight
                // to the legal screen. [true, null] matches no branch, so nothing happens. An
                // empty list makes both all checks true, and since isOlderThan16 is tested first,
                // it shows the OLDER_THAN_16 dialog.
                if (isOnboardingFlowIsStart) {
                    val isMixedLine = updatedLineList.any { it.isChild == true } && updatedLineList.any { it.isChild == false }
                    val isOlderThan16 = updatedLineList.all { it.isChild == false }
                    val isLessThan16 = updatedLineList.all { it.isChild == true }
                    if (isMixedLine) {
                        updateState {
                            copy(
                                showOnboardingDialog = true,
                                destinationLine = DestinationLine.MIXED
                            )
                        }
                    }
                    else if (isOlderThan16) {
                        updateState {
                            copy(
                                showOnboardingDialog = true,
                                destinationLine = DestinationLine.OLDER_THAN_16
                            )
                        }
                    }
                    else if (isLessThan16) {
                        navigateToLegalScreen(updatedLineList)
                    }

                } else {
                    // Outside onboarding, a successful save simply closes the screen.
                    navigationManager.dispatchCommand(NavigationBase.closeScreen)
                }
            }
            else -> {
                result.handleResult(
                    languageService = languageService,
                    snackBarDelegate = snackBarDelegate,
                )
            }
        }

        updateState {
            copy(
                isLoading = false
            )
        }
    }



    companion object {
        /**
         * Maps a failed result to user feedback. An ApiError with code "401" shows the generic
         * invalid-request text. Any other ApiError shows the server's message, or nothing if that
         * message is null. UnknownError shows the generic text. NetworkError and all other results
         * show nothing. Every snackbar uses the close icon and an OK action label.
         */
        private fun NetworkResult<*>.handleResult(
            languageService: LanguageService,
            snackBarDelegate: SnackBarDelegate,
        ) {
            when (this) {
                is NetworkResult.ApiError -> {
                    when (this.error?.code) {
                        "401" -> showSnackBar(
                            snackBarDelegate,
                            languageService.getFormattedString(R.string.res_0x7f1504d6_error_dialog_invalidrequest),
                            R.drawable.ic_x_close,
                            languageService.getFormattedString(R.string.res_0x7f150544_global_buttons_ok)
                        )

                        else -> this.error?.message?.let { errorMessage ->
                            showSnackBar(
                                snackBarDelegate,
                                errorMessage,
                                R.drawable.ic_x_close,
                                languageService.getFormattedString(R.string.res_0x7f150544_global_buttons_ok)
                            )
                        }
                    }
                }

                is NetworkResult.NetworkError -> {
                }

                is NetworkResult.UnknownError -> {
                    showSnackBar(
                        snackBarDelegate,
                        languageService.getFormattedString(R.string.res_0x7f1504d6_error_dialog_invalidrequest),
                        R.drawable.ic_x_close,
                        languageService.getFormattedString(R.string.res_0x7f150544_global_buttons_ok)
                    )
                }
                else -> {}
            }
        }

        private fun showSnackBar(
            snackBarDelegate: SnackBarDelegate,
            message: String,
            drawableId: Int?,
            buttonLabel: String
        ) = snackBarDelegate.showSnackBar(
            message = message,
            iconRes = drawableId,
            actionLabel = buttonLabel
        )
    }

    /**
     * Nothing is loaded and no line is chosen yet. getNBLLines fills availableLines later.
     */
    override fun createInitialState(): ConnectNBLManageTrackLineUIState {
        return ConnectNBLManageTrackLineUIState(
            isLoading = false,
            isManageTrackLine = false,
            showOnboardingDialog = false,
            availableLines = null,
            currentEditedState = HashMap(),
            showBackButtonDialog = false,
            selectedLines = false,
            destinationLine = DestinationLine.NONE
        )
    }

    /**
     * Every event is handled on the caller's thread except the post, which needs a coroutine
     * because postUpdatedLines suspends.
     */
    override fun onEvent(event: ConnectNBLManageTrackLineEvent) {
        when (event) {
            is ConnectNBLManageTrackLineEvent.PostNBLSetupEvent -> {
                //POST api call to server --> to save updated tracking lines

                val newUpdatedLineList = event.updatedLineList
                val isStartFlow = event.isOnboardingFlowStart

                viewModelScope.launch {
                    postUpdatedLines(newUpdatedLineList, isStartFlow)
                }
            }

            is ConnectNBLManageTrackLineEvent.ShowBackButtonDialog -> {
                // This only raises the dialog flag. Leaving the screen happens separately, through
                // GoBackEvent.
                updateState { copy(showBackButtonDialog = true) }
            }

            is ConnectNBLManageTrackLineEvent.GoBackEvent -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ConnectNBLManageTrackLineEvent.OlderThan16LineFlowEvent -> {
                // Confirming the older-than-16 onboarding dialog leads to the connect tab rather
                // than back to the previous screen.
                navigationManager.dispatchCommand(NavigationBase.connectTab)
            }

            is ConnectNBLManageTrackLineEvent.MixedLineFlowEvent -> {
                // Keeps enabled lines that have a non-empty name, and navigateToLegalScreen then
                // narrows these to child lines. For example, from an enabled child "A", a disabled
                // child "B" and an enabled adult "C", only "A" reaches the legal screen.
                val maxTrackingLinesPartialConsentFlow = event.updatedLineList.filter {
                    it.isEnabled && !it.name.isNullOrEmpty()}

                navigateToLegalScreen(maxTrackingLinesPartialConsentFlow)
            }

        }
    }

    /**
     * Builds a comma-separated "name : formatted msisdn" entry for each child line, or an empty
     * string when the list is null, and passes it URI-encoded as the TRACKED_LINES query parameter
     * of the legal route.
     */
    private fun navigateToLegalScreen(updatedLineList: List<NBLLinesNew>?) {
        val trackingLines =
            updatedLineList?.filter{it.isChild == true}
                ?.joinToString(separator = ", ") { line ->
                    line.name + " : " + PhoneUtil.formatPhoneNumber(line.msisdn)
                } ?: ""
        val url = "${NavigationBase.nblLegal.destination}?TRACKED_LINES=${Uri.encode(trackingLines)}"
        navigationManager.navigateToRoute(url)
    }
}
