/*
 * Dismiss handler that asks the view model to hide the don't-save dialog with the
 * hideDontSaveDialog event.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

internal class ShowSaveChangesDialogHide(
    private val viewModel: ProfileSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(ProfileSettingEvent.hideDontSaveDialog)
    }
}
