/*
 * Builds the Compose screens for checking a trade-in device's condition: the route collects the
 * view model's UI state, reruns its start hook and wraps the content in an error handler. The
 * content turns the screen's yes and no callbacks into view model calls. Yes logs an event and
 * reports good condition. No logs an event, saves the device as temporary and opens the
 * questionnaire for a model-and-storage id. Several composables look up VerifyTradeInViewModel
 * through hiltViewModel on their own. The rest are building blocks: a bulleted question list,
 * value rows, dividers and a device card with image-failure tracking.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import kotlinx.coroutines.launch

/**
 * Lists the trade-in condition questions as bullet rows under a title, then a markdown footer
 * whose link taps go to the view model's onLinkClicked.
 */
@Composable
fun TradeInDeviceQuestions(
    questions: List<String>,
    modifier: Modifier = Modifier,
) {
    val languageService = LocalLanguageService.current
    // hiltViewModel resolves the view model from the current view-model store owner, so inside one
    // navigation entry this is the same instance a route gets from its default.
    val model: VerifyTradeInViewModel = hiltViewModel()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.semantics { contentDescription = "" },
            text = languageService.getFormattedString(R.string.trade_in_question_description),
            style = TMOTheme.typeScheme.title,
            color = LocalTWTheme.current.currentColours.text.primary,
        )

        Column(modifier = Modifier.padding(top = TMOTheme.spacingScheme.small)) {
            // Each question gets its own row in list order. An empty list renders no rows, but the
            // title and footer still appear.
            questions.forEach { question ->
                Row(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.extraSmall)
                        .semantics(true) {
                            contentDescription = ""
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The bullet is a separate Text so the question beside it can carry its own
                    // padding and semantics.
                    Text(
                        modifier = Modifier.semantics { contentDescription = "" },
                        text = "\u2022",
                        color = LocalTWTheme.current.currentColours.text.primary,
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = TMOTheme.spacingScheme.extraSmall)
                            .semantics { contentDescription = question },
                        text = question,
                        style = TMOTheme.typeScheme.body,
                        color = LocalTWTheme.current.currentColours.text.primary,
                    )
                }
            }

            // The medium spacer separates the last question from the footer.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))

            val questionsFooter = languageService.getFormattedString(R.string.trade_in_question_footer)
            // The footer is made focusable so keyboard and accessibility focus can reach its
            // links.
            MarkdownText(
                modifier = Modifier
                    .focusable()
                    .semantics { contentDescription = "" },
                text = questionsFooter,
                style = getFootnoteTextStyle(),
                textColor = TMOTheme.colorScheme.text.primary,
                linkColor = TMOTheme.colorScheme.text.primary,
                onLinkClicked = { url -> model.onLinkClicked(url) }
            )
        }
    }
}

/**
 * Entry point for the condition step: collects state, triggers the view model's start logic and
 * shows the content inside ErrorHandler.
 */
@Composable
fun VerifyTradeInDeviceConditionRoute(
    onNavigateToPromotionalValue: () -> Unit,
    navigateToTradeInQuestionnaire: (productId: String) -> Unit,
    onNavigateToHowTradeInWork: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    model: VerifyTradeInViewModel = hiltViewModel(),
) {

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState only updates while the screen is visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on isProcessing.value, so onRouteStarted runs on first composition and again each time
    // that value changes. It receives the promotional-value navigation callback to call itself.
    LaunchedEffect(key1 = model.isProcessing.value) {
        model.onRouteStarted(onNavigateToPromotionalValue = onNavigateToPromotionalValue)
    }

    // ErrorHandler shows uiState.error through the snackbar delegate and calls onErrorDismissed
    // when the error is dismissed.
    ErrorHandler(
        error = uiState.error,
        snackBarDelegate = model.snackBarDelegate,
        onResetErrorAction = model::onErrorDismissed,
    ) {
        VerifyTradeInDeviceConditionScreenContent(
            modifier = modifier,
            uiState = uiState,
            navigateToTradeInQuestionnaire = navigateToTradeInQuestionnaire,
            onNavigateToHowTradeInWork = onNavigateToHowTradeInWork,
        )
    }
}

/**
 * The conditions screen on the route's view model: meeting the conditions quotes the device, not
 * meeting them opens the questionnaire for this model and storage.
 */
