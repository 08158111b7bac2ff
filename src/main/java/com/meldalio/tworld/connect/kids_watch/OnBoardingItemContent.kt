/*
 * Shows a group member while pairing is in progress. It uses the same avatar and name layout as
 * the failed card, but the status row holds SpinnerIcon and a localized "pairing" label. There is
 * no button and no event callback, so the card only displays state. All spacing and sizes come
 * from the TWValues passed in.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.map.SpinnerIcon
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

/**
 * The card takes no handleAction parameter because nothing in it is clickable. A null
 * languageService leaves the status label empty rather than failing.
 */
@Composable
internal fun OnBoardingItemContent(values: TWValues, groupMember: ConnectDashboard.GroupMember, colors: TWColours, languageService: LanguageService? ) {
    // paddings supplies the outer content padding. margins supplies the default and xSmall gaps.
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
            // A null or "" avatar falls back to an initials bitmap on a circular imageBackGround
            // fill. Anything else is loaded by NetworkImage as a circle with tw_default_avatar as
            // placeholder. Both branches use avatarSize, so the text column always starts at the
            // same offset.
            if(groupMember.avatar.isNullOrEmpty())
                // Initials are taken from the possibly null memberName. The bitmap is built during
                // composition with the current Android context.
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

            // The default-width gap separates the avatar from the text column.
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
                    // SpinnerIcon takes no arguments here, so its size and colour are whatever it
                    // sets itself.
                    SpinnerIcon()
                    Spacer(modifier = Modifier.width(collectionElementsSpacing.xSmall))
                    // The label uses the "pairing" string when languageService exists and is empty
                    // otherwise.
                    TWText(text = languageService?.getFormattedString(R.string.pairing) ?: "", style = getSmallTextStyle())
                }
            }
        }
    }
}
