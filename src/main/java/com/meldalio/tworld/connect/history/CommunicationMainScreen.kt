/*
 * Renders the communication history screen. CommunicationMainScreen reads CommunicationUIState and
 * shows one of three things: a loader, the empty state, or a lazy list of entries followed by a
 * footer. Once loading is false it also sends an analytics event through onEvent.
 * BindCommunicationItem builds each row from its position plus the whole list, so it can compare
 * dates with the previous entry and decide whether to draw a date header. It then picks an icon
 * from type and direction, and a tint from the call type code and duration. KWEmptyCommunication
 * and BuildFooter are fixed blocks of illustration and localized text.
 */
package com.meldalio.tworld.connect.history

import android.app.Activity
import android.content.Context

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import java.util.Calendar
import java.util.Locale

/**
 * Builds one history row: an optional date header, a divider, then an icon beside the contact
 * name, time and optional extra info. The index must be this entry's position in
 * communicationLogsList, because any index above 0 reads the element at index - 1 for the date
 * comparison. For example, index 3 compares against communicationLogsList[2]. Every semantic tag
 * in the row ends with the same index, so tests can address each row's parts separately.
 */
@Composable
fun BindCommunicationItem(
    index: Int,
    communicationLogs: CommunicationLogs,
    communicationLogsList: List<CommunicationLogs>,
    context: Context,
) {
    val languageService = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val modifier = Modifier.fillMaxWidth().wrapContentHeight()
    val paddings = values.paddings.large
    // Padding is applied at the start, top and end but not the bottom, so the gap between
    // consecutive rows comes from the next row's top padding.
    val itemModifier = modifier.padding(start = paddings, top = paddings, end = paddings)
    // The position passed in identifies this log in the list, even when equal entries exist.
    // This value drives both the header decision and the per-item semantic tags.
    val previousLog = index
    // This Calendar is used twice: as the source of the header text and as the right-hand side of
    // the day comparison below.
    val calendarCurrent = communicationLogs.date

    Column(
        modifier = itemModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The date header is shown for the first item and whenever the day changes
        if (previousLog == 0) {
            // The header text comes from DateUtils.formatRelativeDate for this entry's date. The
            // caption style at 16sp in the surface colour is rebuilt identically in both header
            // branches, so a styling change must be made in both places.
            val headerText = DateUtils.formatRelativeDate(calendarCurrent, context)
            val textStyle = getCaptionTextStyle()
            val style = textStyle.copy(
                color = colours.text.surface,
                fontSize = 16.sp
            )

            TWText(
                text = headerText,
                style = style,
                modifier = Modifier.semanticModifier(
                    contentDescription = "kids_watch_history_communication_header_item_$previousLog"
                )
            )

        } else {
            // Only reached for index 1 or more, so index - 1 is a valid position. Example:
            // previous entry on day 40 of one year and current entry on day 40 of the next year
            // differ in YEAR, so a header is drawn even though DAY_OF_YEAR matches.
            val calendarPrevious = communicationLogsList[previousLog - 1].date

            // Both YEAR and DAY_OF_YEAR are compared. A header therefore appears only where two
            // neighbouring entries fall on different dates, which relies on the list order
            // placing each day's entries together.
            if (calendarPrevious.get(Calendar.DAY_OF_YEAR) != calendarCurrent.get(Calendar.DAY_OF_YEAR) ||
                calendarPrevious.get(Calendar.YEAR) != calendarCurrent.get(Calendar.YEAR)) {
                val headerText = DateUtils.formatRelativeDate(calendarCurrent, context)
                val textStyle = getCaptionTextStyle()
                val style = textStyle.copy(
                    color = colours.text.surface,
                    fontSize = 16.sp
                )

                TWText(
                    text = headerText,
                    style = style,
                    modifier = Modifier.semanticModifier(
                        contentDescription = "kids_watch_history_communication_header_item_$previousLog"
                    )
                )
            }
        }
        // The divider and its two spacers sit outside the header condition, so every row gets a
        // divider whether or not a header was drawn above it.
        Spacer(modifier = Modifier.padding(top = values.paddings.small))
        Divider(thickness = values.literals.dividerThickness, color = colours.divider.color)
        Spacer(modifier = Modifier.padding(top = values.paddings.small))

        // The type is compared as a CommunicationType value, while the direction is kept as a
        // String and later matched against CommunicationDirection names via toString().
        val communicationTypeString = communicationLogs.communicationType.toString()
        val communicationDirectionString =
            communicationLogs.communicationDirection
        // Lowercasing with Locale.ROOT keeps the description the same on every device locale. For
        // example, an INCOMING direction and CALL type would read "incoming call" if toString
        // returns the enum names.
        val communicationType = communicationTypeString.lowercase(Locale.ROOT)
        val communicationDirection = communicationDirectionString.lowercase(Locale.ROOT)
        // The spoken description combines direction and type, while the test tag carries the row
        // index, so the two identify the row in different ways.
        val rowModifier = Modifier.semanticModifier(
            contentDescription = "$communicationDirection $communicationType",
            testTag = "kids_watch_history_communication_card_item_$previousLog"
        ).fillMaxWidth()

        Row(
            modifier = rowModifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is chosen from six type and direction pairs. The direction comparison uses
            // the original, non-lowercased string, so it must equal the enum's toString() exactly.
            // Any other pair falls through to 0.
            val icon = if (communicationLogs.communicationType == CommunicationType.CALL && communicationDirectionString == CommunicationDirection.INCOMING.toString()) {
                R.drawable.ic_call_incoming
            } else if (communicationLogs.communicationType == CommunicationType.CALL && communicationDirectionString == CommunicationDirection.OUTGOING.toString()) {
                R.drawable.ic_call_outgoing
            } else if (communicationLogs.communicationType == CommunicationType.VIDEOCALL && communicationDirectionString == CommunicationDirection.INCOMING.toString()) {
                R.drawable.icn_ic_videocall_incoming
            } else if (communicationLogs.communicationType == CommunicationType.VIDEOCALL && communicationDirectionString == CommunicationDirection.OUTGOING.toString()) {
                R.drawable.icn_ic_videocall_outgoing
            } else if (communicationLogs.communicationType == CommunicationType.SMS && communicationDirectionString == CommunicationDirection.INCOMING.toString()) {
                R.drawable.ic_message_incoming
            } else if (communicationLogs.communicationType == CommunicationType.SMS && communicationDirectionString == CommunicationDirection.OUTGOING.toString()) {
                R.drawable.ic_message_outgoing
            } else {
                0
            }

            val iconPainter: Painter = painterResource(id = icon)
            // callTypeLog is compared against the numeric codes of three CallType values; any
            // other code gets the surface colour.
            val callTypeMissed = CallType.CALL_MISSED_BY_WATCH.code
            val duration = communicationLogs.duration
            val callTypeLog = communicationLogs.callType
            val callTypeDeclined = CallType.CALL_DECLINED_BY_WATCH.code
            val callTypeOutgoing = CallType.OUTGOING_CALL_BY_WATCH.code
            val textSurface = colours.text
            // Tint rules: a missed call is accent. A declined entry is accent only for CALL or
            // VIDEOCALL and surface for other types such as SMS. An outgoing entry is accent when
            // duration is 0 and surface otherwise. Example: an outgoing entry with duration 0 is
            // accent, with duration 45 it is surface.
            val color = if (callTypeLog == callTypeMissed) {
                textSurface.accent
            } else if (callTypeLog == callTypeDeclined) {
                if ((communicationLogs.communicationType != CommunicationType.CALL && communicationLogs.communicationType != CommunicationType.VIDEOCALL)) {
                    textSurface.surface
                } else {
                    textSurface.accent
                }
            } else if (callTypeLog == callTypeOutgoing) {
                if (duration == 0) {
                    textSurface.accent
                } else {
                    textSurface.surface
                }
            } else {
                textSurface.surface
            }
            // The icon is tinted with the colour computed above, so it matches the contact name,
            // which repeats the same rules.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.wrapContentSize().semanticModifier(
                    contentDescription = "kids_watch_history_communication_icon_item_$previousLog"
                ),
                tint = color
            )
            Spacer(modifier = Modifier.padding(start = values.paddings.small))

            // The details column fills the width left after the icon and spacer.
            val detailsModifier = Modifier.fillMaxWidth().wrapContentHeight()
            Column(
                modifier = detailsModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val text = communicationLogs.contactName
                val textStyle = getSmallTextStyle()
                val fontSize = 14.sp
                val themeColours = LocalTWTheme.current.currentColours()
                val missedCode = CallType.CALL_MISSED_BY_WATCH.code
                val declinedCode = CallType.CALL_DECLINED_BY_WATCH.code
                val outgoingCode = CallType.OUTGOING_CALL_BY_WATCH.code
                // Repeats the icon's tint rules using the theme colours read again just above, so
                // the contact name always has the icon's colour. Any change to one decision chain
                // has to be copied to the other to keep them matching.
                val color = if (callTypeLog == missedCode) {
                    themeColours.text.accent
                } else if (callTypeLog == declinedCode) {
                    if (communicationLogs.communicationType != CommunicationType.CALL && communicationLogs.communicationType != CommunicationType.VIDEOCALL) {
                        themeColours.text.surface
                    } else {
                        themeColours.text.accent
                    }
                } else if (callTypeLog == outgoingCode) {
                    if (duration == 0) {
                        themeColours.text.accent
                    } else {
                        themeColours.text.surface
                    }
                } else {
                    themeColours.text.surface
                }
                val style = textStyle.copy(
                    color = color,
                    fontSize = fontSize
                )

                // The contact name uses the small text style resized to 14sp, in the colour chosen
                // above.
                TWText(
                    text = text,
                    style = style,
                    modifier = Modifier.semanticModifier(contentDescription = "kids_watch_history_communication_contact_name_item_$previousLog")
                )

                val timeRowModifier = Modifier.fillMaxWidth().wrapContentHeight()
                Row(
                    modifier = timeRowModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // formattedTime is shown exactly as stored on the log entry, always at 12sp in
                    // the surface colour, regardless of call type or direction.
                    val formattedTime = communicationLogs.formattedTime
                    val formattedTimeStyle = getSmallTextStyle()
                    val timeColor = textSurface.surface
                    val timeFontSize = 12.sp
                    val timeTextStyle = formattedTimeStyle.copy(
                        color = timeColor,
                        fontSize = timeFontSize
                    )

                    TWText(
                        text = formattedTime,
                        style = timeTextStyle,
                        modifier = Modifier.semanticModifier(contentDescription = "kids_watch_history_communication_time_item_$previousLog")
                    )

                    // The dot separator and the extra info appear together and only when
                    // additionalInfo is non-null. A non-null value always brings its separator,
                    // while a null one leaves the time alone on the line.
                    if (communicationLogs.additionalInfo != null) {
                        Spacer(modifier = Modifier.padding(start = values.paddings.xSmall))
                        val dotText = "•"
                        val dotModifier = Modifier.semanticModifier("")
                        val dotTextStyle = getCaptionTextStyle()
                        val dotColor = textSurface.surface
                        val dotFontSize = 12.sp
                        val dotStyle = dotTextStyle.copy(
                            color = dotColor,
                            fontSize = dotFontSize
                        )

                        TWText(
                            text = dotText,
                            style = dotStyle,
                            modifier = dotModifier
                        )
                        Spacer(modifier = Modifier.padding(start = values.paddings.xSmall))

                        // Shown at 12sp in the surface colour like the time, so both parts of the
                        // line read as one caption.
                        val additionalInfo = communicationLogs.additionalInfo
                        val infoModifier = Modifier.semanticModifier(contentDescription = "kids_watch_history_communication_info_item_$previousLog")
                        val infoTextStyle = getSmallTextStyle()
                        val infoFontSize = 12.sp

                        TWText(
                            text = additionalInfo,
                            style = infoTextStyle.copy(
                                color = textSurface.surface,
                                fontSize = infoFontSize
                            ),
                            modifier = infoModifier
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a loader while loading, the empty state when there are no logs, and otherwise the log list
 * followed by the footer. It reports an analytics event once loading becomes false.
 */
@Composable
fun CommunicationMainScreen(
    uiState: CommunicationUIState,
    onEvent: (CommunicationEvents) -> Unit
) {
    // The scope is created per composition of this screen and kept across recompositions.
    val coroutineScope = rememberCoroutineScope()
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.base)
    ) {
        // The local context is cast to Activity, so this screen must be hosted where LocalContext
        // provides an Activity. The same instance is passed to every row for date formatting.
        val context = LocalContext.current as Activity

        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // weight(1f) gives this box all the height the column has left, and the loader, empty
            // state or list is drawn inside it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {

                // Loading takes priority, so any logs already present in the state are not shown
                // until loading is false.
                if (uiState.loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .semanticModifier(contentDescription = "kids_watch_history_communication_loader"),
                        color = colours.progressBar.trackColor
                    )
                } else {
                    val communicationLogs = uiState.communicationLogs

                    // A null list and an empty list both lead to the empty state. Only a non-empty
                    // list reaches the LazyColumn.
                    if (communicationLogs == null || communicationLogs.isEmpty()) {
                        KWEmptyCommunication(
                            modifier = Modifier,
                        )
                    } else {

                        // The footer is added as the last lazy item after all the rows, so it
                        // scrolls with the list instead of staying fixed at the bottom.
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Each item receives a fresh copy of the logs. BindCommunicationItem
                            // uses the item index, so the copy only needs the
                            // same contents and order as the list being iterated. The empty
                            // ArrayList fallback is only reached if the state becomes null, since
                            // this branch already excludes null.
                            itemsIndexed(uiState.communicationLogs?.toList() ?: ArrayList()) { index, communicationLog ->
                                BindCommunicationItem(
                                    index,
                                    communicationLog,
                                    uiState.communicationLogs?.toList() ?: ArrayList(),
                                    context
                                )
                            }

                            // Only added in the list branch, so the empty state never shows the
                            // footer.
                            item {
                                BuildFooter()
                            }

                        }
                    }
                    // This runs in an effect. It fires once each time the non-loading branch
                    // enters composition, for both the empty state and the list.
                    LaunchedEffect(Unit) {
                        // With Unit as the key, the effect does not rerun on ordinary
                        // recomposition; it only runs again after the branch leaves and re-enters
                        // composition. Example: loading going false, true, then false again sends
                        // two analytics events.
                        onEvent(CommunicationEvents.OnAnalyticsEvent())
                    }
                }
            }
        }
    }

}

