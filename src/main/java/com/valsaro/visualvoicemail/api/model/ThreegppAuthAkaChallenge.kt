/*
 * Gson model of a challenge message, holding a response code, a message id and a challenge string,
 * each mapped to a hyphenated JSON key. Values come in through the constructor and are read-only
 * from outside, while equals, hashCode and toString all use all three fields.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

class ThreegppAuthAkaChallenge(
    responseCode: Int,
    messageId: Int,
    akaChallenge: String
) {

    /**
     * Gson sets fields by reflection, so the private setters do not stop deserialisation from
     * filling these properties.
     */
    @SerializedName("response-code")
    var responseCode: Int = responseCode
        private set

    @SerializedName("message-id")
    var messageId: Int = messageId
        private set

    @SerializedName("aka-challenge")
    var akaChallenge: String = akaChallenge
        private set

    /**
     * Checks identity first, then type, then each field in turn; a subclass instance can compare
     * equal because of the is check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ThreegppAuthAkaChallenge)
            return false
        if (this.responseCode != other.responseCode)
            return false
        if (this.messageId != other.messageId)
            return false
        if (this.akaChallenge != other.akaChallenge)
            return false
        return true
    }

    /**
     * Uses the usual 31-based combine: responseCode 1, messageId 2 and a challenge hash h give
     * 31*(31*1+2)+h = 1023+h.
     */
    override fun hashCode(): Int {
        var result = responseCode
        result = 31 * result + messageId
        result = 31 * result + akaChallenge.hashCode()
        return result
    }

    /**
     * The challenge string is printed in full.
     */
    override fun toString(): String {
        return "ThreegppAuthAkaChallenge(responseCode=$responseCode, messageId=$messageId, akaChallenge=$akaChallenge)"
    }
}
