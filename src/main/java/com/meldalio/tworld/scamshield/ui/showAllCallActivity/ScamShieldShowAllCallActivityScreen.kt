/*
 * Renders the scam shield call activity screen in Jetpack Compose. On entry it asks the view model
 * for call records, then shows either a progress indicator or a row of category pills above a list
 * of call cards. Loading, pills and list come from the uiState parameter, while the success popup
 * and the report sheet follow the view model's collected state, so the two must be kept in step.
 * User actions leave only as ShowCallActivityEvent values through handleAction. Alongside sit a
 * report sheet that collects one of five options plus a checkbox, an error layout with a retry
 * button, and a timestamp formatter.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.chips.TWRoundedChip
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldCallLogCardUi
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.reusables.TWConfirmationPopupUi
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsConstants
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Composes the whole screen. It holds no list logic of its own: it maps uiState fields to widgets,
 * and maps widget taps to events or view model calls.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScamShieldShowAllCallActivityScreen(
    viewModel: ShowAllCallActivityViewModel, handleAction: (ShowCallActivityEvent) -> Unit,
    uiState: ShowCallActivityState
) {
    // Theme colours are read once per composition and reused for the title and for the accent text
    // in the no-results block.
    val colors = LocalTWTheme.current.currentColours
    // These scam shield values are only handed on to the report sheet, which takes its default
    // radio index from them.
    val values = LocalSSValues.current
    val twValues = LocalTWValues.current
    // Remembered, so the list keeps its scroll position across recompositions of this screen.
    val lazyListState = rememberLazyListState()
    // Collection is lifecycle-aware: the flow is collected only while the lifecycle is at least
    // STARTED. The popup and sheet flags therefore stop updating while the screen is in the
    // background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val languageService = LocalLanguageService.current
    // The unchecked cast throws ClassCastException if the composition's context is not an
    // Activity, so this screen must be hosted directly by an Activity.
    val context = LocalContext.current as Activity
    // Nullable, because a software keyboard controller may not be available; the tap handler below
    // uses a safe call for that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()

    // This runs once each time the screen enters composition, not on every recomposition. The
    // stored contact permission is settled before records are requested. The screen-view
    // analytics event is sent only after getCallRecordDetails returns.
    LaunchedEffect(Unit) {
        viewModel.updateState { copy(isContactPermissionGranted = viewModel.preference.contactPermissionStatus) }
        // The Activity cast above is passed here, and it is the same context later given to each
        // card's date formatter.
        viewModel.getCallRecordDetails(1, context)
        //Analytics
        ScamShieldAnalyticsUtil.sendEvent(
            viewModel.analyticsHelper,
            "Scam Shield Call Activity Screen",
            "Screen",
            "Call Activity",
            viewModel.screenName,
            mutableMapOf("page_view" to "1", "sub_category" to "Call Activity")
        )

    }

    // Rebuilt on every recomposition, so the trailing icon follows uiState.isLoading without extra
    // state.
    val topBarConfig = TWAppBarConfiguration(
        optionalSurfaceTint = Color.Transparent,
        optionalLeadingContent = {
            IconButton(onClick = {
                handleAction.invoke(ShowCallActivityEvent.NavigateBack)
            }) {
                // The translated back label is supplied twice, once through the semantics modifier
                // and once as contentDescription.
                Icon(
                    modifier = Modifier.semanticModifier(
                        languageService.getFormattedString(R.string.twsf_back),
                    ),

                    painter = painterResource(id = R.drawable.delta_ic_arrow_left),
                    contentDescription = languageService.getFormattedString(R.string.twsf_back)
                )
            }
        },
        optionalCentralContent = {
            TWText(
                text = languageService.getFormattedString(R.string.twsf_call_detail_screen_title),
                style = getTitleTextStyle().copy(
                    color = colors.text.primary,
                    fontSize = 20.sp
                ),
                maxLines = 1,
                fontFamily = FontFamily(Font(R.font.telekom_neu_bold)),
                modifier = Modifier.semanticModifier(
                    languageService.getFormattedString(R.string.twsf_call_detail_screen_title)
                ),
            )
        },
        optionalTrailingContent = {
            if (!uiState.isLoading) {
                // Shown only after loading has finished. It has no click handler, so it is purely
                // informational.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = languageService.getFormattedString(R.string.twsf_info),
                    modifier = Modifier
                        .padding(16.dp)
                        .semanticModifier(languageService.getFormattedString((R.string.twsf_info)))
                )
            }
        },
    )

    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours.screenBackground.backgroundColor)
            .pointerInput(Unit) {
                // Any tap on the screen hides the software keyboard. Keying pointerInput on Unit
                // keeps the same gesture detector for the life of the scaffold.
                detectTapGestures { keyboardController?.hide() }
            },
        topBar = {
            TWTopAppBar(topBarConfig)
        }
    ) {
        // While loading, the progress indicator replaces the pills and the list entirely. The
        // popup and sheet checks below are still evaluated, because they sit outside this branch.
        if (uiState.isLoading) {
            TWFullPageProgressIndicator()
        } else {
            // The test tag on this column lets UI tests find the loaded content, pills and list
            // together.
            Column(
                modifier = Modifier
                    .padding(twValues.literals.contentPadding)
                    .semanticModifier(
                        testTag = ScamShieldAnalyticsConstants.VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST,
                    )
            ) {
                // A maxLines of Int.MAX_VALUE lets the pills wrap onto as many rows as they need
                // instead of being cut off.
                FlowRow(
                    verticalArrangement = Arrangement.spacedBy(twValues.paddings.xSmall),
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(twValues.paddings.xSmall),
                    maxLines = Int.MAX_VALUE,
                ) {
                    // The loop count comes from scamCallModelTypeAndCount, but the labels come
                    // from pillsList, so pillsList must hold at least as many entries or the
                    // lookup throws IndexOutOfBoundsException. A tap first sends NavigateToSpam
                    // with the pill's index, then logs an event whose action name embeds the
                    // label. For example, a pill labelled Spam produces
                    // ClickSpamPillOnCallActivity.
                    repeat(uiState.scamCallModelTypeAndCount.size) { index ->
                        TWRoundedChip(
                            chipText = uiState.pillsList[index],
                            backgroundColor = Color.Transparent,
                            optionalOnClickAction = {
                                handleAction.invoke(ShowCallActivityEvent.NavigateToSpam(index))
                                ScamShieldAnalyticsUtil.sendEvent(
                                    viewModel.analyticsHelper,
                                    ScamShieldAnalyticsConstants.NAME_DELTA_SCAM_SHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN,
                                    ScamShieldAnalyticsConstants.EVENT_CATEGORY_BUTTON,
                                    "Click${uiState.pillsList[index]}PillOnCallActivity",
                                    viewModel.screenName,
                                    ScamShieldAnalyticsConstants.getCallActivitySpamTypePillsClickedEventParam(
                                        uiState.pillsList[index],
                                        "Call Activity"
                                    )
                                )
                            },
                            modifier = Modifier.semanticModifier(uiState.pillsList[index])
                        )

                    }
                }
                // wrapContentHeight lets the list size itself to its items inside the surrounding
                // column.
                LazyColumn(
                    state = lazyListState, modifier = Modifier
                        .wrapContentHeight()
                        .semanticModifier(
                            testTag = ScamShieldAnalyticsConstants.VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN_LIST,
                            contentDescription = languageService.getFormattedString((R.string.twsf_call_detail_screen_no_detail)),
                        )
                ) {
                    // Three cases are checked in order. If filteredList is empty, the no-detail
                    // message appears. Otherwise, if filterList is empty, the no-filter-results
                    // block appears. Otherwise the cards of filterList are listed. filteredList
                    // and filterList are two different fields of the state.
                    if (uiState.filteredList.isEmpty()) {
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxSize()
                                    .wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The spacer keeps the no-detail image off the top edge of the
                                // list.
                                Spacer(modifier = Modifier.size(16.dp))
                                Image(
                                    painter = painterResource(R.drawable.delta_ic_no_result_found),
                                    contentDescription = languageService.getFormattedString((R.string.twsf_call_detail_screen_no_detail))
                                )
                                Spacer(modifier = Modifier.size(twValues.paddings.medium))
                                TWText(
                                    text = languageService.getFormattedString((R.string.twsf_call_detail_screen_no_detail)),
                                    fontSize = 16.sp,
                                    modifier = Modifier
                                        .semanticModifier(
                                            testTag = ScamShieldAnalyticsConstants.VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST_EMPTY,
                                            contentDescription = languageService.getFormattedString((R.string.twsf_call_detail_screen_no_detail)),
                                        )
                                )
                            }
                        }
                    } else if (uiState.filterList.isEmpty()) {
                        // Reached only when filteredList has entries but filterList has none.
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxSize()
                                    .wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                Spacer(modifier = Modifier.size(16.dp))

                                // The test tag lets UI tests detect this no-filter-results block
                                // separately from the no-detail message.
                                Column(
                                    Modifier.testTag("NoFilterResultFound"),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Every element of this block is made focusable, spacers
                                    // included, so focus traversal stops on each piece in order.
                                    Spacer(
                                        Modifier
                                            .height(24.dp)
                                            .focusable(true)
                                    )
                                    Image(
                                        modifier = Modifier.focusable(true),
                                        painter = painterResource(id = R.drawable.delta_ic_filter_no_results),
                                        contentDescription = ""
                                    )
                                    Spacer(modifier = Modifier.size(twValues.paddings.default))
                                    TWText(
                                        modifier = Modifier
                                            .focusable(true)
                                            .semanticModifier(
                                                testTag = ScamShieldAnalyticsConstants.VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_LIST_SEARCH_EMPTY,
                                                contentDescription = languageService.getFormattedString(R.string.twsf_no_results_found_headline),
                                            ),

                                        text = languageService.getFormattedString(R.string.twsf_no_results_found_headline),

                                        style = getSubtitleTextStyle()
                                    )
                                    Spacer(
                                        Modifier
                                            .size(twValues.paddings.xxSmall)
                                            .focusable(true)
                                    )
                                    TWText(
                                        modifier = Modifier.focusable(true),
                                        text = languageService.getFormattedString(R.string.twsf_no_results_found_subText),
                                        style = getLargeBodyTextStyle()
                                    )
                                    Spacer(
                                        Modifier
                                            .size(twValues.paddings.xLarge)
                                            .focusable(true)
                                    )
                                    // Drawn in the theme accent colour; no click handler is
                                    // attached here.
                                    Text(
                                        modifier = Modifier.focusable(true),
                                        text = languageService.getFormattedString(R.string.twsf_check_with_another_filter),
                                        style = getLargeBodyTextStyle()
                                            .copy(color = colors.primary.accentColor)
                                    )
                                }

                            }
                        }
                    } else {
                        // Cards are built from filterList, not filteredList. Each card's date
                        // comes from the scam shield DateUtils with the Activity context, not from
                        // the android.text.format.DateUtils imported above. A card click logs an
                        // analytics event first, then sends NavigateToBottomSheet with the number,
                        // name and call timestamp.
                        items(uiState.filterList) { item ->
                            ScamShieldCallLogCardUi(
                                languageService = languageService,
                                modifier = Modifier.semanticModifier(item.callerName),
                                callerNumber = item.callerNumber,
                                callerName = item.callerName,
                                date = com.meldalio.tworld.scamshield.utils.DateUtils.getFormattedCallDate(1, item.callDts, context),
                                analyticsHelper = viewModel.analyticsHelper,
                                onItemClick = {
                                    ScamShieldAnalyticsUtil.sendEvent(
                                        viewModel.analyticsHelper,
                                        ScamShieldAnalyticsConstants.NAME_DELTA_SCAM_SHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN,
                                        ScamShieldAnalyticsConstants.EVENT_CATEGORY_TOGGLES,
                                        ScamShieldAnalyticsConstants.NAME_OPEN_REPORT_BOTTOM_SHEET,
                                        viewModel.screenName,
                                        mapOf(
                                            ScamShieldAnalyticsConstants.KEY_INTERACTION_AREA to ScamShieldAnalyticsConstants.CALL_ACTIVITY_NUMBER,
                                            ScamShieldAnalyticsConstants.KEY_INTERACTION_TYPE to ScamShieldAnalyticsConstants.VALUE_SCAMSHIELD_SHOW_ALL_CALL_ACTIVITY_SCREEN_NUMBER_CLICKED
                                        )

                                    )
                                    handleAction.invoke(
                                        ShowCallActivityEvent.NavigateToBottomSheet(
                                            item.callerNumber, item.callerName, item.callDts
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        // This flag is read from the view model state, not from uiState, and it sits outside the
        // loading branch, so the popup can appear over the progress indicator.
        if (state.value.isNumberReported) {
            TWConfirmationPopupUi(
                mainText = languageService.getFormattedString(R.string.twsf_report_caller_bottom_sheet_success_text),
                onClick = {
                    viewModel.updateState { copy(isLoading = false) }
                    viewModel.updateState {
                        // Clearing both flags in one copy hides the report sheet and this popup
                        // together. The isLoading reset is applied just before, as a separate
                        // update.
                        copy(isBottomSheetOpen = false, isNumberReported = false)
                    }
                },
                styleXXL = twValues.paddings.xxLarge
            )
        }

        // The sheet receives the view model's filteredList as recentActivityList and the current
        // view model state for the selected caller. It stays composed for as long as
        // isBottomSheetOpen is true.
        if (state.value.isBottomSheetOpen) {
            ShowBottomSheet(
                handleAction, values, state.value.filteredList, state.value
            )
        }
    }
}

/**
 * Displays a **Modal Bottom Sheet** for reporting the selected caller from the call activity list.
 *
 * This sheet provides a set of radio options, read through the [LanguageService], for the user to
 * select the kind of report. The option at the default index of the radio options in [ScamShieldValues]
 * is selected first.
 *
 * **Core Functionalities:**
 * * **Dismissal Handling:** Dismissing the sheet triggers the `DismissBottomSheet` event.
 * * **Form Submission:** When the button is clicked it triggers the `ShowCallRecordReportSpamOrFraudCall` event with
 * the selected caller and the chosen report option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheet(
    handleAction: (ShowCallActivityEvent) -> Unit,
    ssValues: ScamShieldValues,
    recentActivityList: List<*>,
    uiState: ShowCallActivityState
) {
    // These are plain locals, reset on every recomposition. They are filled only inside the button
    // click, just before the event is built, so a previous caller is never carried into the next
    // report.
    var number = ""
    var name = ""
    val languageService = LocalLanguageService.current


    val twValues = LocalTWValues.current

    // Whether the extra checkbox of the sheet is ticked; survives configuration changes
    val isCheck = rememberSaveable { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The order matters: a label's position here is the index used into
    // ReportCallerRadioOptions.inSheetOrder when reporting, so reordering these five entries
    // changes which type is sent.
    val newList = listOf(
        languageService.getFormattedString(R.string.twsf_report_caller_option_spam),
        languageService.getFormattedString(R.string.twsf_report_caller_option_potential_scam),
        languageService.getFormattedString(R.string.twsf_report_caller_option_genuine_number),
        languageService.getFormattedString(R.string.twsf_report_caller_option_not),
        languageService.getFormattedString(R.string.twsf_report_caller_option_unclear),
    )

    // Plain remember without keys reads the initial choice once from the default index. That index
    // must lie within 0..4 for the five options above, or the lookup throws. Unlike isCheck, this
    // choice is not saveable, so a configuration change returns it to the default. The selection
    // is held as the label text itself; its position gives the code the report event sends as type.
    val (selectedOption, onOptionSelected) = remember {
        mutableStateOf(newList[ssValues.radioOptions.radioOptions])
    }
    // isOpen is fixed to true, so visibility is decided by the caller, which composes this only
    // while isBottomSheetOpen is set. A swipe or outside tap sends DismissBottomSheet and leaves
    // it to the event handler to clear that flag.
    TWBottomSheet(
        isOpen = true,
        onDismissRequest = {
            handleAction(ShowCallActivityEvent.DismissBottomSheet)
        }, state = sheetState,
        optionalSheetTitle = languageService.getFormattedString(R.string.twsf_report_caller_bottom_sheet_heading),
        optionalTitleLayoutId = "scam_shield_call_detail_report_caller_bottom_sheet",
        sheetContent = {
            Column(
                modifier = Modifier
                    .padding(
                        start = twValues.literals.horizontalPadding,
                        end = twValues.literals.horizontalPadding,
                        bottom = twValues.paddings.default
                    )
                    .fillMaxWidth()
            ) {
                Spacer(Modifier.size(twValues.paddings.small))
                // One row is drawn per label. Selection is matched by text, so if two labels
                // translated to the same string, both radios would show as selected and indexOf
                // would resolve to the first of them.
                newList.forEach { text ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A click stores this label as the remembered option, which recomposes
                        // every row so that only the matching radio appears checked.
                        RadioButton(
                            selected = (text == selectedOption),
                            onClick = {
                                onOptionSelected(text)
                            },
                            modifier = Modifier.size(twValues.paddings.small)
                                .semanticModifier(text)
                        )
                        // The label is a separate Text with no click handler, so only the radio
                        // itself changes the selection.
                        Text(
                            text = text,
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(end = twValues.paddings.small)
                                .semanticModifier(text)
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox value becomes isBlocked in the report event. Its label next to
                    // it is not clickable.
                    Checkbox(
                        checked = isCheck.value,
                        onCheckedChange = {
                            isCheck.value = it
                        }
                    )
                    Text(
                        text = languageService.getFormattedString(R.string.twsf_report_caller_bottom_sheet_block_number),
                        modifier = Modifier.wrapContentWidth()
                    )
                }
                Spacer(Modifier.size(twValues.paddings.xSmall))
                // On click, the number and name come from bottomSheetData, and its third component
                // is ignored. If bottomSheetData is null, both keep their initial values. The type
                // is found by position: picking the third label gives an indexOf of 2, which sends
                // inSheetOrder[2].value.
                TWPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(languageService.getFormattedString(R.string.twsf_report_caller_bottom_sheet_button)),
                    text = languageService.getFormattedString(R.string.twsf_report_caller_bottom_sheet_button),
                    onClick = {
                        uiState.bottomSheetData?.let { (callerNumber, callerName, _) ->
                            number = callerNumber
                            name = callerName
                        }
                        handleAction(
                            ShowCallActivityEvent.ShowCallRecordReportSpamOrFraudCall(
                                number = number,
                                name = name,
                                type = ReportCallerRadioOptions.inSheetOrder[newList.indexOf(selectedOption)].value,
                                isBlocked = isCheck.value,
                                recentActivityList = recentActivityList
                            )
                        )
                    },
                )
            }
        }
    )
}


/**
 * Builds a full-screen error layout: an image and two text lines anchored at the top centre, plus
 * a Try again button that sends NavigateToTryAgain with the given context.
 * ScamShieldShowAllCallActivityScreen does not compose this layout.
 */
