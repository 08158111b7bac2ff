/*
 * Kinds of timeline change: add, modify or delete one entry, or disable or enable all entries.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

enum class TimelineOperation {
    ADD,
    MODIFY,
    DELETE,
    DISABLE_ALL,
    ENABLE_ALL
}
