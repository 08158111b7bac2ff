/*
 * One patch-style entry made of an Op, a target path and a Value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

class TermsItem(
    val op: Op,
    val path: String,
    val value: Value
)
