package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import java.util.Date

data class AddKid(
        val name: String,
        val relation: String?,
        val birthdate: Date?,
        val imagePath: String?,
        val coppa: AcceptedTerms?
) {

    // First space-separated word of the name
    fun getFirstName(): String {
        // Never throws; an empty name, or one with a leading space, gives "".
        return name.split(" ").first().trim()
    }

    // Everything after the first space-separated word of the name
    fun getLastName(): String {
        // "Ann Marie Lee" gives "Marie Lee".
        return name.split(" ").drop(1).joinToString(" ").trim()
    }
}
