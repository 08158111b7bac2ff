/*
 * Declares TrackerLocationHistoryMapper as a class with no body, so it can be built only through
 * its no-argument constructor.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

class TrackerLocationHistoryMapper
