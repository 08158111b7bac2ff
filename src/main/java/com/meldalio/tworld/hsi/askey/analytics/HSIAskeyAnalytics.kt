/*
 * Declares an empty class with no members or behaviour.
 */
package com.meldalio.tworld.hsi.askey.analytics

class HSIAskeyAnalytics
