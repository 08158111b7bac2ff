/*
 * Runs the security-PIN screen of the forgot-password flow. On creation it asks the local router
 * for its info and fills the screen state with reset illustrations. Each UI event goes through
 * onEvent. A PIN change updates the state and, once six or more characters are entered, checks the
 * PIN by connecting to the router, then logs out and routes to a success or error screen. Most
 * other events record analytics and navigate. The router id and type come from the change/reset
 * data holder first, with the user router data holder as the fallback.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Hilt supplies the dependencies. The base class gets the analytics helper plus "Enter Security
 * Pin" and "Settings", which it pairs with the events this class sends through trackEvent.
 */
@HiltViewModel
internal class HSIEnterPinViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val languageService: LanguageService,
    val userRouterDataHolder: HSIUserRouterDataHolder,
    val snackBarDelegate: SnackBarDelegate,
    val navigationManager: NavigationManager,
    val routerIllustrationsUtility: RouterIllustrationsUtility,
    val localRouterCommunicationManager: ILocalRouterCommunicationManager,
    val changeOrResetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder
) : HSIBaseViewModel<HSIEnterPinEvent, HSIEnterPinScreenState>(
    hsiAnalyticsHelper, "Enter Security Pin", "Settings"
) {

    /**
     * Starts from the default state; init then replaces the illustration fields.
     */
    override fun createInitialState() = HSIEnterPinScreenState()

    // Falls back to the stored router id when the data holder has no usable value
    private val routerId = changeOrResetPasswordDataHolder.uniqueId.takeIf { it.isNotBlank() }
        ?: userRouterDataHolder.getRouterUniqueId()

    /**
     * routerId is declared above this block, so it is already set when the block reads it. Kotlin
     * runs property initializers and init blocks in source order, so moving it below would break
     * that.
     */
    init {
        // Only the failure case is handled here. If fetchRouterInfo returns no data, a failure
        // snackbar appears; success changes nothing in the state.
        viewModelScope.launch {
            val connectResult = localRouterCommunicationManager.fetchRouterInfo(routerId)
            if (!connectResult.hasData()) {
                snackBarDelegate.showSnackBar(
                    "Unable to display pin on router!",
                    icon = R.drawable.ic_toggle_fail_redesign,
                    snackBarType = 1
                )
            }
        }

        updateState {
            // if changeOrResetPasswordDataHolder.routerType is null use userRouterDataHolder.getRouterType()
            val routerType =
                changeOrResetPasswordDataHolder.routerType ?: userRouterDataHolder.getRouterType()

            // The router types of this version all take the T-hub set.
            val firstIllustration = when (routerType) {
                else -> R.drawable.ic_reset_t_hub_first
            }

            // Like the first slot, every router type maps to the T-hub drawable.
            val secondIllustration = when (routerType) {
                else -> R.drawable.ic_reset_t_hub_second
            }

            // The third slot follows the same rule, so the result never depends on routerType.
            val thirdIllustration = when (routerType) {
                else -> R.drawable.ic_reset_t_hub_third
            }

            // The fourth pager slot shows the router thumbnail for the resolved type rather than a
            // fixed drawable.
            val successIllustration =
                routerIllustrationsUtility.getRouterThumbnail(routerType = routerType)

            // The success animation is a raw resource from the app-level R, not this module's R.
            it.copy(
                illustrationResetFirst = firstIllustration,
                illustrationResetSecond = secondIllustration,
                illustrationResetThird = thirdIllustration,
                illustrationResetFourth = successIllustration,
                illustrationSuccess = com.meldalio.tworld.R.raw.onboarding_success_animation
            )
        }
    }

    /**
     * Wraps trackEvent and always adds sub_category "Gateway Settings". journeyName may be null,
     * as in the second "Don't see PIN" event.
     */
    fun trackAnalytics(
        linkName: String,
        clickType: String,
        actionInfo: String,
        journeyName: String?
    ) {
        trackEvent(
            linkName,
            clickType,
            actionInfo,
            mapOf("sub_category" to "Gateway Settings"),
            journeyName
        )
    }

    override fun onEvent(event: HSIEnterPinEvent) {
        when (event) {
            is HSIEnterPinEvent.OnPagerAnalyticsEvent -> {
                // Only pages 0 and 1 have their own event. Any other value, for example 2 or 5, or
                // even a negative index, records the "Setting Up" event.
                when (event.pageNum) {
                    0 -> {
                        trackAnalytics(
                            linkName = "Password-Factory Reset Gateway Initiated",
                            clickType = "Screen",
                            actionInfo = "Factory Reset Gateway",
                            journeyName = "Factory Reset The Gateway"
                        )
                    }

                    1 -> {
                        trackAnalytics(
                            linkName = "Password-Reset Gateway Initiated Tlogo",
                            clickType = "Screen",
                            actionInfo = "Factory Reset Gateway",
                            journeyName = "Factory Reset The Gateway"
                        )
                    }

                    else -> {
                        trackAnalytics(
                            linkName = "Password-Reset Gateway Initiated Setting Up",
                            clickType = "Screen",
                            actionInfo = "Factory Reset Gateway",
                            journeyName = "Factory Reset The Gateway"
                        )
                    }
                }
            }

            is HSIEnterPinEvent.OnPinChanged -> {
                val newPin = event.newPin
                // Every edit clears isPinWrong, so the error state disappears as soon as the user
                // changes the PIN after a failed attempt.
                updateState {
                    it.copy(
                        userEnteredPin = newPin,
                        isPinWrong = false
                    )
                }
                // Verify the PIN against the router once six digits are entered
                if (newPin.length >= 6) {
                    // Each change that leaves six or more characters starts its own attempt.
                    // Typing a seventh character, for example, starts a second connect call for
                    // the longer string.
                    viewModelScope.launch {
                        // The PIN goes in as the timeout argument via toLongOrNull, so input such
                        // as "12a456" becomes null. remember = false keeps the connection from
                        // being stored.
                        val connectResult = localRouterCommunicationManager.connectRouter(
                            routerId,
                            password = null,
                            timeout = newPin.toLongOrNull(),
                            remember = false
                        )
                        // A connection with data counts as a correct PIN. The session is then
                        // closed right away, and only a successful logout leads to the success
                        // route.
                        if (connectResult.hasData()) {
                            viewModelScope.launch {
                                val logoutResult =
                                    localRouterCommunicationManager.logoutRouter(routerId)
                                if (logoutResult.hasData()) {
                                    trackAnalytics(
                                        linkName = "Password-Password Reset Success",
                                        clickType = "Screen",
                                        actionInfo = "Password Reset Success",
                                        journeyName = "Password Reset Successful"
                                    )
                                    // The reset time is only recorded when userRouter is non-null.
                                    // Navigation to the success route happens either way.
                                    userRouterDataHolder.userRouter?.lastAdminPasswordResetTime =
                                        System.currentTimeMillis()
                                    navigationManager.navigateToRoute("reset_password_success")
                                } else {
                                    // Here the PIN was accepted but logout returned no data, so
                                    // the flow ends on the error route rather than success.
                                    navigationManager.navigateToRoute("reset_password_error")
                                }
                            }
                        } else {
                            // When the connect result has no data, the PIN is treated as wrong.
                            // This path records the mismatch, flags the state and shows the
                            // localized incorrect-PIN snackbar.
                            trackAnalytics(
                                linkName = "Password-Security Pin Not Match",
                                clickType = "Screen",
                                actionInfo = "Incorrect Pin",
                                journeyName = "Password-Security Pin Not Match"
                            )
                            updateState {
                                it.copy(
                                    isPinWrong = true
                                )
                            }
                            snackBarDelegate.showSnackBar(
                                languageService.getFormattedString(R.string.hsi_common_error_incorrect_pin),
                                icon = R.drawable.ic_toggle_fail_redesign,
                                snackBarType = 1
                            )
                        }
                    }
                }
            }

            // Confirming the factory reset leaves this flow for the fts_landing route.
            HSIEnterPinEvent.OnFactoryResetClicked -> {
                trackAnalytics(
                    linkName = "Password-Reset Gateway Confirmed",
                    clickType = "Button Click",
                    actionInfo = "Reset Gateway Confirmed",
                    journeyName = "Factory Reset The Gateway"
                )
                navigationManager.navigateToRoute("fts_landing")
            }

            HSIEnterPinEvent.OnDontSeePinClicked -> {
                trackAnalytics(
                    linkName = "Password-Pin Not Found",
                    clickType = "Button Click",
                    actionInfo = "Don't see PIN",
                    journeyName = "Factory Reset The Gateway"
                )
                // One tap records two events: the button click, then a screen event with no
                // journey name.
                trackAnalytics(
                    linkName = "Password-Security Pin Not Found",
                    clickType = "Screen",
                    actionInfo = "Don't see PIN",
                    journeyName = null
                )
            }

            // Only analytics is recorded here. Any navigation to the instructions must come from
            // the screen itself.
            HSIEnterPinEvent.OnHowDoFactoryResetClicked -> {
                trackAnalytics(
                    linkName = "Password-Factory Reset Instructions",
                    clickType = "Button Click",
                    actionInfo = "How To Do Factory Reset",
                    journeyName = "Don't see PIN"
                )
            }

            // Only analytics is recorded here too, with nothing in the state or navigation
            // changing.
            HSIEnterPinEvent.OnSkipClicked -> {
                trackAnalytics(
                    linkName = "Password-Skip Security Pin Skipped",
                    clickType = "Button Click",
                    actionInfo = "Skip",
                    journeyName = "Don't see PIN"
                )
            }

            // Continue moves on to entering the default password.
            HSIEnterPinEvent.OnContinueClicked -> {
                trackAnalytics(
                    linkName = "Password-Password Reset Done Continue",
                    clickType = "Button Click",
                    actionInfo = "Continue",
                    journeyName = "Factory Reset The Gateway"
                )
                navigationManager.navigateToRoute("enter_default_password")
            }

            HSIEnterPinEvent.OnTryAgainClicked -> {
                // Pops back to forgot_password without removing it (isInclusive = false), so that
                // screen ends up on top. The route is given as relative (isAbsoluteRoute = false).
                navigationManager.dispatchCommand(
                    NavigationBase.popBackstackWithNav(
                        route = "forgot_password",
                        isAbsoluteRoute = false,
                        isInclusive = false
                    )
                )
            }
        }
    }
}
