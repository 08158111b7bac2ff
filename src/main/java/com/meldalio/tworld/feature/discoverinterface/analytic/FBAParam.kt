/*
 * Declares an empty FBAParam class with no members or behavior.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic

class FBAParam
