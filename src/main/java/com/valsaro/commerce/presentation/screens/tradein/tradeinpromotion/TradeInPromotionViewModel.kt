/*
 * Loads the trade-in device for the promotion screen, attaches promotion pricing to it, and
 * exposes the screen state as a StateFlow. Device loading starts in init: the temporary device is
 * preferred, the selected device is the fallback, and each loaded device is paired with its promo
 * pricing before being passed to onTradeInDeviceLoaded. getQuote merges the questions, promotions
 * and EIP balance already held in state into a device, requests a quote, then saves the quoted
 * device. getTradeInState classifies the promotion from that same state plus the selected payment
 * option, and the analytics page name is derived from it.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import android.icu.text.DecimalFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.usecase.GetSelectedPaymentOptionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceByImeiUseCase
import com.valsaro.commerce.domain.usecase.tradein.SkipTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiErrorState
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiUiState
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Most dependencies are internal rather than private, so code handed this instance, such as
 * primaryButtonClickBody and TradeInPromotionViewModelOnAgreementLinkClick, can reach them.
 */
@HiltViewModel
internal class TradeInPromotionViewModel @Inject constructor(
    internal val navigationManager: NavigationManager,
    internal val tradeInDeviceByImeiUseCase: GetTradeInDeviceByImeiUseCase,
    internal val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    internal val tempTradeInDeviceUseCase: GetTempTradeInDeviceUseCase,
    private val quoteForTradeInDeviceUseCase: GetQuoteForTradeInDeviceUseCase,
    internal val skipTradeInDeviceUseCase: SkipTradeInDeviceUseCase,
    internal val promoPricingUseCase: GetProductPromoPricingForTradeInDeviceUseCase,
    internal val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    private val selectedPaymentOptionUseCase: GetSelectedPaymentOptionUseCase,
    internal val featureFlagUseCase: GetFeatureFlagByNameUseCase,
    internal val languageService: LanguageService,
    internal val globalErrorHandler: GlobalErrorHandler,
    internal val snackBarDelegate: SnackBarDelegate,
    internal val tradeInAnalyticManager: TradeInAnalyticManager,
    internal val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    internal val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : ViewModel() {

    /**
     * Arguments are positional, so their order must match the TradeInPromotionUiState constructor
     * exactly.
     */
    internal val mutableUiState = MutableStateFlow(
        TradeInPromotionUiState(
            true,
            false,
            ImeiUiState.updateValue("", ""),
            null,
            false,
            false,
            false,
            emptyList(),
            null,
            0.0,
            0.0,
            0.0,
        )
    )

    internal val uiState: StateFlow<TradeInPromotionUiState> = mutableUiState.asStateFlow()

    /**
     * Built from the same empty value and error as the IMEI state the initial UI state starts
     * with.
     */
    internal val initialImeiState = ImeiUiState.updateValue("", "")

    // Started after the state above exists: the first emission can arrive before launch returns.
    init {
        getTradeInDeviceDetails()
    }

    private fun getTradeInDeviceDetails() {
        viewModelScope.launch {
            // Each result from the temporary-device flow is passed to deviceDetails, which
            // switches to the selected-device flow when the temporary device is null.
            tempTradeInDeviceUseCase()
                .dataResultFlatMapConcat { device -> deviceDetails(device) }
                .collect { result ->
                    val device = (result as? DataResult.Success)?.data
                    if (device != null) {
                        // Collecting inside collect suspends the outer flow until the pricing flow
                        // completes. Every pricing emission reloads the device. A failed pricing
                        // result still loads the device, with applicablePromotions set to null.
                        promoPricingUseCase(device).collect { pricing ->
                            val promoPricingSku = (pricing as? DataResult.Success)?.data
                            val tradeInDevice = device.copy(
                                applicablePromotions = promoPricingSku?.applicablePromotions,
                            )
                            onTradeInDeviceLoaded(tradeInDevice)
                        }
                    }
                }
        }
    }

    /**
     * A non-null device is wrapped as a single Success emission, so the use case is queried only
     * when no temporary device exists.
     */
    private fun deviceDetails(device: TradeInDevice?): Flow<DataResult<TradeInDevice?>> =
        device?.let { flowOf(DataResult.Success(it, false)) } ?: selectedTradeInDeviceUseCase()

    internal fun tradeInViewFullTerm() = trackViewFullTerms()

    internal fun tradeInWithDifferentDevice() = trackTradeInDifferentDevice()

    internal fun primaryButtonClick() {
        viewModelScope.launch { primaryButtonClickBody(this@TradeInPromotionViewModel) }
    }

    internal fun skipTradeInDevice() {
        viewModelScope.launch { collectSkipTradeInDevice() }
    }

    internal fun sendSkipTradeInConfirmationEvent() {
        // The dialog flag is set before tracking, so the confirmation shows even if tracking
        // fails.
        mutableUiState.update { it.copy(showTradeInSkipConfirmation = true) }
        trackTradeInSkipConfirmation()
    }

    internal fun dismissSkipTradeDialog() = mutableUiState.update { it.copy(showTradeInSkipConfirmation = false) }

    internal fun onAgreementOrTermsAndConditionLinkClick(link: String) {
        viewModelScope.launch { TradeInPromotionViewModelOnAgreementLinkClick(this@TradeInPromotionViewModel, link).run() }
    }

    internal fun showInvalidImeiError(errorMessage: String) {
        // Keeps the IMEI the user typed and only replaces its error, and clears the button loading
        // state so the user can retry.
        mutableUiState.update {
            it.copy(
                isLoadingAfterButtonClick = false,
                imeiNumber = ImeiUiState(it.imeiNumber.value, ImeiErrorState.Invalid(errorMessage))
            )
        }
    }

    internal fun getQuote(device: TradeInDevice?, imeiNumber: String): Flow<DataResult<TradeInDevice>> {
        // Merging happens only when the device in state has questions; otherwise the passed device
        // is quoted unchanged. An empty imeiNumber keeps the device's own IMEI, and a null IMEI
        // becomes an empty string.
        val tradeInDevice = mutableUiState.value.tradeInDevice?.questions?.let { questions ->
            device?.copy(
                productData = device.productData.copy(
                    imei = imeiNumber.ifEmpty { device.productData.imei.orEmpty() }
                ),
                questions = questions,
                applicablePromotions = mutableUiState.value.tradeInDevice?.applicablePromotions,
                eipBalance = mutableUiState.value.tradeInDevice?.eipBalance
            )
        } ?: device

        // A null device, or a null quote result, gives a flow that throws only when it is
        // collected, not when getQuote returns. A quoted device is saved as verified and accepted,
        // with its skipped flag cleared.
        return tradeInDevice?.let {
            quoteForTradeInDeviceUseCase(it).dataResultFlatMapConcat { result ->
                result?.let { quotedDevice ->
                    updateSelectedTradeInDeviceUseCase.invoke(
                        quotedDevice.copy(
                            verified = true,
                            isTradeInAccepted = true,
                            isTradeInSkipped = false,
                        )
                    )
                } ?: flow<DataResult<TradeInDevice>> { throw Exception("Trade in device is empty") }
            }
        } ?: flow<DataResult<TradeInDevice>> { throw Exception("Trade in device is empty") }
    }

    /**
     * Full promotion requires applicable promotions, a question whose answers are all "Yes"
     * and the "EIP" payment option; otherwise any promotion value makes it partial.
     */
    fun getTradeInState(): String {
        val applicablePromotions = uiState.value.tradeInDevice?.applicablePromotions
        if (!applicablePromotions.isNullOrEmpty()) {
            // The match is case-sensitive, so "yes" fails. A question with no answers counts as
            // fully confirmed, because all on an empty list is true.
            val hasFullyConfirmedQuestion = uiState.value.tradeInDevice?.questions?.any { question ->
                question.answers.all { answer -> answer.answerScript.equals("Yes", ignoreCase = false) }
            } == true
            if (hasFullyConfirmedQuestion) {
                val paymentOption = selectedPaymentOptionUseCase()
                // A null payment option is compared as an empty string, so it never matches "EIP".
                if ((paymentOption ?: "") == "EIP") {
                    return "IS_FULL_PROMOTION"
                }
            }
        }
        // Written as negated comparisons, so zero, negative values and NaN all count as no
        // promotion here. Partial needs the quote or the estimate above 0.0.
        return if (!(uiState.value.quoteAmount > 0.0) && !(uiState.value.estimateAmount > 0.0)) {
            "IS_NO_PROMOTION"
        } else {
            "IS_PARTIAL_PROMOTION"
        }
    }

    /**
     * Maps each state string to the page name sent to analytics. For example, a quote of 0.0 with
     * an estimate of 50.0 and no applicable promotions gives "Trade In Value Estimate - Standard".
     */
    fun getAnalyticsPageName(): String = when (getTradeInState()) {
        "IS_PARTIAL_PROMOTION" -> "Trade In Value Estimate - Standard"
        "IS_FULL_PROMOTION" -> "Trade In Value Estimate - Single Promo"
        "IS_NO_PROMOTION" -> "Trade In Value Estimate - Ineligible"
        else -> ""
    }

    /**
     * Constant names match the strings that getTradeInState returns.
     */
    enum class TradeInState {
        IS_FULL_PROMOTION,
        IS_PARTIAL_PROMOTION,
        IS_NO_PROMOTION,
    }

    companion object {

        /**
         * Null, zero, negative and NaN amounts all give null, because the check uses greater than
         * 0.0.
         */
        fun formatPrice(amount: Double?): String? {
            return amount?.let {
                if (it > 0.0) {
                    // The pattern has no fraction digits, so amounts are rounded to whole units.
                    // In a locale that groups with commas, 1234.56 becomes "$1,235".
                    val df = DecimalFormat("#,###")
                    df.isDecimalSeparatorAlwaysShown = false

                    "\$" + df.format(it)
                } else {
                    null
                }
            }
        }
    }
}
