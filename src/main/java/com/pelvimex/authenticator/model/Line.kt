/*
 * Holds one line's fields as strings; only r may be null.
 */
package com.pelvimex.authenticator.model

data class Line(
    val accountTypeSubType: String,
    val activationDate: String,
    val lineUse: String,
    val phnum: String,
    val r: String?,
)
