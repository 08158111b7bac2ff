/*
 * Runs the trade-in device condition questionnaire. On creation it loads a device, preferring the
 * temporary device and falling back to the selected trade-in device, and publishes it through one
 * screen state flow. User actions such as answering, clearing answers and resetting toggles
 * rewrite that state by copying the device with changed questions. Leaving the screen saves the
 * device as temporary or as the selected device, or, through updateForQuote, first fetches a quote
 * or estimate and stores the quoted device before continuing. Errors from these flows all go
 * through handleError, which reports them in the view model's coroutine scope.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetDeviceConditionQuestionsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetEstimateQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies every constructor argument, and savedStateHandle must carry the "modalAndStorage"
 * string or construction fails (see deviceName).
 */
@HiltViewModel
class TradeInQuestionnaireViewModel @Inject constructor(
    private val tradeInDeviceUseCase: GetTradeInDeviceUseCase,
    val updateSelectedDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    private val quoteForDeviceUseCase: GetQuoteForTradeInDeviceUseCase,
    private val estimateQuoteUseCase: GetEstimateQuoteForTradeInDeviceUseCase,
    languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val tempDeviceUseCase: GetTempTradeInDeviceUseCase,
    val saveTempDeviceUseCase: SaveTempTradeInDeviceUseCase,
    private val deviceConditionQuestionsUseCase: GetDeviceConditionQuestionsUseCase,
    private val promoPricingUseCase: GetProductPromoPricingForTradeInDeviceUseCase,
    private val tradeInAnalyticsManager: TradeInAnalyticManager,
    val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    savedStateHandle: SavedStateHandle,
    val logImpressionUseCase: LogErrorImpressionUseCase,
    val logButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : ViewModel() {

    /**
     * The single source of truth for the screen. Writers here use update with copy, which applies
     * each change atomically, so coroutines writing at the same time do not lose each other's
     * changes.
     */
    val mutableScreenState = MutableStateFlow(TradeInQuestionnaireScreenState())
    /**
     * This read-only view goes to the UI, and the methods below also read its current value to
     * take a snapshot of the device.
     */
    val screenState = mutableScreenState.asStateFlow()

    val booleanState = mutableStateOf(false)

    /**
     * It is built from the read-only screenState, so whatever it computes comes from the same
     * state that the methods below update.
     */
    val isContinueButtonEnabledFlow: Flow<Boolean> = ContinueButtonEnabledFlow(screenState)

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the view model
     * cannot be created without it. In this class the value only feeds the analytics attributes
     * sent in init.
     */
    private val deviceName: String = checkNotNull(savedStateHandle.get<String>("modalAndStorage"))

    /**
     * Three fixed question templates, each built from a name, a title and a description string
     * resource, start unchecked and with no answers.
     */
    val questions = persistentListOf(
        TradeInQuestion(
            language = "ENGLISH",
            questionName = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_tempered_off_bearing_name),
            aemQuestion = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_tempered_off_bearing_title),
            questionScript = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_tempered_off_bearing_description),
            answers = listOf(),
            isChecked = false,
        ),
        TradeInQuestion(
            language = "ENGLISH",
            questionName = languageService.getFormattedString(R.string.device_trade_in_screen_question_admin_lock_name),
            aemQuestion = languageService.getFormattedString(R.string.device_trade_in_screen_question_admin_lock_title),
            questionScript = languageService.getFormattedString(R.string.device_trade_in_screen_question_admin_lock_description),
            answers = listOf(),
            isChecked = false,
        ),
        TradeInQuestion(
            language = "ENGLISH",
            questionName = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_card_name),
            aemQuestion = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_card_title),
            questionScript = languageService.getFormattedString(R.string.device_trade_in_screen_question_condition_card_description),
            answers = listOf(),
            isChecked = false,
        ),
    )

    /**
     * Both steps run once per view model instance, so a configuration change that keeps the view
     * model neither reloads the device nor resends the screen event.
     */
    init {
        getConditionQuestions()
        tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackScreen(
            label = "Trade-In : Damaged Device Conditions",
            eventAction = "Select Trade In Condition Apply To Device",
            screenNameAdobe = "Trade-In : Damaged Device Conditions",
            screenName = "Verify Trade In Device",
            extraAttributes = mapOf(
                "tool_name" to "Device Trade-In",
                "trade_in_device_name" to deviceName,
            ),
            isError = false,
        )
    }

    /**
     * Loads the device whose condition questions are shown: the temporary device if there is one,
     * otherwise the selected trade-in device.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getConditionQuestions() {
        // Collection runs in viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow each time the temp source emits again,
            // so only the newest choice feeds the state. A non-success temp result, or a success
            // whose data is null, falls back to the selected device.
            tempDeviceUseCase()
                .flatMapLatest { tempResult ->
                    val tradeInDevice = (tempResult as? DataResult.Success)?.data
                    if (tradeInDevice != null) {
                        // The device is wrapped as a success so that both branches emit the same
                        // result type downstream.
                        flowOf(DataResult.Success(data = tradeInDevice, fromCache = false))
                    } else {
                        getSelectedTradeInDevice()
                    }
                }
                .collect { result ->
                    result.onSuccess { device ->
                        mutableScreenState.update { it.copy(tradeInDevice = device) }
                    }
                    // Errors go to handleError with noPrecheck false. Only onSuccess writes the
                    // state, so the screen keeps whatever device it already had.
                    result.onError { error ->
                        handleError(error as DataResult.Error, false)
                    }
                }
        }
    }

    /**
     * It launches a new coroutine, so it can be called from collect lambdas and from non-suspend
     * callers alike, and reportError runs there with the same arguments.
     */
    internal fun handleError(error: DataResult.Error, noPrecheck: Boolean) {
        viewModelScope.launch {
            reportError(error, noPrecheck)
        }
    }

    /**
     * Nothing happens when no device is loaded yet. Questions are matched by questionName, so
     * every question with that name is copied and the others are kept as they are. For example,
     * newAnswerValue true leaves each matching question with isChecked false.
     */
    fun answerQuestion(questionName: String, newAnswerValue: Boolean) {
        viewModelScope.launch {
            val tradeInDevice = screenState.value.tradeInDevice ?: return@launch
            val updatedQuestions = tradeInDevice.questions.map { question ->
                if (question.questionName == questionName) question.copy(isChecked = newAnswerValue.not())
                else question
            }
            mutableScreenState.update {
                it.copy(tradeInDevice = tradeInDevice.copy(questions = updatedQuestions))
            }
        }
    }

    /**
     * The use case gets null as its argument, and dataResultMap { it } keeps each result's data as
     * it is. The empty catch stops upstream exceptions from reaching the collector, and the flow
     * then simply completes.
     */
    private fun getSelectedTradeInDevice(): Flow<DataResult<TradeInDevice?>> {
        return tradeInDeviceUseCase.getTradeInDevice(null)
            .dataResultMap { it }
            .catch { }
    }

    /**
     * This only replaces the device in the screen state; nothing is saved.
     */
    private fun updatedDevice(tradeInDevice: TradeInDevice) {
        viewModelScope.launch {
            mutableScreenState.update { it.copy(tradeInDevice = tradeInDevice) }
        }
    }

    /**
     * Keeps only the "Yes" answers of every question, marks all questions as checked and saves the device.
     */
    fun clearConditionQuestions(onClose: () -> Unit) {
        // map here changes answers and isChecked on the existing question objects and returns
        // those same objects, so the device already held in screenState shares these changes.
        viewModelScope.launch {
            val tradeInDevice = screenState.value.tradeInDevice ?: return@launch
            val currentQuestions = tradeInDevice.questions.map { question ->
                question.answers = question.answers.filter { it.answerScript == "Yes" }
                question.isChecked = true
                question
            }
            val tempTradeInDevice = tradeInDevice.copy(questions = currentQuestions)
            // The branches are checked in order. A device with an IMEI is only kept in state, a
            // known device is saved as the selected device and closes on success, and an unknown
            // device is saved as temporary. For example, an empty IMEI with isUnknown false takes
            // the second branch.
            when {
                tempTradeInDevice.productData.imei.isNotEmpty() -> {
                    updatedDevice(tempTradeInDevice)
                }
                tradeInDevice.isUnknown.not() -> {
                    updateSelectedDeviceUseCase(tradeInDevice = tempTradeInDevice).collect { result ->
                        result.onSuccess {
                            onClose()
                        }
                        result.onError { error ->
                            handleError(error as DataResult.Error, false)
                        }
                    }
                }
                else -> {
                    saveTempDeviceUseCase(
                        tradeInDevice = tempTradeInDevice,
                    )
                    // onClose runs as soon as the save call returns, without waiting for any
                    // result.
                    onClose()
                }
            }
        }
    }

    /**
     * The error is cleared first so the UI leaves its error state, and then a fresh load starts.
     */
    fun retry() {
        mutableScreenState.update { it.copy(error = null) }
        getConditionQuestions()
    }

    /**
     * Quotes the device on screen (an IMEI gives a real quote, otherwise an estimate) and goes on
     * once the quoted device is stored.
     */
    fun updateForQuote(onContinue: () -> Unit) {
        // The method returns before launching when no device is loaded, so onContinue never runs
        // in that case.
        val tradeInDevice = screenState.value.tradeInDevice ?: return
        viewModelScope.launch {
            // With an IMEI the quote use case is used directly. Otherwise the estimate result is
            // chained into quoteFlowForDevice through dataResultFlatMapConcat.
            val quote = if (tradeInDevice.productData.imei.isNotEmpty()) quoteForDeviceUseCase(tradeInDevice)
            else estimateQuoteUseCase(tradeInDevice).dataResultFlatMapConcat { quoteFlowForDevice(it) }
            quote.collect { result ->
                result.onSuccess { device ->
                    mutableScreenState.update { it.copy(tradeInDevice = device) }
                    // onContinue runs on every success emission, and only after the state already
                    // holds the quoted device.
                    onContinue()
                }
                result.onError { error -> handleError(error as DataResult.Error, false) }
            }
        }
    }

    // Drops the answers that were not picked ("Yes" stays), as clearConditionQuestions does.
    fun clearSelectedAnswerAndQuestion() {
        // Returning the unchanged state when no device is loaded makes the update a no-op. Unlike
        // clearConditionQuestions, this makes copies of the questions and leaves isChecked alone.
        mutableScreenState.update { state ->
            val device = state.tradeInDevice ?: return@update state
            state.copy(tradeInDevice = device.copy(questions = device.questions.map { question ->
                question.copy(answers = question.answers.filter { it.answerScript == "Yes" })
            }))
        }
    }

    fun clearToggleValues() {
        // Only the three toggle flags are reset; the device and its answers stay as they are.
        mutableScreenState.update { it.copy(powerOnSelected = false, liquidDamageSelected = false, lcdIssueSelected = false) }
    }

    /**
     * The toggles are reset before the callback, so the state is cleared even if the callback
     * leaves the screen.
     */
    fun performNavigationOnBackExitFlow(onBackClick: () -> Unit) {
        clearToggleValues()
        onBackClick()
    }

    fun onBackPress() = navigationManager.navigateBack()

    /**
     * A null device is ignored. A temporary save calls its use case without collecting anything. A
     * selected-device save collects the result and reports only errors, leaving the screen state
     * unchanged.
     */
    fun saveTradeInDevice(tradeInDevice: TradeInDevice?, isTemporary: Boolean) {
        tradeInDevice ?: return
        viewModelScope.launch {
            if (isTemporary) saveTempDeviceUseCase(tradeInDevice)
            else updateSelectedDeviceUseCase(tradeInDevice).collect { result ->
                result.onError { error -> handleError(error as DataResult.Error, false) }
            }
        }
    }
}
