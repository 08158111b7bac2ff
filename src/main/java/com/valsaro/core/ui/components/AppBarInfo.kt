/*
 * Bundle of optional app bar settings, each typed Any? and null by default, so a bare AppBarInfo()
 * sets nothing.
 */
package com.valsaro.core.ui.components

data class AppBarInfo(
    val appBarTitle: Any? = null,
    val appBarTitleDrawable: Any? = null,
    val backgroundColor: Any? = null,
    val backButton: Any? = null,
    val backIconLabel: Any? = null,
    val primaryActionIcon: Any? = null,
    val secondaryActionIcon: Any? = null,
    val primaryActionLabel: Any? = null,
    val secondaryActionLabel: Any? = null,
    val tintColor: Any? = null,
)
