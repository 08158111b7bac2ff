/*
 * Declares an annotation that takes one required AuthorizationLevels value, named tokenLOA.
 */
package com.meldalio.tworld.twcore.network.interceptors.annotation

import com.pelvimex.authenticator.model.AuthorizationLevels

annotation class MinLOALevel(val tokenLOA: AuthorizationLevels)
