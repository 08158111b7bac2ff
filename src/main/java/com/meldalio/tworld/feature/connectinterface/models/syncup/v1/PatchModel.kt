package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

/**
 * Model representing an update operation which may hold changes of a given object.
 *
 * @param op An identifier which represents the operation that is being performed on the target.
 * @param path An identifier which represents the targeted field.
 * @param value Refers to the value the field referenced via the path needs to hold after being patched.
 */
@Deprecated("Deprecated")
interface PatchModel {

    /**
     * All three are required, and value is a non-null Any, so every patch carries a concrete
     * value.
     */
    val op: String
    val path: String
    val value: Any
}
