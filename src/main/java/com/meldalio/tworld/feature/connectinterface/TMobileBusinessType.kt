/*
 * Module-internal role strings ROLE_ADMIN and ROLE_USER, each equal to its name.
 */
package com.meldalio.tworld.feature.connectinterface

class TMobileBusinessType {
    internal object Type {
        const val ROLE_ADMIN = "ROLE_ADMIN"
        const val ROLE_USER = "ROLE_USER"
    }
}
