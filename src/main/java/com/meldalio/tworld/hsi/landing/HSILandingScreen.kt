/*
 * Renders a full-screen centered spinner while the router state is loading, or a centered error
 * message when it holds no user routers.
 */
package com.meldalio.tworld.hsi.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState

@Composable
fun HSILandingScreen(
    state: RCMState
){
    // Branches are checked in order, so loading takes priority even when the router list is empty;
    // when neither holds, nothing is drawn.
    when {
        state.isLoading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                TWCircularProgressIndicator()
            }
        }

        state.userRouters.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Invalid router!")
            }
        }
    }
}
