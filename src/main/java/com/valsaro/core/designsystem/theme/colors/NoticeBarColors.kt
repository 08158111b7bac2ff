package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Backgrounds, icons and texts of the four notice bar styles.
 */
@Immutable
data class NoticeBarColors(
    val announcementBackground: Color,
    val announcementIcon: Color,
    val announcementText: Color,
    val brandBackground: Color,
    val brandIcon: Color,
    val brandText: Color,
    val cautionBackground: Color,
    val cautionIcon: Color,
    val errorBackground: Color,
    val errorIcon: Color,
)
