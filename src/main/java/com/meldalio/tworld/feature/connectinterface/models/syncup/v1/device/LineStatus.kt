/*
 * Three line states, which Gson maps by constant name by default.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class LineStatus {
    ACTIVE,
    SUSPENDED,
    CANCELLED
}
