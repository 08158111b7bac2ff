/*
 * Delegates fetching and saving the additional menu to the launcher interactor.
 */
package com.meldalio.tworld.launcher.main

suspend fun fetchAdditionalMenuResponse(viewModel: LauncherViewModel) =
    viewModel.launcherInteractor.fetchAndSaveAdditionalMenu()