/**
 * Draws the empty state: an illustration at the size set in the literals, a header, then body text
 * centred in the secondary colour. The caller's modifier is applied to the outer column, which
 * always fills the available size.
 */
@Composable
fun KWEmptyCommunication(
    modifier: Modifier,
) {
    val values = LocalTWValues.current
    val literals = values.literals

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The illustration gets xxLarge vertical padding, which pushes it and the texts below it
        // away from the top.
        val illustrationModifier = Modifier.padding(vertical = values.paddings.xxLarge)
        val id = R.drawable.icn_kids_watch_history_communications_empty

        TWIllustration(
            illustration = id,
            modifier = illustrationModifier
                .size(
                    width = literals.imageWidth,
                    height = literals.imageHeight
                )
                .semanticModifier(contentDescription = "kids_watch_history_communication_empty_image")
        )

        Spacer(modifier = Modifier.height(values.paddings.medium))

        val headerModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .semanticModifier(contentDescription = "kids_watch_history_communication_empty_label")
        val languageService = LocalLanguageService.current
        // Both texts come from the language service through getFormattedString, so they follow the
        // app's language setting.
        val text = languageService.getFormattedString(R.string.network_mobile_communication_history_empty_header_text)

        TWText(
            text = text,
            style = getLargeBodyTextStyle(),
            modifier = headerModifier
        )

        // textSpacing from the shared literals sets the gap between header and body.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))

        val bodyModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .semanticModifier(contentDescription = "kids_watch_history_communication_empty_body")
        val bodyText = LocalLanguageService.current.getFormattedString(R.string.network_mobile_communication_history_empty_body_text)
        val textStyle = getBodyTextStyle()
        val textColor = LocalTWTheme.current.currentColours().text.secondary
        val textAlign = TextAlign.Center

        TWText(
            text = bodyText,
            style = textStyle.copy(
                color = textColor
            ),
            textAlign = textAlign,
            modifier = bodyModifier
        )
    }
}

