/*
 * Holds two nullable Boolean flags; null means unset rather than false.
 */
package com.meldalio.tworld.cmsinterface.data

data class SelfCareMeTab(val enableDevices: Boolean?,
                         val enablePeople: Boolean?)
