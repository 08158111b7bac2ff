package com.evdedex.infra.log

enum class FlowTags {
    LOGIN,
    DIALOGS,
    DECRYPTION;

    val apiName: String get() = name
}