/**
 * Draws the list footer: a centred icon, a compliance label at 16sp, then body text at 13sp. The
 * body text uses the same string resource as the empty state's body text. Everything is centred
 * inside a full-width box.
 */
@Composable
fun BuildFooter() {
    val values = LocalTWValues.current
    LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.wrapContentSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Spacer sized only by padding on all sides ends up twice the padding tall. For
            // example, a small padding of 8dp gives a 16dp gap here, unlike the top-only padding
            // used in the rows.
            Spacer(modifier = Modifier.padding(values.paddings.small))

            Icon(
                painter = painterResource(id = R.drawable.icn_connect_footer_image_secure_network),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(contentDescription = "kids_watch_history_communication_footer_image"),
            )
            Spacer(modifier = Modifier.padding(values.paddings.small))

            val contextDesc =
                languageService
                    .getFormattedString(R.string.network_mobile_common_compliance_behaviour_text)
            val labelModifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .semanticModifier(contentDescription = "kids_watch_history_communication_footer_label")
            val fontSize = 16.sp
            val textAlign = TextAlign.Center

            val textStyle = getBodyTextStyle()
            // The label keeps the body text style but gets its size and centring through separate
            // arguments, 16sp and TextAlign.Center.
            TWText(
                text = contextDesc,
                style = textStyle,
                modifier = labelModifier,
                fontSize = fontSize,
                textAlign = textAlign
            )
            Spacer(modifier = Modifier.padding(values.paddings.xSmall))

            val bodyText =
                languageService
                    .getFormattedString(R.string.network_mobile_communication_history_empty_body_text)
            val bodyModifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .semanticModifier(contentDescription = "kids_watch_history_communication_footer_body")
            val bodyFontSize = 13.sp
            val bodyTextAlign = TextAlign.Center

            val bodyTextStyle = getBodyTextStyle()

            // The body text uses the body style at 13sp, centred under the label after an xSmall
            // gap.
            TWText(
                text = bodyText,
                style = bodyTextStyle,
                modifier = bodyModifier,
                fontSize = bodyFontSize,
                textAlign = bodyTextAlign
            )
        }
    }
}
