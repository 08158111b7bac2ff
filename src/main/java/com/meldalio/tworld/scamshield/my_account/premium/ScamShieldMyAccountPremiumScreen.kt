/*
 * Builds the premium My Account screen in Jetpack Compose. The entry composable reads theme
 * values, colours and the language service from composition locals and keeps four dialog flags
 * with remember. It passes those flags, the view model and the event callback to the top-bar and
 * content builders. Card and bullet helpers lay out feature lists, while the trial strip and the
 * bottom outlined button set flags that open dialogs. Each dialog handler shows a ScamShieldDialog
 * whenever its local flag or UI-state flag is true, so several dialogs can be shown together; all
 * text comes from string resource ids through the language service.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldDialog
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

/**
 * Lays out a caption followed by five bullet lines inside a padded Column. There is a mediumLarge
 * spacer above the caption, between every pair of items and below the last one, so seven spacers
 * frame six items. Every bullet passes isImportant = false, so all of them use the surface text
 * colour.
 */
@Composable
fun BasicFeaturesCard(
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
) {
    // The horizontal padding is on the Column, so the caption and every bullet share the same
    // inset from the card edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.paddings.mediumLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is built inside the Column block because align(Alignment.CenterHorizontally) exists
        // only in ColumnScope. Only the caption uses it, so the caption is centred while the
        // bullets keep the Column's Start alignment.
        val modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .semanticModifier("scamshield_my_account_premium_page_basic_features_area_label_header")

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        // Texts are looked up by their Android string resource id.
        TWText(
            text = languageService.getFormattedString(2132024639),
            modifier = modifier,
            style = captionAltTextStyle,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        // The layout ids run first to fifth in call order. Reordering these calls without swapping
        // the ids changes which text each id points to.
        BulletPointText(
            languageService.getFormattedString(2132024637),
            false,
            colours,
            values,
            layoutID = "scamshield_my_account_premium_page_basic_features_area_label_first",
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        BulletPointText(
            languageService.getFormattedString(2132024640),
            false,
            colours,
            values,
            layoutID = "scamshield_my_account_premium_page_basic_features_area_label_second",
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        BulletPointText(
            languageService.getFormattedString(2132024641),
            false,
            colours,
            values,
            layoutID = "scamshield_my_account_premium_page_basic_features_area_label_third",
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        BulletPointText(
            languageService.getFormattedString(2132024638),
            false,
            colours,
            values,
            layoutID = "scamshield_my_account_premium_page_basic_features_area_label_fourth",
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))

        BulletPointText(
            languageService.getFormattedString(2132024636),
            false,
            colours,
            values,
            layoutID = "scamshield_my_account_premium_page_basic_features_area_label_fifth",
        )

        Spacer(modifier = Modifier.height(values.paddings.mediumLarge))
    }
}

/**
 * Draws the full-width outlined action button with the caption passed in as buttonText. The click
 * handler comes from BottomOutlinedButtonCardClickLambda, which is given the UI state, the view
 * model, handleAction and all three dialog flags this composable receives.
 */
@Composable
fun BottomOutlinedButtonCard(
    downgradeDialogState: MutableState<Boolean>,
    shownonPahUserDialog: MutableState<Boolean>,
    uiState: ScamShieldMyAccountPremiumState,
    showTrialEndDialogState: MutableState<Boolean>,
    viewModel: ScamShieldMyAccountPremiumViewModel,
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    buttonText: String,
) {
    TWOutlinedButton(
        modifier = Modifier.fillMaxWidth().semanticModifier("scamshield_my_account_premium_page_button_outlined_remove_premium"),
        text = buttonText,
        onClick = BottomOutlinedButtonCardClickLambda(
            uiState, viewModel, handleAction, downgradeDialogState, shownonPahUserDialog, showTrialEndDialogState
        ),
    )
}

/**
 * Draws a small dot and a text label in one Row, both centred vertically. isImportant picks one
 * colour for both the dot and the text: true gives colours.text.secondary and false gives
 * colours.text.surface. layoutID becomes the text's semantic id.
 */
@Composable
fun BulletPointText(
    pointText: String,
    isImportant: Boolean,
    colours: TWColours,
    values: TWValues,
    layoutID: String,
) {
    Row {
        // The corner radius of 8 dp is at least half of the 8 dp side, and RoundedCornerShape
        // clamps corners to that half, so the box is drawn as a circle.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    shape = RoundedCornerShape(8.dp),
                    color = if (isImportant) colours.text.secondary else colours.text.surface,
                )
                .align(Alignment.CenterVertically)
        )

        Spacer(modifier = Modifier.width(values.paddings.mediumLarge))

        // The colour is applied through a copy of labelTextStyle, so every other style attribute
        // stays as labelTextStyle defines it.
        TWText(
            modifier = Modifier
                .semanticModifier(layoutID)
                .align(Alignment.CenterVertically),
            text = pointText,
            style = labelTextStyle.copy(
                color = if (isImportant) colours.text.secondary else colours.text.surface,
            ),
        )
    }
}

