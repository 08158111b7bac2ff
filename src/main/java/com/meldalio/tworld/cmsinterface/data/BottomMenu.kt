/*
 * Holds one required Status for each of five menu entries.
 */
package com.meldalio.tworld.cmsinterface.data

data class BottomMenu(
        val action: Status,
        val connect: Status,
        val discover: Status,
        val shop: Status,
        val me: Status
)
