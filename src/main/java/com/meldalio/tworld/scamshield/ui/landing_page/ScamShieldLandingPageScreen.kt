/*
 * Builds the Compose landing screen of the scam shield feature: a top bar, a login prompt, a
 * horizontal row of quick-action cards, two settings buttons, a report-caller bottom sheet,
 * dialogs driven by state, and an error view. ScamShieldLandingPageScreen reads the view model's
 * call-log flow and the ScamShieldLandingPageState, then passes both down to the helper
 * composables below. Every user interaction leaves the screen only as a ScamShieldLandingPageEvent
 * through handleAction, so the caller owns all state changes. Which dialogs, sheet and error layer
 * appear is decided by flags and fields on the state object. Texts come from the language service,
 * either through landing-page label lookups or numeric string ids.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldDialog
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.reusables.TFBEligibilityDialog
import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ReportCallerRadioOptions
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws one settings-style row: a round icon image, a title over a subtitle, and a trailing arrow
 * icon. The title is spliced into every test tag, so two rows with the same title share the same
 * tags. A divider follows only when isLast is false; SettingsRender, the only caller here, always
 * passes true.
 */
@Composable
fun ListsData(
    icon: Int,
    title: String,
    subtitle: String,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
    nextIcon: Int = R.drawable.ic_next,
    isLast: Boolean,
) {
    Row(
        modifier = Modifier
            .padding(values.paddings.medium)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is clipped to a circle before the background is drawn, so the background fills
        // the circle. The 2.dp padding comes after the background, so it insets the picture and
        // leaves a thin ring of background around it.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(values.literals.imageSize)
                .clip(CircleShape)
                .background(colours.imageBackGround.background)
                .padding(2.dp)
                .semanticModifier(
                    testTag = "scamshield_landing_page_image_manage_lists_$title",
                ),
        )
        // The gap reads the ambient LocalTWValues instead of the values parameter, so it follows
        // the current theme even when a different values object is passed in.
        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.horizontalSpacing))
        Column {
            TWText(
                text = title,
                textStyle = getTitleTextStyle(),
                color = colours.text.surface,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(values.paddings.extraSmall)
                    .semanticModifier(
                        text = title,
                        testTag = "scamshield_landing_page_text_manage_lists_title_$title",
                    ),
            )
            TWText(
                text = subtitle,
                textStyle = getOverlineTextStyle(),
                color = colours.text.secondary,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(values.paddings.extraSmall)
                    .semanticModifier(
                        text = subtitle,
                        testTag = "scamshield_landing_page_text_manage_lists_subtitle_$title",
                    ),
            )
        }
        // A weighted spacer with fill = true takes all width left over after the image and texts,
        // which pushes the arrow icon to the row's far end.
        Spacer(modifier = Modifier.weight(ssValues.weightValue.f1, fill = true))
        Icon(
            painter = painterResource(id = nextIcon),
            contentDescription = null,
            tint = colours.text.surface,
            modifier = Modifier
                .size(values.literals.iconSize)
                .semanticModifier(
                    testTag = "scamshield_landing_page_button_manage_lists_navigate_to_$title",
                    role = Role.Image,
                ),
        )
    }
    // The last entry of a list is drawn without a divider below it
    if (!isLast) {
        TWDivider(
            Modifier.fillMaxWidth(),
            values.paddings.medium,
            values.paddings.medium,
        )
    }
}

/**
 * Renders a clickable quick-action card with an image, a title and a subtitle. On click it hands
 * uiState, its index and handleAction to quickActionCardClick. The card's behaviour is therefore
 * chosen by its position in the row, not by its text. In ScamShieldLandingPageScreen index 0 is
 * always drawn as CallManagerCard, so this card only ever receives index 1 or higher.
 */
@Composable
fun QuickActionCard(
    title: String,
    subtitle: String,
    image: Int,
    uiState: ScamShieldLandingPageState,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    index: Int,
) {
    // The card's semantics text is a fixed identifier string, not the visible title; the title
    // gets its own tag further down.
    TWCard(
        modifier = Modifier
            .padding(horizontal = LocalTWValues.current.paddings.small)
            .wrapContentHeight()
            .fillMaxWidth()
            .semanticModifier(
                text = "scamshield_landing_page_quick_action_card_background",
            ),
        cornerRadius = LocalTWValues.current.cards.radius,
        backgroundColor = LocalTWTheme.current.currentColours().card.background,
        onClick = { quickActionCardClick(uiState, index, handleAction) },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding is applied after size, so the medium padding shrinks the drawn image inside
            // the fixed imageSize box instead of enlarging it.
            Image(
                painter = painterResource(image),
                contentDescription = title,
                modifier = Modifier
                    .size(LocalTWValues.current.literals.imageSize)
                    .padding(LocalTWValues.current.paddings.medium),
            )
            Column {
                TWText(
                    text = title,
                    textStyle = getTitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.surface,
                    modifier = Modifier
                        .semanticModifier(
                            text = title,
                            testTag = "scamshield_landing_page_$title",
                        ),
                )
                TWText(
                    text = subtitle,
                    textStyle = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.surface,
                )
            }
        }
    }
}

