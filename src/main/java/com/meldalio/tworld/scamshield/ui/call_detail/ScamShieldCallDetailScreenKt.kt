/*
 * Renders a caller's detail screen. The top part shows a profile image, the formatted number or
 * name, carrier text, action buttons, optional lookup details and a report button; below it the
 * caller's call logs are split into a today list and an earlier list. ScamShieldCallDetailScreen
 * reads the caller and logs from the view model's flows and the remaining flags from uiState. It
 * turns user actions into ScamShieldCallDetailEvent values passed to handleAction. Reporting goes
 * through ShowBottomSheetDetail, shown while uiState marks the sheet visible, which keeps the
 * chosen disposition in local state until Done is tapped. The disposition helpers compare a
 * CallDispositionId against uiState.userPreference, and toggleDisposition starts the view model's
 * delete, put or post calls in its scope.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.rememberCoroutineScope
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePost
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Draws one tappable call-log row: the formatted date at the start, a weighted spacer pushing the
 * time and call-type icon to the end, then a divider under the row. index only feeds the test
 * tags, so it is the row's position within whichever list the caller passes in.
 */
@Suppress("ComposeParamOrder")
@Composable
fun RecentActivityDetail(
    values: TWValues,
    colours: TWColours,
    callLog: CallLogModelWithProfilePic,
    index: Int,
    context: Context,
    onItemClicked: (CallLogModelWithProfilePic) -> Unit
) {

    // The icon resource is chosen from the whole call log by ScamShieldCallerUtils, so the row
    // holds no call-type logic of its own.
    val currentIcon: Int = ScamShieldCallerUtils.getCallDispositionIconRes(callLog)

    Row(
        modifier = Modifier
            .padding(values.paddings.medium)
            .fillMaxWidth()
            .clickable {
                // The full log is handed back rather than an index, so the caller can forward it
                // without looking it up again.
                onItemClicked(callLog)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The same formatted date is computed twice, once as the spoken description and once as
        // visible text, so both always match.
        TWText(
            modifier = Modifier
                .padding(values.paddings.xxSmall)
                .semanticModifier(
                    contentDescription = DateUtils.getFormattedCallDate(1,
                        callLog.callDts,context),
                    testTag = "scam_shield_call_detail_text_date_$index"
                ),
            text = DateUtils.getFormattedCallDate(1,
                callLog.callDts,context),
            style = getLabelTextStyle(),
            color = colours.text.surface,
            textAlign = TextAlign.Start,
        )

        // Weight 1 takes all leftover width, which keeps the time and icon flush with the row's
        // end however long the date text is.
        Spacer(modifier = Modifier.weight(1f))

        // The time comes from a separate formatter that needs no context and is aligned to the
        // end.
        TWText(
            modifier = Modifier
                .padding(values.paddings.xxSmall)
                    .semanticModifier(
                        contentDescription = DateUtils.getFormattedTime(callLog.callDts),
                testTag = "scam_shield_call_detail_text_time_$index"
                    ),
            text = DateUtils.getFormattedTime(callLog.callDts),
            style = getSmallTextStyle(),
            color = colours.text.surface,
            textAlign = TextAlign.End,
        )

        // contentDescription is null, so the call type is not read out separately; only the test
        // tag identifies it.
        Icon(
            modifier = Modifier
                .size(LocalTWValues.current.literals.iconSize)
                .semanticModifier(testTag = "scam_shield_call_detail_text_call_type_$index")
            ,
            painter = painterResource(id = currentIcon),
            contentDescription = null,
            tint = colours.text.surface
        )

    }

    // The divider sits outside the Row, so it is drawn below the row and is not part of the
    // clickable area.
    TWDivider(
        modifier = Modifier
            .height(1.dp),
        optionalPaddingStart = values.paddings.medium,
        optionalPaddingEnd = values.paddings.medium
    )
}

/**
 * Screen root. Caller detail and call logs come from view-model flows, while the premium, loading,
 * lookup and sheet flags come from uiState; the two sources are read independently on each
 * recomposition.
 */
@Suppress("ComposeUnstableCollections")
@Composable
fun ScamShieldCallDetailScreen(
    viewModel: ScamShieldCallDetailViewModel,
    uiState: ScamShieldCallDetailState,
    handleAction: (event: ScamShieldCallDetailEvent) -> Unit,
    bundle: Bundle?
) {
    val twValues: TWValues = LocalTWValues.current
    val colors: TWColours = LocalTWTheme.current.currentColours()
    val ssValues: ScamShieldValues = LocalSSValues.current
    // Hoisted list state used only by the earlier list; the today list creates its own state
    // inline.
    val lazyRecordingListState = rememberLazyListState()
    val content = LocalLanguageService.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen keeps the last values it received until it resumes.
    val callDetail by viewModel.callDetail.collectAsStateWithLifecycle()
    val callLogs by viewModel.callLogs.collectAsStateWithLifecycle()
    // Logs of the current day go under "today", the rest under the recent activity header.
    val (todayCallLog, earlierCallLog) = callLogs.partition { isTodayCallLog(it.callDts) }
    // The Android context is passed to the date formatter for each row and for the headline date.
    val ctx = LocalContext.current

    // Keyed on Unit, the effect runs once when the screen enters composition, so the bundle is
    // unpacked a single time rather than on every recomposition, and a later change to bundle
    // alone does not rerun it.
    LaunchedEffect(Unit) { viewModel.unpackArguments(bundle) }

    // The top bar holds only the back button, which sends NavigateBack rather than handling
    // navigation itself.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours().screenBackground.backgroundColor),
        topBar =
    {
        TWTopAppBar(
            TWAppBarConfiguration(
                optionalLeadingContent = {
                    IconButton(onClick = { handleAction(ScamShieldCallDetailEvent.NavigateBack) }) {
                        Icon(
                            painter = painterResource(id = R.drawable.delta_ic_arrow_left),
                            contentDescription = null,
                            tint = colors.icon.primary
                        )
                    }
                }
            )
        )
    },
        content =
    {
        Scaffold(
            modifier = Modifier
                .background(LocalTWTheme.current.currentColours().screenBackground.backgroundColor),
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize(),
            ) {

                // Weight 1 gives this caller header all the height left after the two lists, and
                // it is the only column here with a scroll modifier.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 30.dp, end = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Coil loads profilePic. The same placeholder drawable appears while loading
                    // and on error, so a missing or failing picture looks the same as one still
                    // loading.
                    AsyncImage(
                        model = callDetail.profilePic,
                        modifier = Modifier
                            .padding(vertical = 20.dp)
                            .size(size = 100.dp)
                            .semanticModifier(testTag = TestTags.SCAM_SHIELD_CALLER_DETAIL_PROFILE_IMAGE),
                        contentDescription = stringResource(id = R.string.calls_icon_call),
                        error = painterResource(id = R.drawable.ic_call_placeholder),
                        placeholder = painterResource(id = R.drawable.ic_call_placeholder),
                        contentScale = ContentScale.Crop,
                    )

                    // Numbers longer than four characters with no whitespace get a space after the
                    // fourth character, e.g. 91234567 becomes 9123 4567; shorter or already spaced
                    // numbers are shown as they are.
                    val callerNumber =
                        if (isValidNumberWithoutSpaces(callDetail.callerNumber))
                            "${callDetail.callerNumber.substring(0, 4)} ${callDetail.callerNumber.substring(4)}"
                        else callDetail.callerNumber
                    // A null callerName falls back to the number. A blank but non-null name is
                    // caught by ifBlank below, so the title falls back to the number in both
                    // cases.
                    val name = callDetail.callerName ?: callerNumber
                    // The carrier text is read from uiState, not from the callDetail flow.
                    val networkName = uiState.lookupCarrierType

                    TWText(
                        modifier = Modifier
                            .padding(
                                bottom = twValues.paddings.xxSmall,
                                top = twValues.paddings.small
                            ),
                        text = name.ifBlank { callerNumber },
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.Center,
                        color = colors.text.surface,
                    )

                    TWText(
                        modifier = Modifier
                            .padding(
                                bottom = twValues.paddings.xxSmall,
                                top = twValues.paddings.small
                            ),
                        text = networkName,
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.Center,
                        color = colors.text.surface,
                    )

                    // DetailButtonsItem returns a function, which the trailing () calls at once
                    // inside this column.
                    DetailButtonsItem(uiState, ssValues, twValues, colors, content!!, viewModel, handleAction)()

                    // isPremium is compared with true, so null counts as not premium. Lookup
                    // details appear only when there is no lookup error and nothing is loading.
                    if (uiState.isPremium == true && !uiState.isErrorLookup && !uiState.isLoading) {
                        NumberLookupDetailsItem(colors, twValues, uiState, content)
                    }

                    // The button only raises the sheet flag; the sheet itself is composed at the
                    // end of the scaffold content once uiState reports it visible.
                    TWPrimaryButton(
                        modifier = Modifier
                            .padding(
                                vertical = twValues.paddings.xMediumSpacing,
                                horizontal = twValues.paddings.largeSpacing
                            ),
                        onClick = {
                            handleAction(ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(true))
                        },
                        text = content.getFormattedString(R.string.scam_shield_call_detail_report_caller),
                    )

                    // Headline date of the detail itself, using the same format code as each log
                    // row's date.
                    TWText(
                        modifier = Modifier
                            .padding(
                                bottom = twValues.paddings.mediumSpacing,
                            ),
                        text = DateUtils.getFormattedCallDate(
                            1,
                            callDetail.callDts,
                            ctx
                        ),
                        style = getHeadlineTextStyle(),
                        textAlign = TextAlign.Center,
                        color = colors.text.surface,
                    )
                }

                // Each group's header and list are left out entirely when that group is empty, so
                // a caller with only older logs shows no today header.
                if (todayCallLog.isNotEmpty()) {
                    TWText(
                        modifier = Modifier
                            .padding(
                                vertical = twValues.paddings.large,
                                horizontal = twValues.paddings.xxxLargeSpacing
                            )
                            .semanticModifier(
                                contentDescription = content.getFormattedString(com.meldalio.tworld.R.string.today),
                                testTag = TestTags.SCAM_SHIELD_CALL_DETAIL_TEXT_TODAY
                            ),
                        text = content.getFormattedString(com.meldalio.tworld.R.string.today),
                        style = getSubtitleTextStyle(),
                        color = colors.text.surface,
                        textAlign = TextAlign.Start,
                    )

                    // Fresh list state remembered at this call site, unlike the earlier list
                    // below, which uses the hoisted lazyRecordingListState.
                    LazyColumn(
                        modifier = Modifier.wrapContentHeight(),
                        contentPadding = PaddingValues(horizontal = twValues.paddings.large),
                        state = rememberLazyListState()
                    ) {
                        // items(count) indexes into the partitioned list. i restarts at zero in
                        // each group and becomes the row's test-tag suffix.
                        items(todayCallLog.count()) { i ->
                            RecentActivityDetail(
                                twValues,
                                colors,
                                todayCallLog[i],
                                i,
                                ctx
                            ) {
                                // Row taps forward the log unchanged to the screen's event
                                // handler.
                                handleAction(
                                    ScamShieldCallDetailEvent.CallLogDetailClicked(
                                        it
                                    )
                                )
                            }
                        }
                    }
                }
                // Same layout as the today group, fed the logs whose date is not today or could
                // not be parsed.
                if (earlierCallLog.isNotEmpty()) {
                    TWText(
                        modifier = Modifier
                            .padding(
                                vertical = twValues.paddings.large,
                                horizontal = twValues.paddings.xxxLargeSpacing
                            )
                            .semanticModifier(
                                contentDescription = content.getFormattedString(R.string.scam_shield_call_detail_recent_activity),
                                testTag = TestTags.SCAM_SHIELD_CALL_DETAIL_TEXT_EARLIER
                            ),
                        text = content.getFormattedString(R.string.scam_shield_call_detail_recent_activity),
                        style = getSubtitleTextStyle(),
                        color = colors.text.surface,
                        textAlign = TextAlign.Start,
                    )

                    LazyColumn(
                        modifier = Modifier.wrapContentHeight(),
                        contentPadding = PaddingValues(horizontal = twValues.paddings.large),
                        state = lazyRecordingListState
                    ) {
                        items(earlierCallLog.count()) { i ->
                            RecentActivityDetail(
                                twValues,
                                colors,
                                earlierCallLog[i],
                                i,
                                ctx
                            ) {
                                handleAction(
                                    ScamShieldCallDetailEvent.CallLogDetailClicked(
                                        it
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }

        if (uiState.isReportCallerBottomSheetVisible) {
            // lookupNumber from uiState is the number shown in the sheet and passed on to the
            // report action. The sheet leaves composition once a visibility-false event clears the
            // flag.
            ShowBottomSheetDetail(handleAction, ssValues, uiState.lookupNumber)
        }
    })

}

/**
 * Report sheet listing five disposition labels as radio rows. The checked row is tracked by label
 * in policyItem and by index string in sheetRef, both set by the same tap. Done uses both, while
 * Cancel and dismissal only clear the visibility flag through handleAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetDetail(
    handleAction: (ScamShieldCallDetailEvent) -> Unit,
    ssValues: ScamShieldValues,
    userNumber: String
){

    // Plain remember, so the tapped index is lost on a configuration change, while isCheck below
    // survives it.
    var sheetRef by remember { mutableStateOf("") }

    val languageCode: LanguageService? = LocalLanguageService.current
    val tWValues = LocalTWValues.current
    // Saved across recreation, so the formats dialog stays open after rotation.
    val isCheck = rememberSaveable { mutableStateOf(false) }

    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Order matters: a tap records a label's position in this list in sheetRef, and the first
    // entry starts out checked.
    val disposition = listOf(
        languageCode.getFormattedString(R.string.scam_shield_user_disposition_spam),
        languageCode.getFormattedString(R.string.scam_shield_user_disposition_scam),
        languageCode.getFormattedString(R.string.scam_shield_user_disposition_bank),
        languageCode.getFormattedString(R.string.scam_shield_user_disposition_otp),
        languageCode.getFormattedString(R.string.scam_shield_user_disposition_verified)
    )

    // Selection is held as label text, so rows are matched by string comparison. It starts at the
    // first label before any tap, while sheetRef keeps its initial value until a row is tapped.
    val (policyItem, setPolicyItem) = remember {
        mutableStateOf(
            disposition[0]
        )
    }

    val bottomSheetTitle =
        languageCode.getFormattedString(R.string.scam_shield_bottom_sheet_user_dispotion_title)

    // isOpen is fixed at true. Whether the sheet exists at all is decided by the caller's uiState
    // flag, and dismissing sends the event that clears it.
    ModalBottomSheetWithState(
        isOpen = true,
        onDismissRequest = { handleAction(ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(false)) },
        sheetState = sheetState,
        coroutineScope = rememberCoroutineScope(),
        title = bottomSheetTitle,
        titleLayoutId = "scam_shield_call_detail_report_caller_bottom_sheet",
        content = {
            val colors = LocalTWTheme.current.currentColours()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = tWValues.paddings.xxLarge,
                        horizontal = tWValues.paddings.xxLarge
                    )
            ) {
                TWText(
                    modifier = Modifier
                        .padding(vertical = tWValues.paddings.medium),
                    text = languageCode.getFormattedString(R.string.scam_shield_acceptable_formats),
                    style = getHeadlineTextStyle(),
                    color = colors.text.surface
                )
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the info icon only sets isCheck; the dialog is composed after the sheet
                // further down.
                Icon(
                    modifier = Modifier
                        .size(tWValues.literals.iconSize)
                        .clickable { isCheck.value = true },
                    painter = painterResource(id = R.drawable.exclamation_in_circle),
                    contentDescription = null,
                    tint = colors.icon.primary
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = tWValues.paddings.xxLarge,
                        end = tWValues.paddings.xxLarge
                    )
            ) {
                TWText(
                    modifier = Modifier
                        .padding(vertical = tWValues.paddings.medium),
                    text = languageCode.getFormattedString(R.string.scam_shield_user_disposition_caller_label),
                    style = getHeadlineTextStyle(),
                    maxLines = 1,
                    color = colors.text.surface,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.weight(1f))

                // Whitespace is stripped, so a number shown elsewhere as 9123 4567 appears here as
                // 91234567.
                TWText(
                    modifier = Modifier
                        .padding(vertical = tWValues.paddings.medium),
                    text = userNumber.filter { !it.isWhitespace() },
                    style = getHeadlineTextStyle(),
                    maxLines = 1,
                    color = colors.text.surface,
                    overflow = TextOverflow.Ellipsis
                )
            }

            disposition.forEachIndexed { index, s ->

                Row(modifier = Modifier) {

                    TWText(
                        modifier = Modifier
                            .padding(vertical = tWValues.paddings.medium),
                        text = s,
                        style = getLargeBodyTextStyle(),
                        color = colors.text.surface,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // Only the icon is clickable, not the label beside it, and its drawable
                    // follows whether policyItem equals this row's label.
                    Icon(
                        modifier = Modifier
                            .size(size = 20.dp)
                            .weight(1f)
                            .clickable {
                                // Both selection records are set together, so the checked icon and
                                // the index sent on Done stay in step.
                                setPolicyItem(s)
                                // Stored as a string because CallDispositionId.fromValue below
                                // takes this value.
                                sheetRef = index.toString()
                            },
                        tint = colors.icon.primary,
                        painter = painterResource(
                            id = if (policyItem == s)
                                R.drawable.outline_radio_button_checked
                            else
                                R.drawable.outline_radio_button_unchecked
                        ),
                        contentDescription = null,
                        )
                }

                TWDivider(
                    modifier = Modifier
                        .height(1.dp),
                    optionalPaddingStart = tWValues.paddings.medium,
                    optionalPaddingEnd = tWValues.paddings.medium ,
                    )

            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = tWValues.paddings.xxLarge,
                        end = tWValues.paddings.xxLarge,
                        bottom = tWValues.paddings.small,
                        top = tWValues.paddings.medium,
                    ),
            ) {

                // Cancel only hides the sheet, and nothing chosen in it is sent.
                TWText(
                    modifier = Modifier
                        .padding(vertical = tWValues.paddings.medium)
                        .clickable { handleAction(ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(false)) },
                    text = languageCode.getFormattedString(R.string.scam_shield_user_disposition_cancel),
                    style = getSmallAltTextStyle(),
                    color = colors.text.surface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.weight(1f))

                // Done sends the index recorded by the last row tap, wrapped in a
                // CallDispositionId, then reports the caller with the checked row and closes the
                // sheet.
                TWText(
                    modifier = Modifier
                        .padding(vertical = tWValues.paddings.medium)
                        .clickable {
                            // fromValue can return null, in which case no DispositionItemClick is
                            // sent but the report below still runs.
                            CallDispositionId.fromValue(sheetRef)?.let { handleAction(ScamShieldCallDetailEvent.DispositionItemClick(it)) }
                            // ReportCallerButtonAction returns a function that the trailing ()
                            // calls at once, given the checked label, the full label list, a new
                            // Ref.ObjectRef and the number.
                            ReportCallerButtonAction(handleAction, policyItem, disposition, Ref.ObjectRef(), userNumber)()
                        },
                    text = languageCode.getFormattedString(R.string.scam_shield_user_disposition_done),
                    style = getSmallAltTextStyle(),
                    color = colors.text.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

            }
        }
    )

    // Placed after the sheet, so the dialog is composed on top of it while isCheck is true.
    if (isCheck.value) {
        // The lambda ignores its event argument and only clears isCheck, so OK closes the dialog
        // without reaching the screen's event handler.
        showDialog(languageCode) { isCheck.value = false }
    }
}

/**
 * The three colour helpers share one test: an item counts as selected when uiState.userPreference
 * equals item.value converted to Int. Each helper returns one colour for that case and another for
 * the rest.
 */
fun dispositionItemColor(uiState: ScamShieldCallDetailState, colors: TWColours, item: CallDispositionId): Color {
    return if (uiState.userPreference == item.value.toInt()) colors.text.primary
    else colors.text.divider
}

fun dispositionTintColor(uiState: ScamShieldCallDetailState, colors: TWColours, item: CallDispositionId): Color {
    return if (uiState.userPreference == item.value.toInt()) colors.text.secondary
    else colors.imagesTint.primary
}

fun dispositionTextColor(uiState: ScamShieldCallDetailState, colors: TWColours, item: CallDispositionId): Color {
    return if (uiState.userPreference == item.value.toInt()) colors.text.secondary
    else colors.text.surface
}

/**
 * Removes the preference when the item is already selected, otherwise updates
 * an existing preference or creates a new one, then reports the click.
 */
fun toggleDisposition(
    item: CallDispositionId,
    viewModel: ScamShieldCallDetailViewModel,
    uiState: ScamShieldCallDetailState,
    handleAction: (ScamShieldCallDetailEvent) -> Unit
) {
    // Tapping the stored preference again removes it, but only when a lookup number exists;
    // without one, only the error flag is set and no request starts.
    if (uiState.userPreference == item.value.toInt()) {
        if (viewModel.lookupNumber.isNotEmpty()) {
            // isLoading is set before the launch, which hides the lookup details on the screen
            // while the request runs.
            viewModel.updateState { copy(isLoading = true) }
            viewModel.viewModelScope.launch {
                viewModel.deleteUserPreference()
            }
        } else viewModel.updateState {
            copy(
                isLoading = false,
                isErrorUserPreference = true
            )
        }
    } else {
        // Existence is checked on the view model's own userPreference, while the selection test
        // above uses uiState.userPreference.
        if (viewModel.userPreference != null) {
            val preferenceId = item.value.toInt()
            if (viewModel.lookupNumber.isNotEmpty()) {
                viewModel.updateState { copy(isLoading = true) }
                viewModel.viewModelScope.launch {
                    viewModel.putUserPreference(preferenceId)
                }
            } else viewModel.updateState {
                copy(
                    isLoading = false,
                    isErrorUserPreference = true
                )
            }
        } else {
            // With no stored preference, a one-item post is built, using the chosen id as both the
            // event type and the disposition, with the caller number from callDetail.
            val preferenceId = item.value.toInt()
            viewModel.updateState { copy(isLoading = true) }
            val post = listOf(
                UserPreferencePost(
                    commEventType = preferenceId,
                    preferenceDisposition = preferenceId,
                    callerNumber = viewModel.callDetail.value.callerNumber
                )
            )
            // The coroutine runs in viewModelScope, so it is tied to the view model's lifetime
            // rather than to this screen's composition.
            viewModel.viewModelScope.launch {
                viewModel.postUserPreference(post, preferenceId)
            }
        }
    }

    // Sent at the end of every branch without waiting for any request started above.
    handleAction(ScamShieldCallDetailEvent.DispositionItemClick(item))
}

/**
 * Formats dialog with an empty title and one approve action. Its dismiss callback does nothing, so
 * the approve action is the only path in this code that closes it.
 */
@Composable
fun showDialog(
    content: LanguageService?,
    handleAction: (event: ScamShieldCallDetailEvent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        TWPrimaryDialog(
            modifier = Modifier,
            title = "",
            description = content.getFormattedString(R.string.scam_shield_accepted_formats),
            primaryAction = TMODialogAction(
                content.getFormattedString(R.string.scam_shield_approve),
                { handleAction(ScamShieldCallDetailEvent.OnOK) },
                null
            ),
            onDismissRequest = { },
        )

    }

}

/**
 * Parses callDts as UTC with this pattern and asks Android whether that instant falls on today's
 * date in the device's time zone, so a log near midnight UTC can land in either group depending on
 * the device zone. Any parse failure yields false, which files the log under earlier activity.
 */
private fun isTodayCallLog(callDts: String): Boolean = runCatching {
    android.text.format.DateUtils.isToday(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(callDts)!!.time)
}.getOrDefault(false)

/**
 * True only for strings of more than four characters with no whitespace, which also keeps
 * substring(4) in the caller non-empty.
 */
private fun isValidNumberWithoutSpaces(number: String): Boolean =
    number.length > 4 && number.none { it.isWhitespace() }
