/*
 * Holds optional start and end Dates, both defaulting to null; toString prints any unset one as
 * null.
 */
package com.pelvimex.userprofileinterface.model

import java.util.Date

data class ValidFor(
        var startDateTime: Date?=null,
        var endDateTime: Date?=null
) {
    override fun toString(): String {
        return "ValidFor(" +
                "startDateTime=$startDateTime, " +
                "endDateTime=$endDateTime" +
                ")"
    }
}
