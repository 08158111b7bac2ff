/*
 * Declares an empty AlchemerEventTag class with no members.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic

class AlchemerEventTag
