/*
 * Holds a contract record in which every field, including linkTypes, is nullable.
 */
package com.pelvimex.authenticator.model

data class Contract(
    val userId: String?,

    val msisdn: String?,

    val email: String?,

    val status: String?,

    val nickname: String?,

    val linkTypes: List<String>?
)
