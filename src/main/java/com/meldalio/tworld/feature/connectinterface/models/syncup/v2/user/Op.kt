/*
 * Lists operation kinds that Gson writes and reads as the lowercase names replace, add, remove,
 * test, copy and move.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import com.google.gson.annotations.SerializedName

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
    MOVE,
}
