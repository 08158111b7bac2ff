package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BottomSheetDetailItem(
    modifier: Modifier = Modifier,
    onMainItemClick: () -> Unit,
    backgroundColor: Color,
    iconId: Int,
    text: String
) {
    TWDetailItemWithText(
        modifier = modifier,
        bgColor = backgroundColor,
        startIcon = iconId,
        title = text,
        onClick = onMainItemClick
    )
}
