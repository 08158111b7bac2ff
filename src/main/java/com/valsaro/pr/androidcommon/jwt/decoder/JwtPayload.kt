/*
 * Pairs the audience list with a mutable map from claim name to wrapped JSON value.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
@Deprecated("Audience and Claims are no longer supported.")
class JwtPayload(public val audience: List<String>, public val claims: HashMap<String, JwtObject>)
