/*
 * Builds three Gson RuntimeTypeAdapterFactory values, one each for the Thing, UpdateThing and
 * OnBoardThing hierarchies. All three use a JSON field named thingType with the labels PET,
 * TRACKER, WATCH and PHONE. Each factory is bound to a different base class, so all three can be
 * registered on one GsonBuilder without clashing. The same label then selects a different class
 * depending on which base type is being read.
 */
@file:JvmName("ThingAdapterFactoryKt")

package com.meldalio.tworld.feature.connectinterface.adapter

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Pet
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Phone
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.OnBoardPhone
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.OnBoardThing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.OnboardKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.OnboardPet
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.OnboardTracker
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdatePet
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdatePhone
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateThing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateTracker

/**
 * The WATCH label maps to Kid, so {"thingType":"WATCH"} read as Thing yields a Kid, and a Kid
 * written as Thing gets thingType WATCH.
 */
val thingAdapterFactory = RuntimeTypeAdapterFactory
    .of(Thing::class.java, "thingType")
    .registerSubtype(Pet::class.java, "PET")
    .registerSubtype(Tracker::class.java, "TRACKER")
    .registerSubtype(Kid::class.java, "WATCH")
    .registerSubtype(Phone::class.java, "PHONE")

/**
 * Mirrors the Thing labels, so an UpdateKid is also tagged WATCH; adding a subtype here does not
 * register it in the other two factories.
 */
val updateThingAdapterFactory = RuntimeTypeAdapterFactory
    .of(UpdateThing::class.java, "thingType")
    .registerSubtype(UpdatePet::class.java, "PET")
    .registerSubtype(UpdateTracker::class.java, "TRACKER")
    .registerSubtype(UpdateKid::class.java, "WATCH")
    .registerSubtype(UpdatePhone::class.java, "PHONE")

/**
 * The onboarding counterpart, with OnboardKid under WATCH and OnBoardPhone under PHONE.
 */
val onBoardThingAdapterFactory = RuntimeTypeAdapterFactory
    .of(OnBoardThing::class.java, "thingType")
    .registerSubtype(OnboardPet::class.java, "PET")
    .registerSubtype(OnboardTracker::class.java, "TRACKER")
    .registerSubtype(OnboardKid::class.java, "WATCH")
    .registerSubtype(OnBoardPhone::class.java, "PHONE")
