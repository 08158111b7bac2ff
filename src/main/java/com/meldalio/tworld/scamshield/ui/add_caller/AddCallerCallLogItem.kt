/*
 * Renders one recent-call row and picks corner shapes for rows stacked into a grouped card.
 * AddCallerCallLogItem lays out an avatar, a name-and-number column, a flexible gap, and a
 * call-type icon with an optional call date, then draws a divider below the row. Tapping the row
 * hands its record back through onItemClicked. screenName chooses the prefix of every test tag and
 * hides the date on the add-caller screen. LazyColumnCategoryCallLog works out a Shape from an
 * item's position idx among itemCount and passes it to its content lambda, which decides where to
 * apply it.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.primaryTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.secondaryTextStyle
import com.meldalio.tworld.reusables.utils.semanticTags
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Sizes are read from LocalTWValues.current, while paddings come from the values parameter. The
 * name text uses the languageService parameter, but the number text reads
 * LocalLanguageService.current.
 */
@Composable
internal fun AddCallerCallLogItem(
    screenName: String,
    values: TWValues,
    colours: TWColours,
    recentActivity: CallLogModelWithProfilePic,
    index: Int,
    context: Context,
    languageService: LanguageService,
    onItemClicked: (CallLogModelWithProfilePic) -> Unit
) {

    // Padding is applied before clickable, so the medium-padding margin around the row is outside
    // the click target; only the inner area calls onItemClicked with this record.
    val modifier = Modifier
        .padding(values.paddings.medium)
        .fillMaxWidth()
        .clickable(
            onClick = {
                onItemClicked(recentActivity)
            },
        )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Short numbers and unknown callers get the anonymous icon unclipped. It carries
        // callerName as its content description and a fixed semantic tag with no index, so the tag
        // is the same on every such row and on every screen.
        if (ScamShieldCallerUtils.isShortNumber(recentActivity.callerNumber) || ScamShieldCallerUtils.isUnknownCaller(recentActivity.callerNumber)) {
            Image(
                painterResource(id = R.drawable.scam_shield_anonymous_caller_ic),
                contentDescription = recentActivity.callerName,
                modifier = Modifier
                    .size(LocalTWValues.current.literals.avatarSize)
                    .semanticTags(contentDescription = "scam_shield_manage_list_icon_list_user_image"),
                alignment = Alignment.Center
            )
        } else {
            // Every other caller gets the same drawable, clipped to a circle, with no content
            // description and a test tag built from screenName and index, e.g. index 2 on the
            // add-caller screen gives
            // "scamshield_add_caller_image_recent_activity_profile_photo_2".
            Image(
                painterResource(id = R.drawable.scam_shield_anonymous_caller_ic),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(LocalTWValues.current.literals.avatarSize)
                    .semanticTags(
                        testTag = when (screenName) {
                            "scam_shield_landing_page_screen" -> {
                                "scamshield_landing_page_image_recent_activity_profile_photo_$index"
                            }

                            "scam_shield_add_caller_screen" -> {
                                "scamshield_add_caller_image_recent_activity_profile_photo_$index"
                            }

                            else -> {
                                "scam_shield_global_search_image_recent_activity_profile_photo_$index"
                            }
                        }
                    )
                ,
                alignment = Alignment.Center
            )
        }
        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.itemSpacing))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The short-number test runs first, so a number that counts as both short and unknown
            // shows the short-number hint. Only numbers that pass neither test show callerName.
            // The colour comes from the record's bucket, whichever text is shown.
            TWText(
                text =
                    if (ScamShieldCallerUtils.isShortNumber(recentActivity.callerNumber))
                        getFormattedString(languageService, R.string.scam_shield_manage_list_call_log_hint_textview_6)
                    else if (ScamShieldCallerUtils.isUnknownCaller(recentActivity.callerNumber))
                        getFormattedString(languageService, R.string.scam_shield_manage_list_call_log_hint_textview_3)
                    else
                        recentActivity.callerName,
                color = ScamShieldCallerUtils.getBucketColor(recentActivity, colours),
                style = primaryTextStyle(),
                modifier = Modifier
                    .padding(values.paddings.xxSmall)
                    .semantics {
                        // Screen readers hear callerName here even when the visible text is one of
                        // the hint strings.
                        this.contentDescription = recentActivity.callerName
                    }
                    .semanticTags(
                        testTag = when (screenName) {
                            "scam_shield_landing_page_screen" -> {
                                "scamshield_landing_page_text_recent_activity_name_$index"
                            }

                            "scam_shield_add_caller_screen" -> {
                                "scamshield_add_caller_text_recent_activity_name_$index"
                            }

                            else -> {
                                "scam_shield_global_search_text_recent_activity_name_$index"
                            }
                        }
                    )
                ,
                textAlign = TextAlign.Start
            )
            // The visible text is the formatted number, but the accessibility description below is
            // the raw callerNumber.
            TWText(
                text = ScamShieldCallerUtils.formatCallerNumber(LocalLanguageService.current, recentActivity.callerNumber),
                color = colours.text.surfaceVariant,
                style = secondaryTextStyle(),
                modifier = Modifier
                    .padding(values.paddings.xxSmall)
                    .semantics {
                        this.contentDescription = recentActivity.callerNumber
                    }
                    .semanticTags(
                        testTag = when (screenName) {
                            "scam_shield_landing_page_screen" -> {
                                "scamshield_landing_page_text_recent_activity_number_$index"
                            }

                            "scam_shield_add_caller_screen" -> {
                                "scamshield_add_caller_text_recent_activity_number_$index"
                            }

                            else -> {
                                "scam_shield_global_search_text_recent_activity_number_$index"
                            }
                        }
                    ),
                textAlign = TextAlign.Start
            )
        }
        // Because fill is true, this weighted spacer takes all leftover width in the Row and
        // pushes the icon-and-date column to the end edge.
        Spacer(
            modifier = Modifier.weight(1.0f, true)
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The icon resource is picked per record from its call disposition. A null content
            // description makes it decorative, so it is skipped by accessibility services.
            Image(
                painterResource(
                    id = ScamShieldCallerUtils.getCallDispositionIconRes(recentActivity)
                ),
                modifier = Modifier
                    .size(LocalTWValues.current.literals.iconSize)
                    .semanticTags(
                        testTag = when (screenName) {
                            "scam_shield_landing_page_screen" -> {
                                "scamshield_landing_page_image_recent_activity_call_type_$index"
                            }

                            "scam_shield_add_caller_screen" -> {
                                "scamshield_add_caller_image_recent_activity_call_type_$index"
                            }

                            else -> {
                                "scam_shield_global_search_image_recent_activity_call_type_$index"
                            }
                        }
                    )
                ,
                contentDescription = null
            )
            // The add-caller screen shows no call date. That is why the time tag's when only needs
            // a landing-page branch and a fallback that covers the other screens.
            if (screenName != "scam_shield_add_caller_screen") {
                TWText(
                    text = DateUtils.getFormattedCallDate(
                        0,
                        recentActivity.callDts,
                        context
                    ),
                    color = colours.text.surface,
                    style = secondaryTextStyle(),
                    modifier = Modifier
                        .padding(values.paddings.xxSmall)
                        .semantics {
                            // The date is formatted a second time with the same arguments, so the
                            // description matches the visible text.
                            this.contentDescription = DateUtils.getFormattedCallDate(0, recentActivity.callDts, context)
                        }
                        .semanticTags(
                            testTag = when (screenName) {
                                "scam_shield_landing_page_screen" -> {
                                    "scamshield_landing_page_text_recent_activity_time_$index"
                                }

                                else -> {
                                    "scam_shield_global_search_text_recent_activity_time_$index"
                                }
                            }
                        )
                    ,
                    textAlign = TextAlign.End
                )
            }

        }
    }
    // The divider sits outside the Row, so it spans the full width minus the medium inset on each
    // side, and it is emitted once after every row.
    TWDivider(
        modifier = Modifier.fillMaxWidth(1.0f),
        optionalPaddingStart = values.paddings.medium,
        optionalPaddingEnd = values.paddings.medium,
    )
}

