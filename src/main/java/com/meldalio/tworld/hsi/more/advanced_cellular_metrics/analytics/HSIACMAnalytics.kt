/*
 * Declares an empty analytics class with no members or behaviour.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics.analytics

class HSIACMAnalytics
