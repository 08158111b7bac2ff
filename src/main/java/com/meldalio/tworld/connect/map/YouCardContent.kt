/*
 * Draws the current user's card as a row with a circular avatar, a gap, then two text lines
 * stacked in a column. The avatar comes from the given bitmap when there is one. Otherwise it
 * comes from the profile's avatar URL, with a local drawable as placeholder. Sizes and paddings
 * are read from LocalTWValues, so invoke must run inside composition.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.pelvimex.userprofileinterface.model.UserProfile

internal class YouCardContent(
    private val userProfile: UserProfile?,
    private val you: String,
    private val currentUserBitmap: Bitmap?,
    private val userName: String,
    private val cardText: String,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(LocalTWValues.current.paddings.standard),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both avatar branches share this modifier, so either image gets the same square size
            // and test tag. The bitmap branch also clips it to a circle.
            val modifier = Modifier
                .width(LocalTWValues.current.literals.avatarSize)
                .height(LocalTWValues.current.literals.avatarSize)
                .semanticModifier(testTag = "connect_home_sheet_you_card_image")
            // Used as the avatar's content description. It is the first and last name joined by a
            // space, so first "A" and last "B" give "A B". With no profile it is the you label.
            val name = if (userProfile != null) {
                "${userProfile.firstName} ${userProfile.lastName}"
            } else you

            // Crop scaling fills the square avatar box before the circular clip, so a non-square
            // bitmap is trimmed rather than letterboxed.
            if (currentUserBitmap != null) {
                Image(
                    bitmap = currentUserBitmap.asImageBitmap(),
                    contentDescription = name,
                    modifier = modifier.clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }

            // Falls back to the profile avatar when no local bitmap is available
            if (currentUserBitmap == null) {
                // The same drawable is passed for the loading and error placeholders. The URL is
                // null whenever userProfile is null.
                NetworkImage(
                    modifier = modifier,
                    imageUrl = userProfile?.avatarUrl,
                    placeHolder = R.drawable.me,
                    errorPlaceholder = R.drawable.me,
                    contentDescription = name
                )
            }
            // The gap between avatar and text reuses the standard padding value.
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.standard))
            // userName is shown above cardText. The name computed above is used only for the
            // avatar description, not for this label.
            Column {
                TWText(
                    text = userName,
                    style = getOverlineTextStyle(),
                    modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_you_card_label")
                )
                TWText(
                    text = cardText,
                    style = getLabelTextStyle(),
                    modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_you_card_address")
                )
            }
        }
    }
}