/**
 * Returns nothing itself; it wraps content in a Box and passes in the Shape for position idx. With
 * isList true and itemCount 3, idx 0 gets firstItem (rounded top), idx 1 gets a rectangle, and idx
 * 2 gets listItemShape (rounded bottom). With isList false, idx 1 and 2 both get a rectangle.
 */
@Composable
internal fun LazyColumnCategoryCallLog(
    values: TWValues,
    itemCount: Int,
    idx: Int,
    isList: Boolean = false,
    content: @Composable (Shape) -> Unit
) {
    // All four radii equal values.paddings.medium, so every rounded corner in this function uses
    // the same theme padding value.
    val topStartRadius = values.paddings.medium
    val topEndRadius = values.paddings.medium
    val bottomStartRadius = values.paddings.medium
    val bottomEndRadius = values.paddings.medium

    // Rounds only the top corners, for the first of several items, so it joins flat onto the item
    // below.
    val firstItem = RoundedCornerShape(
        topStart = topStartRadius,
        topEnd = topEndRadius,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    // Rounds only the bottom corners, for the last item of a list, closing the card.
    val listItemShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = bottomStartRadius,
        bottomEnd = bottomEndRadius
    )

    // Despite its name, this plain rectangle is what middle items and non-list later items
    // receive. A lone item gets the fully rounded shape instead.
    val singleItemShape = RectangleShape

    if (isList) {
        Box(Modifier) {
            content(
                when {
                    // Checked before the position test, so a single item gets all four corners
                    // rounded with bottomEndRadius instead of firstItem's square bottom.
                    itemCount == 1 -> {
                        RoundedCornerShape(bottomEndRadius)
                    }

                    idx != 0 -> {
                        // Only the last index gets rounded bottom corners. An idx beyond itemCount
                        // - 1 falls through to the rectangle.
                        if (idx == itemCount - 1) {
                            listItemShape
                        } else {
                            singleItemShape
                        }
                    }

                    else -> {
                        // Reached only when idx is 0 and there is more than one item.
                        firstItem
                    }
                }
            )
        }
    } else {
        // Outside a list the last item keeps square bottom corners
        Box(Modifier) {
            content(
                when {
                    itemCount == 1 -> {
                        // Same rule as in list mode: a lone item is fully rounded with the shared
                        // radius.
                        RoundedCornerShape(bottomEndRadius)
                    }

                    idx != 0 -> {
                        // Every item after the first, including the last, gets the rectangle here.
                        singleItemShape
                    }

                    else -> {
                        // The first of several items keeps rounded top corners in this mode too.
                        firstItem
                    }
                }
            )
        }
    }
}
