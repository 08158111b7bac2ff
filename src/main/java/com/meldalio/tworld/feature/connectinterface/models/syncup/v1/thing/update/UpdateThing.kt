/*
 * Defines the shared shape of update payloads: each subclass supplies a required thingId and
 * thingType, plus nullable notes and name.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

abstract class UpdateThing {
    abstract val thingId: String
    abstract val thingType: Thing.Type
    abstract val notes: String?
    abstract val name: String?
}
