/*
 * Carries one non-null flag saying whether contact is enabled.
 */
package com.meldalio.tworld.cmsinterface.data

data class Contact(
    val isEnabled: Boolean
)
