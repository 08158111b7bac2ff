/*
 * Converts between Gson JsonObject trees and other objects by serializing each value to a JSON
 * string and parsing that string back with Gson. Both helpers live in the companion object, so
 * callers use them on the class.
 */
package com.valsaro.android.sdk.security.utils

import com.google.gson.Gson
import com.google.gson.JsonObject

class JsonUtil {
    companion object {
        fun convertToClass(jsonObject:JsonObject?, className: Class<*>?): Any? {
            val gson = Gson()
            val jsonString = gson.toJson(jsonObject)
            return gson.fromJson(jsonString, className)
        }

        /**
         * Each item gets its own Gson instance, and the output list keeps the input order.
         */
        fun toJsonObjectList(list: ArrayList<*>):ArrayList<JsonObject>{
            val listOfObjects: ArrayList<JsonObject> = ArrayList<JsonObject>()
            for (item in list){
                val gson = Gson()
                val jsonString = gson.toJson(item)
                val myObject: JsonObject = gson.fromJson(jsonString, JsonObject::class.java)
                listOfObjects.add(myObject)
            }
            return listOfObjects
        }
    }
}
