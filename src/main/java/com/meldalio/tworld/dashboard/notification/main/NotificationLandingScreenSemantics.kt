/*
 * Gives the trash-can button a localized delete label from the view model's language service as
 * its contentDescription; NotificationLandingScreenActions applies it in a semantics block with
 * mergeDescendants false, so the label stays on the button itself.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString

internal fun SemanticsPropertyReceiver.notificationSemantics(viewModel: MessageScreenViewModel) {
    contentDescription = viewModel.languageService.getFormattedString(R.string.notifications_msg_delete_notification)

    AccessibilityNodeInfo.AccessibilityAction(
        AccessibilityNodeInfo.ACTION_CLICK,
        viewModel.languageService.getFormattedString(R.string.notifications_msg_delete_notification)
    )
}
