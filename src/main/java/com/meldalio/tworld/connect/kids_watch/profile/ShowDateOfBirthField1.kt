/*
 * Handles a date-of-birth change by first enabling saving and then sending the date held in the
 * shared selectedDate reference to the view model. It reads that reference rather than its string
 * argument.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import kotlin.jvm.internal.Ref

class ShowDateOfBirthField1(
    private val selectedWatch: KidsWatch?,
    private val uiState: ProfileSettingsUIState,
    private val selectedDate: Ref.ObjectRef<String>,
    private val viewModel: ProfileSettingsViewModel,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        if (selectedWatch != null) {
            // When a watch is being edited, events are sent only if the new date differs from
            // uiState.dateOfBirth. Choosing the stored date again therefore leaves the save button
            // state unchanged.
            if (uiState.dateOfBirth != selectedDate.element) {
                viewModel.handleEvent(
                    ProfileSettingEvent.OnSaveButtonEnable()
                )
                viewModel.handleEvent(
                    ProfileSettingEvent.UpdateDateOfBirth(selectedDate.element)
                )
            }
        } else {
            // With no selected watch, the picked date is sent as the birthdate.
            viewModel.handleEvent(
                ProfileSettingEvent.OnSaveButtonEnable()
            )
            viewModel.handleEvent(
                ProfileSettingEvent.UpdateDateOfBirth(selectedDate.element)
            )
        }
    }
}
