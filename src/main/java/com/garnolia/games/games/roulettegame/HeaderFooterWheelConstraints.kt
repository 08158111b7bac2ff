package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint lambda that anchors the slot's top to the header's bottom, its
 * bottom to the footer's top and its end to the wheel image's end.
 */
internal class HeaderFooterWheelConstraints(
    private val headerText: ConstrainedLayoutReference,
    private val footer: ConstrainedLayoutReference,
    private val wheelImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Only the end edge is linked horizontally, so the slot keeps its own width and aligns with
     * the wheel image's end.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(headerText.bottom)
        constraints.bottom.linkTo(footer.top)
        constraints.end.linkTo(wheelImage.end)
    }
}
