/*
 * Holds the fields for updating one pet thing. thingId is the only required value, and the rest
 * default to null except thingType, which defaults to PET.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.SimpleDateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.Gender
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Pet
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals
import java.util.Date

/**
 * Gson skips transient fields, so thingType still reads PET in code but is not written to JSON.
 * birthdate goes through SimpleDateAdapter, and gender takes the Gender type rather than the plain
 * String that UpdateKid uses.
 */
data class UpdatePet(override val thingId: String,
                     @Transient override val thingType: Thing.Type = Thing.Type.PET,
                     override val notes: String? = null,
                     override val name: String? = null,
                     val breed: String? = null,
                     val petType: Pet.Type? = null,
                     @JsonAdapter(SimpleDateAdapter::class) val birthdate: Date? = null,
                     val gender: Gender? = null,
                     val identifyingMarks: String? = null,
                     val weight: Float? = null,
                     val goals: ActivityGoals? = null) : UpdateThing()
