/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meldalio.tworld.hsi.more.more.analytics

class HSIMoreAnalytics
