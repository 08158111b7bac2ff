/*
 * Holds an account record with a ban flag, an id, its lines and three string fields.
 */
package com.pelvimex.authenticator.model

data class Acct(
    val big_ban: Boolean,
    val id: String,
    val lines: List<Line>,
    val r: String,
    val t: String?,
    val tst:String?
)
