/*
 * Draws one row of a recent call activity list and works out corner shapes for list items in
 * Jetpack Compose. LazyColumnCategory picks a Shape from an item's index and the item count, then
 * passes it to a content lambda, so the caller decides how the shape is drawn. RecentActivityItem
 * lays out a profile image, the name, the formatted number, a call type icon and a time, then
 * draws a divider under the row. The time comes from parseActivityTime, which turns the activity's
 * time string into a Calendar for ScamShieldDateUtils to format. Every test tag in the row takes
 * one of two prefixes, chosen by comparing screenName with the landing page screen name.
 */
package com.meldalio.tworld.scamshield.reusables

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldDateUtils
import com.meldalio.tworld.scamshieldinterface.models.RecentActivity
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * isList only changes the last item. With itemCount 3 and isList true, idx 0 gets rounded top
 * corners, idx 1 gets square corners and idx 2 gets rounded bottom corners. With isList false, idx
 * 2 also gets square corners. An itemCount of 0 falls through to the idx checks, so idx 0 still
 * gets the top shape.
 */
@Composable
fun LazyColumnCategory(
    values: TWValues,
    itemCount: Int,
    idx: Int,
    isList: Boolean = false,
    content: @Composable (Shape) -> Unit,
) {
    // The extraLarge padding value is used as the corner radius. Only the two top corners are
    // rounded.
    val firstItemRoundedAngleShape =
        RoundedCornerShape(
            topEnd = values.paddings.extraLarge,
            topStart = values.paddings.extraLarge,
        )
    val lastItemRoundedAngleShape =
        RoundedCornerShape(
            bottomEnd = values.paddings.extraLarge,
            bottomStart = values.paddings.extraLarge,
        )
    // Picks the item's corner shape from its position among itemCount items
    var currentShape: Shape = firstItemRoundedAngleShape
    if (isList) {
        // A lone item gets all four corners rounded with the same radius.
        if (itemCount == 1) {
            currentShape =
                RoundedCornerShape(
                    values.paddings.extraLarge,
                )
        } else {
            // An idx outside 0 until itemCount that is not 0 gets RectangleShape.
            if (idx == 0) {
                currentShape = firstItemRoundedAngleShape
            } else if (idx == itemCount - 1) {
                currentShape = lastItemRoundedAngleShape
            } else {
                currentShape = RectangleShape
            }
        }
    } else {
        // In this mode the bottom-rounded shape is never chosen.
        if (itemCount == 1) {
            currentShape =
                RoundedCornerShape(
                    values.paddings.extraLarge,
                )
        } else {
            if (idx == 0) {
                currentShape = firstItemRoundedAngleShape
            } else {
                currentShape = RectangleShape
            }
        }
    }
    // The Box adds no clipping or background of its own. The shape only has an effect if content
    // applies it.
    Box(Modifier) { content(currentShape) }
}

/**
 * index only goes into the test tags, so the tags stay unique per row. Any screenName other than
 * the landing page value gets the global search tags.
 */