/**
 * Wraps the body from FeaturesCardContentLambda in a TWCard that uses the shared card elevation
 * and the accent card colour. The builder returns a composable lambda, and the trailing () calls
 * it at once inside the card's content slot.
 */
@Composable
fun FeaturesCard(
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
) {
    TWCard(
        elevation = values.cards.elevation,
        backgroundColor = colours.card.accentColor,
    ) {
        FeaturesCardContentLambda(values, languageService, colours)()
    }
}

/**
 * Has the same shape as FeaturesCard, but the card uses the surface colour and the body lambda
 * comes from ScamShieldPremiumCardContent.
 */
@Composable
fun PremiumCard(
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
) {
    TWCard(
        elevation = values.cards.elevation,
        backgroundColor = colours.card.surface,
    ) {
        ScamShieldPremiumCardContent(values, languageService, colours)()
    }
}

/**
 * This is the screen entry point: the caller supplies uiState and the viewModel. handleAction is
 * the single path for events coming from the top bar, the content and the dialogs.
 */
@Composable
fun ScamShieldMyAccountPremiumScreen(
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    bundle: Bundle?,
    uiState: ScamShieldMyAccountPremiumState,
    viewModel: ScamShieldMyAccountPremiumViewModel,
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    // The !! makes a provided LocalLanguageService a precondition. If none is set in the
    // composition, this line throws before anything is drawn.
    val languageService = LocalLanguageService.current!!
    // These flags use remember, so they survive recomposition but reset to false when the screen
    // leaves composition or the activity is recreated. They are owned here and passed down so that
    // every child gets the same state objects.
    val downgradeDialogState = remember { mutableStateOf(false) }
    val showTrialEndDialogState = remember { mutableStateOf(false) }
    val showTrialEndSuccessDialogState = remember { mutableStateOf(false) }
    val shownonPahUserDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, this effect runs scamShieldActivationEffect once when the screen enters
    // composition and does not run it again on recomposition. It receives the navigation bundle,
    // which may be null, together with handleAction.
    LaunchedEffect(Unit) {
        scamShieldActivationEffect(
            args = bundle,
            handleAction = handleAction,
        )
    }

    // Both slots call a builder that returns a composable lambda and then invoke it at once. The
    // content slot receives every dialog flag, so the handlers inside it can read and write them.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.backgroundColor),
        topBar = {
            ScamShieldTopBarContent(
                colours = colours,
                handleAction = handleAction,
                languageService = languageService,
            )()
        },
        content = {
            ScamShieldMyAccountPremiumScreenContent(
                languageService = languageService,
                downgradeDialogState = downgradeDialogState,
                handleAction = handleAction,
                uiState = uiState,
                showTrialEndDialogState = showTrialEndDialogState,
                showTrialEndSuccessDialogState = showTrialEndSuccessDialogState,
                shownonPahUserDialog = shownonPahUserDialog,
                viewModel = viewModel,
                colours = colours,
                values = values,
            )()
        }
    )
}

/**
 * Shows an icon next to a sentence that ends in an underlined link. Tapping the link sets
 * showTrialEndDialogState to true; this composable never sets it back to false.
 */
