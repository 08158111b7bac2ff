/*
 * Builds the trade-in device-condition questionnaire screen in Compose. TradeInQuestionnaireRoute
 * collects the view model's screen state and continue-enabled flag, wraps the UI in ErrorHandler,
 * and passes navigation callbacks to TradeInQuestionnaireScreen. That screen lays out the
 * scaffold, card image, price label, the injected question content and the bottom action bar.
 * DeviceConditionQuestions draws a checkbox row and bullet descriptions for each recognised
 * question and reports each toggle to the view model through answerQuestion. Checkbox ticks are
 * held locally in each QuestionNameDisplay, while answers are sent to the view model.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

import kotlinx.coroutines.flow.update

@Composable
fun DeviceConditionQuestions(
    uiState: TradeInQuestionnaireScreenState,
    viewModel: TradeInQuestionnaireViewModel
) {
    val languageService = LocalLanguageService.current
    TradeInQuestionnaireHeader(languageService.getFormattedString(R.string.question_title))
    Spacer(modifier = Modifier.height(TWValues.literals.verticalSpacing))

    TWText(
        text = languageService.getFormattedString(R.string.what_problems_info),
        style = labelTextStyle,
        modifier = Modifier.padding(start = TWValues.literals.horizontalPadding)
    )

    Spacer(modifier = Modifier.height(TWValues.literals.itemSpacing))

    // If tradeInDevice or its questions list is null, nothing renders below the info text.
    // Matching is by exact, case-sensitive questionName, and a name other than the three cases
    // below renders nothing.
    val questions = uiState.tradeInDevice?.questions
    questions?.forEach { question ->
        when (question.questionName) {
            "Powers On" -> {
                // "Powers On" is the only question that also writes a screen-state flag. The
                // answer is recorded first, then powerOnSelected is set to the same checked value.
                QuestionNameDisplay(languageService.getFormattedString(R.string.powerOnOffIssueStr)) { checked ->
                    viewModel.answerQuestion(question.questionName, checked)
                    // MutableStateFlow.update retries the lambda if the value changes
                    // concurrently, so the copy must stay free of side effects.
                    viewModel.mutableScreenState.update {
                        it.copy(powerOnSelected = checked)
                    }
                }

                DisplayQuestionDescription(languageService.getFormattedString(R.string.powerOnOffIssueInfoStr))
                DisplayQuestionDescription(languageService.getFormattedString(R.string.powerOnOffIssueInfoStrLine2))
            }
            "LCD Issue" -> {
                // These branches only record the answer and set no screen-state flag, unlike
                // "Powers On".
                QuestionNameDisplay(languageService.getFormattedString(R.string.lcdIssueStr)) {
                    viewModel.answerQuestion(question.questionName, it)
                }

                DisplayQuestionDescription(languageService.getFormattedString(R.string.lcdIssueInfoStr))
            }
            "Liquid Damage" -> {
                QuestionNameDisplay(languageService.getFormattedString(R.string.liquidDamageStr)) {
                    viewModel.answerQuestion(question.questionName, it)
                }

                DisplayQuestionDescription(languageService.getFormattedString(R.string.liquidDamageInfoStr))
                DisplayQuestionDescription(languageService.getFormattedString(R.string.liquidDamageInfo_2))
            }
        }
    }
}

@Composable
fun DisplayQuestionDescription(description: String) {
    // The 60dp start padding places descriptions to the right of the checkbox column, which starts
    // at 16dp. mergeDescendants joins the bullet and text into one accessibility node.
    Row(
        modifier = Modifier
            .padding(
                start = 60.dp,
                end = 16.dp
            )
            .semantics(mergeDescendants = true) {
                contentDescription = "Condition Question Description"
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        TWText(
            text = "•",
            modifier = Modifier
                .padding(end = 8.dp)
                .semantics { contentDescription = "Bullet" },
            style = labelTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary)
        )

        TWText(
            text = description,
            style = labelTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary)
        )
    }
}

@Composable
fun QuestionNameDisplay(title: String, onCheckedChange: (Boolean) -> Unit) {
    // The tick starts false each time this row enters composition and is not seeded from answers
    // already held by the view model. After this row is recreated, the box shows unchecked
    // whatever was answered earlier.
    val checked = remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                contentDescription = "Condition Question Name Row"
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The local state is set before the caller's callback runs, so the box redraws even if the
        // callback throws or ignores the value.
        Checkbox(
            modifier = Modifier.padding(start = 16.dp),
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                onCheckedChange(it)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = TMOTheme.colorScheme.selectionControl.selectedBorder,
                uncheckedColor = TMOTheme.colorScheme.selectionControl.unselectedBorder,
                checkmarkColor = Color.White
            )
        )

        TWText(
            text = title,
            modifier = Modifier
                .padding(start = 2.dp)
                .align(Alignment.CenterVertically)
                .semantics { contentDescription = "Question name text" },
            style = hintTextStyle
        )
    }
}

@Composable
internal fun TradeInQuestionnaireRoute(
    onBackClick: () -> Unit = {},
    viewModel: TradeInQuestionnaireViewModel = hiltViewModel(),
    onContinue: () -> Unit = {}
) {
    // The explicit initial state is shown until the first emission. Collection runs only while the
    // lifecycle is at least STARTED.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle(
        initialValue = TradeInQuestionnaireScreenState()
    )
    // remember without keys caches this lambda for the composable's lifetime. It captures the
    // viewModel and onContinue passed at first composition, so later values of either are not
    // used.
    val updateQuoteAction: () -> Unit = remember { { viewModel.updateForQuote(onContinue) } }
    // The Continue button stays disabled until the flow emits a value.
    val isButtonEnable by viewModel.isContinueButtonEnabledFlow.collectAsStateWithLifecycle(initialValue = false)
    // Cached the same way as updateQuoteAction. It runs before the quote update in onNext.
    val clearQuestionsAction: () -> Unit = remember { { viewModel.clearSelectedAnswerAndQuestion() } }
    // Re-runs whenever the view model's flag flips
    LaunchedEffect(key1 = viewModel.booleanState.value) {
        // The effect also launches on first composition. If the flag is already true when the
        // screen appears, onContinue runs at once. A flip back to false relaunches the effect but
        // does nothing.
        if (viewModel.booleanState.value) {
            onContinue()
        }
    }
    // onResetErrorAction points at retry, so clearing the shown error goes through the view model.
    ErrorHandler(
        error = screenState.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = viewModel::retry
    ) {
        // There are two back paths. The system back gesture uses navigateUp, which calls
        // performNavigationOnBackExitFlow(onBackClick). The bottom-bar Back calls
        // clearToggleValues and then onBackPress.
        TradeInQuestionnaireScreen(
            viewModel = viewModel,
            uiState = screenState,
            enabled = isButtonEnable,
            navigateUp = { viewModel.performNavigationOnBackExitFlow(onBackClick) },
            onBack = {
                viewModel.clearToggleValues()
                viewModel.onBackPress()
            },
            onNext = {
                clearQuestionsAction()
                updateQuoteAction()
            },
            content = {
                DeviceConditionQuestions(
                    uiState = screenState,
                    viewModel = viewModel
                )
            }
        )
    }
}

@Composable
fun TradeInQuestionnaireScreen(
    viewModel: TradeInQuestionnaireViewModel,
    uiState: TradeInQuestionnaireScreenState,
    enabled: Boolean,
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
    content: @Composable () -> Unit,
    navigateUp: () -> Unit
) {
    // BackHandler intercepts system back only while this screen is composed. It calls navigateUp,
    // not the onBack used by the bottom bar.
    BackHandler(onBack = navigateUp)
    val languageService = LocalLanguageService.current
    // In the bottom bar, Next first calls saveTradeInDevice(uiState.tradeInDevice, true) and then
    // onNext. With the route's onNext, the order is save, clear the selected answers, then request
    // the quote update.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                LocalTWTheme.current.currentColours.background.primary
            )
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            TradeInScaffold(
                navigationIcon = NavigationIconType.BACK,
                title = languageService.getFormattedString(R.string.device_condition_title),
                titleAlignment = Alignment.CenterHorizontally
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TradeInCardImage(viewState = uiState)
                // Tapping the price label makes the same saveTradeInDevice call as Next, but does
                // not clear answers or request a quote.
                TradeInViewPriceLabel(languageService) { viewModel.saveTradeInDevice(uiState.tradeInDevice, true) }
                Spacer(modifier = Modifier.height(TWValues.literals.verticalSpacing))
                // The caller-supplied slot, which the route fills with DeviceConditionQuestions,
                // sits between the price label and the trailing spacer inside the scrolling
                // column.
                content()
                Spacer(modifier = Modifier.height(TWValues.literals.itemSpacing))
            }
        },
        bottomBar = {
            ActionItems(
                stepNumber = TradeInSteps.QUESTIONNAIRE.stepNumber,
                enabled = enabled,
                languageService = languageService,
                onClickNext = {
                    viewModel.saveTradeInDevice(uiState.tradeInDevice, true)
                    onNext()
                },
                onClickBack = onBack,
                nextButtonText = languageService.getFormattedString(R.string.view_price)
            )
        }
    )
}
