package com.meldalio.tworld.twcoreinterface.utils

object CoreHelpers {

    /**
     * The common event parameters whose keys are in eventList, as strings; a null list keeps every
     * key. Parameter blocks (a block name to a map of key to value) are flattened into their keys.
     * Null keys and values are left out.
     */
    fun getMappedEventData(eventList: List<*>?, parameters: Map<*, *>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        fun collect(map: Map<*, *>) {
            map.forEach { (key, value) ->
                if (value is Map<*, *>) {
                    collect(value)
                } else if (key != null && value != null && (eventList == null || eventList.contains(key.toString()))) {
                    result[key.toString()] = value.toString()
                }
            }
        }
        collect(parameters)
        return result
    }

    /**
     * Every common event parameter as a string. Null keys and values are left out.
     */
    fun getMappedEventData(parameters: Map<*, *>): Map<String, String> = getMappedEventData(null, parameters)
}
