/*
 * Builds the payment landing screen's state and reacts to its UI events. The state starts with
 * empty texts, no amounts and the terms sheet hidden. Then init fills the labels from
 * LanguageService, stamps today's date as the from-date and copies the payment-arrangements URL
 * from CMS config. onEvent shows or hides the terms-and-conditions bottom sheet and opens the
 * stored URL through NavigationManager on the arrangement click. Analytics for the sheet and the
 * click go out from IO-dispatcher coroutines, so they never hold back the state change or the
 * navigation.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.PaymentsConfig
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State holder for the payment landing screen.
 *
 * Handles:
 * - Screen-level feature state management
 * - Analytics tracking via PaymentAnalyticsManager
 * - Navigation handling
 * - Modal coordination
 */
@HiltViewModel
class LandingViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val paymentAnalyticsManager: PaymentAnalyticsManager,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val iCmsRepository: ICmsRepository,
) : BaseViewModel<LandingEvent, LandingState>(analyticsHelper) {

    /**
     * Baseline with every text empty, no amounts and the sheet hidden; fields that init sets but
     * that are not named here must rely on LandingState's own defaults.
     */
    override fun createInitialState(): LandingState {
        return LandingState(
            screenTitle = "",
            selectAmount = "",
            moreOption = "",
            paymentMethod = "",
            date = "",
            otherAmount = "",
            continueButton = "",
            enterAmountText = "",
            setupPayment = "",
            payinstallments = "",
            feePay = "",
            agree = "",
            termsAndCondition = "",
            fromDate = "",
            toDate = "",
            amountList = persistentListOf(),
            paymentArragementsUrl = "",
            isShowTermsAndConditionBottomSheet = false,
            termsAndConditionDescription = "",
            restoreServiceTidbitInfoMessage = "",
        )
    }

    init {
        // All localized labels are resolved first and applied in a single copy, so they land in
        // one state update rather than field by field.
        updateState {
            val screenTitle = languageService.getFormattedString(R.string.payment_screen_tittle)
            val selectAmountTitle =
                languageService.getFormattedString(R.string.payment_select_amount_title)
            val otherAmountSticker =
                languageService.getFormattedString(R.string.payment_other_amount_sticker)
            val actionButtonLabel =
                languageService.getFormattedString(R.string.payment_method_action_button_label)
            val scheduleDateSticker =
                languageService.getFormattedString(R.string.payment_schedule_date_sticker)
            val payDifferentAmountText =
                languageService.getFormattedString(R.string.payment_pay_different_amount_text)
            val payInstallmentsButtonText =
                languageService.getFormattedString(R.string.pay_installments_text)
            val feeInfoText =
                languageService.getFormattedString(R.string.payment_fee_info_text)
            val futureDateHelperText =
                languageService.getFormattedString(R.string.payment_future_date_helper_text)
            val paymentArrangementInfoText =
                languageService.getFormattedString(R.string.payment_pay_installment_title)
            val termsAndConditionDescriptionText =
                languageService.getFormattedString(R.string.terms_and_condition_title_1)
            // Looked up by a raw numeric resource id instead of an R reference; its text is stored
            // as setupPayment below.
            val paymentArrangementTitle =
                languageService.getFormattedString(2132023954)
            // Today in the default time zone, formatted as abbreviated month, two-digit day and
            // four-digit year, with the month name in the default locale; it becomes fromDate
            // while toDate stays empty.
            val currentDate = LocalDate.now()
                .format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
            val continueButtonText =
                languageService.getFormattedString(R.string.payment_continue_button_text)
            val enterAmountText =
                languageService.getFormattedString(R.string.payment_enter_amount_text)
            // Unlike its neighbours this label comes from getTranslation and is turned into a
            // String with toString().
            val payInstallmentInfoText =
                languageService.getTranslation(R.string.payment_pay_installment_description_text)
                    .toString()
            val feeInfos =
                languageService.getFormattedString(R.string.payment_installment_fee_info_text)

            // Local names do not match field names one to one, for example the different-amount
            // text goes to moreOption and the schedule-date sticker to date.
            copy(
                screenTitle = screenTitle,
                selectAmount = selectAmountTitle,
                otherAmount = otherAmountSticker,
                paymentMethod = actionButtonLabel,
                date = scheduleDateSticker,
                moreOption = payDifferentAmountText,
                continueButton = continueButtonText,
                enterAmountText = enterAmountText,
                payInstallmentInfoText = payInstallmentInfoText,
                payinstallments = payInstallmentsButtonText,
                feePay = feeInfoText,
                futureDateHelperText = futureDateHelperText,
                paymentArrangementInfoText = paymentArrangementInfoText,
                termsAndCondition = termsAndConditionDescriptionText,
                setupPayment = paymentArrangementTitle,
                fromDate = currentDate,
                feeInfos = feeInfos,
            )
        }

        // A null at any level of the CMS config chain makes paymentConfig null.
        val paymentConfig: PaymentsConfig? =
            iCmsRepository.getConfig()?.modules?.payments?.config
        updateState {
            // orEmpty turns a missing config or URL into an empty string, which the arrangement
            // click treats as "nowhere to go".
            copy(paymentArragementsUrl = paymentConfig?.paymentArragementsUrl.orEmpty())
        }
    }

    /**
     * Handles events from the UI layer.
     * Follows the single entry point pattern (onEvent).
     */
    override fun onEvent(event: LandingEvent) {
        when (event) {
            is LandingEvent.DismissTermsAndConditionBottomSheet -> {
                // Only clears the flag; dismissing sends no analytics.
                updateState { copy(isShowTermsAndConditionBottomSheet = false) }
            }

            is LandingEvent.ShowTermsAndConditionBottomSheet -> {
                // Tracking runs in viewModelScope on the IO dispatcher, so it is cancelled with
                // the ViewModel and does not delay the sheet.
                viewModelScope.launch(Dispatchers.IO) {
                    paymentAnalyticsManager.trackEventAttributes(
                        eventName = "Terms And Condition Screen",
                        attributeMap = mapOf(
                            "action" to "Popup",
                            "label" to "Terms and Conditions",
                            "sub_category" to "OTP",
                            "sub_section" to "OTP",
                            "screen_name" to "Landing",
                            "channel" to "Billing",
                            "modal_load" to "1",
                            "event_version" to 2,
                        ),
                    )
                }
                // Set right after the launch without awaiting it, so the sheet opens even if
                // tracking is slow or throws.
                updateState { copy(isShowTermsAndConditionBottomSheet = true) }
            }

            is LandingEvent.OnPaymentArrangementClicked -> {
                // The click is tracked whether or not a URL is available.
                viewModelScope.launch(Dispatchers.IO) {
                    paymentAnalyticsManager.trackOtpButtonClick(
                        label = "Setup Payment Arrangement",
                        eventName = "Setup Payment Arrangement Click",
                        screenName = "Landing"
                    )
                }
                // Reads the current state snapshot; with an empty URL the click is tracked but
                // nothing is opened.
                state.value.let { viewState ->
                    if (viewState.paymentArragementsUrl.isNotEmpty()) {
                        navigationManager.handleUrl(
                            viewState.paymentArragementsUrl
                        )
                    }
                }
            }
        }
    }

}
