/*
 * Builds the header row of a call detail list for one CallDetail: a circular avatar, then the
 * caller's name, then the number, all centred in one column. The class is itself a composable
 * lambda over LazyItemScope, so a lazy list can take an instance directly as an item, and it reads
 * only the CallDetail, colours, sizes and strings it was built with. The avatar is chosen in this
 * order: short numbers and unknown callers get the service icon; device contacts get their photo
 * or, failing that, their initials; every other caller gets a generic phone icon. The name line
 * uses the same short/unknown checks, in the same order, to swap in localized labels.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.data.getInitials
import com.meldalio.tworld.scamshield.reusables.initialsImage
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.CallDetail
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * All inputs are fixed at construction, so a new instance is needed whenever the CallDetail shown
 * changes.
 */
internal class CallDetailHeaderItem(
    private val values: TWValues,
    private val callerDetail: CallDetail,
    private val colours: TWColours,
    private val languageService: LanguageService
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The scope parameter is never used; the function returns whatever Row returns, which is Unit.
     */
    @Composable
    override operator fun invoke(
        lazyItemScope: LazyItemScope
    ) = Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.large,
                top = values.paddings.xLarge,
                end = values.paddings.large,
                bottom = values.paddings.small
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children are stacked top-down as avatar, name and number, each centred horizontally.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // This check runs before the contact check, so a saved contact whose number counts as
            // short or unknown still gets the service icon, not its photo.
            if (ScamShieldCallerUtils.isShortNumber(callerDetail.callerNumber)
                || ScamShieldCallerUtils.isUnknownCaller(callerDetail.callerNumber)
            ) {
                // The three Image branches share one modifier chain; clip comes before background
                // so that the avatar background is painted inside the circle rather than as a
                // square behind it.
                Image(
                    modifier = Modifier.width(values.literals.avatarSize).height(values.literals.avatarSize)
                        .semantics {}
                        .clip(CircleShape)
                        .background(colours.text.avatarBackground)
                        .semanticModifier(testTag = "scam_shield_call_detail_image_avatar"),
                    painter = painterResource(R.drawable.ic_service_notification),
                    contentDescription = null
                )
            } else {
                // Only device contacts can show a photo or initials; callers not in contacts fall
                // through to the phone icon.
                if (callerDetail.isFromDeviceContacts) {
                    // Both an empty string and the literal text "null" count as having no picture,
                    // so either one leads to the initials avatar.
                    if (callerDetail.profilePic.isNotEmpty() && callerDetail.profilePic != "null") {
                        // Coil's rememberAsyncImagePainter loads the picture from the profilePic
                        // value asynchronously and keeps the painter across recompositions.
                        Image(
                            modifier = Modifier.width(values.literals.avatarSize).height(values.literals.avatarSize)
                                .semantics {}
                                .clip(CircleShape)
                                .background(colours.text.avatarBackground)
                                .semanticModifier(testTag = "scam_shield_call_detail_image_avatar"),
                            painter = rememberAsyncImagePainter(callerDetail.profilePic),
                            contentDescription = null
                        )
                    } else {
                        // The initials are derived from callerName, so they show even when there
                        // is no photo.
                        initialsImage(text = getInitials(name = callerDetail.callerName))
                    }
                } else {
                    // This is the fallback for ordinary numbers that are not in the device
                    // contacts.
                    Image(
                        modifier = Modifier.width(values.literals.avatarSize).height(values.literals.avatarSize)
                            .semantics {}
                            .clip(CircleShape)
                            .background(colours.text.avatarBackground)
                            .semanticModifier(testTag = "scam_shield_call_detail_image_avatar"),
                        painter = painterResource(R.drawable.phone_icn),
                        contentDescription = null
                    )
                }
            }
            // The accessibility description set here is always the raw callerName, even when the
            // visible text is the service or unknown label chosen below.
            TWText(
                modifier = Modifier.semantics(properties = CallDetailHeaderNameSemantics(callerDetail))
                    .padding(top = values.paddings.xLarge)
                    .semanticModifier(testTag = "scam_shield_call_detail_text_user_name"),
                style = getBodyTextStyle(),
                textAlign = TextAlign.Center,
                text = when {
                    // isShortNumber is tested first, so a number matching both checks shows the
                    // service label.
                    ScamShieldCallerUtils.isShortNumber(callerDetail.callerNumber) -> {
                        languageService.getFormattedString(R.string.scamshield_calls_history_service)
                    }
                    ScamShieldCallerUtils.isUnknownCaller(callerDetail.callerNumber) -> {
                        languageService.getFormattedString(R.string.scamshield_calls_history_unknown)
                    }
                    else -> callerDetail.callerName
                }
            )
            // The number line always shows callerNumber unchanged, in the secondary text colour,
            // whatever avatar and name were chosen above.
            TWText(
                modifier = Modifier.semantics(properties = CallDetailHeaderNumberSemantics(callerDetail))
                    .padding(values.paddings.xxSmall)
                    .semanticModifier(testTag = "scam_shield_call_detail_text_user_number"),
                style = getCaptionTextStyle(),
                color = colours.text.secondary,
                textAlign = TextAlign.Center,
                text = callerDetail.callerNumber
            )
        }
    }
}
