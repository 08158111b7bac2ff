/*
 * Holds the two flags that drive how the blocked-user screen renders.
 */
package com.meldalio.tworld.onboarding.blockappaccess

data class GovUserBlockScreenState(
    val loading: Boolean,
    val showLogout: Boolean
)
