/*
 * Abstract base declaring the members an onboarded thing exposes; OnBoardPhone overrides all four
 * as constructor properties.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

abstract class OnBoardThing {
    abstract val name: String
    abstract val notes: String?
    abstract val thingType: Thing.Type
    /**
     * Nullable, so onboarding can carry no device link.
     */
    abstract val deviceLinkOperation: DeviceLinkOperation?
}
