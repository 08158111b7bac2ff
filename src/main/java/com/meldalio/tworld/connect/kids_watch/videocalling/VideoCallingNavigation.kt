/*
 * Registers the connected video call and incoming call destinations on the navigation graph. Each
 * destination gets VideoCallingViewModel from the hosting activity's store, so both screens share
 * one instance and its state across the navigation. The connected screen gets only the raw route
 * arguments and the view model. The incoming screen also gets the current state value and the nav
 * controller, so it can navigate on its own. The cast of LocalActivity.current throws at runtime
 * if the activity is not a ViewModelStoreOwner.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.IncomingCallScreen
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.VideoCallingViewModel
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.showVideoCallScreen
import com.meldalio.tworld.connect.utils.LocalActivity
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.registerVideoCallingRoutes(navController: NavHostController) {


        // The route and argument definitions come from NavigationBase.videoCallConnected, and
        // backStackEntry.arguments is passed on unparsed, so it may be null.
        addTlifeComposable(
            NavigationBase.videoCallConnected.destination,
            NavigationBase.videoCallConnected.arguments
        ) { backStackEntry ->
            // The view model is scoped to the hosting activity
            val viewModel: VideoCallingViewModel =
                hiltViewModel(LocalActivity.current as ViewModelStoreOwner)
            val state = viewModel.state.collectAsStateWithLifecycle()

            showVideoCallScreen(
                backStackEntry.arguments,
                viewModel
            )
        }


    // Incoming call screen
    addTlifeComposable(
        NavigationBase.incomingCall.destination,
        NavigationBase.incomingCall.arguments
    ) { backStackEntry ->
        // The view model is scoped to the hosting activity
        val viewModel: VideoCallingViewModel =
            hiltViewModel(LocalActivity.current as ViewModelStoreOwner)
        val state = viewModel.state.collectAsStateWithLifecycle()

        // Reading state.value during composition makes this screen recompose on each state
        // emission while the lifecycle is at least STARTED.
        IncomingCallScreen(viewModel, state.value, backStackEntry.arguments, navController)


    }
    }
