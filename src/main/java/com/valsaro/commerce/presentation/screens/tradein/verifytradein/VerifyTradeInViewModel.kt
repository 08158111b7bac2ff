/*
 * Loads the trade-in device under review and builds this screen's state: a temporary device is
 * preferred over the selected one, its condition questions are fetched, and then its promotional
 * pricing is fetched. Each pricing result goes to handleTradeInPricingResult. Meanwhile
 * `_uiState.conditions` is filled with the positive titles of the default questions that the
 * service's questions match. When the user confirms good condition, the device is quoted. A
 * successful quote sets isProcessing, and onRouteStarted then consumes it exactly once to move on.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.VerifyTradeInDeviceFlow
import com.valsaro.commerce.domain.model.tradein.VerifyTradeInQuestion
import com.valsaro.commerce.domain.usecase.GetSelectedPaymentOptionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetDeviceConditionQuestionsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetEstimateQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyTradeInViewModel @Inject constructor(
    internal val languageService: LanguageService,
    private val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val tempTradeInDeviceUseCase: GetTempTradeInDeviceUseCase,
    private val navigationManager: NavigationManager,
    private val deviceConditionQuestionsUseCase: GetDeviceConditionQuestionsUseCase,
    private val productPromoPricingUseCase: GetProductPromoPricingForTradeInDeviceUseCase,
    private val quoteForTradeInDeviceUseCase: GetQuoteForTradeInDeviceUseCase,
    private val estimateQuoteUseCase: GetEstimateQuoteForTradeInDeviceUseCase,
    internal val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    internal val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    val tradeInAnalyticsManager: TradeInAnalyticManager,
    private val selectedPaymentOptionUseCase: GetSelectedPaymentOptionUseCase,
    val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase
) : ViewModel() {

    /**
     * Starts with an empty content flow and no device or error, so the screen can render before
     * any data arrives; every later change goes through update/copy on this flow.
     */
    internal val _uiState = MutableStateFlow(
        VerifyTradeInDeviceUiState(
            verifyTradeInDeviceScreenAemContent = VerifyTradeInDeviceFlow()
        )
    )
    val uiState = _uiState.asStateFlow()
    /**
     * Compose state rather than part of uiState; it is raised only by a successful quote in
     * onGoodConditionSelected and lowered only by onRouteStarted.
     */
    val isProcessing = mutableStateOf(false)

    init {
        // Loading begins as soon as the ViewModel is created, so each new instance fetches the
        // device, questions and pricing once for its lifetime in viewModelScope.
        getTradeInPricingQuestionsAndContent()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getTradeInPricingQuestionsAndContent() {
        viewModelScope.launch {
            // A Success carrying non-null data from the temp device wins; any other result, or a
            // Success with null data, switches to the selected-device flow. Because of
            // flatMapLatest, a new temp emission cancels whatever inner flow was still running.
            tempTradeInDeviceUseCase()
                .flatMapLatest { temp ->
                    (temp as? DataResult.Success)?.data?.let { device ->
                        flowOf(DataResult.Success(data = device))
                    } ?: selectedTradeInDeviceUseCase()
                }
                .flatMapLatest { result ->
                    (result as? DataResult.Success<TradeInDevice>)?.data?.let { device ->
                        deviceConditionQuestionsUseCase(device.productData.carrier, device.productData.make, device.productData.model)
                            .dataResultMap { questionResults ->
                                val defaultQuestions = listOf(
                                    VerifyTradeInQuestion(
                                        question = languageService.getFormattedString(R.string.verify_screen_exterior_title),
                                        questionPositiveTitle = languageService.getFormattedString(R.string.used_tradeIn_verify_exterior)
                                    ),

                                    VerifyTradeInQuestion(
                                        question = languageService.getFormattedString(R.string.verify_screen_treatments_title),
                                        questionPositiveTitle = languageService.getFormattedString(R.string.used_tradeIn_verify_treatment)
                                    ),

                                    VerifyTradeInQuestion(
                                        question = languageService.getFormattedString(R.string.verify_screen_singleParts_title),
                                        questionPositiveTitle = languageService.getFormattedString(R.string.used_tradeIn_verify_screen_single_parts)
                                    ),

                                    VerifyTradeInQuestion(
                                        question = languageService.getFormattedString(R.string.verify_screen_accessories_title),
                                        questionPositiveTitle = languageService.getFormattedString(R.string.verify_screen_accessories_description)
                                    )
                                )

                                // Positive titles of the default questions that match the English question results
                                val updatedConditions = questionResults?.mapNotNull { question ->
                                    val questionName = question.questionName
                                    // A result counts only when its language is exactly "ENGLISH"
                                    // and its questionName equals a default question's localized
                                    // text. So with a non-English app locale, English names may
                                    // match nothing.
                                    val language = question.language
                                    // firstOrNull takes the first matching default. Unmatched
                                    // results are dropped by mapNotNull, and null questionResults
                                    // gives an empty list. For example, two matching results out
                                    // of five give two conditions.
                                    val defaultQuestion = defaultQuestions.firstOrNull { defaultQuestion ->
                                        defaultQuestion.question == questionName && language == "ENGLISH"
                                    }
                                    // The positive title, not the question, becomes the condition
                                    // text shown to the user.
                                    defaultQuestion?.questionPositiveTitle
                                }.orEmpty().toMutableList()

                                // This state write happens inside the mapping step, so every
                                // successful question emission replaces the conditions list before
                                // pricing is requested.
                                _uiState.update {
                                    _uiState ->
                                    _uiState.copy(conditions = updatedConditions)
                                }
                                // Null questions become an empty list, so the device passed on
                                // always has a non-null questions list.
                                device.copy(questions = questionResults.orEmpty())
                            }
                            .map { (it as? DataResult.Success<TradeInDevice>)?.data }
                            .flatMapLatest { tradeInDevice ->
                                tradeInDevice?.let {
                                    // The promotions come from the pricing response's sku. A null
                                    // sku leaves applicablePromotions null, and the device keeps
                                    // its questions from the previous step.
                                    productPromoPricingUseCase(device = tradeInDevice).dataResultMap { sku ->
                                        tradeInDevice.copy(applicablePromotions = sku?.applicablePromotions)
                                    }
                                } ?: flow<DataResult<TradeInDevice>> {
                                    Exception("Trade-in device not found")
                                }
                            }
                    } ?: flow<DataResult<TradeInDevice>> {
                        Exception("Trade-in device not found")
                    }
                }
                .collect { handleTradeInPricingResult(it) }
        }
    }

    /**
     * Delegates to the navigation manager, which decides how the url is opened.
     */
    fun onLinkClicked(url: String) = navigationManager.handleUrl(url)

    fun onErrorDismissed() {
        // Only the error is cleared; the device, conditions and quote flags stay as they were.
        _uiState.update { it.copy(error = null) }
    }

    // isProcessing marks a finished quote: it is taken once and the route moves on.
    fun onRouteStarted(onNavigateToPromotionalValue: () -> Unit) {
        // The flag is lowered before navigating, so a repeated route start or recomposition cannot
        // navigate twice for one quote.
        if (isProcessing.value) {
            isProcessing.value = false
            onNavigateToPromotionalValue()
        }
    }

    /**
     * The device meets the conditions: it is quoted (an IMEI gives a real quote, which its use case
     * stores, otherwise an estimate, stored here); a stored quote sets isProcessing, which the route
     * takes to move on.
     */
    fun onGoodConditionSelected() {
        // Without a loaded device this returns at once, and no loading flag is set.
        val device = _uiState.value.tradeInDevice ?: return
        // Clears a previous quote error so that a retry starts from a clean state.
        _uiState.update { it.copy(isYesConditionClickedLoading = true, hasQuoteError = false) }
        viewModelScope.launch {
            // A non-empty IMEI picks the real quote. An empty one goes through the estimate, which
            // is chained into updateTradeInDeviceFlow only when the estimate succeeds.
            val quote = if (device.productData.imei.isNotEmpty()) quoteForTradeInDeviceUseCase(device)
            else estimateQuoteUseCase(device).dataResultFlatMapConcat { updateTradeInDeviceFlow(it) }
            // Every emission is handled, and the loading flag drops on either success or error.
            // The quoted device replaces the one in state before isProcessing is raised, so the
            // route sees the new device.
            quote.collect { result ->
                result.onSuccess { quoted ->
                    _uiState.update { it.copy(isYesConditionClickedLoading = false, tradeInDevice = quoted) }
                    isProcessing.value = true
                }
                // An error keeps the old tradeInDevice and only sets hasQuoteError.
                result.onError { _uiState.update { it.copy(isYesConditionClickedLoading = false, hasQuoteError = true) } }
            }
        }
    }

    /**
     * Null gives "". Otherwise the integer part before the first "." is parsed with toInt, which
     * throws if that part is not an integer, such as "" for ".5" or "1,000" for "1,000.00".
     */
    internal fun stripZeroDecimals(value: String?): String {
        value?.let {
            // If the integer part is zero or negative, only the text after the dot is kept;
            // otherwise the value is returned unchanged. For example, "0.99" gives "99", "2.50"
            // stays "2.50", "-1.5" gives "5", and "0" with no dot gives "0".
            return if (it.substringBefore(".").toInt() <= 0) it.substringAfter(".")
            else it
        } ?: run {
            return ""
        }
    }
}
