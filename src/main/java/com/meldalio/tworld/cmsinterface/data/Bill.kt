/*
 * Holds an optional summary string that is null by default.
 */
package com.meldalio.tworld.cmsinterface.data

data class Bill(val summary :String?=null){

    /**
     * A null summary is written as Bill(summary=null).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("Bill(")
            append("summary").append('=').append(summary)
            append(")")
        }.toString()
    }
}
