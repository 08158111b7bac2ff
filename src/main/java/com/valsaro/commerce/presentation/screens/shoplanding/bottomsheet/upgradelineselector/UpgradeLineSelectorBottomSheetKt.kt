/*
 * Shows a modal bottom sheet where the user picks one of their lines to upgrade, then continues to
 * an upgrade flow, opens the account profile, or chooses to add a line instead.
 * UpgradeLineSelectorBottomSheet reads the view model's state and asks once for line details. It
 * passes the phone number and product info to the view model, then wraps the content in an
 * ErrorHandler that supplies an optional banner. UpgradeLineContent stacks the header, the account
 * profile link, a list (shimmer placeholders while loading, otherwise the radio group of lines)
 * and the buttons. The selected row is not kept here: every user action goes back as an
 * UpgradeBottomSheetEvent through onEvent, and selection is read from upgradeLineSelectedIndex in
 * the state.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImagePainter

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.EligibilityLineType
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.commerce.presentation.components.CommerceCenteredTitleTopBar
import com.valsaro.commerce.presentation.components.radiobutton.CommerceStyledRadioButton
import com.valsaro.commerce.presentation.components.radiobutton.CommerceStyledRadioGroupStatus
import com.valsaro.commerce.presentation.components.shimmer.CommerceChooseALineShimmer
import com.valsaro.commerce.presentation.components.radiobutton.TWStyledRadioGroupDecoration
import com.valsaro.commerce.presentation.utils.formatPhoneNumber
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron
import com.valsaro.core.designsystem.view.link.TMOInlineLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup
import com.valsaro.core.designsystem.view.sheet.TMOModalBottomSheet
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler


@Composable
fun UpgradeLineSelectorBottomSheet(
    onDismissRequest: () -> Unit,
    phoneNumber: String = "",
    isNavigatePdp: Boolean = false,
    productManufacturer: String = "",
    productName: String = "",
    viewModel: UpgradeBottomSheetViewModel = hiltViewModel(),
) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // arriving while the screen is stopped is picked up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The key is a constant, so this effect runs once when the sheet enters composition and is not
    // relaunched by recompositions.
    LaunchedEffect(key1 = true) {
        viewModel.onEvent(UpgradeBottomSheetEvent.GetLineDetail)
    }

    // These two calls sit in the composable body, not in an effect, so they run again on every
    // recomposition with the current arguments.
    viewModel.updatePhoneNumber(phoneNumber)

    viewModel.updateProductDeviceInfo(productManufacturer, productName, isNavigatePdp)
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    TMOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        "",
        Modifier.padding(top = LocalTWValues.current.literals.spacingTiny),
        sheetState = sheetState
    ) {
        // The content lambda receives optionalErrorBanner, which UpgradeLineContent draws at the
        // top of its column when it is not null.
        ErrorHandler(
            error = uiState.error,
            onResetErrorAction = viewModel::resetErrorState,
            snackBarDelegate = (viewModel.snackBarDelegate)
        ) { optionalErrorBanner ->
            CommerceCenteredTitleTopBar(
                title = "",
                onCloseButtonClick = onDismissRequest,
                onBackButtonClick = onDismissRequest
            )
            // isNavigatePdp is passed down so the continue button can choose which event to send.
            UpgradeLineContent(uiState = uiState,
                onEvent = viewModel::onEvent,
                onDismissRequest = onDismissRequest,
                isNavigatePdp = isNavigatePdp,
                optionalErrorBanner = optionalErrorBanner)
        }
    }
}

@Composable
fun UpgradeLineContent(
    uiState: UpgradeLineSelectorState,
    onEvent: (UpgradeBottomSheetEvent) -> Unit,
    onDismissRequest: () -> Unit,
    isNavigatePdp: Boolean,
    optionalErrorBanner: @Composable (() -> Unit)?
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(all = LocalTWValues.current.literals.spacingTiny),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nothing is drawn here when the handler passes a null banner.
        optionalErrorBanner?.invoke()
        TWText(
            text = (uiState.chooseALineToUpgradeSubHeader),
            style = getBoldBodyTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // Marking the subheader as a heading lets accessibility services jump to it.
                    heading()
                }
        )
        // Account Profile Link
        AccountProfileLink(
            description = uiState.chooseALineToUpgradeAccountProfileDescription,
            onDismissRequest = onDismissRequest,
            onEvent = onEvent
        )
        // Space
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingTiny))

        // fillMaxHeight with SpaceBetween keeps the button block at the bottom of the sheet, below
        // the list.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight with fill = false lets the list take only the height it needs, up to the
            // space left over. A short list keeps the buttons right under it, and a long one
            // scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f, false)
            ) {
                // While loading, five shimmer placeholders are shown. Otherwise the whole radio
                // group is one lazy item, so the lines inside it are all composed together, not
                // lazily.
                if (uiState.isLoading){
                    items(5){
                        shimmerItem()
                    }
                }
                else{
                    item{
                        chooseALineToUpgrade(
                            upgradeLine = uiState.upgradeLine,
                            selectedIndex = uiState.upgradeLineSelectedIndex,
                            unknownDeviceLabel = uiState.chooseALineToUpgradeUnknownDevice,
                            onEvent = onEvent
                        )
                    }
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                UpgradeLineButton(
                    uiState = uiState,
                    onEvent = onEvent,
                    onDismissRequest = onDismissRequest,
                    isNavigatePdp = isNavigatePdp,
                )
            }
        }
    }
}

/**
 * Each LineSelector becomes one radio button, selected when its index equals selectedIndex. An
 * index matching no row leaves every row unselected. A click only sends
 * OnUpgradeLineOptionSelected(index); the highlight moves once the state comes back with the new
 * index.
 */
