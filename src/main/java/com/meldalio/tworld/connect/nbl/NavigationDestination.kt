/*
 * Lists three navigation outcomes: NONE, MIXED and OLDER_THAN_16.
 */
package com.meldalio.tworld.connect.nbl

enum class NavigationDestination {
    NONE,
    MIXED,
    OLDER_THAN_16,
}
