/*
 * Defines the closed set of user actions on the group-creation screen, so a when over them needs
 * no else branch.
 */
package com.meldalio.tworld.connect.group

sealed class CreateGroupScreenEvents {
    object OnSaveAppBarPressed : CreateGroupScreenEvents()
    object OnBackPressed : CreateGroupScreenEvents()
    data class OnSuggestedNewGroupNameChanged(val suggestedGroupName: String) :
        CreateGroupScreenEvents()

    object OnSuggestedNewGroupNameCleared : CreateGroupScreenEvents()

    /**
     * Carries the entered name, unlike OnSaveAppBarPressed, which holds no data.
     */
    data class OnSaveButtonPressed(val groupName: String) : CreateGroupScreenEvents()


    object DismissSaveNewNewGroupConfirmationDialog : CreateGroupScreenEvents()

    object ResumeSaveNewNewGroupConfirmationDialog : CreateGroupScreenEvents()

    object ShowDiscardChangesNewNewGroupDialog : CreateGroupScreenEvents()


}
