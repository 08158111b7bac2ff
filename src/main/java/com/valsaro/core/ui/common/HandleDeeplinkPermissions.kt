/*
 * Suspends for the life of the given lifecycle owner, collecting deep-link permission requests
 * from the activity's navigation manager. Each request goes to a collector built by
 * createDeeplinkPermissionCollector, which receives the navigation controller, both permission
 * states, the context and the two dialog flags.
 */
package com.valsaro.core.ui.common

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.MultiplePermissionsState

suspend fun observeDeeplinkPermissions(
    lifecycleOwner: LifecycleOwner,
    activity: BaseActivity,
    navHostController: NavHostController,
    permissionState: MultiplePermissionsState,
    notificationPermissionState: MultiplePermissionsState,
    context: Context,
    showLocationDialog: MutableState<Boolean>,
    showNotificationDialog: MutableState<Boolean>
) {
    // Collection runs while the owner is at least CREATED. Dropping below CREATED means being
    // destroyed, so collection starts once and this call returns only after destruction.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        activity.navigationManager.deepLinkPermissionFlow.collect(
            createDeeplinkPermissionCollector(
                navHostController = navHostController,
                activity = activity,
                permissionState = permissionState,
                notificationPermissionState = notificationPermissionState,
                context = context,
                showLocationDialog = showLocationDialog,
                showNotificationDialog = showNotificationDialog
            )
        )
    }
}
