/*
 * Declares an empty MeTabConstant class that has no members.
 */
package com.meldalio.tworld.metab.analytic

class MeTabConstant {
}
