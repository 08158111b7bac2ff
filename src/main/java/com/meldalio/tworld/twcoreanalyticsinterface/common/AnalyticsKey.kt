/*
 * Declares an empty class with no properties or behavior.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

class AnalyticsKey
