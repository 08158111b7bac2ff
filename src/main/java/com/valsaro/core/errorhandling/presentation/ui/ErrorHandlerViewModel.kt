/*
 * Hilt-built view model that only holds the injected NavigationManager, exposed as a public
 * property for callers.
 */
package com.valsaro.core.errorhandling.presentation.ui

import androidx.lifecycle.ViewModel
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorHandlerViewModel
@Inject
constructor(val navigationManager: NavigationManager) : ViewModel()