@Composable
fun VerifyTradeInDeviceConditionScreenContent(
    modifier: Modifier = Modifier,
    uiState: VerifyTradeInDeviceUiState,
    navigateToTradeInQuestionnaire: (productId: String) -> Unit,
    onNavigateToHowTradeInWork: (url: String) -> Unit,
) {
    // This is a separate hiltViewModel lookup; the route's model parameter is not passed down.
    val model: VerifyTradeInViewModel = hiltViewModel()
    VerifyTradeInDeviceConditionScreen(
        modifier = modifier,
        uiState = uiState,
        onGoodConditionSelected = {
            model.logEventForOnYesClicked()
            model.onGoodConditionSelected()
        },
        onNotGoodConditionSelected = {
            model.logEventForOnNoClicked()
            val productData = uiState.tradeInDevice?.productData
            // The questionnaire takes the device with its condition questions as the temporary device.
            model.viewModelScope.launch {
                // Both calls run in order inside one coroutine, so navigation happens only after
                // the save call returns. Because it is launched in viewModelScope, leaving the
                // composition does not cancel it. The tradeInDevice passed here is the one
                // captured in this composition's uiState and may be null.
                model.saveTempTradeInDeviceUseCase(uiState.tradeInDevice)
                // The questionnaire id joins model name and memory capacity with a space and
                // trims. For example, "Phone X" and "128GB" give "Phone X 128GB", and a null
                // capacity gives just "Phone X".
                navigateToTradeInQuestionnaire("${productData?.modelName.orEmpty()} ${productData?.memoryCapacity.orEmpty()}".trim())
            }
        },
        onNavigateToHowTradeInWork = onNavigateToHowTradeInWork,
    )
}

/**
 * Top bar for the scaffold: a back-title app bar showing uiState.appBarTitle.
 */
@Composable
private fun uiStateContent(uiState: VerifyTradeInDeviceUiState) = TWBackTitleAppBar(title = uiState.appBarTitle)

/**
 * Shows the value breakdown; nothing renders until verifyTradeInDeviceScreenAemContent is present,
 * because its labels are required.
 */
@Composable
fun VerifyTradeInDeviceConditionSurfaceContent(
    uiState: VerifyTradeInDeviceUiState,
    viewModel: VerifyTradeInViewModel,
    languageService: LanguageService?,
) {
    val content = uiState.verifyTradeInDeviceScreenAemContent ?: return
    Column(modifier = Modifier.padding(horizontal = LocalTWValues.current.literals.screenHorizontalPadding)) {
        // The trade-in value row appears only when tradeInCost is non-null.
        uiState.tradeInCost?.let { TradeInRowView(content.tradeInValueLabel, it) }
        // The recurring and total-savings rows are each skipped when their cost string is empty.
        // The divider is drawn only together with the total-savings row.
        if (uiState.recurringPromotionalValueCost.isNotEmpty()) {
            TradeinRowViewRecurring(content.recurringPromotionalValueLabel, uiState.recurringPromotionalValueCost)
        }
        if (uiState.totalSavingsCost.isNotEmpty()) {
            TradeInDividerNoPadding()
            TotalSavingView(content.totalSavingsLabel, uiState.totalSavingsCost)
        }
    }
}

/**
 * Wraps the condition content in a full-screen scaffold on the screen background colour. The given
 * modifier goes to the inner content, not the scaffold, and the content slot is passed on as the
 * optional error banner.
 */
@Composable
fun VerifyTradeInDeviceConditionScreen(
    modifier: Modifier = Modifier,
    onGoodConditionSelected: () -> Unit,
    onNotGoodConditionSelected: () -> Unit,
    onNavigateToHowTradeInWork: (url: String) -> Unit = {},
    uiState : VerifyTradeInDeviceUiState,
    content: @Composable () -> Unit = {}
) {
    val model: VerifyTradeInViewModel = hiltViewModel()
    val languageService = LocalLanguageService.current

    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours.background.screen),
        topBar = {
            uiStateContent(uiState)
        },
        content = {
            VerifyTradeInDeviceConditionContent(
                uiState = uiState,
                modifier = modifier,
                optionalErrorBanner = content,
                viewModel = model,
                languageService = languageService,
                onGoodConditionSelected = onGoodConditionSelected,
                onNotGoodConditionSelected = onNotGoodConditionSelected,
                onHaveTradInQuesClick = onNavigateToHowTradeInWork
            )
        })
}

/**
 * Two equal-width buttons with a 12dp gap: the negative action as a secondary button first, the
 * positive action as a primary button second.
 */
