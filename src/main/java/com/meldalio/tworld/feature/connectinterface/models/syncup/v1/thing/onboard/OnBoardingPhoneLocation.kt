/*
 * Abstract base declaring the same four members as OnBoardThing; a subclass supplies a name,
 * optional notes, a Thing.Type and an optional link operation.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

abstract class OnBoardingPhoneLocation {
    abstract val name: String
    abstract val notes: String?
    abstract val thingType: Thing.Type
    abstract val deviceLinkOperation: DeviceLinkOperation?
}
