/*
 * Version and type pair carried as the value of a TermsItem.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

class Value(
    val version: Int,
    val type: String
)
