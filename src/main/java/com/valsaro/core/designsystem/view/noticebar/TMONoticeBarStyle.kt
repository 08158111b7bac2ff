/*
 * Maps each notice bar style to an icon and three colours. The icon getter is plain Kotlin, but
 * the colour getters are @Composable because they read TMOTheme.colorScheme. They can only be read
 * during composition and follow the current theme. @JvmName gives those composable getters fixed
 * JVM method names.
 */
package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme

enum class TMONoticeBarStyle {
    ANNOUNCEMENT,
    BRAND,
    CAUTION,
    ERROR;

    /**
     * Each when here covers every constant with no else branch, so adding a style fails to compile
     * until all four getters handle it.
     */
    val icon: TMOIcon
        get() = when (this) {
            // ANNOUNCEMENT and BRAND share the same price tag icon; only their colours tell them
            // apart.
            ANNOUNCEMENT -> TMOIcon.PRICE_TAG_OUTLINED
            BRAND -> TMOIcon.PRICE_TAG_OUTLINED
            CAUTION -> TMOIcon.WARNING_FILLED
            ERROR -> TMOIcon.ERROR_FILLED
        }

    val backgroundColor: Color
        @Composable
        @JvmName("getBackgroundColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.noticeBar.announcementBackground
            BRAND -> TMOTheme.colorScheme.noticeBar.brandBackground
            CAUTION -> TMOTheme.colorScheme.noticeBar.cautionBackground
            ERROR -> TMOTheme.colorScheme.noticeBar.errorBackground
        }

    val iconColor: Color
        @Composable
        @JvmName("getIconColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.noticeBar.announcementIcon
            BRAND -> TMOTheme.colorScheme.noticeBar.brandIcon
            CAUTION -> TMOTheme.colorScheme.noticeBar.cautionIcon
            ERROR -> TMOTheme.colorScheme.noticeBar.errorIcon
        }

    val textColor: Color
        @Composable
        @JvmName("getTextColor")
        get() = when (this) {
            ANNOUNCEMENT -> TMOTheme.colorScheme.noticeBar.announcementText
            BRAND -> TMOTheme.colorScheme.noticeBar.brandText
            // CAUTION and ERROR take the theme's general primary text colour rather than a
            // notice-bar-specific one.
            CAUTION -> TMOTheme.colorScheme.text.primary
            ERROR -> TMOTheme.colorScheme.text.primary
        }
}
