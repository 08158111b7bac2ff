/*
 * Acts as a composable lambda that draws a header from the stored text and layout id.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.runtime.Composable

internal class HeaderContent(
    private val headerText: String,
    private val layoutId: String
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        header(headerText, layoutId)
    }

}
