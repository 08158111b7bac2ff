/*
 * Builds a Compose screen that shows a premium banner, a list of basic features, upgrade and trial
 * buttons, and the confirmation, success and error dialogs those buttons lead to. User actions
 * leave the UI as ScamShieldMyAccountBasicEvent values through the handleAction callback. The view
 * model is handed to the content composable, the upgrade click handler and the non-PAH login
 * handler. Dialog visibility comes from two sources: Boolean MutableState flags remembered in the
 * screen or in a child and passed down as parameters, and MutableState fields on uiState that the
 * dialogs clear themselves. Several dialogs send a one-off event from a LaunchedEffect keyed on
 * Unit, so the event fires when the dialog enters composition rather than on every recomposition.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLinkTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldDialog
import com.meldalio.tworld.scamshield.reusables.TFBEligibilityDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Root composable. It reads the theme values, colours and language service from composition locals
 * once and passes them on as parameters, so the children below take them explicitly instead of
 * reading the locals.
 */
@Composable
fun ScamShieldMyAccountBasicScreen(
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    uiState: ScamShieldMyAccountBasicState,
    viewModel: ScamShieldMyAccountBasicViewModel,
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    // The !! throws a NullPointerException during composition if no LanguageService has been
    // provided through LocalLanguageService, so the value passed on from here is never null.
    val languageService = LocalLanguageService.current!!
    // These dialog flags are owned here so that every composable and click handler they are passed
    // to works on the same copy. remember keeps each value across recompositions, and all of them
    // reset to false when this screen leaves the composition.
    val shownonPahUserDialog = remember { mutableStateOf(false) }
    val showTrialStartDialog = remember { mutableStateOf(false) }
    val showTrialStartSuccessDialog = remember { mutableStateOf(false) }


    // TopBarLambda returns a composable lambda that is invoked at once inside the topBar slot, so
    // a fresh lambda is built each time the top bar recomposes.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.primary),
        topBar = {
            TopBarLambda(
                colours = colours,
                handleAction = handleAction,
                languageService = languageService,
            )()
        },
        content = {
            ScamShieldMyAccountBasicScreenContent(languageService = languageService, handleAction = handleAction, shownonPahUserDialog = shownonPahUserDialog, showTrialStartDialog = showTrialStartDialog, uiState = uiState, showTrialStartSuccessDialog = showTrialStartSuccessDialog, viewModel = viewModel, values = values, colours = colours)
        }
    )
}

/**
 * Static banner with a header, an image and body text, centred horizontally. It has xLarge padding
 * on all sides and xLarge gaps between items, and it reads no state and sends no events.
 */
@Composable
fun GetPremiumBannerUi(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
) {
    val paddingValues = values.padding
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(paddingValues.xLarge),
        verticalArrangement = Arrangement.Top
    ) {
        // getFormattedString is called on a nullable LanguageService without a safe call, so it is
        // an extension whose receiver may be null. Every string in this file is looked up this
        // way.
        TWText(
            text = languageService.getFormattedString(2132024335),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    testTag = "scamshield_my_account_basic_page_get_premium_label_header"
                ),
            style = getHeadlineTextStyle().copy(color = colours.text.primary)
        )
        Spacer(
            Modifier.height(
                height = paddingValues.xLarge
            )
        )
        // The contentDescription reuses the header string, so accessibility services announce the
        // header text for this image.
        Image(
            painter = painterResource(id = 2131234497),
            contentDescription = languageService.getFormattedString(2132024335),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    testTag = "scamshield_my_account_basic_page_get_premium_image_tlife"
                )
        )
        Spacer(
            Modifier.height(
                height = paddingValues.xLarge
            )
        )

        TWText(
            text = languageService.getFormattedString(2132024344),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    testTag = "scamshield_my_account_basic_page_get_premium_label_body"
                ),
            style = getBodyTextStyle().copy(color = colours.text.primary)
        )

    }
}

/**
 * Hosts the upgrade and trial buttons with their explanatory texts, and composes the TFB
 * eligibility dialog and the upgrade dialog group next to them.
 */