@Composable
fun YesNoButtons(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    positiveButtonText: String,
    negativeButtonText: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {

        // weight(1f) on both buttons splits the row's width evenly after the gap.
        TMOSecondaryButton(
            modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = ""},
            text = negativeButtonText,
            size = TMOSecondaryButtonSize.SMALL,
            onClick = onNegativeButtonClicked
        )

        TMOPrimaryButton(
            modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = ""},
            text = positiveButtonText,
            size = TMOPrimaryButtonSize.SMALL,
            onClick = onPositiveButtonClicked
        )
    }
}

/**
 * Device card that loads data.imageUrl with Coil and passes the painter and a failure flag to
 * EditableTradeInDeviceContent.
 */
@Composable
fun EditableTradeInDevice(
    data: ProductData,
    state: VerifyTradeInDeviceUiState,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
) {

    // remember has no key, so once set to true the flag stays true for this composition; nothing
    // here resets it, even if imageUrl changes.
    val hasError = remember {
        mutableStateOf(false)
    }

    val painter = rememberAsyncImagePainter(
        model = data.imageUrl,
    )

    // Flag a failed image load for the content below.
    if (painter.state is AsyncImagePainter.State.Error) {
        hasError.value = true
    }

    val languageService = LocalLanguageService.current
    Surface(
        modifier = modifier,
        color = TMOTheme.colorScheme.background.surface
    ) {
        EditableTradeInDeviceContent(values, painter, hasError, languageService, state, data)
    }
}


/**
 * Label and value on one row in a 2:1 width split, with the value right-aligned.
 */
@Composable
fun TotalSavingView(description: String, value: String) {
    Row(
        modifier = Modifier
            .padding(top = TMOTheme.spacingScheme.medium)
            .semantics(true) {
                contentDescription = ""
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Row gives weighted children an exact width, so weight decides the width here and
        // size effectively fixes only the height at extraLarge spacing.
        TWText(
            modifier = Modifier
                .size(TMOTheme.spacingScheme.extraLarge)
                .weight(2f),
            style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
            text = description,
            color = LocalTWTheme.current.currentColours.text.primary
        )
        TWText(
            modifier = Modifier
                .size(TMOTheme.spacingScheme.extraLarge)
                .weight(1f)
                .semantics { contentDescription = value },
            style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
            text = value,
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.End,
        )
    }

}

/**
 * Divider in the secondary border colour; height is read as dp thickness, so the default 1f gives
 * a 1dp line.
 */
@Composable
fun TradeInDividerNoPadding(modifier: Modifier = Modifier, height: Float = 1f)
{
    Divider(
        modifier = modifier,
        thickness = height.dp,
        color = TMOTheme.colorScheme.border.secondary
    )
}

/**
 * A label at its natural width, with the value filling the remaining width right-aligned, followed
 * by a full-width 1dp divider inside the same column.
 */
@Composable
fun TradeInRowView(description: String,
                   value: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.medium,
                    bottom = TMOTheme.spacingScheme.medium,
                )
                .semantics(true) {
                    contentDescription = ""
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
                text = description,
                color = LocalTWTheme.current.currentColours.text.primary,
            )
            // weight(1f) gives the value all the width the label leaves, which is what pushes the
            // End-aligned text to the right edge.
            Text(
                modifier = Modifier
                    .size(TMOTheme.spacingScheme.extraLarge)
                    .weight(1f)
                    .semantics { contentDescription = value },
                style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
                text = value,
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.End,
            )

        }


        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        )
    }

}
/**
 * Same layout as TradeInRowView but with a 2:1 weighted split between label and value, so long
 * labels wrap within two thirds of the row.
 */
@Composable
fun TradeinRowViewRecurring(description: String, value: String ) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.medium,
                    bottom = TMOTheme.spacingScheme.medium,
                )
                .semantics(true) {
                    contentDescription = ""
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Wrapping the label in a weighted Column caps its width; TradeInRowView lets the
            // label take its natural width instead.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                TWText(
                    style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
                    text = description,
                    color = LocalTWTheme.current.currentColours.text.primary,
                )

            }

            TWText(
                modifier = Modifier
                    .size(TMOTheme.spacingScheme.extraLarge)
                    .weight(1f)
                    .semantics { contentDescription = value },
                style = TMOTheme.typeScheme.caption.copy(fontSize = 12.sp),
                text = value,
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.End,
            )

        }

    }
    // This divider sits outside the Column, so it is emitted into the caller's layout as a sibling
    // after the row block. Inside the surface content's Column it therefore still appears directly
    // below the row.
    TMODivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    )

}
