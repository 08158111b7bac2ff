package com.meldalio.tworld.routersdkinterface.extensions

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Detects the router type based on the IMEI prefix.
 *
 * The function checks if the `imei` property is valid and compares its prefix
 * with known prefixes for Sagemcom, Nokia, Sercomm and Arcadyan routers. If matched, it returns the corresponding `RouterType`.
 * If the IMEI is invalid or no match is found, it returns `null`.
 *
 * @return `RouterType?` - The detected router type or `null` if undetectable.
 */
fun UserRouter.detectRouterType(): RouterType? = imei
    ?.let { if (it.isBlank() || it.length < 8) return null else it.slice(0..7) }
    ?.let {
        // Only the first eight characters are matched. A blank imei or one shorter than eight
        // returns null from the whole function. A null imei or an unlisted prefix also gives null,
        // e.g. a prefix of 35950984 gives SAGEMCOM.
        when (it) {
            in listOf("35950984", "35465366") -> RouterType.SAGEMCOM
            in listOf("35293067", "35610011") -> RouterType.NOKIA
            in listOf("35148161", "35995698") -> RouterType.SERCOMM_TMO_G4SE
            in listOf("86824506") -> RouterType.ARCADYAN_TMO_G4AR
            in listOf("86328905", "86185706", "86103506", "86113905", "86464406") -> RouterType.ARCADYAN_KVD21
            else -> null
        }
    }
