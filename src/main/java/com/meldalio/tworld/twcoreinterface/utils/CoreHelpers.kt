package com.meldalio.tworld.twcoreinterface.utils

object CoreHelpers {

    /**
     * The common event parameters whose keys are in eventList, as strings. Null keys and values
     * are left out.
     */
    fun getMappedEventData(eventList: List<*>, parameters: Map<*, *>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        parameters.forEach { (key, value) ->
            if (key != null && value != null && eventList.contains(key)) {
                result[key.toString()] = value.toString()
            }
        }
        return result
    }

    /**
     * Every common event parameter as a string. Null keys and values are left out.
     */
    fun getMappedEventData(parameters: Map<*, *>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        parameters.forEach { (key, value) ->
            if (key != null && value != null) {
                result[key.toString()] = value.toString()
            }
        }
        return result
    }
}