@Composable
fun TrialStrip(
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
    showTrialEndDialogState: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colours.scamShieldColors.backgroundColor)
            .padding(values.paddings.mediumLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image's content description reuses the string id of the sentence's plain first part.
        Image(
            modifier = Modifier.semanticModifier(
                layoutId = "scamshield_my_account_premium_page_end_trial_success_dialog_button_primary",
            ),
            painter = painterResource(2131234498),
            contentDescription = languageService.getFormattedString(2132024672),
        )

        Spacer(modifier = Modifier.width(values.paddings.mediumLarge))

        // The first string plus a trailing space is plain text. Only the text appended between
        // pushStringAnnotation and pop carries the end_trial_string tag and the underline.
        val annotatedString = buildAnnotatedString {
            append(languageService.getFormattedString(2132024672) + " ")

            pushStringAnnotation(
                tag = "end_trial_string",
                annotation = ""
            )

            withStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append(languageService.getFormattedString(2132024671))
            }

            // pop ends the tagged range here, so anything appended after this point would fall
            // outside the link.
            pop()
        }

        // The click looks for end_trial_string annotations that cover the tapped character offset.
        // For example, if the first part is 10 characters long, then with the space offsets 0 to
        // 10 find no annotation and do nothing. Offset 11 or later, inside the underlined part,
        // finds the annotation and sets the flag. Only the presence of the annotation is checked,
        // not its value.
        ClickableText(
            modifier = Modifier.semanticModifier(
                layoutId = "scamshield_my_account_premium_page_end_trial_success_dialog_button_primary",
            ),
            text = annotatedString,
            style = hintTextStyle.copy(color = colours.text.surface),
            onClick = { offset ->
                annotatedString
                    .getStringAnnotations(tag = "end_trial_string", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { showTrialEndDialogState.value = true }
            }
        )
    }
}

/**
 * Shows up to two dialogs: the downgrade confirmation, driven by the local downgradeDialogState,
 * and the downgrade success dialog, driven by uiState.isDowngradeCompleteSuccessful. The two
 * checks are independent, so both dialogs can be composed in the same pass.
 */
@Composable
internal fun handlePremiumDeactivateDialogs(
    languageService: LanguageService?,
    downgradeDialogState: MutableState<Boolean>,
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    uiState: ScamShieldMyAccountPremiumState,
) {
    // Every button first clears the flag, so the dialog closes before any event is sent. The
    // primary button requests the downgrade and the secondary one dismisses it.
    if (downgradeDialogState.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024645),
            description = languageService.getFormattedString(2132024644),
            primaryButtonText = languageService.getFormattedString(2132024646),
            setShowDialog = DowngradeDialogSetter(downgradeDialogState),
            primaryButtonClick = DowngradeConfirmAction(downgradeDialogState, handleAction),
            secondaryButtonClick = DowngradeDismissAction(downgradeDialogState, handleAction),
            secondaryButtonText = languageService.getFormattedString(2132024647),
            headerLayoutId = "scamshield_my_account_premium_page_downgrade_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_premium_page_downgrade_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_premium_page_downgrade_dialog_button_primary",
            secondaryButtonLayoutId = "scamshield_my_account_premium_page_downgrade_dialog_button_secondary",
        )
    }

    // Unlike the confirmation, this dialog's visibility lives in the UI state rather than in a
    // remembered local. Whoever sets that state decides when it opens. It has only a primary
    // button, which is wired to NavigateToBasicAccountAction.
    if (uiState.isDowngradeCompleteSuccessful.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024649),
            description = languageService.getFormattedString(2132024648),
            primaryButtonText = languageService.getFormattedString(2132024650),
            setShowDialog = UiStateSetter(uiState),
            primaryButtonClick = NavigateToBasicAccountAction(uiState, handleAction),
            headerLayoutId = "scamshield_my_account_premium_page_downgrade_success_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_premium_page_downgrade_success_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_premium_page_downgrade_success_dialog_button_primary",
        )
    }
}

