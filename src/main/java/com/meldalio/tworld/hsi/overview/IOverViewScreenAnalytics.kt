/*
 * Declares an empty interface, implemented by OverViewScreenAnalytics, that requires no members.
 */
package com.meldalio.tworld.hsi.overview

interface IOverViewScreenAnalytics {


}
