/*
 * Pairs each contact level with a display label, with BASIC labelled "Friend", and maps it onto
 * Contact.Type.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

enum class ContactLevel(val text: String) {
    ADMIN("Admin"),
    GUARDIAN("Guardian"),
    BASIC("Friend"),
    KID("KID");

    fun toContactType(): Contact.Type {
        return when(this) {
            ADMIN -> Contact.Type.ADMIN
            BASIC -> Contact.Type.BASIC
            GUARDIAN -> Contact.Type.GUARDIAN
            // Contact.Type has no kid value, so KID becomes BASIC, the same result as the BASIC
            // level.
            KID -> Contact.Type.BASIC
        }
    }
}
