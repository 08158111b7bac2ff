package com.meldalio.tworld.reusables.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun TWIllustration(
    @DrawableRes illustration: Int,
    modifier: Modifier = Modifier,
    optionalContentScale: ContentScale = ContentScale.Fit,
    optionalContentDescription: String? = null,
) {
    // Loads a local drawable through painterResource, outside the Coil request path and its
    // quarara check.
    Image(
        painter = painterResource(id = illustration),
        contentDescription = optionalContentDescription,
        contentScale = optionalContentScale,
        modifier = modifier
    )
}
