package com.valsaro.tmtprofile.ui.settings

data class SettingsUiState(
    val baseUrl: String = "",
    val isConnected: Boolean = false
)
