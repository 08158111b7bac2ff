package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme

internal enum class TMONoticeBarStyle {
    ANNOUNCEMENT,
    BRAND,
    CAUTION,
    ERROR;

    val icon: TMOIcon
        get() = when (this) {
            ANNOUNCEMENT -> TMOIcon.PRICE_TAG_OUTLINED
            // BRAND shares the ANNOUNCEMENT icon, so these two styles differ only by their theme
            // colors.
            BRAND -> TMOIcon.PRICE_TAG_OUTLINED
            CAUTION -> TMOIcon.WARNING_FILLED
            ERROR -> TMOIcon.ERROR_FILLED
        }

    val backgroundColor: Color
        @Composable
        @JvmName("getBackgroundColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.components.noticeBarAnnouncementBackground
            BRAND -> TMOTheme.colorScheme.components.noticeBarBrandBackground
            CAUTION -> TMOTheme.colorScheme.components.noticeBarCautionBackground
            ERROR -> TMOTheme.colorScheme.components.noticeBarErrorBackground
        }

    val iconColor: Color
        @Composable
        @JvmName("getIconColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.components.noticeBarAnnouncementIcon
            BRAND -> TMOTheme.colorScheme.components.noticeBarBrandIcon
            CAUTION -> TMOTheme.colorScheme.components.noticeBarCautionIcon
            ERROR -> TMOTheme.colorScheme.components.noticeBarErrorIcon
        }

    val textColor: Color
        @Composable
        @JvmName("getTextColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.text.noticeBarAnnouncement
            BRAND -> TMOTheme.colorScheme.text.noticeBarBrand
            // CAUTION and ERROR use the theme's primary text color, unlike ANNOUNCEMENT and BRAND,
            // which have their own notice-bar text colors.
            CAUTION -> TMOTheme.colorScheme.text.primary
            ERROR -> TMOTheme.colorScheme.text.primary
        }
}