/**
 * Top-level screen composable. Call logs are collected from viewModel.callLogListFlow with
 * lifecycle awareness, so collection pauses while the lifecycle is below STARTED. The same list
 * feeds both the call manager card and the report bottom sheet. Everything else, such as which
 * overlays appear, comes from uiState.
 */
@Composable
fun ScamShieldLandingPageScreen(
    viewModel: ScamShieldLandingPageViewModel,
    uiState: ScamShieldLandingPageState,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val ssValues = LocalSSValues.current

    // Remembered, so the quick-action row keeps its scroll position across recompositions.
    val lazyListState = rememberLazyListState()

    val callLogList = viewModel.callLogListFlow.collectAsStateWithLifecycle()

    val service = LocalLanguageService.current
    // The hard cast requires the hosting context to be an Activity; any other Context throws
    // ClassCastException here. The activity is only handed on to CallManagerCard.
    val activity = LocalContext.current as Activity

    // The top bar holds a back button that sends NavigateBack, an info button and a two-line
    // title. Each label is read through service.landingPageLabelModel, the same lookup used for
    // the quick actions and settings buttons.
    val topBarConfig =
        TWAppBarConfiguration(
            optionalSurfaceTint = Color.Unspecified,
            optionalLeadingContent = {
                IconButton(onClick = { handleAction(ScamShieldLandingPageEvent.NavigateBack) }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = service.landingPageLabelModel { it.back },
                        tint = LocalTWTheme.current.currentColours().icon.tint,
                    )
                }
            },
            optionalTrailingContent = {
                IconButton(onClick = { }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = service.landingPageLabelModel { it.information },
                        tint = colours.icon.tint,
                    )
                }
            },
            optionalCentralContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = values.paddings.medium),
                    horizontalAlignment = Alignment.Start,
                ) {
                    TWText(
                        text = service.landingPageLabelModel { it.scamShield },
                        textStyle = getOverlineTextStyle(),
                        color = colours.text.surface,
                        maxLines = 1,
                        modifier = Modifier.semanticModifier(
                            text = service.landingPageLabelModel { it.scamShield },
                            testTag = "screen_top_bar_scam_shield",
                        ),
                    )
                    TWText(
                        text = service.landingPageLabelModel { it.landingPageSubtitle },
                        textStyle = getTitleTextStyle(),
                        color = colours.text.surface,
                        maxLines = 1,
                        modifier = Modifier.semanticModifier(
                            text = service.landingPageLabelModel { it.landingPageSubtitle },
                            testTag = "screen_top_bar_landing_page_subtitle",
                        ),
                    )
                }
            },
        )

    TWScaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    color = LocalTWTheme.current.currentColours().screenBackground.primary,
                ),
        topBar = {
            TWTopAppBar(topBarConfig)
        },
    ) {
        // Children are laid out in this order: login prompt, quick-action row, two settings
        // buttons, the bottom sheet host, then the optional dialogs and the error view.
        Column(
            modifier =
                Modifier
                    .padding(
                        start = values.paddings.medium,
                        end = values.paddings.medium,
                        bottom = values.paddings.medium,
                    ).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Emits nothing unless the state's authorization level matches one of the two values
            // checked in showPromptLoginCard.
            showPromptLoginCard(
                service = service,
                handleAction = handleAction,
                uiState = uiState,
            )

            // The first entry gets no route or action type here, and its title, subtitle and image
            // are never read by the row below, because index 0 is drawn as CallManagerCard. The
            // second entry is the only one given a route, SCAN_NUMBER_INPUT, and
            // QuickActionType.NAVIGATE.
            val quickActionsList =
                persistentListOf(
                    buildQuickActionItem(
                        title = service.landingPageLabelModel { it.titleCallManager },
                        subtitle = service.landingPageLabelModel { it.subtitleCallManager },
                        image = R.drawable.img_call_manager,
                    ),
                    buildQuickActionItem(
                        title = service.landingPageLabelModel { it.titleCallScanner },
                        subtitle = service.landingPageLabelModel { it.subtitleCallScanner },
                        image = R.drawable.img_call_scanner,
                        route = ScamShieldNavRoutes.SCAN_NUMBER_INPUT,
                        actionType = QuickActionType.NAVIGATE,
                    ),
                )

            // Start padding is a fixed 2.dp while end padding follows the theme's medium padding.
            LazyRow(
                state = lazyListState,
                contentPadding = PaddingValues(start = 2.dp, end = values.paddings.medium),
            ) {
                // Cards are chosen by position. Index 0 becomes CallManagerCard with the collected
                // call logs and the activity, and every other index becomes a QuickActionCard
                // built from its list item. Inserting an item ahead of the call manager entry
                // would move a different item into slot 0 and hide its data.
                itemsIndexed(quickActionsList) { index, currentItem ->
                    when (index) {
                        0 -> {
                            CallManagerCard(
                                uiState = uiState,
                                callLogUiModel = callLogList.value,
                                ssValues = ssValues,
                                onAction = handleAction,
                                twColors = colours,
                                context = LocalContext.current,
                                activity = activity,
                            )
                        }

                        else -> {
                            QuickActionCard(
                                title = currentItem.title,
                                subtitle = currentItem.subtitle,
                                image = currentItem.image,
                                uiState = uiState,
                                handleAction = handleAction,
                                index = index,
                            )
                        }
                    }
                }
            }

            // Both settings buttons reuse SettingsRender. This one sends InitiateAuthentication,
            // the same event that the login dialog's second callback sends.
            SettingsRender(
                icon = R.drawable.ic_bell,
                title = service.landingPageLabelModel { it.titleTF.value },
                subtitle = service.landingPageLabelModel { it.subtitleTF.value },
                modifier =
                    Modifier.semanticModifier(
                        text = "button_landing_page_two_factor_authentication",
                        testTag = "button_landing_page_two_factor_authentication",
                    ),
                values = values,
                colours = colours,
                ssValues = ssValues,
                onClick = {
                    handleAction(ScamShieldLandingPageEvent.InitiateAuthentication)
                },
            )

            // Sends ManageSettingsClick. The semantic text and the test tag are the same fixed
            // string.
            SettingsRender(
                icon = R.drawable.ic_list,
                title = service.landingPageLabelModel { it.titleMS.value },
                subtitle = service.landingPageLabelModel { it.subtitleMS.value },
                modifier =
                    Modifier.semanticModifier(
                        text = "button_landing_page_manage_list",
                        testTag = "button_landing_page_manage_list",
                    ),
                values = values,
                colours = colours,
                ssValues = ssValues,
                onClick = {
                    handleAction(ScamShieldLandingPageEvent.ManageSettingsClick)
                },
            )

            // Always composed; whether the sheet shows is decided inside by
            // uiState.isReportCallerBottomSheetVisible. Its remembered reason selection therefore
            // persists while the sheet is hidden.
            ShowBottomSheet(
                handleAction = handleAction,
                ssValues = ssValues,
                mergedCallLogList = callLogList.value,
                uiState = uiState,
            )

            // The three overlays depend on separate flags, so more than one can be composed in the
            // same frame.
            if (uiState.showTFBDialog) {
                showTFBDialog(
                    service = service,
                    handleAction = handleAction,
                )
            }

            if (uiState.showTurnOffDialog) {
                showDialog(
                    service = service,
                    handleAction = handleAction,
                )
            }

            if (uiState.isApiFailed) {
                scamShieldErrorScreen(
                    values = values,
                    service = service,
                    handleAction = handleAction,
                )
            }
        }
    }
}

