/*
 * Wraps a nullable, mutable list of Value entries in one field.
 */
package com.pelvimex.userprofileinterface.model

data class SavedPasses(
    var value: ArrayList<Value>? = null
)
