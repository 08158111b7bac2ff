/*
 * Keeps the arguments of a single ShowErrorMessage call so that the error view can be composed
 * again with the identical image, texts and scaling.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale

/** Recomposes the error message with the same arguments. */
private class ShowErrorMessageLambda2(
    private val image: Int,
    private val title: String,
    private val subtitle: String,
    private val contentScale: ContentScale,
) {
    /**
     * The stored subtitle is passed on as ShowErrorMessage's description parameter.
     */
    @Composable
    operator fun invoke() = ShowErrorMessage(
        image = image,
        title = title,
        description = subtitle,
        contentScale = contentScale
    )
}
