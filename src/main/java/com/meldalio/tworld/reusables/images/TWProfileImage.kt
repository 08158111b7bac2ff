/*
 * Shows a profile picture clipped to a circle, choosing its source by priority: a supplied bitmap
 * first, then a URL ending in "json" played as a Lottie animation, then any other valid URL loaded
 * through NetworkImage, and otherwise a bundled drawable.
 */
package com.meldalio.tworld.reusables.images

import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle

@Composable
fun TWProfileImage(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    imageBitmap: Bitmap? = null,
    nameInitials: String,
    msisdn: String,
    textStyles: TextStyle = getHeadlineTextStyle()
) {
    // The first true condition wins, so a non-null bitmap takes precedence over any imageUrl.
    when {
        imageBitmap != null -> {
            Image(
                modifier = modifier
                    .clip(CircleShape),
                bitmap = imageBitmap.asImageBitmap(),
                contentScale = ContentScale.Fit,
                contentDescription = null
            )
        }

        imageUrl?.takeIf { it.endsWith("json") } != null -> {
            TWLottieAnimation(
                modifier = modifier
                    .clip(CircleShape),
                isUrlAvailable = true,
                urlRes = imageUrl,
                optionalIterationCount = 1,
                optionalImageContentScale = ContentScale.Fit,
                optionalAlignment = Alignment.Center
            )
        }

        // Reached only for a non-null URL that does not end in "json" and that URLUtil accepts; it
        // uses FillBounds instead of Fit.
        imageUrl?.takeIf { URLUtil.isValidUrl(it) } != null -> {
            NetworkImage(
                modifier = modifier
                    .clip(CircleShape),
                imageUrl = imageUrl,
                contentScale = ContentScale.FillBounds,
                contentDescription = ""
            )
        }

        else -> {
            // Covers a null imageUrl or one URLUtil rejects, passing a drawable resource id
            // instead of a string.
            NetworkImage(
                modifier = modifier
                    .clip(CircleShape),
                imageUrl = R.drawable.lottie_placeholder_offers,
                contentDescription = ""
            )
        }
    }
}
