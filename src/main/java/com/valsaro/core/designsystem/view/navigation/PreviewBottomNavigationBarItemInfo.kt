package com.valsaro.core.designsystem.view.navigation

/**
 * Represents a bottom navigation bar item
 */
internal data class PreviewBottomNavigationBarItemInfo(
    val index: Int,
    val label: String,
    val selectedIcon: com.valsaro.core.designsystem.media.TMOIcon,
    val unselectedIcon: com.valsaro.core.designsystem.media.TMOIcon,
)
