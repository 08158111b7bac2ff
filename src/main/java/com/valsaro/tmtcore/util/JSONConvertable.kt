package com.valsaro.tmtcore.util

import ph.j_2

interface JSONConvertable {
    /**
     * Serializes this object by passing it to h on a new j_2 created on every call.
     */
    fun toJSON(): String = j_2().h(this)
}
