/*
 * Adds no fields, so it carries only what the shared base response defines.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.reboot

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

class RouterOperationsResponse() : NokiaLocalApiResponseBaseModel()
