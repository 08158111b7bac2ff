/*
 * Models the events the profile settings flow can raise as a sealed hierarchy, with data-free
 * signals as singleton objects and the rest as classes carrying the values a handler needs.
 * Because it is sealed, an exhaustive when over it must cover each subtype, so adding one breaks
 * such matches until they handle it.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

sealed class ProfileSettingEvent() {
    data class OnProfileNameChanged(val updatedName: String) : ProfileSettingEvent()
    data class OnBackPressed(val isSaveButtonEnabled: Boolean) : ProfileSettingEvent()
    data class OnImageSelected(val bitmap: ImageBitmap, val activity: Activity) : ProfileSettingEvent()
    data class UpdateDateOfBirth(val date: String) : ProfileSettingEvent()
    /**
     * A plain class, not an object or data class, so two instances are never equal to each other.
     */
    class OpenCalendar : ProfileSettingEvent()
    object EditProfileImageClicked : ProfileSettingEvent()
    object ShowDeleteConfirmationDialogEvent : ProfileSettingEvent()
    object HideDeleteConfirmationDialogEvent : ProfileSettingEvent()
    object OnNameCleared : ProfileSettingEvent()
    object OnImageDeleted : ProfileSettingEvent()
    /**
     * showDialog is false when the caller omits it.
     */
    data class OnChildImageEdited(val showDialog :Boolean= false) : ProfileSettingEvent()
    class OnSaveButtonEnable : ProfileSettingEvent() {
        val saveButtonEnabled: Boolean = false
    }
    object OnDontSaveButtonClick : ProfileSettingEvent()
    object hideDontSaveDialog : ProfileSettingEvent()
    data class DeleteChildProfileEvent(val thingId: String?) : ProfileSettingEvent()
    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val additionalAttributes: Map<String, String>,
        val screenName: String
    ) : ProfileSettingEvent()
    /**
     * Of the strings, only dob must be non-null, while the watch and name may be null.
     */
    data class OnSaveProfileButtonClick(
        val selectedWatch: KidsWatch?,
        val name: String?,
        val dob: String,
        val didEditImage: Boolean,
    ) : ProfileSettingEvent()
}
