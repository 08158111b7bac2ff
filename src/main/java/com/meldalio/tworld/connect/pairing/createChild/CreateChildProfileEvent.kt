/*
 * Lists the actions the create-child-profile screen raises as one sealed hierarchy, so a when over
 * it can cover each case. Classes carry input values such as name, relation and date. Objects mark
 * button taps and dismissals of dialogs or errors, and OnAnalyticsEvent bundles the fields for one
 * tracking call.
 */
package com.meldalio.tworld.connect.pairing.createChild

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap

sealed class CreateChildProfileEvent {
    class UpdateName(val name: String?) : CreateChildProfileEvent()
    class UpdateRelation(val relation: String?) : CreateChildProfileEvent()
    class UpdateDob(val selectedDate: String) : CreateChildProfileEvent()

    object RemoveErrorTextOfName : CreateChildProfileEvent()
    object RemoveErrorTextOfDob : CreateChildProfileEvent()
    object DismissAgeValidationDialog : CreateChildProfileEvent()

    /**
     * screenName defaults to "Create Child Profile", and parentalConsent stays null unless set.
     */
    data class OnAnalyticsEvent(
        val action: String,
        val eventAction: String,
        val label: String,
        val screenName: String = "Create Child Profile",
        val parentalConsent: Boolean? = null,
        val attribute: HashMap<String, Any?>
    ) : CreateChildProfileEvent()

    object OnNextButtonClicked : CreateChildProfileEvent()
    object OnConfirmButtonClick : CreateChildProfileEvent()
    object OnUpdateButtonClick : CreateChildProfileEvent()
    object OnAcceptedConsent : CreateChildProfileEvent()
    class OnImageSelected(val image : ImageBitmap? , val activity: Activity): CreateChildProfileEvent()
    class OnEditChildImage(val isEditing : Boolean): CreateChildProfileEvent()

}
