/*
 * Declares an internal class with no members, constructors or behaviour.
 */
package com.pelvimex.authenticator.utils.extension

internal class ScamShieldTokenValidator
