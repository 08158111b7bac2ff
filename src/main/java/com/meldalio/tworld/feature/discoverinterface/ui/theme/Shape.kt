/*
 * Builds two Compose outlines from the size handed in, in pixels. HomeScreenCardShadowShape is a
 * rectangle that leaves out the top 10% of the height. PrizeAssetCardShape leaves out the top 20%
 * and rounds its four corners, tracing clockwise from the top-left.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.theme

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

val HomeScreenCardShadowShape = GenericShape { size, _ ->
    moveTo(0f, size.height * 0.1f)
    lineTo(size.width, size.height * 0.1f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

val PrizeAssetCardShape = GenericShape { size, _ ->
    val topYOffset = size.height * 0.2f
    val cornerRadius = 48f
    reset()

    moveTo(cornerRadius, topYOffset)
    lineTo(size.width - cornerRadius, topYOffset)
    // Each corner arc is drawn inside a 48 by 48 box and sweeps 90 degrees clockwise; forceMoveTo
    // false links it to the line before.
    arcTo(
        Rect(
            Offset(size.width - cornerRadius, topYOffset),
            Size(cornerRadius, cornerRadius)
        ),
        270f,
        90f,
        false
    )

    lineTo(size.width, size.height - cornerRadius)
    arcTo(
        Rect(
            Offset(size.width - cornerRadius, size.height - cornerRadius),
            Size(cornerRadius, cornerRadius)
        ),
        0f,
        90f,
        false
    )

    lineTo(size.width - cornerRadius, size.height)
    arcTo(
        Rect(
            Offset(0f, size.height - cornerRadius),
            Size(cornerRadius, cornerRadius)
        ),
        90f,
        90f,
        false
    )


    lineTo(0f, topYOffset)
    arcTo(
        Rect(
            Offset(0f, topYOffset),
            Size(cornerRadius, cornerRadius)
        ),
        180f,
        90f,
        false
    )

    close()
}
