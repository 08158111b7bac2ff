/*
 * Declares an empty FBUserProperties class with no members or behavior.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic

class FBUserProperties
