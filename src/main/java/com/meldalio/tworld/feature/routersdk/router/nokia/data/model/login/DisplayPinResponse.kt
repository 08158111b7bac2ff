package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

/**
 * The action and parameter values are fixed, so every call requests a PIN reset.
 */
suspend fun NokiaAdapter.displayPinResponse() = apiClient.getApiService().displayPin(action = "reset", parameter = "pin")