@Composable
fun UpgradeArea(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    showTrialStartDialog: MutableState<Boolean>,
    shownonPahUserDialog: MutableState<Boolean>,
    uiState: ScamShieldMyAccountBasicState,
    viewModel: ScamShieldMyAccountBasicViewModel
) {
    val paddingValues = values.padding
    // This flag is owned by this composable rather than the screen, so it resets to false whenever
    // UpgradeArea leaves the composition. It is handed to both upgradeDialogHandling and the
    // upgrade click handler, so both work on the same flag.
    val showUpgradeDialog = remember { mutableStateOf(false) }
    // TFBDialogShown is sent once each time uiState.showTFBDialog becomes true, and once more
    // when the dialog is dismissed.
    if(uiState.showTFBDialog){
        // Keying on Unit keeps the effect from restarting on recomposition. It runs again only
        // after showTFBDialog turns false, the branch leaves the composition, and the flag later
        // turns true again.
        LaunchedEffect(Unit) {
            handleAction(ScamShieldMyAccountBasicEvent.TFBDialogShown)
        }
        showMyAccountTFBDialog(languageService, handleAction)
    }
    // Called on every recomposition of UpgradeArea. Each dialog inside checks its own flag to
    // decide whether anything is drawn.
    upgradeDialogHandling(showUpgradeDialog, languageService, handleAction, uiState)
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top
    ) {
        // The handler is built at click time from uiState, the view model and both flags, then
        // invoked immediately. It gets shownonPahUserDialog from the screen and showUpgradeDialog
        // from this composable.
        TWPrimaryButton(
            text = languageService.getFormattedString(2132024343),
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    tag = "scamshield_my_account_basic_page_button_primary_upgrade"
                ), onClick = {
                UpgradeToPremiumClick(handleAction, uiState, viewModel, showUpgradeDialog, shownonPahUserDialog)()
            })
        Spacer(
            Modifier.height(
                height = paddingValues.large
            )
        )

        // The Column alignment centres the text block, while TextAlign.Center centres the lines
        // inside it once the text wraps.
        TWText(
            text = languageService.getFormattedString(2132024336),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    tag = "scamshield_my_account_basic_page_label_description_trial_eligibility"
                ),
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(
            Modifier.height(
                height = paddingValues.medium
            )
        )

        // StartTrialClick receives the screen-owned showTrialStartDialog, the same flag
        // trialDialogHandling reads to decide whether the trial confirmation is shown.
        TWOutlinedButton(
            text = languageService.getFormattedString(2132024342),
            modifier = Modifier
                .fillMaxWidth(1f)
                .semanticModifier(
                    tag = "scamshield_my_account_basic_page_button_outlined_start_trial"
                ),
            onClick = {
                StartTrialClick(handleAction, uiState, showTrialStartDialog)()
            }
        )
        Spacer(
            Modifier.height(
                height = paddingValues.xxSmall
            )
        )

        // fillMaxWidth makes the text span the row, so TextAlign.Center is what actually centres
        // it. At full width, the horizontal alignment has no visible effect.
        TWText(
            text = languageService.getFormattedString(2132024339),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .semanticModifier(
                    tag = "scamshield_my_account_basic_page_label_link_learn_more"
                ),
            style = getLinkTextStyle().copy(color = colours.text.link),
            textAlign = TextAlign.Center
        )
        Spacer(
            Modifier.height(
                height = paddingValues.small
            )
        )

        TWText(
            text = languageService.getFormattedString(2132024328),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    tag = "scamshield_my_account_basic_page_label_description_charges"
                ),
            style = getCaptionTextStyle(),
            textAlign = TextAlign.Center
        )
        // The trailing large gap keeps space below the charges caption inside this Column.
        Spacer(
            Modifier.height(
                height = paddingValues.large
            )
        )

    }
}

/**
 * Shows the TFB eligibility dialog every time it is composed. The caller decides visibility
 * through uiState.showTFBDialog. The positive button sends the same TFBDialogShown event that the
 * caller's LaunchedEffect sends when the dialog appears.
 */
@Composable
fun showMyAccountTFBDialog(languageService: LanguageService?,
                           handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) {
    TFBEligibilityDialog(
        service = languageService,
        positiveButtonClick = { handleAction(ScamShieldMyAccountBasicEvent.TFBDialogShown) },
        headerLayoutId = "scamshield_my_account_basic_page_tfb_dialog_label_header",
        descriptionLayoutId = "scamshield_my_account_basic_page_tfb_dialog_label_description",
        primaryButtonLayoutId = "scamshield_my_account_basic_page_tfb_dialog_button_primary")
}

