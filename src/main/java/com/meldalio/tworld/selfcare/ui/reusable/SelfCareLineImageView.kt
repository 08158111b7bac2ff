/*
 * Shows an avatar-style image for a line by picking the first available source in a fixed order:
 * an in-memory bitmap, then a remote URL, then the initials of the name, and finally a local
 * placeholder drawable. Whichever branch renders receives the same caller modifier and content
 * scale, so the slot keeps its size whatever the source. A URL ending in json is played as a
 * Lottie animation instead of being loaded as a static image.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.twcore.utils.AppUtils

@Composable
fun SelfCareLineImageView(
    modifier: Modifier,
    imageUrl: String,
    name: String,
    showInitialsView: Boolean,
    imageBitmap: Bitmap? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = R.drawable.image_placeholder_avatar
) {
    // A non-null bitmap takes priority even when imageUrl is also set.
    if (imageBitmap != null) {
        Image(
            bitmap = imageBitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (imageUrl.isNotEmpty()) {
        // JSON urls point to Lottie animations, anything else is loaded as an image
        if (imageUrl.endsWith("json")) {
            // The match is by suffix only, so a URL ending in "avatar.json" plays as an animation.
            // An iteration count of 1 plays it once rather than looping, aligned to the start
            // edge.
            TWLottieAnimation(
                modifier = modifier,
                isUrlAvailable = true,
                urlRes = imageUrl,
                optionalIterationCount = 1,
                optionalImageContentScale = contentScale,
                optionalAlignment = Alignment.CenterStart
            )
        } else {
            NetworkImage(
                modifier = modifier,
                imageUrl = imageUrl,
                contentScale = contentScale,
                contentDescription = ""
            )
        }
    } else if (showInitialsView && name.isNotEmpty()) {
        // This branch is reached only when there is no bitmap and the URL is empty. The clip is
        // applied before the background, so the surface colour takes the rounded corner shape.
        Box(
            modifier = modifier.clip(
                shape = RoundedCornerShape(
                    LocalTWValues.current.literals.initialsCornerRadius
                )
            ).background(LocalTWTheme.current.currentColours().backgrounds.surface),
            contentAlignment = Alignment.Center
        ) {
            // AppUtils.getInitials derives the text from the full name, and it is centred by the
            // Box.
            TWText(
                text = AppUtils.getInitials(name),
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )
        }
    } else {
        // This is the fallback for an empty URL when showInitialsView is false or the name is
        // empty. A non-empty name with showInitialsView false still shows this placeholder.
        Image(
            painter = painterResource(id = placeholder),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
