package com.meldalio.tworld.dashboard.notification.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valsaro.core.navigation.NavigationBase

/**
 * Navigation must target this same route string for the notification screen to be shown.
 */
fun NavGraphBuilder.addNotificationGraph() {
    composable(NavigationBase.notificationScreen.route, content = notificationGraphLambda)
}
