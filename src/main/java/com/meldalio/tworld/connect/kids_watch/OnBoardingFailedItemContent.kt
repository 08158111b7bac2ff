/*
 * Shows a group member whose onboarding failed: the avatar sits on the left, with the name and a
 * refresh icon plus a localized "failed" label beside it, and a full-width outlined button below.
 * Sizes and gaps come from the TWValues passed in. The card holds no state of its own and redraws
 * from its parameters on each recomposition. The only way out for user input is handleAction,
 * reached through the click handler built for this member.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

/**
 * A null languageService does not fail here. Every localized text falls back to an empty string,
 * including the icon's content description and the button label.
 */
@Composable
internal fun OnBoardingFailedItemContent(
    values: TWValues,
    languageService: LanguageService?,
    groupMember: ConnectDashboard.GroupMember,
    colors: TWColours,
    handleAction: (ConnectMapEvents) -> Unit
) {
    // paddings supplies the outer content padding. margins supplies the default and xSmall gaps
    // between the avatar, text lines and button.
    val paddings = values.paddings
    val collectionElementsSpacing = values.margins

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both branches are sized to values.images.avatarSize, so the text column starts at
            // the same x position either way. A null or "" avatar draws an initials bitmap over a
            // circular imageBackGround fill. Any other string goes to NetworkImage, which makes it
            // circular and is given tw_default_avatar as its placeholder.
            if(groupMember.avatar.isNullOrEmpty())
                // Initials come from AppUtils.getInitials on the raw, possibly null, memberName.
                // The bitmap is created during composition with the current Android context.
                Image(bitmap = createInitialsBitmap(AppUtils.getInitials(groupMember.memberName),LocalContext.current).asImageBitmap(),
                    modifier = Modifier
                        .size(values.images.avatarSize)
                        .background(colors.imageBackGround.color, CircleShape),
                    contentDescription = "",)
            else
                NetworkImage(imageUrl = groupMember.avatar,
                    placeHolder = R.drawable.tw_default_avatar,
                    makeCircular = true,
                    modifier = Modifier.size(values.images.avatarSize))

            // The default-width gap separates the avatar from the name and status column.
            Spacer(modifier = Modifier.width(collectionElementsSpacing.default))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Name
                TWText(text = groupMember.memberName.orEmpty(), style = getButtonTextStyle())

                // The xSmall gap sits between the name and the status row.
                Spacer(modifier = Modifier.height(collectionElementsSpacing.xSmall))
                //Status
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The tint is read from the ambient LocalTWTheme banner icon colour, not from
                    // the colors parameter, so it follows the current theme. The same "failed"
                    // string serves as both the content description and the visible label.
                    Icon(
                        painter = painterResource(id = R.drawable.tw_map_refresh),
                        contentDescription = languageService?.getFormattedString(R.string.failed) ?: "",
                        tint = LocalTWTheme.current.currentColours.banner.iconColor
                    )
                    // The xSmall gap keeps the icon and its label apart, matching the gap under
                    // the name.
                    Spacer(modifier = Modifier.width(collectionElementsSpacing.xSmall))
                    TWText(text = languageService?.getFormattedString(R.string.failed) ?: "", style = getSmallTextStyle())
                }
            }
        }

        // A default-height gap precedes the button. The button is always enabled and shows the
        // "cancel" string. Its onClick is whatever OnBoardingFailedItemUnpairClick returns for
        // handleAction and this groupMember, so the member is bound when the card composes.
        Spacer(modifier = Modifier.height(collectionElementsSpacing.default))
        //Button
        TWOutlinedButton(text = languageService?.getFormattedString(R.string.cancel) ?: "",
            onClick = OnBoardingFailedItemUnpairClick(handleAction, groupMember),
            enabled = true,
            modifier = Modifier.fillMaxWidth())
    }
}