/**
 * Shows up to three independent dialogs: the end-trial confirmation from the local flag, a
 * trial-end dialog from uiState.isTrialToggleSuccessful, and an error dialog from
 * uiState.isStateApiChangeError. Each branch reads a State value, so this composable recomposes
 * whenever any of the flags changes.
 */
@Composable
internal fun handleTrialDeactivateDialogs(
    languageService: LanguageService?,
    showTrialEndDialogState: MutableState<Boolean>,
    showTrialEndSuccessDialogState: MutableState<Boolean>,
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    uiState: ScamShieldMyAccountPremiumState,
) {
    if (showTrialEndDialogState.value) {
        handleAction(ScamShieldMyAccountPremiumEvent.EndTrialEarly)

        ScamShieldDialog(
            header = languageService.getFormattedString(2132024627),
            description = languageService.getFormattedString(2132024626),
            primaryButtonText = languageService.getFormattedString(2132024628),
            setShowDialog = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs1_1(showTrialEndDialogState),
            primaryButtonClick = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs2_1(showTrialEndDialogState, handleAction),
            secondaryButtonClick = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs3_1(showTrialEndDialogState, handleAction),
            secondaryButtonText = languageService.getFormattedString(2132024629),
            headerLayoutId = "scamshield_my_account_premium_page_end_trial_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_premium_page_end_trial_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_premium_page_end_trial_dialog_button_primary",
            secondaryButtonLayoutId = "scamshield_my_account_premium_page_end_trial_dialog_button_secondary",
        )
    }

    // This dialog is driven by the UI-state flag, not by showTrialEndSuccessDialogState. In this
    // function, that local flag is passed only to the primary button's handler.
    if (uiState.isTrialToggleSuccessful.value) {
        handleAction(ScamShieldMyAccountPremiumEvent.TrialEnded)

        ScamShieldDialog(
            header = languageService.getFormattedString(2132024631),
            description = languageService.getFormattedString(2132024630),
            primaryButtonText = languageService.getFormattedString(2132024632),
            setShowDialog = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs4(uiState),
            primaryButtonClick = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs5_1(showTrialEndSuccessDialogState, handleAction),
            headerLayoutId = "scamshield_my_account_premium_page_end_trial_success_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_premium_page_end_trial_success_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_premium_page_end_trial_success_dialog_button_primary",
        )
    }

    // The button only clears the error flag, and no event is sent. The primary text reuses the
    // same string id as the trial-end success dialog.
    if (uiState.isStateApiChangeError.value) {
        // setShowDialog writes the requested visibility straight into
        // uiState.isStateApiChangeError. Passing false therefore removes the dialog on the next
        // recomposition.
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024303),
            description = languageService.getFormattedString(2132024302),
            primaryButtonText = languageService.getFormattedString(2132024632),
            setShowDialog = { uiState.isStateApiChangeError.value = it },
            primaryButtonClick = ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs7(uiState),
            headerLayoutId = "scamshield_my_account_premium_page_error_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_premium_page_error_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_premium_error_dialog_button_primary",
        )
    }
}

/**
 * Shows a two-button dialog while shownonPahUserDialog is true. The same flag is also handed to
 * BottomOutlinedButtonCard. This dialog's layout ids use the my_account_basic_page prefix, not the
 * premium page prefix used by the other dialogs in this file.
 */
@Composable
fun nonPahDialogHandling(
    languageService: LanguageService?,
    shownonPahUserDialog: MutableState<Boolean>,
    viewModel: ScamShieldMyAccountPremiumViewModel,
    handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
) {
    // Logging in goes to the view model directly, while cancelling goes through handleAction. Both
    // paths first hide the dialog.
    if (shownonPahUserDialog.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024299),
            description = languageService.getFormattedString(2132024298),
            primaryButtonText = languageService.getFormattedString(2132024300),
            setShowDialog = ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling1_1(shownonPahUserDialog),
            primaryButtonClick = ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling2(shownonPahUserDialog, viewModel),
            secondaryButtonClick = ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling3_1(shownonPahUserDialog, handleAction),
            secondaryButtonText = languageService.getFormattedString(2132024301),
            headerLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_button_primary",
        )
    }
}
