/*
 * Declares a response type that adds nothing to HSILocalApiResponseBaseModel and inherits
 * everything from it.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.reboot

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

class RouterOperationsResponse: HSILocalApiResponseBaseModel() {
}
