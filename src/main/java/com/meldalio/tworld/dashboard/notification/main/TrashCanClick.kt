/*
 * Marks a delete as in progress, which disables the trash can, then logs the click through
 * analytics.
 */
package com.meldalio.tworld.dashboard.notification.main

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logTrashCanClick

internal fun onTrashCanClick(viewModel: MessageScreenViewModel) {
    viewModel.deleteInProgress.value = true
    viewModel.logTrashCanClick()
}
