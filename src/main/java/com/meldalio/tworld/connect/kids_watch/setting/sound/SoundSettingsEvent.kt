/*
 * Lists every action the sound settings screen can report: page load, back click, and fetch or
 * update requests, each carrying a SoundSettingsRequest.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest

sealed class SoundSettingsEvent {
    object OnPageLoad : SoundSettingsEvent()

    object OnBackClick : SoundSettingsEvent()

    data class GetSoundSettings(val data: SoundSettingsRequest) : SoundSettingsEvent()
    data class SoundSettingUpdate(val data: SoundSettingsRequest) : SoundSettingsEvent()
}
