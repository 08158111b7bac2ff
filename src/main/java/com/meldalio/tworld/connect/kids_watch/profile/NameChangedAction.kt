/*
 * Text-change handler for the profile name field. It sends two events to the view model: first it
 * enables the save button, then it passes on the typed name. With a selected watch, both events
 * are gated by checks on the name already held in uiState, not on updatedName.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

internal class NameChangedAction(
	private val selectedWatch: KidsWatch?,
	private val uiState: ProfileSettingsUIState,
	private val viewModel: ProfileSettingsViewModel,
) : (String) -> Unit {
	override fun invoke(updatedName: String) {
		if (selectedWatch != null) {
			// Interpolating a null name gives the text "null", not an empty string.
			val newName: String = "${uiState.thingMemberName}"
			val modifiedName: String? = uiState.thingMemberName
			if (newName.isNotEmpty() || modifiedName == "" || modifiedName != selectedWatch.name) {
				viewModel.handleEvent(
					ProfileSettingEvent.OnSaveButtonEnable()
				)
				viewModel.handleEvent(
					event = ProfileSettingEvent.OnProfileNameChanged(updatedName = updatedName),
				)
			}
		} else {
			// With no selected watch, the typed updatedName is sent as the new name.
			viewModel.handleEvent(
				ProfileSettingEvent.OnSaveButtonEnable()
			)
			viewModel.handleEvent(
				event = ProfileSettingEvent.OnProfileNameChanged(updatedName = updatedName),
			)
		}
	}
}
