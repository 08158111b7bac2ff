/*
 * Lists group roles numbered 0 to 4; the number is only a constructor parameter and cannot be read
 * back.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

enum class GroupRole(type: Int) {
    OWNER(0),
    ADMIN(1),
    MEMBER(2),
    CHILD(3),
    INVITED_MEMBER(4)
}
