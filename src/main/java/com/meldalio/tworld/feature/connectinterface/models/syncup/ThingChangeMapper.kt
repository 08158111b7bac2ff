/*
 * Turns protobuf thing-change messages into ThingChangeItem models and merges flag changes into a
 * stored flag list. Raw bytes go through parseThingChangeProtoBytes, which returns null if they
 * are malformed. mapThingChange then builds the item, converting proto flags to FlagsEntity by
 * enum name. implementFlagUpdates applies the removed and then the added flags to a copy of the
 * existing flags.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import com.google.protobuf.InvalidProtocolBufferException
import com.valsaro.phone_location.proto.ThingChanges
import timber.log.Timber

class ThingChangeMapper {
    fun mapThingChange(thingChange: ThingChanges.ThingChange): ThingChangeItem {
        return ThingChangeItem(
            thingchangeId = thingChange.thingId,
            pairedUserId = thingChange.pairedUserId,
            major = thingChange.majorList,
            startingLocationLatitude = thingChange.startingLocationLatitude.value.toDouble(),
            startingLocationLongitude = thingChange.startingLocationLongitude.value.toDouble(),
            batteryPercentage = thingChange.batteryPercentage?.value,
            battery = thingChange.battery,
            activated = thingChange.activated,
            flagsAdded = mapProtoFlagToEntityFlag(
                flag = thingChange.flagsAddedList
            ),
            flagsRemoved = mapProtoFlagToEntityFlag(
                flag = thingChange.flagsRemovedList
            )
        )
    }

    fun parseThingChangeProtoBytes(byteArray: ByteArray): ThingChanges.ThingChange? {
        return try {
            ThingChanges.ThingChange.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Timber.d(e.message)
            null
        }
    }

    fun implementFlagUpdates(
        existingFlags: List<FlagsEntity>,
        flagAdded: List<FlagsEntity>?,
        flagRemoved: List<FlagsEntity>?
    ): ArrayList<FlagsEntity> {

        // Building a new list leaves the caller's existingFlags unchanged.
        val updatedFlagsList = arrayListOf<FlagsEntity>()
        updatedFlagsList.addAll(elements = existingFlags)

        // Removals run before additions, so a flag named in both lists ends up present.
        flagRemoved?.let {
            if (!flagRemoved.isNullOrEmpty()) {

                flagRemoved.forEach { flag ->

                    enumValueOf<FlagsEntity>(flag.name).apply {
                        if (updatedFlagsList.contains(element = this)) {
                            // remove drops only the first match, so duplicates already in
                            // existingFlags survive.
                            updatedFlagsList.remove(element = this)
                        }
                    }
                }
            }
        }

        flagAdded?.let {
            if (!flagAdded.isNullOrEmpty()) {

                flagAdded.forEach { flag ->

                    enumValueOf<FlagsEntity>(flag.name).apply {
                        // The contains check means adding a flag that is already there does
                        // nothing.
                        if (!updatedFlagsList.contains(element = this)) {
                            updatedFlagsList.add(element = this)
                        }
                    }
                }
            }
        }


        return updatedFlagsList
    }

    private fun mapProtoFlagToEntityFlag(flag: List<TMobile.Protos.Common.Flags.FLAGS>): MutableList<FlagsEntity> {

        // valueOf throws IllegalArgumentException if a proto flag name has no matching FlagsEntity
        // constant.
        return flag.map { FlagsEntity.valueOf(name = it.name) }.toMutableList()
    }


}