/**
 * Builds the login prompt from ScamShieldDialog with positional arguments: two string ids, three
 * callbacks, two more string ids and four test tags. The first callback is empty, the second sends
 * InitiateAuthentication and the third sends DismissLoginDialog. Nothing is named, so the order
 * must keep matching ScamShieldDialog's parameter list.
 */
@Composable
fun ScamShieldLoginDialog(
    service: LanguageService?,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    // getFormattedString is called on the nullable service without a safe call, so it must be an
    // extension on the nullable LanguageService type.
    ScamShieldDialog(
        service.getFormattedString(2132024554),
        service.getFormattedString(2132024551),
        {},
        { handleAction(ScamShieldLandingPageEvent.InitiateAuthentication) },
        { handleAction(ScamShieldLandingPageEvent.DismissLoginDialog) },
        service.getFormattedString(2132024552),
        service.getFormattedString(2132024522),
        "scam_shield_landing_page_login_dialog_label_header",
        "scam_shield_landing_page_login_dialog_label_description",
        "scam_shield_landing_page_login_dialog_button_primary",
        "scam_shield_landing_page_login_dialog_label_clickable",
    )
}

/**
 * Wraps ListsData in a full-width Material3 Button, so the whole row is one click target.
 * Background colour and corner radius default to theme values read from composition locals at call
 * time. The content always passes isLast = true, so no divider is drawn inside the button.
 */
