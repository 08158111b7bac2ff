/*
 * Holds width and height as nullable strings rather than numbers.
 */
package com.pelvimex.userprofileinterface.model

data class Size(
    var width: String? = null,
    var height: String? = null
)
