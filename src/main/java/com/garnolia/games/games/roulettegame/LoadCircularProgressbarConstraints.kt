/*
 * Constraint block that links all four edges to the parent and keeps the item at wrap-content
 * size, so the item sits centred on both axes.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val LoadCircularProgressbarConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)

    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
