/*
 * Drives the reverse number lookup screen by turning UI events into state updates, navigation and
 * analytics events. Text changes store the typed number with the cursor at its end and enable
 * lookup only for non-empty input. A lookup click shows the loader, queries the repository with
 * the current text inside viewModelScope, and on success passes the caller details as JSON to the
 * call detail screen. Failures set an error flag that only OnOK clears, while back and cancel both
 * return to the navigation root.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import android.app.Application
import android.net.Uri
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.model.lookup.LookupData
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldReverseNumberLookupViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    val scamShieldRepository: IScamShieldRepository
) : BaseViewModel<ScamShieldReverseNumberLookupEvent, ScamShieldReverseNumberLookupState>(
    analyticsHelper = mAnalyticsHelper
) {

    /**
     * Shared screen label passed to every analytics event this ViewModel sends, both the page view
     * and the button clicks.
     */
    val screenName = "Reverse Number Lookup"
    init {
        // Runs once per ViewModel instance, so the page view is recorded when the ViewModel is
        // created, not on every recomposition of the screen.
        ScamShieldAnalyticsUtil.sendEvent(
            mAnalyticsHelper,
            "Scam Shield Reverse Number Lookup Screen",
            "Screen",
            "Reverse Number Lookup",
            screenName,
            mapOf("page_view" to "1","sub_category" to "Reverse Number Lookup")
        )
    }
    override fun onEvent(event: ScamShieldReverseNumberLookupEvent) {
        when (event) {
            is ScamShieldReverseNumberLookupEvent.NavigateBack -> {
                navigationManager.navigateToRoot()
            }

            is ScamShieldReverseNumberLookupEvent.OnNumberSearchTextChanged -> {
                // Both branches rebuild the field with the selection collapsed at the end of the
                // text, e.g. "0412" gives TextRange(4, 4); they differ only in enableLookup, which
                // is false for an empty string.
                if (event.numberSearchText.isNotEmpty()) {
                    updateState {
                        it.copy(
                            numberSearchText = TextFieldValue(
                                text = event.numberSearchText,
                                selection = TextRange(
                                    event.numberSearchText.length,
                                    event.numberSearchText.length
                                )
                            ),
                            enableLookup = true
                        )
                    }
                } else {
                    updateState {
                        it.copy(
                            numberSearchText = TextFieldValue(
                                text = event.numberSearchText,
                                selection = TextRange(
                                    event.numberSearchText.length,
                                    event.numberSearchText.length
                                )
                            ),
                            enableLookup = false
                        )
                    }
                }
            }

            is ScamShieldReverseNumberLookupEvent.OnLookUpButtonClick -> {
            // A new Gson instance is created on every lookup click and captured by the coroutine
            // below.
            val gson = Gson()
                // launch returns immediately, so the click analytics below is sent before the
                // lookup finishes, whatever its outcome.
                viewModelScope.launch {
                    updateState {
                        it.copy(showLoader = true)
                    }
                    // Reads the text from state when the coroutine starts, which is the value
                    // stored by the last OnNumberSearchTextChanged event.
                    val callerNumber = state.value.numberSearchText.text
                    val lookupNumberResponse = scamShieldRepository.getLookupNumber(callerNumber)
                    when (lookupNumberResponse) {
                        is NetworkResult.Success -> {
                            // The payload is cast to a nullable LookupData, so a null body still
                            // navigates with defaults: empty strings, zero score and bucket, and
                            // cnamChecked false.
                            val callerDetail = lookupNumberResponse.response.data as LookupData?
                            val data = gson.toJson(
                                LookupData(
                                    callerNumber = callerDetail?.callerNumber.orEmpty(),
                                    callerName = callerDetail?.callerName.orEmpty(),
                                    callerType = callerDetail?.callerType.orEmpty(),
                                    callerSpamScore = callerDetail?.callerSpamScore ?: 0,
                                    bucketId = callerDetail?.bucketId ?: 0,
                                    cnamChecked = callerDetail?.cnamChecked ?: false,
                                    carrierName = callerDetail?.carrierName.orEmpty(),
                                    lineType = callerDetail?.lineType.orEmpty()
                                )
                            )
                            // The lookup result travels as URI-encoded JSON in the last route segment,
                            // and the two segments before it are passed as the literal text "null".
                            navigationManager.navigateToRoute("scam_shield_call_detail_screen/null/null/${Uri.encode(data)}")
                            // The loader is hidden after navigateToRoute is called, and any
                            // earlier error flag is reset.
                            updateState {
                                it.copy(showLoader = false, isErrorLookup = false)
                            }
                        }
                        is NetworkResult.ApiError -> {
                            // ApiError and the else branch below set the same state, so the screen
                            // shows the same error for both kinds of failure.
                            updateState {
                                it.copy(showLoader = false, isErrorLookup = true)
                            }
                        }
                        else -> {
                            updateState {
                                it.copy(showLoader = false, isErrorLookup = true)
                            }

                        }
                    }

                }
                // Cancel sends the same custom properties; only the event name and action label
                // passed to sendEvent differ.
                val customProperties = mapOf("click_to_action" to "1","sub_category" to "Reverse Number Lookup")
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Scam Shield Reverse Number Lookup Click",
                    "Button Click",
                    "Lookup",
                    screenName,
                    customProperties
                )

            }

            is ScamShieldReverseNumberLookupEvent.OnCancelButtonClick -> {
                // Navigation happens before the analytics call, so the cancel event is sent after
                // navigateToRoot returns.
                navigationManager.navigateToRoot()
                val customProperties = mapOf("click_to_action" to "1","sub_category" to "Reverse Number Lookup")
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Scam Shield Cancel Reverse Number Lookup",
                    "Button Click",
                    "Cancel",
                    screenName,
                    customProperties
                )
            }

            // Dismisses the lookup error by clearing isErrorLookup and leaves the search text and
            // loader unchanged.
            ScamShieldReverseNumberLookupEvent.OnOK -> {
                updateState {
                    it.copy(
                        isErrorLookup = false
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * The screen starts with empty search text and every Boolean flag false.
     */
    override fun createInitialState(): ScamShieldReverseNumberLookupState =
        ScamShieldReverseNumberLookupState(false, TextFieldValue(""), false, false, false)
}
