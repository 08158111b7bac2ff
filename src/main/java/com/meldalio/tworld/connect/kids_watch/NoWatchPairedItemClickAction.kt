package com.meldalio.tworld.connect.kids_watch

import kotlin.Unit

// Click handler for the item shown when no watch is paired
class NoWatchPairedItemClickAction(
    private val onItemClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Forwards without arguments; the callback receives no member.
        onItemClicked()
    }
}
