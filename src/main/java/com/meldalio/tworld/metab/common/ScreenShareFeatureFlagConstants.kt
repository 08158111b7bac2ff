/*
 * Declares a class with no members, state or methods.
 */
package com.meldalio.tworld.metab.common

class ScreenShareFeatureFlagConstants {
}