@Composable
fun scamShieldErrorScreen(
    values: TWValues,
    languageService: LanguageService?,
    handleAction: (ShowCallActivityEvent) -> Unit,
    context: Context
) {
    // Both columns fill the same padded Box and overlap. The second uses Arrangement.Bottom, so
    // the button rests at the bottom edge whatever the height of the texts.
    Box(
        modifier = Modifier
            .padding(values.literals.screenPadding)
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The null contentDescription marks the image as decorative; the modifier adds only a
            // test tag.
            Image(
                painter = painterResource(id = R.drawable.delta_ic_connection_issues),
                contentDescription = null,
                modifier = Modifier
                    .semanticModifier(
                        testTag = "scam_shield_call_activity_error_image"
                    )
            )
            Spacer(modifier = Modifier.size(values.literals.contentSpacing))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // languageService is nullable and getFormattedString is called on it directly,
                // which compiles only because that extension accepts a nullable receiver. What it
                // returns for null is up to that extension.
                TWText(
                    text = languageService.getFormattedString(R.string.twsf_call_activity_error_header),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    style = getSubtitleTextStyle(),
                    modifier = Modifier
                        .semanticModifier(
                            languageService.getFormattedString(R.string.twsf_call_activity_error_header),
                            testTag = "scam_shield_call_activity_error_text_header"
                        )
                )
                Spacer(modifier = Modifier.size(values.literals.contentSpacing))
                TWText(
                    text = languageService.getFormattedString(R.string.twsf_call_activity_error_subtext),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    style = getOverlineTextStyle(),
                    modifier = Modifier
                        .semanticModifier(
                            languageService.getFormattedString(R.string.twsf_call_activity_error_subtext),
                            testTag = "scam_shield_call_activity_error_sub_text_header"
                        )
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The semantics carry the Button role together with the translated label, and a
            // separate test tag identifies the retry button for UI tests.
            TWPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .semanticModifier(
                        languageService.getFormattedString(R.string.twsf_try_again),
                        role = Role.Button
                    ),
                text = languageService.getFormattedString(R.string.twsf_try_again),
                testTag = "scam_shield_call_activity_button_try_again",
                onClick = {
                    handleAction.invoke(ShowCallActivityEvent.NavigateToTryAgain(context))
                }
            )
        }
    }
}

/**
 * Treats the receiver as epoch milliseconds in text form; toLong throws NumberFormatException for
 * non-numeric text. If the instant falls on the current day, it returns the app's today string;
 * otherwise it returns a dd-MM-yy date. For example, 0 on a device set to UTC formats as 01-01-70.
 */
internal fun String.convertTimestampToDDMMYYFormat(context: Context, values: TWValues): String {
    this.let { milliSeconds ->
        val formatter = SimpleDateFormat("dd-MM-yy", Locale.ENGLISH)
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds.toLong()
        // isToday compares the instant against the current day in the device time zone, so around
        // midnight the result follows the device's clock and zone.
        return when (DateUtils.isToday(milliSeconds.toLong())) {
            // This string comes from the core com.meldalio.tworld R, not from the scam shield R
            // used elsewhere in this file.
            true -> context.getString(com.meldalio.tworld.R.string.today)
            false -> formatter.format(calendar.time)
        }
    }
}
