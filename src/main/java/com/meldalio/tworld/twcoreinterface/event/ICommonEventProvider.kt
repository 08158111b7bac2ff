/*
 * Contract for supplying event data, parameters and event lists; toOrderedMap returns an
 * insertion-ordered LinkedHashMap.
 */
package com.meldalio.tworld.twcoreinterface.event

interface ICommonEventProvider {

    fun getAllEventData(): AllEventData

    fun getParameters(): Map<*, *>

    fun toOrderedMap(unOrderedMap:Map<*, *>): LinkedHashMap<*, *>

    fun getEventList(): List<*>
}
