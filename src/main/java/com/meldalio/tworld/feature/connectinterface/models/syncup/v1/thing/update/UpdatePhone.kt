/*
 * Carries an update for a phone thing: only thingId is required, every other property defaults to
 * null, and thingType defaults to PHONE.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

data class UpdatePhone(
    override val thingId: String,
    @Transient
    override val thingType: Thing.Type = Thing.Type.PHONE,

    override val notes: String? = null,
    override val name: String? = null,
    val displayName: String? = null,
    val lineId: String? = null,
    val realtimeNotifications: Boolean? = null
) : UpdateThing()
