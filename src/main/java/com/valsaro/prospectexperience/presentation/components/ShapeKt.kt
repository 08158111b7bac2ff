/*
 * Shared shape rounding only the top corners by 20 dp; the bottom corners stay square.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val topRoundedShape = RoundedCornerShape(
    topStart = 20.dp,
    topEnd = 20.dp,
    bottomEnd = 0.dp,
    bottomStart = 0.dp,
)
