/*
 * Drives the screen shown after a watch pairing attempt fails, turning a string error type into
 * the screen's texts, icon, button actions and analytics events. The UI sends
 * PairingUnSuccessfulEvent values to onEvent. GetViews looks up localized strings through
 * LanguageService, keeps them in private fields and publishes them as one
 * PairingUnsuccessfulUiState. The button, back and report events navigate through
 * NavigationManager, dial support or open bug reporting, and most of them log through
 * trackPairingEvent. The text fields and pairingSource persist between events, so GetViews should
 * run before a primary click on REGISTERED_TO_YOU_ERROR, which reads pairingSource.
 */
package com.meldalio.tworld.connect.pairing.pairingError

import androidx.navigation.navOptions
import com.instabug.library.Instabug
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.crashlytics.CrashlyticsHelper
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects every constructor dependency. The analytics helper goes only to BaseViewModel,
 * whose trackEvent is used by trackPairingEvent. dashboardSharedDataHolder is public and is
 * written only in the REGISTERED_TO_YOU_ERROR primary branch.
 */
@HiltViewModel
class PairingUnSuccessfulViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val crashlyticsHelper: CrashlyticsHelper,
    private val languageService: LanguageService,
    val dashboardSharedDataHolder: DashboardSharedDataHolder,
) : BaseViewModel<PairingUnSuccessfulEvent, PairingUnsuccessfulUiState>(analyticsHelper) {
    /**
     * Starts at 0, which names no drawable, but the UI never sees it: createInitialState supplies
     * a real icon, and every GetViews branch, including the fallback in resetErrorContent, assigns
     * an icon before the state is rebuilt.
     */
    private var iconResId = 0
    private val supportPhoneNumber = "1 (800) 555\u20130100"
    /**
     * These text fields hold the localized copy for the current error type between GetViews and
     * updateState. A GetViews branch overwrites only the fields it assigns, so a field it skips
     * keeps its value from an earlier GetViews call, or "" on the first call.
     */
    private var errorTitle = ""
    private var errorMessage = ""
    private var errorMessageSecondPart = ""
    private var primaryButtonText = ""
    private var secondaryButtonText = ""

    /**
     * Copied from GetViews' enterFrom, with null mapped to "". The REGISTERED_TO_YOU_ERROR primary
     * action later writes it into the shared sessionId.
     */
    private var pairingSource = ""
    /**
     * The starting state shows the generic watch icon with five empty strings until a GetViews
     * event replaces the whole state.
     */
    override fun createInitialState(): PairingUnsuccessfulUiState {
        return PairingUnsuccessfulUiState(R.drawable.ic_unable_to_connect_watch_blue, "", "", "", "", "")
    }

    /**
     * Every event type is handled in a single when. The two button events run their navigation
     * first and only then build analytics values, so the early return in their eventName lookups
     * skips logging but never skips navigation.
     */
    override fun onEvent(event: PairingUnSuccessfulEvent) {
        when (event) {
            is PairingUnSuccessfulEvent.OnPrimaryButtonClicked -> {
                // Picks the primary button's navigation by error type. Three support-related types
                // dial the number, and the rest either pop back to an earlier pairing screen or
                // reach navigateToDashboard. Unknown types also fall to navigateToDashboard.
                when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> {
                        // Dialing needs an Android Context, so the event carries event.context for
                        // this call.
                        AppUtils.dialNumber(event.context, supportPhoneNumber)
                    }

                    "UNABLE_TO_CONNECT_ERROR" -> {
                        AppUtils.dialNumber(event.context, supportPhoneNumber)
                    }

                    "REGISTERED_TO_OTHER_USER_ERROR" -> {
                        AppUtils.dialNumber(event.context, supportPhoneNumber)
                    }

                    "GENERAL_ERROR" -> {
                        // For GENERAL_ERROR the primary button reads "Try Again" (see GetViews),
                        // and it returns to the readyToPair destination through
                        // navigateToDashboard.
                        navigateToDashboard()
                    }

                    "ICCID_IMEI_DONT_MATCH" -> {
                        // A false isEnabled sends the user back to the screen they came from. If
                        // enterFrom is exactly "Scan" the target is scanQrCode, and any other
                        // value, including null, targets enterImeiCode. A true isEnabled goes
                        // through navigateToDashboard instead.
                        if(!event.isEnabled){
                            navigationManager.dispatchCommand(NavigationBase.popBackstackWithNav(
                                when(event.enterFrom) {
                                "Scan" -> NavigationBase.scanQrCode.destination
                                else -> NavigationBase.enterImeiCode.destination},
                                isAbsoluteRoute = false,
                                isInclusive = true
                            ))
                        }else {
                            navigateToDashboard()
                        }
                    }

                    "WATCH_OFFLINE_ERROR" -> {
                        navigateToDashboard()
                    }

                    "WATCH_NOT_FOUND_ERROR" -> {
                        navigateToDashboard()
                    }

                    "REGISTERED_TO_YOU_ERROR" -> {
                        // Sets the shared holder before navigating. accountNumber is cleared and
                        // sessionId takes pairingSource, which is "" if GetViews never ran or had
                        // a null enterFrom.
                        dashboardSharedDataHolder.accountNumber = ""
                        dashboardSharedDataHolder.sessionId = pairingSource
                        // Uses androidx navOptions. popUpTo("connect") with inclusive = true
                        // removes "connect" and everything above it from the back stack before
                        // "connect" is opened again, so no duplicate "connect" entry piles up.
                        navigationManager.navigateWithOptions(
                            navOptions {
                                popUpTo("connect") {
                                    inclusive = true
                                }
                            },
                            "connect"
                        )
                    }

                    "INCOMPLETE_IMEI_ERROR" -> {
                        // Incomplete IMEI always returns to the QR scan screen, whatever enterFrom
                        // was. This differs from ICCID_IMEI_DONT_MATCH, which branches on
                        // enterFrom.
                        navigationManager.dispatchCommand(
                            NavigationBase.popBackstackWithNav(
                                NavigationBase.scanQrCode.destination,
                                isAbsoluteRoute = false,
                                isInclusive = true
                            )
                        )
                    }

                    else -> {
                        // Unknown error types still leave the screen via navigateToDashboard, but
                        // the eventName lookup below then returns, so they log nothing.
                        navigateToDashboard()
                    }
                }
                // Maps the error type to the analytics event name. The else -> return leaves
                // onEvent at once, after navigation has already run. The nine keys here set which
                // types are tracked, so the label, screenName and description tables below must
                // use the same keys.
                val eventName: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Kids Watch Wrong Rate Plan Call Customer Care"
                    "GENERAL_ERROR" -> "Watch Pairing Unsuccessful Try Again"
                    "UNABLE_TO_CONNECT_ERROR" -> "Kids Watch Call Customer Care"
                    "WATCH_OFFLINE_ERROR" -> "Kids Watch Offline Try Again"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Kids Watch Already Registered Call Customer Care"
                    "WATCH_NOT_FOUND_ERROR" -> "Kids Watch Not Found"
                    "REGISTERED_TO_YOU_ERROR" -> "Kids Watch View Child Profile"
                    "INCOMPLETE_IMEI_ERROR" -> "Kids Watch Incomplete IMEI Try Again"
                    "ICCID_IMEI_DONT_MATCH" -> "Kids Watch Couldn’t Verify Your Watch Try Again"
                    else -> return
                }
                // The label mirrors the visible primary button text per type, for example "Call
                // Customer Care" for the three dialing types and "View Child Profile" for
                // REGISTERED_TO_YOU_ERROR.
                val label: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Call Customer Care"
                    "GENERAL_ERROR" -> "Try Again"
                    "UNABLE_TO_CONNECT_ERROR" -> "Call Customer Care"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Call Customer Care"
                    "WATCH_OFFLINE_ERROR" -> "Try Again"
                    "WATCH_NOT_FOUND_ERROR" -> "Try Again"
                    "REGISTERED_TO_YOU_ERROR" -> "View Child Profile"
                    "INCOMPLETE_IMEI_ERROR" -> "Try Again"
                    "ICCID_IMEI_DONT_MATCH" -> "Try Again"
                    else -> ""
                }
                // The screen name identifies which error screen was showing when the button was
                // clicked, keyed by the same error types as eventName.
                val screenName: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Wrong Rate Plan"
                    "GENERAL_ERROR" -> "Pairing Unsuccessful"
                    "UNABLE_TO_CONNECT_ERROR" -> "Unable To Connect To Tlife Services"
                    "WATCH_OFFLINE_ERROR" -> "Watch Is Offline"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Watch Already Registered"
                    "WATCH_NOT_FOUND_ERROR" -> "Watch Not Found"
                    "REGISTERED_TO_YOU_ERROR" -> "Watch Already Paired"
                    "INCOMPLETE_IMEI_ERROR" -> "Incomplete IMEI"
                    "ICCID_IMEI_DONT_MATCH" -> "We Couldn’t Verify Your Watch"
                    else -> ""
                }
                // The description goes into the event's extra map. Some types differ from their
                // screenName: RATE_PLAN_NOT_VALIDATED sends "Watch Has Wrong Rate Plan", and
                // INCOMPLETE_IMEI_ERROR sends the full instruction sentence.
                val description: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Watch Has Wrong Rate Plan"
                    "GENERAL_ERROR" -> "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End"
                    "UNABLE_TO_CONNECT_ERROR" -> "Unable To Connect To Tlife Services"
                    "WATCH_OFFLINE_ERROR" -> "Watch Is Offline"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Watch Already Registered"
                    "WATCH_NOT_FOUND_ERROR" -> "Watch Not Found"
                    "REGISTERED_TO_YOU_ERROR" -> "Watch Already Paired"
                    "INCOMPLETE_IMEI_ERROR" -> "Please Check The Imei On Your Watch Screen And Try Again."
                    "ICCID_IMEI_DONT_MATCH" -> "We Couldn’t Verify Your Watch"
                    else -> ""
                }
                // The extra map adds "description" and "click_to_action" = "1" on top of
                // trackPairingEvent's defaults. The action "Button Click" becomes the default
                // "action" parameter.
                trackPairingEvent(
                    eventName = eventName,
                    action = "Button Click",
                    label = label,
                    screenName = screenName,
                    map = mapOf(
                        "description" to description,
                        "click_to_action" to "1"
                    )
                )

            }
            is PairingUnSuccessfulEvent.OnSecondaryButtonClicked -> {
                // Picks the secondary button's navigation. Only six types act here: three go
                // through navigateToDashboard, GENERAL_ERROR and WATCH_NOT_FOUND_ERROR go to
                // manual pairing, and REGISTERED_TO_YOU_ERROR goes through navigateToDashboard.
                // Others, such as ICCID_IMEI_DONT_MATCH, INCOMPLETE_IMEI_ERROR and
                // WATCH_OFFLINE_ERROR, do nothing.
                when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> {
                        navigateToDashboard()
                    }

                    "UNABLE_TO_CONNECT_ERROR" -> {
                        navigateToDashboard()
                    }

                    "REGISTERED_TO_OTHER_USER_ERROR" -> {
                        navigateToDashboard()
                    }

                    "GENERAL_ERROR" -> {
                        // "Pair Manually" pops back to the manualPairing destination with
                        // isInclusive = false. navigateToDashboard and the primary-button pops
                        // pass true instead.
                        navigationManager.dispatchCommand(
                            NavigationBase.popBackstackWithNav(
                                route = NavigationBase.manualPairing.destination,
                                isAbsoluteRoute = false,
                                isInclusive = false
                            )
                        )
                    }

                    "WATCH_NOT_FOUND_ERROR" -> {
                        // Same manualPairing pop as GENERAL_ERROR, matching the "Pair Manually"
                        // secondary text that GetViews gives WATCH_NOT_FOUND_ERROR.
                        navigationManager.dispatchCommand(
                            NavigationBase.popBackstackWithNav(
                                route = NavigationBase.manualPairing.destination,
                                isAbsoluteRoute = false,
                                isInclusive = false
                            )
                        )
                    }

                    "REGISTERED_TO_YOU_ERROR" -> {
                        // The "Pair Watch" secondary action for an already-paired watch goes
                        // through navigateToDashboard, back to the readyToPair destination.
                        navigateToDashboard()
                    }

                    else -> Unit
                }
                // Only the six types handled above get a secondary-click event. For any other type
                // the else -> return exits after the no-op navigation, so nothing is logged.
                val eventName: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Kids Watch Wrong Rate Plan Try Again"
                    "GENERAL_ERROR" -> "Pairing Unsuccessful Pair Manually"
                    "UNABLE_TO_CONNECT_ERROR" -> "Kids Tlife Unable To Connect Try Again"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Kids Watch Already Registered Try Again"
                    "WATCH_NOT_FOUND_ERROR" -> "Kids Watch Not Found Pair Manually"
                    "REGISTERED_TO_YOU_ERROR" -> "Kids Watch Pair Watch"
                    else -> return
                }
                // Labels mirror the secondary button text set in GetViews: "Try Again", "Pair
                // Manually" or "Pair Watch".
                val label: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Try Again"
                    "GENERAL_ERROR" -> "Pair Manually"
                    "UNABLE_TO_CONNECT_ERROR" -> "Try Again"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Try Again"
                    "WATCH_NOT_FOUND_ERROR" -> "Pair Manually"
                    "REGISTERED_TO_YOU_ERROR" -> "Pair Watch"
                    else -> ""
                }
                // Screen names use the same wording as the primary-click table for the matching
                // types.
                val screenName: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Wrong Rate Plan"
                    "GENERAL_ERROR" -> "Pairing Unsuccessful"
                    "UNABLE_TO_CONNECT_ERROR" -> "Unable To Connect To Tlife Services"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Watch Already Registered"
                    "WATCH_NOT_FOUND_ERROR" -> "Watch Not Found"
                    "REGISTERED_TO_YOU_ERROR" -> "Watch Already Paired"
                    else -> ""
                }
                // For RATE_PLAN_NOT_VALIDATED the description here is "Wrong Rate Plan", shorter
                // than the primary-click description for the same screen.
                val description: String = when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> "Wrong Rate Plan"
                    "GENERAL_ERROR" -> "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End"
                    "UNABLE_TO_CONNECT_ERROR" -> "Unable To Connect To Tlife Services"
                    "REGISTERED_TO_OTHER_USER_ERROR" -> "Watch Already Registered"
                    "WATCH_NOT_FOUND_ERROR" -> "Watch Not Found"
                    "REGISTERED_TO_YOU_ERROR" -> "Watch Already Paired"
                    else -> ""
                }
                // Logs the secondary click with "click_to_action" = "1", shaped like the
                // primary-click event.
                trackPairingEvent(
                    eventName = eventName,
                    action = "Button Click",
                    label = label,
                    screenName = screenName,
                    map = mapOf(
                        "description" to description,
                        "click_to_action" to "1"
                    )
                )

            }
            is PairingUnSuccessfulEvent.ReportProblem -> {
                //	Kids – Tlife Unable To Connect – Report
                trackPairingEvent(
                    eventName = "Kids Tlife Unable To Connect Report",
                    action = null,
                    label = "Report Problem",
                    screenName = "Unable To Connect To Tlife Services",
                    map = mapOf(
                        "description" to "Unable To Connect To Tlife Services",
                        "click_to_action" to "1"
                    )
                )
                // The report event is logged just before this with action = null, which
                // trackPairingEvent turns into "Button Click". Instabug.show() then opens the
                // Instabug reporting UI.
                Instabug.show()
                // Runs after the reporting UI has been asked to show, and sets up bug reporting
                // through the project's crashlytics helper.
                crashlyticsHelper.configureBugReporting()
            }
            is PairingUnSuccessfulEvent.GetViews -> {
                // The entry source is stored here because the button handlers read pairingSource,
                // not the GetViews event.
                pairingSource = event.enterFrom ?: ""
                // Fills the text fields for the error type. Branches differ in which fields they
                // set: only RATE_PLAN_NOT_VALIDATED and REGISTERED_TO_YOU_ERROR set
                // errorMessageSecondPart, and ICCID_IMEI_DONT_MATCH, INCOMPLETE_IMEI_ERROR and
                // WATCH_OFFLINE_ERROR leave secondaryButtonText untouched.
                when (event.errorType) {
                    "RATE_PLAN_NOT_VALIDATED" -> {
                        errorTitle = languageService.getFormattedString(R.string.watch_pairing_error_title)
                        errorMessage = languageService.getFormattedString(R.string.rate_plan_not_validated_error)
                        errorMessageSecondPart = languageService.getFormattedString(R.string.rate_plan_not_validated_error_2)
                        // Icons are drawable resource IDs stored as Ints and passed straight into
                        // the state's errorIcon.
                        iconResId = R.drawable.ic_wrong_rateplan
                        primaryButtonText = languageService.getFormattedString(R.string.call_customer_care)
                        secondaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }
                    "UNABLE_TO_CONNECT_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.unable_to_connect_to_tlife_error)
                        errorMessage = languageService.getFormattedString(R.string.unable_to_connect_to_tlife_error_2)
                        iconResId = R.drawable.ic_unable_to_connnect_tlife
                        primaryButtonText = languageService.getFormattedString(R.string.call_customer_care)
                        secondaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }
                    "REGISTERED_TO_OTHER_USER_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.registered_to_another_user_error)
                        errorMessage = languageService.getFormattedString(R.string.registered_to_another_user_error_2)
                        iconResId = R.drawable.ic_watch_already_registered
                        primaryButtonText = languageService.getFormattedString(R.string.call_customer_care)
                        secondaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }

                    "GENERAL_ERROR" -> {
                        // GENERAL_ERROR shows "Try Again" as primary and "Pair Manually" as
                        // secondary, which matches the primary and secondary click handlers above.
                        errorTitle = languageService.getFormattedString(R.string.general_error_title)
                        errorMessage = languageService.getFormattedString(R.string.general_error_message)
                        iconResId = R.drawable.ic_unable_to_connect_watch_blue
                        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                        secondaryButtonText = languageService.getFormattedString(R.string.txt_pair_manually)
                    }

                    "ICCID_IMEI_DONT_MATCH" -> {
                        // Only a primary button text is assigned, and its click branches on
                        // isEnabled and enterFrom in the primary handler.
                        errorTitle = languageService.getFormattedString(R.string.iccid_imei_dont_match)
                        errorMessage = languageService.getFormattedString(R.string.iccid_imei_dont_match_description)
                        iconResId = R.drawable.ic_unable_to_connect_watch
                        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }

                    "INCOMPLETE_IMEI_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.incomplete_imei_error)
                        errorMessage = languageService.getFormattedString(R.string.incomplete_imei_error_description)
                        iconResId = R.drawable.ic_unable_to_connect_watch
                        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }

                    "WATCH_OFFLINE_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.watch_offline_error)
                        errorMessage = languageService.getFormattedString(R.string.watch_offline_error_description)
                        iconResId = R.drawable.ic_watch_offline_error
                        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                    }

                    "WATCH_NOT_FOUND_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.watchnot_found_error)
                        // WATCH_NOT_FOUND_ERROR reuses the watch-offline description string for
                        // its message, with its own title and icon.
                        errorMessage = languageService.getFormattedString(R.string.watch_offline_error_description)
                        iconResId = R.drawable.ic_watch_not_found_error
                        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
                        secondaryButtonText = languageService.getFormattedString(R.string.txt_pair_manually)
                    }

                    "REGISTERED_TO_YOU_ERROR" -> {
                        // Two message parts are set so the UI can show the description in two
                        // pieces, errorMessage and errorMessageSecondPart.
                        errorTitle = languageService.getFormattedString(R.string.registered_to_you_error_title)
                        errorMessage = languageService.getFormattedString(R.string.registered_to_you_error_descepring_text1)
                        errorMessageSecondPart = languageService.getFormattedString(R.string.registered_to_you_error_descepring_text2)
                        iconResId = R.drawable.ic_watch_already_paired
                        primaryButtonText = languageService.getFormattedString(R.string.view_child_profile)
                        secondaryButtonText = languageService.getFormattedString(R.string.title_pair_watch)
                    }

                    else -> {
                        // Any unrecognized type falls back to the general error content through
                        // resetErrorContent.
                        resetErrorContent()
                    }
                }
                // Replaces the whole UI state with a snapshot of the fields. The
                // this@PairingUnSuccessfulViewModel qualifier makes the names resolve to this
                // class's fields rather than to same-named members that may be in scope inside the
                // lambda.
                updateState {
                    PairingUnsuccessfulUiState(
                        errorIcon = iconResId,
                        errorTitle = this@PairingUnSuccessfulViewModel.errorTitle,
                        errorMessage = this@PairingUnSuccessfulViewModel.errorMessage,
                        errorMessageSecondPart = this@PairingUnSuccessfulViewModel.errorMessageSecondPart,
                        primaryButtonText = this@PairingUnSuccessfulViewModel.primaryButtonText,
                        secondaryButtonText = this@PairingUnSuccessfulViewModel.secondaryButtonText
                    )
                }
            }
            is PairingUnSuccessfulEvent.BackPressed -> {
                // Back press does not go to the previous screen. It goes to readyToPair through
                // navigateToDashboard for every error type.
                navigateToDashboard()
            }
            is PairingUnSuccessfulEvent.ScreenLoad -> {
                // Logs one error-view event per ScreenLoad for the listed types, and types not
                // listed log nothing. For REGISTERED_TO_OTHER_USER_ERROR the action argument is
                // "Button Click", but its map carries "action" = "Error", and the putAll in
                // trackPairingEvent makes the map value win. REGISTERED_TO_YOU_ERROR's map has no
                // "error" key.
                when (event.errorType) {
                    "INVALID_RATE_PLAN" -> {
                        //	Kids – Wrong Rate Plan – Error
                        trackPairingEvent(
                            eventName = "Kids Watch Wrong Rate Plan",
                            action = "Error",
                            label = "Wrong Rate Plan",
                            screenName = "Wrong Rate Plan",
                            map = mapOf(
                                "description" to "Watch Has Wrong Rate Plan",
                                "error" to "1"
                            )
                        )
                    }
                    "GENERAL_ERROR" -> {
                        //	Kids – Pairing Unsuccessful – Error
                        trackPairingEvent(
                            eventName = "Watch Pairing Unsuccessful",
                            action = "Error",
                            label = "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End",
                            screenName = "Pairing Unsuccessful",
                            map = mapOf(
                                "description" to "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End",
                                "error" to "1"
                            )
                        )
                    }
                    "UNABLE_TO_CONNECT_ERROR" -> {
                        //	Kids – Unable To Connect – Error
                        trackPairingEvent(
                            eventName = "Unable To Connect To Tlife",
                            action = "Error",
                            label = "Unable To Connect To Tlife Services",
                            screenName = "Unable To Connect To Tlife Services",
                            map = mapOf(
                                "description" to "Unable To Connect To Tlife Services",
                                "error" to "1"
                            )
                        )
                    }
                    "WATCH_OFFLINE_ERROR" -> {
                        //	Kids – Watch Offline – Error
                        trackPairingEvent(
                            eventName = "Kids Watch Is Offline",
                            action = "Error",
                            label = "Watch Is Offline",
                            screenName = "Watch Is Offline",
                            map = mapOf(
                                "description" to "Watch Is Offline",
                                "error" to "1"
                            )
                        )
                    }
                    "REGISTERED_TO_OTHER_USER_ERROR" -> {
                        //	Kids - Watch Already Registered - Error Screen Open
                        trackPairingEvent(
                            eventName = "Kids Watch Already Registered",
                            action = "Button Click",
                            label = "Watch Already Registered",
                            screenName = "Watch Already Registered",
                            map = mapOf(
                                "action" to "Error",
                                "description" to "Watch Already Registered",
                                "error" to "1"
                            )
                        )
                    }
                    "WATCH_NOT_FOUND_ERROR" -> {
                        //	Kids – Watch Not Found – Error
                        trackPairingEvent(
                            eventName = "Kids Watch Not Found",
                            action = "Error",
                            label = "Watch Not Found",
                            screenName = "Watch Not Found",
                            map = mapOf("description" to "Watch Not Found", "error" to "1")
                        )
                    }
                    "REGISTERED_TO_YOU_ERROR" -> {
                        //	Kids – Watch Already Paired – Error
                        trackPairingEvent(
                            eventName = "Kids Watch Already Paired",
                            action = "Error",
                            label = "Watch Already Paired",
                            screenName = "Watch Already Paired",
                            map = mapOf("description" to "Watch Already Paired")
                        )
                    }
                    "INCOMPLETE_IMEI_ERROR" -> {
                        //Kids – Incomplete IMEI - Error
                        trackPairingEvent(
                            eventName = "Kids Watch Incomplete IMEI",
                            action = "Error",
                            label = "Incomplete IMEI",
                            screenName = "Incomplete IMEI",
                            map = mapOf("description" to "Please Check The Imei On Your Watch Screen And Try Again.",
                                "error" to "1"
                            )
                        )
                    }
                    "ICCID_IMEI_DONT_MATCH" -> {
                        //Kids – Couldn’t Verify Your Watch - Error
                        trackPairingEvent(
                            eventName = "Kids Watch Couldn’t Verify Your Watch",
                            action = "Error",
                            label = "We Couldn’t Verify Your Watch",
                            screenName = "We Couldn’t Verify Your Watch",
                            map = mapOf("description" to "We Couldn’t Verify Your Watch",
                                "error" to "1"
                            )
                        )
                    }
                }

            }
        }

    }

    /**
     * Builds the parameter map for one analytics event and sends it with a fixed category and
     * name, passing eventName through as the trackEvent action.
     */
    private fun trackPairingEvent(
        eventName: String,
        action: String?,
        label: String,
        screenName: String,
        map: Map<String, Any>
    ) {
        // Common parameters for every pairing event. A null action becomes "Button Click", and
        // event_version is the Int 2, not a String.
        val defaultParams = hashMapOf<String, Any>(
            "action" to (action ?: "Button Click"),
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to "Kids",
            "event_version" to 2
        )
        // putAll runs after the defaults, so keys in map overwrite them. For example, map "action"
        // = "Error" replaces the default "action" = "Button Click", while "description" and
        // "error" are simply added.
        map.let { defaultParams.putAll(it) }
        // Sends through BaseViewModel's trackEvent. category "Watch Pairing" and name "Event
        // Attribute" are the same for all calls, so the event is told apart by the action
        // (eventName) and the props.
        trackEvent(
            category = "Watch Pairing",
            name = "Event Attribute",
            action = eventName,
            props = defaultParams
        )
    }

    /**
     * Sets the same texts and icon as the GENERAL_ERROR branch of GetViews, leaving
     * errorMessageSecondPart as it was.
     */
    private fun resetErrorContent() {
        errorTitle = languageService.getFormattedString(R.string.general_error_title)
        errorMessage = languageService.getFormattedString(R.string.general_error_message)
        iconResId = R.drawable.ic_unable_to_connect_watch_blue
        primaryButtonText = languageService.getFormattedString(R.string.lbl_try_again)
        secondaryButtonText = languageService.getFormattedString(R.string.txt_pair_manually)
    }

    /**
     * Pops the back stack to the readyToPair destination with isInclusive = true. Many branches
     * use it: primary clicks for several types and unknown types, three secondary clicks,
     * REGISTERED_TO_YOU_ERROR's secondary click, and back press.
     */
    private fun navigateToDashboard() {
        navigationManager.dispatchCommand(
            NavigationBase.popBackstackWithNav(
                NavigationBase.readyToPair.destination,
                isAbsoluteRoute = false,
                isInclusive = true
            )
        )
    }
}
