/*
 * Describes a single JSON Patch operation: the kind of change, the path it targets and an untyped
 * value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import com.google.gson.annotations.SerializedName

data class JsonPatch(
    val op: Op,
    val path: String,
    val value: Any?
) {
    /**
     * The SerializedName annotations make Gson write and read each operation in lowercase, such as
     * "replace".
     */
    enum class Op {
        @SerializedName("replace")
        REPLACE,

        @SerializedName("add")
        ADD,

        @SerializedName("remove")
        REMOVE,

        @SerializedName("test")
        TEST,

        @SerializedName("copy")
        COPY,

        @SerializedName("move")
        MOVE
    }
}
