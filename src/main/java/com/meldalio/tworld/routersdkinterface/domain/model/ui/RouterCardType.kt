package com.meldalio.tworld.routersdkinterface.domain.model.ui

// Types of router cards
enum class RouterCardType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal and compareTo
     * results.
     */
    ADMIN_PASSWORD,
    GATEWAY_DISCONNECTED,
    MANAGE,
    SETUP,
    STATUS
}
