/*
 * Immutable state holder for the group-creation screen, where only isSaveButtonClicked has a
 * default value.
 */
package com.meldalio.tworld.connect.group

import java.util.Locale

data class CreateGroupScreenUIState(
    val isLoading: Boolean,
    val appLocale: Locale?,
    val isShowDiscardChangesNewGroupDialog: Boolean,
    val groupName: String,
    val loading: Boolean,
    val isSaveButtonClicked: Boolean = false
)
