/*
 * Holds a list of composable items and a background colour, and hands both to TWItemsGroup when
 * invoked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TWItemsGroupContent(
    private val modifier: Modifier,
    private val bgColor: Long,
    private val items: List<@Composable () -> Unit>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // bgColor is kept as a packed Long and converted with Color(Long) only here.
        TWItemsGroup(
            modifier = modifier,
            bgColor = Color(bgColor),
            items = items
        )
    }
}
