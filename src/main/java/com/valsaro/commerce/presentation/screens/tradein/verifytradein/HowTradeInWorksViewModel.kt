/*
 * Builds the fixed content of a "how trade-in works" screen from localized strings and publishes
 * it through a StateFlow. It also sends one of two analytics events, chosen by whether a cart
 * exists. The device name and the cart flag come from the SavedStateHandle when the ViewModel is
 * created. The init block launches a coroutine that assembles the send-in and in-store sections
 * and writes them into the state in one update. Outside that coroutine, the block tracks a screen
 * view when there is no cart. Screen code collects uiState and reports taps through
 * logButtonInteraction.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.tradein.DetailsSection
import com.valsaro.commerce.domain.model.tradein.GoInStoreSection
import com.valsaro.commerce.domain.model.tradein.HowTradeInWorks
import com.valsaro.commerce.domain.model.tradein.SendItInSection
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.OrderConfirmationAnalyticsManager
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.commerce.presentation.components.TextOption
import com.valsaro.commerce.presentation.components.TextOptions
import com.valsaro.commerce.presentation.components.reusable.DisplayState
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel with the screen's SavedStateHandle, which must hold "DEVICE_NAME" or
 * construction fails.
 */
@HiltViewModel
class HowTradeInWorksViewModel @Inject constructor(
    val tradeInAnalyticManager: TradeInAnalyticManager,
    val savedStateHandle: SavedStateHandle,
    private val orderConfirmationAnalyticsManager: OrderConfirmationAnalyticsManager,
    private val languageService: LanguageService,
    val navigationManager: NavigationManager
) : ViewModel() {

    /**
     * Starts in DisplayState.Loading with no content or options. Later updates here change only
     * isLoading, error, the screen content and textOptions, so displayState and appBarTitle keep
     * these starting values. Being internal, it can be written from elsewhere in the module.
     */
    internal val mutableUiState = MutableStateFlow(
        HowTradeInWorksUiState(
            displayState = DisplayState.Loading,
            isLoading = false,
            error = null,
            howTradeInWorksScreenContent = null,
            textOptions = null,
            appBarTitle = "How trade-in works"
        )
    )
    /**
     * Read-only view for the UI. A StateFlow holds only its latest value, so a collector may see
     * two quick updates as just the last one.
     */
    val uiState: StateFlow<HowTradeInWorksUiState> = mutableUiState.asStateFlow()

    /**
     * A missing or null "DEVICE_NAME" throws IllegalStateException while the ViewModel is being
     * built, so init never runs without a device name.
     */
    val deviceName = savedStateHandle.get<String>("DEVICE_NAME")
        ?: throw IllegalStateException("Required value was null.")

    /**
     * An absent or null "isCartExist" counts as no cart, which selects the screen-view analytics
     * path near the end of init.
     */
    val cartExists = savedStateHandle.get<Boolean>("isCartExist")?: false

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * sees deviceName and cartExists already set, and moving it above them would read unset
     * values.
     */
    init {
        viewModelScope.launch {
        // Send-in items appear in list order. Each subtitle comes from a localized string
        // resource.
        val sendItEssentialItems = listOf(
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_bubble_mailer_bag
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_send_in_bubble_mailer_bag
                )
            ),
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_return_mailing_label
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_send_in_return_mailing_label
                )
            ),
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_usps_drop_off_box
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_send_in_usps_box
                )
            ),
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_usps_self_stamped_mail
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_send_in_usps_envelope
                )
            )
        )

        // Joins two localized strings with a newline. For example, "Verify your device" and "Bring
        // your permit" become a two-line findStore text. The first string is also used alone as
        // visitStore.
        val goInStorePermitToTradeInDevices =
            languageService.getFormattedString(R.string.trade_in_verify_trade_in_device) +
                "\n" +
                languageService.getFormattedString(R.string.verify_tradein_permit_to_devices)

        // The in-store items appear in list order, and each one pairs a title resource with a
        // subtitle resource, like the send-in items above.
        val goInStoreEssentialItems = listOf(
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_device
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_send_in_device
                )
            ),
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_permit_to_trade_in_device
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_store_permit
                )
            ),
            DetailsSection(
                title = languageService.getFormattedString(
                    R.string.trade_in_charging_device
                ),
                subTitle = languageService.getFormattedString(
                    R.string.how_it_work_go_in_store_charger
                )
            )
        )

        // isLoading is set to true here and back to false in the very next update. Because the
        // StateFlow keeps only the latest value, a collector may never see the true state.
        mutableUiState.update {
            it.copy(isLoading = true)
        }
        mutableUiState.update {
            // With a cart, the order-confirmation event is sent from a separate coroutine launched
            // inside this update lambda. Without a cart, the screen view is tracked instead, later
            // in init.
            if (cartExists) {
                viewModelScope.launch {
                    orderConfirmationAnalyticsManager.trackOrderConfirmationEvent(
                        label = "How Trade In Works",
                        eventAction = "Details Of How Trade In Works",
                        modelName = "How Trade-In Works"
                    )
                }
            }
            // Fills the whole screen in one copy and clears any error. The send-in section gets
            // the four items above, and the in-store section gets the three items plus the joined
            // permit text. textOptions reuse the sendItIn and goInStore intro strings as two
            // choices, with the first one selected at the start.
            it.copy(
                error = null,
                isLoading = false,
                howTradeInWorksScreenContent = HowTradeInWorks(
                    screenTitle = languageService.getFormattedString(R.string.trade_in_how_trade_in_works),
                    sendItIn = languageService.getFormattedString(R.string.trade_in_our_simple),
                    goInStore = languageService.getFormattedString(R.string.trade_in_you_have_two_options),
                    sendItInSection = SendItInSection(
                        sendItInTitle = languageService.getFormattedString(
                            R.string.trade_in_send_it_in
                        ),
                        sendItInSubTitle = languageService.getFormattedString(
                            R.string.trade_in_send_it_in_sub_title
                        ),
                        sendItInDetails = sendItEssentialItems,
                        sendItInConcern = languageService.getFormattedString(
                            R.string.trade_in_estimated_delivery_date
                        )
                    ),
                    goInStoreSection = GoInStoreSection(
                        goInStoreTitle = languageService.getFormattedString(
                            R.string.trade_in_go_in_store
                        ),
                        visitStore = languageService.getFormattedString(
                            R.string.trade_in_verify_trade_in_device
                        ),
                        findStore = goInStorePermitToTradeInDevices,
                        goInStoreDetails = goInStoreEssentialItems
                    )
                ),
                textOptions = TextOptions(
                    listOf(
                        TextOption(
                            text = languageService.getFormattedString(R.string.trade_in_our_simple),
                            isSelected = true
                        ),
                        TextOption(
                            text = languageService.getFormattedString(R.string.trade_in_you_have_two_options),
                            isSelected = false
                        )
                    )
                )
            )
        }
    }



        // Runs directly in init, not in the launched coroutine. deviceName is non-null here
        // because its initializer throws otherwise.
        if (!cartExists) {
            tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackScreen(
                label = "Verify Trade In Device",
                eventAction = "How Trade In Works Details",
                screenNameAdobe = "Trade-In : How Trade-In Works",
                screenName = "Trade-In : How Trade-In Works",
                extraAttributes = mapOf(
                    "tool_name" to "Device Trade-In",
                    "screen_name" to "Trade-In : How Trade-In Works",
                    "trade_in_device_name" to deviceName
                )
            )
        }

    }
    /**
     * Each tap is sent from its own coroutine in viewModelScope, so nothing is sent once the
     * ViewModel is cleared. The modal name is fixed, and only label and eventAction come from the
     * caller.
     */
    fun logButtonInteraction(label: String, eventAction: String) {
        viewModelScope.launch {
            orderConfirmationAnalyticsManager.trackOrderConfirmation(
                label = label,
                eventAction = eventAction,
                modalName = "How Trade-In Works",
            )
        }
    }
}
