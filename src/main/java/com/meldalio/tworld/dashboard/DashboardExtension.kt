/*
 * Routes links through a pending deeplink in shared app state. The perform functions store a URI
 * string on an IO coroutine, and ListenDeepLinkChanges navigates to it and clears it once the app
 * state allows. ListenCmsDataLoaded refreshes the bottom navigation once CMS data is loaded.
 */
package com.meldalio.tworld.dashboard

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun DashboardActivity.ListenCmsDataLoaded()
{
    val appState = viewModel.globalInfo.appState.collectAsState()

    // Keyed on the flag alone, so the update runs when the flag changes to true, not on every
    // state change.
    LaunchedEffect(appState.value.isCmsDataLoaded) {
        if (appState.value.isCmsDataLoaded == true)
        {
            viewModel.updateBottomNav()
        }
    }
}
@Composable
fun DashboardActivity.ListenDeepLinkChanges(
    deeplinkPrefix: String,
)
{
    val appState = viewModel.globalInfo.appState.collectAsState()

    // Keyed on the whole state, so a waiting link is checked again whenever any flag changes.
    LaunchedEffect( appState.value ) {
        val pendingDeeplink = appState.value.pendingDeeplink
        if (pendingDeeplink != null)
        {
            val allDeeplinksArr = listOf("home","connect","me")
            val deeplinkRoute = pendingDeeplink.replace(deeplinkPrefix, "", true).split("/").first()
            if ((pendingDeeplink.startsWith(deeplinkPrefix) && allDeeplinksArr.contains(deeplinkRoute) && appState.value.isHomeLaunched == true) || appState.value.isHomeCallMade == true)
            {
                Timber.tag("DEEPLINK_").d("${appState.value.pendingDeeplink} - ${appState.value.isHomeCallMade}")
                navigationManager.handleDeepLink(Uri.parse(pendingDeeplink)!!)
                // Clearing the link stops the next state change from handling it again.
                viewModel.globalInfo.setPendingDeeplink(null)
            }
        }
    }
}

fun DashboardActivity.performNotificationNavigation(uri: Uri) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.globalInfo.setPendingDeeplink(uri.toString())
    }
}

fun DashboardActivity.performDeeplinkNavigation(intent: Intent?) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        if (intent != null && intent.data != null)
        {
            viewModel.globalInfo.setPendingDeeplink(intent.data!!.toString())
            intent.data = null
        }
    }
}
