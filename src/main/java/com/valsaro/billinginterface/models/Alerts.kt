/*
 * Holds a nullable alert name and priority, read and written by Gson or kotlinx serialization.
 */
package com.valsaro.billinginterface.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Alerts (
    @SerializedName("name")
    val name: String?,
    @SerializedName("priority")
    val priority: Int?
){
    /**
     * A null field prints as null, e.g. Alerts(name=null, priority=2).
     */
    override fun toString(): String {
        return "Alerts(name=$name, priority=$priority)"
    }
}
