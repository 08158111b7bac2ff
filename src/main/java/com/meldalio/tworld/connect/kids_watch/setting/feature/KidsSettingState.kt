/*
 * Holds the UI state of the kids-watch settings screen as one immutable value.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import com.meldalio.tworld.connect.kids_watch.setting.data.SettingsRowItem
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.pelvimex.authenticator.model.TmoUserProfile

/**
 * The defaults describe the screen before any data arrives: not loading, user taken as
 * authenticated, no watch, no error and an empty settings list. Changes are made through copy,
 * which keeps each state value immutable.
 */
data class KidsSettingState(
    val thingId: String = "",
    val thingMemberName: String? = null,
    val thingMemberImage: String? = null,
    val loading: Boolean = false,
    val watchInfoResponse: KidsWatch? = null,
    val isUserAuthenticated: Boolean = true,
    val userProfile: TmoUserProfile? = null,
    val error: String? = null,
    val selectedWatch: KidsWatch? = null,
    val settingsList: List<SettingsRowItem> = emptyList(),
)