@Composable
fun RecentActivityItem(
    context: Context,
    screenName: String,
    values: TWValues,
    colours: TWColours,
    recentActivity: RecentActivity,
    index: Int,
    onItemClicked: (recentActivity: RecentActivity) -> Unit,
) {
    // clickable comes after padding, so the touch area does not include the outer extraLarge
    // padding. A click passes the whole RecentActivity back to the caller.
    Row(
        modifier =
            Modifier
                .padding(
                    values.paddings.extraLarge,
                ).fillMaxWidth()
                .clickable { onItemClicked(recentActivity) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // imageInt is used as a drawable resource id. A null content description makes the image
        // decorative for accessibility services. The landing page tags use the "scamshield_"
        // prefix and the other screens use "scam_shield_global_search_".
        Image(
            painter = painterResource(recentActivity.imageInt),
            contentDescription = null,
            modifier =
                Modifier
                    .size(LocalTWValues.current.literals.profileImageSize)
                    .semanticModifier(
                        testTag =
                            if (screenName == "scam_shield_landing_page_screen") "scamshield_landing_page_image_recent_activity_profile_photo_" + index else "scam_shield_global_search_image_recent_activity_profile_photo_" + index,
                    ),
            alignment = Alignment.Center,
        )
        Spacer(Modifier.width(LocalTWValues.current.literals.spacerWidth))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TWText(
                modifier =
                    Modifier
                        .padding(
                            values.paddings.xxSmall,
                        ).semantics(mergeDescendants = false) {
                            // mergeDescendants is false, so the name is announced as its own node
                            // and not merged into the row.
                            contentDescription =
                                recentActivity.name
                        }.semanticModifier(
                            testTag =
                                if (screenName == "scam_shield_landing_page_screen") {
                                    "scamshield_landing_page_text_recent_activity_name_" + index
                                } else {
                                    "scam_shield_global_search_text_recent_activity_name_" + index
                                },
                        ),
                text = recentActivity.name,
                textAlign = TextAlign.Start,
                color = colours.text.surface,
                style = getHintTextStyle(),
            )
            TWText(
                modifier =
                    Modifier
                        .padding(
                            values.paddings.xxSmall,
                        ).semantics(mergeDescendants = false) {
                            // Accessibility reads the raw stored number, while the visible text
                            // below is formatted by formatCallerNumber for the current language.
                            contentDescription = recentActivity.number
                        }.semanticModifier(
                            testTag =
                                if (screenName == "scam_shield_landing_page_screen") {
                                    "scamshield_landing_page_text_recent_activity_number_" + index
                                } else {
                                    "scam_shield_global_search_text_recent_activity_number_" + index
                                },
                        ),
                text = ScamShieldCallerUtils.formatCallerNumber(LocalLanguageService.current, recentActivity.number),
                textAlign = TextAlign.Start,
                color = colours.text.surfaceVariant,
                style = getSmallTextStyle(),
            )
        }
        // The weighted spacer takes up all the leftover width, which pushes the call type and time
        // column to the end edge.
        Spacer(Modifier.weight(1f))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // callType is also treated as a drawable resource id, not as a category value.
            Image(
                painter = painterResource(recentActivity.callType),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(LocalTWValues.current.literals.callTypeImageSize)
                        .semanticModifier(
                            testTag =
                                if (screenName == "scam_shield_landing_page_screen") {
                                    "scamshield_landing_page_image_recent_activity_call_type_" + index
                                } else {
                                    "scam_shield_global_search_image_recent_activity_call_type_" + index
                                },
                        ),
            )
            TWText(
                modifier =
                    Modifier
                        .padding(
                            values.paddings.xxSmall,
                        ).semantics(mergeDescendants = false) {
                            // The time is parsed and formatted here and again for the visible
                            // text. Each call can fall back to the current moment on its own.
                            contentDescription =
                                ScamShieldDateUtils.formatDisplayDate(parseActivityTime(recentActivity), context)
                        }.semanticModifier(
                            testTag =
                                if (screenName == "scam_shield_landing_page_screen") {
                                    "scamshield_landing_page_text_recent_activity_time_" + index
                                } else {
                                    "scam_shield_global_search_text_recent_activity_time_" + index
                                },
                        ),
                text = ScamShieldDateUtils.formatDisplayDate(parseActivityTime(recentActivity), context),
                textAlign = TextAlign.End,
                color = colours.text.surface,
                style = getSmallTextStyle(),
            )
        }
    }
    // The divider sits outside the Row, so it is drawn under every item, including the last one.
    // It is inset by extraLarge on both sides.
    TWDivider(
        modifier = Modifier.fillMaxWidth(),
        optionalPaddingStart = values.paddings.extraLarge,
        optionalPaddingEnd = values.paddings.extraLarge,
    )
}

// Falls back to the current time when the activity time can't be parsed
fun parseActivityTime(recentActivity: RecentActivity): Calendar {
    // If parsing fails, this default of the current moment is what gets returned.
    var startTimeDate = Date()
    // The pattern uses a 12-hour clock plus an AM/PM marker. Locale.US makes "AM" and "PM" parse
    // whatever the device language is.
    val formatter =
        SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).apply {
            // The string is read as UTC, so "02:30 PM" becomes 14:30 UTC before any local display.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    try {
        // If parse gives back no date, the current moment is used as well.
        startTimeDate =
            formatter.parse(recentActivity.time) ?: Date()
    } catch (e: ParseException) {
        // The error is only logged, so callers show the current time and are not told about the
        // failure.
        Timber.e(e)
    }
    // The Calendar uses the device's default time zone, so its fields show the UTC instant
    // converted to local time.
    val calendar = Calendar.getInstance()
    calendar.time = startTimeDate
    return calendar
}
