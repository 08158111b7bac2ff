/*
 * Two-value state that SosMode uses for its mode, with INACTIVE as the default.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

enum class State {
    INACTIVE,
    ACTIVE
}
