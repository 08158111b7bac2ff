/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.contract

class AnalyticsFilter