/**
 * Wraps a TWCard that uses the shared card shape and background. Its body comes from
 * BasicCardContentLambda, which is built and invoked inside the content slot.
 */
@Composable
fun BasicCard(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
) {

    TWCard(
        shape = values.shapes.card,
        backgroundColor = colours.card.background,
        content = { BasicCardContentLambda(values, languageService, colours)() },
    )

}

/**
 * Lists five fixed feature strings as bullets under a centred headline. Every bullet passes
 * isGreen = false, so all of them use the primary text colour.
 */
@Composable
fun BasicFeaturesCard(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
) {
    val paddingValues = values.padding
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = paddingValues.xLarge),
        verticalArrangement = Arrangement.Top
    ) {

        // One spacing value is reused for all seven spacers, including one before the header and
        // one after the last bullet. For example, with an xLarge of 16.dp the spacers add 7 × 16 =
        // 112.dp of height.
        val spaceHeight = paddingValues.xLarge

        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )
        TWText(
            text = languageService.getFormattedString(2132024324),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(
                    testTag = "scamshield_my_account_basic_page_basic_features_area_label_header"
                ),
            style = getHeadlineTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

        // The test tag names the bullet's position, not its string, so moving a call changes which
        // string a given tag refers to.
        BulletPointText(
            languageService.getFormattedString(2132024322),
            false,
            values,
            colours,
            "scamshield_my_account_basic_page_basic_features_area_first_feature"
        )

        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

        BulletPointText(
            languageService.getFormattedString(2132024326),
            false,
            values,
            colours,
            "scamshield_my_account_basic_page_basic_features_area_second_feature"
        )
        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

        BulletPointText(
            languageService.getFormattedString(2132024327),
            false,
            values,
            colours,
            "scamshield_my_account_basic_page_basic_features_area_third_feature"
        )
        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

        BulletPointText(
            languageService.getFormattedString(2132024323),
            false,
            values,
            colours,
            "scamshield_my_account_basic_page_basic_features_area_fourth_feature"
        )
        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

        BulletPointText(
            languageService.getFormattedString(2132024321),
            false,
            values,
            colours,
            "scamshield_my_account_basic_page_basic_features_area_fifth_feature"
        )
        Spacer(
            Modifier.height(
                height = spaceHeight
            )
        )

    }
}

/**
 * Generic feature card. The caller supplies the texts, a drawable id and three test tags, which
 * are passed to FeaturesCardsContentLambda in a fixed positional order. wrapContentHeight lets the
 * card grow with its content while it fills the width.
 */
@Composable
fun FeaturesCards(
    title: String,
    subtitle: String,
    image: Int,
    values: TWValues,
    colours: TWColours,
    imageLayoutId: String,
    titleLayoutId: String,
    subtitleLayoutId: String
) {
    TWCard(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = values.shapes.featureCard,
        backgroundColor = colours.card.background,
        onClick = {

        },
        content = { FeaturesCardsContentLambda(values, image, colours, imageLayoutId, title, titleLayoutId, subtitleLayoutId, subtitle)() }
    )
}



/**
 * Draws a dot followed by text on one row. isGreen picks colours.text.green for both the dot and
 * the text, and otherwise colours.text.primary. Both are centred vertically, so when the text
 * wraps onto several lines the dot sits at the middle of the block, not beside the first line.
 */
@Composable
fun BulletPointText(
    pointText: String,
    isGreen: Boolean,
    values: TWValues,
    colours: TWColours,
    layoutId: String
) {
    val paddingValues = values.padding
    Row {
        // The corner radius equals the 8.dp size, and Compose limits a corner to half the smaller
        // side. The box is therefore drawn as a circle with a 4.dp radius.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    if (isGreen == true)
                        colours.text.green
                    else
                        colours.text.primary,
                    RoundedCornerShape(8.dp)
                )
                .align(Alignment.CenterVertically)
        )

        // Fixed xLarge gap between the dot and the text, independent of the text length.
        Spacer(
            Modifier.width(
                width = paddingValues.xLarge
            )
        )


        TWText(
            text = pointText,
            modifier = Modifier
                .semanticModifier(
                    tag = layoutId
                )
                .align(Alignment.CenterVertically),
            style = getCaptionTextStyle().copy(
                color = if (isGreen == true)
                    colours.text.green
                else
                    colours.text.primary
            )
        )
    }
}

