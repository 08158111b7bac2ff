/*
 * Hilt view model that just exposes its SavedStateHandle, letting the web view screen read its URL
 * argument.
 */
package com.valsaro.commerce.presentation.screens.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommerceWebViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle
) : ViewModel()
