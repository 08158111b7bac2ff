/*
 * Namespace object that only groups the enum of deep-link types.
 */
package com.meldalio.tworld.twcoreinterface.utils

object DeepLink {

    enum class DeepLinkType {
        NONE,
        TUESDAYS,
        MANAGE
    }
}
