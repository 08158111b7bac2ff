/*
 * Drives the kids-watch sound settings screen: it reads the selected thing's id, name and image
 * from the saved state, loads the current sound flag from the settings repository, and sends
 * updates when the user toggles it. Events enter through handleEvent. For fetches and updates it
 * sets loading and launches hitSoundApi on the IO dispatcher, and it records analytics through
 * trackAnalyticsEvent. hitSoundApi writes the resulting sound flag into SoundSettingsState, clears
 * loading on every outcome and reports failures through the snackbar. The property initializers
 * must run before init, because init uses them to seed state and build the first request.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
internal class SoundSettingsViewModel @Inject constructor(deeplinkUtils: DeeplinkUtils,
                                      mAnalyticsHelper: IAnalyticsHelper,
                                      private val kidsSettingInteractor: KidsSettingInteractor,
                                      savedStateHandle: SavedStateHandle,
                                      private val snackBarDelegate: SnackBarDelegate,
                                      private val languageService: LanguageService) : BaseViewModel<SoundSettingsEvent, SoundSettingsState>(mAnalyticsHelper) {
    /**
     * A missing id makes checkNotNull throw IllegalStateException, so the view model cannot be
     * created without it; name and image may be absent.
     */
    val selectedThingId = checkNotNull(savedStateHandle.get<String>("SELECTED_THING_ID"))
    val selectedThingName=savedStateHandle.get<String>("SELECTED_THING_NAME")
    val selectedThingImage=savedStateHandle.get<String>("SELECTED_THING_IMAGE")
    init {
        // Absent name or image becomes an empty string here, so the screen state ends up with
        // non-null text even though the fields are nullable.
        updateState {
            copy(
                thingId = selectedThingId,
                thingMemberName = selectedThingName ?:"",
                thingMemberImage = selectedThingImage?:"",
            )
        }
        // The first fetch is fired from construction, so the screen loads without the UI sending
        // an event.
        handleEvent(SoundSettingsEvent.GetSoundSettings(data = SoundSettingsRequest(selectedThingId)))
        handleEvent(SoundSettingsEvent.OnPageLoad)
    }


    /**
     * Shared wrapper that fills in the fixed category and attribute arguments of trackEvent and
     * merges common keys with per-event data.
     */
    private fun trackAnalyticsEvent(eventName:String,action:String,label:String,mapOFData:Map<String,Any?>,screenName:String) {
    trackEvent(
            "Watch settings",
            null,
            "Event Attribute",
            eventName,
            hashMapOf<String, Any?>().apply {
                putAll(
                    hashMapOf(
                        "action" to action,
                        "label" to label,
                        "channel" to "Connect",
                        "screen_name" to screenName,
                        "sub_section" to "Kids",
                        "event_version" to 2,
                    )
                )
                // Added after the fixed keys, so a caller key with the same name, such as
                // screen_name, replaces the fixed value.
                putAll(mapOFData)
            },
        )
        }


    override fun handleEvent(event: SoundSettingsEvent) {
        when (event) {
            is SoundSettingsEvent.GetSoundSettings -> {
                // Loading is set on the calling thread before the coroutine starts, so the UI can
                // show progress while the request runs.
                updateState { copy(loading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    hitSoundApi(false, data = event.data)
                }
            }

            is SoundSettingsEvent.SoundSettingUpdate -> {
                updateState { copy(loading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    hitSoundApi(true, data = event.data)
                }
                // Analytics is sent right after launching the request without waiting for its
                // result, and description comes from the current state rather than from
                // event.data.
                trackAnalyticsEvent(
                    eventName = "Mute All Sounds Toggle",
                    action = "Toggle Click",
                    label = "Mute Watch",
                    mapOFData =hashMapOf("description" to if(state.value.soundSetting) "enable" else "disable" ,
                    "click_to_action" to "1"),
                    screenName ="Sounds")
            }

            SoundSettingsEvent.OnPageLoad -> {
                trackAnalyticsEvent(eventName = "Sound Messages Screen",action= "Screen",label="Sounds",mapOFData =
                hashMapOf("page_view" to "1"),screenName = "Sounds")
            }

            SoundSettingsEvent.OnBackClick -> {
                // Analytics payload is built but not sent
                hashMapOf(
                    "action" to "Toggle Click",
                    "channel" to "KIDS",
                    "screen_name" to "Sounds settings",
                    "description" to state.value.soundSetting.toString(),
                )
            }
        }

    }
    /**
     * A null key falls back to a localized generic message from languageService.
     */
    private fun showErrorSnackBar(errorKey: String?) {
        snackBarDelegate.showSnackBar(
            message = errorKey
                ?: languageService.getFormattedString(2132019964),
            maxLines = 1,
            iconRes = R.drawable.ic_banner_error,
            type = 2,
            actionText = languageService.getFormattedString(2132019956),
        )
    }

    /**
     * One path for both read and write: isForUpdate picks the repository call, and data.sound is
     * the fallback value for the flag when the response does not carry one.
     */
    private suspend fun hitSoundApi(
        isForUpdate: Boolean,
        data: SoundSettingsRequest
    ) {
        val result = if (isForUpdate.not()) {
            kidsSettingInteractor.settingRepository.getSoundSettings(data)
        } else {
            kidsSettingInteractor.settingRepository.updateSoundSettings(data)
        }
        when (result) {
            is NetworkResult.Success -> {
                // If the response has no data or no sound, the requested value is kept; for
                // example, an update sent with sound false and a null payload leaves soundSetting
                // false.
                updateState {
                    copy(
                        loading = false,
                        soundSetting = result.response.data?.sound ?: data.sound
                    )
                }
                // The confirmation snackbar is shown only after a successful update, not after the
                // initial fetch.
                if (isForUpdate){
                    // Analytics payload is built but not sent
                    hashMapOf(
                        "action" to "Screen",
                        "channel" to "KIDS",
                        "screen_name" to "Sounds settings",
                        "description" to state.value.soundSetting.toString(),
                    )

                    snackBarDelegate.showSnackBar(
                        message = languageService.getFormattedString(2132020354),
                        maxLines = 1,
                        iconRes = R.drawable.ic_banner_loud,
                        type = 0,
                        actionText = languageService.getFormattedString(2132019956),
                        onActionClick = {
                            hashMapOf(
                                "action" to "Toggle Click",
                                "channel" to "KIDS",
                                "screen_name" to "Sounds settings",
                                "description" to state.value.soundSetting.toString(),
                            )
                        },
                    )
                }
            }

            is NetworkResult.ApiError -> {
                // On an API error the flag is still set to the requested value, and a snackbar
                // appears only when the error object is present, using its message.
                updateState {
                    copy(loading = false, soundSetting = data.sound)
                }
                result.error?.let {
                    showErrorSnackBar(it.message)
                }
            }
            else -> {
                updateState { copy(loading = false, soundSetting = data.sound) }
                showErrorSnackBar(null)
            }
        }
    }

    /**
     * Placeholder state until init copies in the saved-state values; soundSetting starts true
     * until the first fetch answers.
     */
    override fun createInitialState(): SoundSettingsState {
      return SoundSettingsState(
          thingId="",
          thingMemberName=null,
          loading=false,
          thingMemberImage=null,
          error=null,
          soundSetting =true,
      )
    }
}