/**
 * Composes the trial confirmation, trial success and state-change error dialogs. Each is guarded
 * by its own flag in a separate if, so when two flags are true together both dialogs are composed
 * in the same pass.
 */
@Composable
fun trialDialogHandling(
    languageService: LanguageService?,
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    showTrialStartDialog: MutableState<Boolean>,
    showTrialStartSuccessDialog: MutableState<Boolean>,
    uiState: ScamShieldMyAccountBasicState
) {
    if (showTrialStartDialog.value) {

        // This event is sent once each time showTrialStartDialog becomes true.
        LaunchedEffect(Unit) {
            handleAction(ScamShieldMyAccountBasicEvent.TrialStartDialogShown)
        }
        // onDismiss stores the Boolean reported by the dialog. The primary button closes the
        // dialog and starts the trial. The secondary button only closes it.
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024310),
            description = languageService.getFormattedString(2132024309),
            setShowDialog = { showTrialStartDialog.value = it },
            primaryButtonClick = TrialDialogGotItAction(showTrialStartDialog, handleAction),
            secondaryButtonClick = { showTrialStartDialog.value = false},
            primaryButtonText = languageService.getFormattedString(2132024311),
            headerLayoutId = "scamshield_my_account_basic_page_trial_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_trial_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_trial_dialog_button_primary",
        )
    }
    // Shown for as long as uiState.isTrialToggleSuccessful is true. Unlike the other two dialogs
    // here, it sends no event when it appears and is given no secondary button action.
    if (uiState.isTrialToggleSuccessful.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024307),
            description = languageService.getFormattedString(2132024306),
            setShowDialog = { showTrialStartSuccessDialog.value = it },
            primaryButtonClick = TrialDialogSuccessfulAction(showTrialStartSuccessDialog, handleAction),
            primaryButtonText = languageService.getFormattedString(2132024308),
            headerLayoutId = "scamshield_my_account_basic_page_trial_success_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_trial_success_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_trial_success_dialog_button_primary",
        )
    }
    if (uiState.isStateApiChangeError.value) {
        // TroubleDialog is sent once each time isStateApiChangeError becomes true.
        LaunchedEffect(Unit) {
            handleAction(ScamShieldMyAccountBasicEvent.TroubleDialog)
        }
        // Both the dismiss callback and the primary button write straight into
        // uiState.isStateApiChangeError, so closing the dialog clears the flag that shows it. The
        // branch then leaves the composition, and the effect above can run again the next time the
        // flag is set.
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024303),
            description = languageService.getFormattedString(2132024302),
            setShowDialog = { uiState.isStateApiChangeError.value = it },
            primaryButtonClick = {
                uiState.isStateApiChangeError.value = false
            },
            primaryButtonText = languageService.getFormattedString(2132024632),
            headerLayoutId = "scamshield_my_account_basic_page_error_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_error_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_error_dialog_button_primary",
        )
    }
}

/**
 * The non-PAH dialog is visible only while shownonPahUserDialog is true. The primary button closes
 * it and sends the login event. The secondary button only closes it.
 */
@Composable
fun nonPahDialogHandling(
    languageService: LanguageService?,
    shownonPahUserDialog: MutableState<Boolean>,
    viewModel: ScamShieldMyAccountBasicViewModel
) {
    // Unlike the trial dialogs, this one sends no event when it appears. Its login handler
    // receives the view model rather than handleAction.
    if (shownonPahUserDialog.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024299),
            description = languageService.getFormattedString(2132024298),
            setShowDialog = { shownonPahUserDialog.value = it },
            primaryButtonClick = NonPahDialogLoginClick(shownonPahUserDialog, viewModel),
            secondaryButtonClick = { shownonPahUserDialog.value = false },
            primaryButtonText = languageService.getFormattedString(2132024300),
            secondaryButtonText = languageService.getFormattedString(2132024301),
            headerLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_nonpah_dialog_button_primary"
        )
    }
}

