/*
 * Sends the PIN display call with action "reset" and type "pin", and declares DisplayPinResponse,
 * which adds nothing to the base model.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

suspend fun NokiaAdapter.displayPinResponse() = apiClient.getApiService().displayPin(action = "reset", type = "pin")

class DisplayPinResponse : NokiaLocalApiResponseBaseModel() {
}
