/*
 * Wraps a required, non-null list of Acct entries.
 */
package com.pelvimex.authenticator.model

data class PahUserData(
    val acct: List<Acct>,
)