@Composable
fun chooseALineToUpgrade(upgradeLine: List<LineSelector>, selectedIndex: Int, unknownDeviceLabel: String, onEvent: (UpgradeBottomSheetEvent) -> Unit){
    TMOStyledRadioGroup(
        modifier = Modifier
            .padding(bottom = TWValues.literals.spacingMedium)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // collectionInfo reports one row per line in a single column, so screen readers
                // can announce the list size.
                collectionInfo = CollectionInfo(
                    rowCount = upgradeLine.size,
                    columnCount = 1
                )
            }
    ){
        // The remember calls in this loop are positional, so each error flag belongs to a row
        // index rather than to a particular line.
        upgradeLine.forEachIndexed { index, item ->
            var imageURL = item.deviceDetails?.firstOrNull()?.imageURL
            val image = networkImagePainter(data = imageURL)
            val error = remember {
                mutableStateOf(false)
            }
            // When the contact's first name is null or empty, the subtitle is just the device
            // model. Otherwise it is the model and the formatted phone number joined by " | ". A
            // missing model falls back to unknownDeviceLabel in both cases.
            val line2 = if (item.contact?.firstName.isNullOrEmpty()) {
                item.deviceDetails?.firstOrNull()?.model ?: unknownDeviceLabel
            }
            else {
                val deviceModel = item.deviceDetails?.firstOrNull()?.model ?: unknownDeviceLabel
                "$deviceModel | ${item.phoneNumber?.let { formatPhoneNumber(it) }}"
            }

            // A JUMP line gets the "upgrading" status and a YU1 line gets the "no current service"
            // status. Any other line type, or a missing eligibility, shows no status.
            val statusDecoration = when (item.eligibility?.lineType){
                EligibilityLineType.JUMP -> CommerceStyledRadioGroupStatus(
                    label = LocalLanguageService.current.getFormattedString(R.string.upgrade_line_selector_upgrading)
                )
                EligibilityLineType.YU1 -> CommerceStyledRadioGroupStatus(
                    label = LocalLanguageService.current.getFormattedString(R.string.upgrade_line_selector_no_current_service)
                )
                else -> null
            }

            // Once the painter reports Error, the flag is set and is never cleared here, so that
            // row keeps the missing-image drawable. The write happens during composition and
            // triggers a recomposition.
            if(image.state is AsyncImagePainter.State.Error){
                error.value = true
            }

            // The label tries the nickname, then the first name, then the formatted phone number,
            // and ends with an empty string.
            CommerceStyledRadioButton(
                label = item.contact?.nickName ?: item.contact?.firstName ?: item.phoneNumber?.let { formatPhoneNumber(it) } ?: "",
                selected = selectedIndex == index,
                onClick = { onEvent(UpgradeBottomSheetEvent.OnUpgradeLineOptionSelected(index)) },
                subtitle = line2,
                status = statusDecoration,
                decoration = TWStyledRadioGroupDecoration.Image(
                    if(error.value) { painterResource(id = R.drawable.ic_missing_image) } else image,
                    modifier = Modifier.height(LocalTWValues.current.literals.imageSize)
                )
            )
        }
    }
}
@Composable
fun AccountProfileLink(
    description: String,
    onDismissRequest: () -> Unit,
    onEvent: (UpgradeBottomSheetEvent) -> Unit,
){
    // The description is expected to end with the localized account profile label. It must be at
    // least as long as the label, or subSequence throws.
    val inlineLabel = LocalLanguageService.current.getFormattedString(R.string.account_profile)
    // The last inlineLabel.length characters become the link and the text before them stays plain,
    // with a space added between. Example: a 40-character description and a 15-character label
    // give characters 0 to 25 as text and 25 to 40 as the link.
    val descriptionWithLink = buildAnnotatedString {
        append(
            description.subSequence(
                0,
                description.length - inlineLabel.length
            ).toString()
        )
        append(" ")
        appendTMOInlineLink(
            label = description.subSequence(
                description.length - inlineLabel.length,
                description.length
            ).toString(), "",
            colorScheme =
            TMOInlineLinkColorScheme.MONOCHROME
        )
    }
    // A link click first dismisses the sheet and then sends OnAccountProfileClicked.
    TMOInlineLinkText(
        text = descriptionWithLink,
        onLinkClick = {
            onDismissRequest()
            onEvent(UpgradeBottomSheetEvent.OnAccountProfileClicked)

        }
    )
}

