/*
 * Serializable pair of an optional status code and message describing an address check.
 */
package com.valsaro.prospectexperience.domain.model.response.address

import kotlinx.serialization.Serializable

//Status of address validation
@Serializable
data class Verificationstatus(val statuscode:String?,val statusmessage:String?){
    /**
     * Prints both fields by name, showing null for any missing value.
     */
    override fun toString(): String {
        return "Verificationstatus(statuscode=$statuscode, statusmessage=$statusmessage)"
    }

}
