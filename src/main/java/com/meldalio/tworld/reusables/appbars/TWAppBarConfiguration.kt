/*
 * Holds the settings an app bar reads: tints, optional composable slots for leading, central and
 * trailing content, optional tabs with selection and click callbacks, spacing, elevation and a
 * layout name. equals, hashCode and toString are written by hand over the same fourteen read-only
 * properties.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every parameter has a default, so a no-argument call gives no tints, slots or tabs, turns status
 * bar padding and the content spacer on, and sets zero elevation.
 */
class TWAppBarConfiguration(

    val optionalSurfaceTint: Color? = null,

    val navLabelTint: Color? = null,

    val addStatusBarPaddingWhenFullScreen: Boolean = true,

    val optionalLeadingContent: (@Composable RowScope.() -> Unit)? = null,

    val optionalCentralContent: (@Composable RowScope.() -> Unit)? = null,

    val shouldCenterContent: Boolean = false,

    val optionalTrailingContent: (@Composable RowScope.() -> Unit)? = null,

    val optionalTabs: kotlin.collections.List<com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination>? = null,

    val isTabSelected: (@Composable (String) -> Boolean)? = null,

    val onTabClicked: ((String) -> kotlin.Unit)? = null,

    val shouldAddContentSpacer: Boolean = true,

    val elevation: Dp = 0.dp,

    val fromLayout: String = "",
) {
    /**
     * Not a constructor parameter, so every instance holds null here.
     */
    val optionalBackgroundImageContent: (@Composable BoxScope.() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only this exact type and keeps equals
        // symmetric.
        if (other !is TWAppBarConfiguration) return false

        if (this.optionalSurfaceTint != other.optionalSurfaceTint) return false
        if (this.navLabelTint != other.navLabelTint) return false
        if (this.addStatusBarPaddingWhenFullScreen != other.addStatusBarPaddingWhenFullScreen) return false
        // Function-typed properties compare by instance, so two configurations built with
        // separately created lambdas are unequal even when the lambdas do the same thing; the same
        // holds for the tab callbacks below.
        if (this.optionalLeadingContent != other.optionalLeadingContent) return false
        if (this.optionalCentralContent != other.optionalCentralContent) return false
        if (this.shouldCenterContent != other.shouldCenterContent) return false
        if (this.optionalTrailingContent != other.optionalTrailingContent) return false
        // List equality is element-wise and in order, and the tab class declares no equals, so
        // unless a subclass adds one, lists match only when they hold the same tab objects.
        if (this.optionalTabs != other.optionalTabs) return false
        if (this.isTabSelected != other.isTabSelected) return false
        if (this.onTabClicked != other.onTabClicked) return false
        if (this.optionalBackgroundImageContent != other.optionalBackgroundImageContent) return false
        if (this.shouldAddContentSpacer != other.shouldAddContentSpacer) return false
        if (this.elevation != other.elevation) return false
        if (this.fromLayout != other.fromLayout) return false
        return true
    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme, with nulls adding 0 and
     * Int overflow wrapping. With both tints null and status bar padding true, result is 0, then
     * 0, then 1231 after the Boolean step.
     */
    override fun hashCode(): Int {
        var result = optionalSurfaceTint?.hashCode() ?: 0
        result = result * 31 + (navLabelTint?.hashCode() ?: 0)
        result = result * 31 + addStatusBarPaddingWhenFullScreen.hashCode()
        result = result * 31 + (optionalLeadingContent?.hashCode() ?: 0)
        result = result * 31 + (optionalCentralContent?.hashCode() ?: 0)
        result = result * 31 + shouldCenterContent.hashCode()
        result = result * 31 + (optionalTrailingContent?.hashCode() ?: 0)
        result = result * 31 + (optionalTabs?.hashCode() ?: 0)
        result = result * 31 + (isTabSelected?.hashCode() ?: 0)
        result = result * 31 + (onTabClicked?.hashCode() ?: 0)
        result = result * 31 + (optionalBackgroundImageContent?.hashCode() ?: 0)
        result = result * 31 + shouldAddContentSpacer.hashCode()
        result = result * 31 + elevation.hashCode()
        result = result * 31 + fromLayout.hashCode()
        return result
    }

    override fun toString(): String {
        return "TWAppBarConfiguration(optionalSurfaceTint=$optionalSurfaceTint, navLabelTint=$navLabelTint, addStatusBarPaddingWhenFullScreen=$addStatusBarPaddingWhenFullScreen, optionalLeadingContent=$optionalLeadingContent, optionalCentralContent=$optionalCentralContent, shouldCenterContent=$shouldCenterContent, optionalTrailingContent=$optionalTrailingContent, optionalTabs=$optionalTabs, isTabSelected=$isTabSelected, onTabClicked=$onTabClicked, optionalBackgroundImageContent=$optionalBackgroundImageContent, shouldAddContentSpacer=$shouldAddContentSpacer, elevation=${elevation}, fromLayout=$fromLayout)"
    }
}