@Composable
fun UpgradeLineButton(
    uiState: UpgradeLineSelectorState,
    onEvent: (UpgradeBottomSheetEvent) -> Unit,
    onDismissRequest: () -> Unit,
    isNavigatePdp: Boolean,
){
    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingTiny))
    // Continue needs at least one line and, through the check below, a finished load, so an empty
    // or loading list cannot be submitted.
    val enabled = uiState.upgradeLine.isNotEmpty()

    // The event is chosen by isNavigatePdp (PDP or PLP upgrade) and is sent before the sheet is
    // dismissed.
    TMOPrimaryButton(
        text = uiState.chooseALineToUpgradeLineContinue,
        onClick = {
            if(isNavigatePdp){
                onEvent(UpgradeBottomSheetEvent.OnContinueWithPdpUpgradeClicked)
            }
            else{
                onEvent(UpgradeBottomSheetEvent.OnContinueWithPlpUpgradeClicked)
            }
            onDismissRequest()
        },
        enabled = enabled && !uiState.isLoading,
        modifier = Modifier
            .fillMaxWidth(),
    )
    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingTiny))
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Add a line stays usable with an empty list and is disabled only while loading. It sends
        // its event without dismissing the sheet.
        TMOTertiaryButtonWithChevron(
            text = uiState.chooseALineToUpgradeAddALineLabelInstead,
            onClick = {
                onEvent(UpgradeBottomSheetEvent.OnAddALineInsteadClicked)
            },
            enabled = !uiState.isLoading,
            size = TMOTertiaryButtonSize.SMALL,
            colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME
        )
    }
}

// Shimmer Item
@Composable
private fun shimmerItem() {
    // Each placeholder is its own radio group whose rowCount is fixed at 5, the number of shimmer
    // items shown while loading.
    TMOStyledRadioGroup(
        modifier = Modifier
            .padding(bottom = TWValues.literals.spacingMedium)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                collectionInfo = CollectionInfo(
                    rowCount = 5,
                    columnCount = 1
                )
            }
    ){
        CommerceChooseALineShimmer()
    }
}
@Preview
@Composable
fun UpgradeLineSelectorBottomSheetPreview() {
    // The preview relies on the default hiltViewModel() argument, since no view model is passed.
    UpgradeLineSelectorBottomSheet(onDismissRequest = {}, phoneNumber = "")
}