/**
 * Composes the upgrade confirmation, upgrade success and upgrade error dialogs. The confirmation
 * and error dialogs follow flags passed in or remembered here, while the success dialog follows
 * uiState.isUpgradeCompleteSuccessful.
 */
@Composable
fun upgradeDialogHandling(
    showUpgradeDialog: MutableState<Boolean>,
    languageService: LanguageService?,
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    uiState: ScamShieldMyAccountBasicState
) {

    // Both flags are remembered inside this function, so they last only as long as the calling
    // UpgradeArea stays in the composition.
    val showWelcomeUpgradeDialog = remember { mutableStateOf(false) }
    val showUpgradeErrorDialog = remember { mutableStateOf(false) }
    // Because this is the constant true, the primary button below always sets
    // showUpgradeErrorDialog. Confirming therefore replaces the upgrade dialog with the error
    // dialog on the next recomposition.
    val isUpgradeError = true

    // Both buttons close this dialog and send TrialStartDialogShown. Only the primary button also
    // opens the error dialog.
    if (showUpgradeDialog.value) {
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024313),
            description = languageService.getFormattedString(2132024312),
            setShowDialog = { showUpgradeDialog.value = it },
            primaryButtonClick = {
                showUpgradeDialog.value = false
                showUpgradeErrorDialog.value = isUpgradeError
                handleAction(ScamShieldMyAccountBasicEvent.TrialStartDialogShown) },
            secondaryButtonClick = {
                handleAction(ScamShieldMyAccountBasicEvent.TrialStartDialogShown)
                showUpgradeDialog.value = false },
            primaryButtonText = languageService.getFormattedString(2132024314),
            secondaryButtonText = languageService.getFormattedString(2132024315),
            headerLayoutId = "scamshield_my_account_basic_page_upgrade_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_upgrade_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_upgrade_dialog_button_primary",
            secondaryButtonLayoutId = "scamshield_my_account_basic_page_upgrade_dialog_label_clickable",
        )
    }
    // Visibility comes from uiState, so the primary button clears
    // uiState.isUpgradeCompleteSuccessful itself to close the dialog, and then sends
    // TrialStartDialogShown.
    if (uiState.isUpgradeCompleteSuccessful.value) {
        // Handle completed successful upgrade
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024317),
            description = languageService.getFormattedString(2132024316),
            setShowDialog = { showWelcomeUpgradeDialog.value = it },
            primaryButtonClick = {
                uiState.isUpgradeCompleteSuccessful.value = false
                handleAction(ScamShieldMyAccountBasicEvent.TrialStartDialogShown)
            },
            primaryButtonText = languageService.getFormattedString(2132024318),
            headerLayoutId = "scamshield_my_account_basic_page_welcome_upgrade_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_welcome_upgrade_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_welcome_upgrade_dialog_button_primary",
        )
    }
    // Uses the same header and description strings as the state-change error dialog in
    // trialDialogHandling, but with its own button texts. Both buttons clear the flag, and only
    // the primary button sends TroubleDialog.
    if (showUpgradeErrorDialog.value) {
        // Handle upgrade error
        ScamShieldDialog(
            header = languageService.getFormattedString(2132024303),
            description = languageService.getFormattedString(2132024302),
            setShowDialog = { showUpgradeErrorDialog.value = it },
            primaryButtonClick = {
                showUpgradeErrorDialog.value = false
                handleAction(ScamShieldMyAccountBasicEvent.TroubleDialog) },
            secondaryButtonClick = {showUpgradeErrorDialog.value = false},
            primaryButtonText = languageService.getFormattedString(2132024304),
            secondaryButtonText = languageService.getFormattedString(2132024305),
            headerLayoutId = "scamshield_my_account_basic_page_upgrade_error_dialog_label_header",
            descriptionLayoutId = "scamshield_my_account_basic_page_upgrade_error_dialog_label_description",
            primaryButtonLayoutId = "scamshield_my_account_basic_page_upgrade_error_dialog_button_primary",
            secondaryButtonLayoutId = "scamshield_my_account_basic_page_upgrade_error_dialog_label_clickable",
        )
    }
}