@Composable
fun SettingsRender(
    icon: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
    nextIcon: Int = R.drawable.ic_next,
    backgroundColor: Color = LocalTWTheme.current.currentColours().card.buttonColor,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadius,
    onClick: () -> Unit,
) {
    // The padding comes after fillMaxWidth, so it insets the button from the column edges instead
    // of widening it. A small top and a medium bottom padding space out consecutive settings
    // buttons.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.medium,
                top = values.paddings.small,
                end = values.paddings.medium,
                bottom = values.paddings.medium,
            ),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = LocalTWValues.current.cards.elevation,
        ),
        contentPadding = PaddingValues(values.paddings.medium),
    ) {
        ListsData(
            icon = icon,
            title = title,
            subtitle = subtitle,
            values = values,
            colours = colours,
            ssValues = ssValues,
            nextIcon = nextIcon,
            isLast = true,
        )
    }
}

/**
 * Hosts the report-caller sheet: five reason radio buttons, a checkbox and a report button.
 * Partial expansion is skipped, so the sheet opens fully. Its visibility follows
 * uiState.isReportCallerBottomSheetVisible, and closing goes through showBottomSheetCloseAction.
 * On report, the number of the first merged call-log entry and the code for the chosen reason are
 * sent in BottomSheetReportButtonClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheet(
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    ssValues: ScamShieldValues,
    mergedCallLogList: List<CallLogUiModel>,
    uiState: ScamShieldLandingPageState,
) {
    // These are plain locals, not state. They are reset on every recomposition and only filled
    // inside the report click, just before the event is built.
    var callerNumber = ""
    var callerName = ""
    val service = LocalLanguageService.current
    val values = LocalTWValues.current
    val isCheck = rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The order of these five strings must match ReportCallerRadioOptions.inSheetOrder, because
    // the selected reason's index in this list picks the code that is reported.
    val reportReasons =
        listOf(
            service.getFormattedString(2132024678),
            service.getFormattedString(2132024675),
            service.getFormattedString(2132024682),
            service.getFormattedString(2132024684),
            service.getFormattedString(2132024680),
        )
    // The initial reason is picked by position, so ssValues.indices.reportReason must lie in 0..4
    // or this throws. Selection is tracked by the reason text; its position gives the code sent. It is held with
    // plain remember, so it resets on configuration change, while isCheck survives through
    // rememberSaveable.
    val (selectedReason, onReasonSelected) =
        remember { mutableStateOf(reportReasons[ssValues.radioOptions.radioOptions]) }
    // The same string serves as the sheet title and as the report button text.
    val sheetTitle = service.getFormattedString(2132024683)

    TWBottomSheet(
        isOpen = uiState.isReportCallerBottomSheetVisible,
        onDismissRequest = showBottomSheetCloseAction(handleAction),
        state = sheetState,
        optionalSheetTitle = sheetTitle,
        optionalTitleLayoutId = "scam_shield_call_detail_report_caller_bottom_sheet",
    ) {
        Column(modifier = Modifier.padding(values.paddings.medium)) {
            // Radio buttons are matched by text, so if two reasons resolved to the same string,
            // both would show as selected and indexOf would return the first one.
            reportReasons.forEach { reason ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = reason == selectedReason,
                        onClick = { onReasonSelected(reason) },
                    )
                    TWText(
                        text = reason,
                        textStyle = getBodyTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.surface,
                    )
                }
            }
            Checkbox(
                checked = isCheck.value,
                onCheckedChange = { isCheck.value = it },
            )
            // Example: with the third reason selected, indexOf returns 2, and
            // inSheetOrder[2].value is sent together with the first call-log entry's number. If
            // the list is empty, callerNumber keeps its initial value.
            TWPrimaryButton(
                text = sheetTitle,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    mergedCallLogList.firstOrNull()?.let { callLog ->
                        callerNumber = callLog.number
                        callerName = callLog.name
                    }
                    handleAction(
                        ScamShieldLandingPageEvent.BottomSheetReportButtonClick(
                            callerNumber,
                            ReportCallerRadioOptions.inSheetOrder[reportReasons.indexOf(selectedReason)].value,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * Shows the eligibility dialog. Its only callback sends DismissTFBDialog, followed by three
 * test-tag literals.
 */
