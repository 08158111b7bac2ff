package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

/**
 * Declares no fields of its own; parsed content comes only from the base model.
 */
class DisplayPinResponse : NokiaLocalApiResponseBaseModel() {
}
