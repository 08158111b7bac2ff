/*
 * Turns a list of Network objects into JSON and back with Gson, so the list can be passed as a
 * navigation argument.
 */
package com.meldalio.tworld.hsi.network.navigation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.valsaro.core.navigation.JsonNavType

internal object NetworkNavType : JsonNavType<List<Network>>() {

    override fun parseJson(value: String): List<Network> {
        // The anonymous TypeToken keeps the generic element type, so Gson builds Network objects
        // rather than untyped maps.
        return Gson().fromJson(value, object : TypeToken<List<Network>>() {}.type)
    }

    override fun toJson2(value: List<Network>): String {
        return Gson().toJson(value)
    }
}
