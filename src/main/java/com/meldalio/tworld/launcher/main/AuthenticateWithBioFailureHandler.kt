/*
 * Failure callback that ignores the throwable and starts network authentication on the view model.
 */
package com.meldalio.tworld.launcher.main

class AuthenticateWithBioFailureHandler(private val viewModel: LauncherViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.initiateNetworkAuthentication()
    }
}
