/*
 * Lists the user actions the edit-group-name screen sends to its view model; the two name events
 * carry a string, and the others carry nothing.
 */
package com.meldalio.tworld.connect.group.edit_group_name

sealed class EditGroupNameScreenEvents {
    object OnBackPressed : EditGroupNameScreenEvents()
    data class SuggestedNameSelected(val groupName: String) : EditGroupNameScreenEvents()
    data class OnSuggestedNewGroupNameChanged(val suggestedGroupName: String) :EditGroupNameScreenEvents()
     object OnSuggestedNewGroupNameCleared : EditGroupNameScreenEvents()
    object OnSaveButtonPressed : EditGroupNameScreenEvents()
}
