/*
 * Immutable screen state for sound settings: the selected thing, loading flag, sound flag and
 * error.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound

data class SoundSettingsState(val thingId: String, val thingMemberName: String? = null, val thingMemberImage: String? = null, val loading: Boolean = false, val soundSetting: Boolean = true, val error: String? = null)