@Composable
internal fun showTFBDialog(
    service: LanguageService?,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    TFBEligibilityDialog(
        service,
        { handleAction(ScamShieldLandingPageEvent.DismissTFBDialog) },
        "scam_shield_landing_page_tfb_dialog_label_header",
        "scam_shield_landing_page_tfb_dialog_label_description",
        "scam_shield_landing_page_tfb_dialog_button_primary",
    )
}

/**
 * Error layer, shown when uiState.isApiFailed is set. A Box stacks two layers: a top-centred
 * column with an image, a header and body text, and a full-size column whose Bottom arrangement
 * pins the retry button to the lower edge. The retry button sends OnClickTryAgain. The Box's outer
 * padding reuses the theme's icon size value.
 */
@Composable
fun scamShieldErrorScreen(
    values: TWValues,
    service: LanguageService?,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(values.literals.iconSize)
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(2131234263),
                contentDescription = null,
                modifier = Modifier.semanticModifier(
                    testTag = "scam_shield_landing_page_error_image",
                ),
            )
            Spacer(modifier = Modifier.height(values.literals.verticalSpacing))
            Column {
                TWText(
                    text = service.getFormattedString(2132024509),
                    textStyle = getSubtitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.surface,
                    modifier = Modifier.semanticModifier(
                        text = service.getFormattedString(2132024509),
                        testTag = "scam_shield_landing_page_error_text_header",
                    ),
                )
                Spacer(modifier = Modifier.height(values.literals.verticalSpacing))
                TWText(
                    text = service.getFormattedString(2132024510),
                    textStyle = getBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.surface,
                    modifier = Modifier.semanticModifier(
                        text = service.getFormattedString(2132024510),
                        testTag = "scam_shield_landing_page_error_sub_text_header",
                    ),
                )
            }
        }
        // This column fills the whole Box, so it overlaps the upper column. The bottom arrangement
        // is what keeps the button clear of the texts.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            TWPrimaryButton(
                text = service.getFormattedString(2132024548),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        text = service.getFormattedString(2132024548),
                        role = Role.Button,
                    ),
                layoutId = "scam_shield_landing_page_button_try_again",
                onClick = { handleAction(ScamShieldLandingPageEvent.OnClickTryAgain) },
            )
        }
    }
}

/**
 * Shown while uiState.showTurnOffDialog is set. The confirm action sends ConfirmDialog and the
 * secondary action sends DismissDialog. onDismissRequest is an empty lambda, so those two actions
 * are the only events this dialog sends.
 */
@Composable
fun showDialog(
    service: LanguageService?,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    val header = service.getFormattedString(2132024524)
    val description = service.getFormattedString(2132024523)
    val confirmText = service.getFormattedString(2132024525)
    val confirmAction =
        TMODialogAction(confirmText, { handleAction(ScamShieldLandingPageEvent.ConfirmDialog) }, null)
    val dismissText = service.getFormattedString(2132024522)
    val dismissAction =
        TMODialogAction(dismissText, { handleAction(ScamShieldLandingPageEvent.DismissDialog) }, null)
    TWPrimaryDialog(
        header,
        description,
        confirmAction,
        onDismissRequest = {},
        secondaryAction = dismissAction,
    )
}

/**
 * Gates the login dialog on uiState.getAuthorizationLevel. It is composed only when the level
 * equals "LOA0" or "MSISDN_ONLY" as exact, case-sensitive strings; any other value, including
 * null, shows nothing.
 */
@Composable
fun showPromptLoginCard(
    service: LanguageService?,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    uiState: ScamShieldLandingPageState,
) {
    val authorizationLevel = uiState.getAuthorizationLevel
    if (authorizationLevel == "LOA0" || authorizationLevel == "MSISDN_ONLY") {
        ScamShieldLoginDialog(
            service = service,
            handleAction = handleAction,
        )
    }
}
