/*
 * Holds one settings row: icon and text resource ids, an optional deeplink, an event action and a
 * label.
 */
package com.meldalio.tworld.connect.kids_watch.setting.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingsRowItem(
    @DrawableRes val icon: Int, @StringRes val text: Int,
    val deeplink: String?, val eventAction: String,val label:String
)
