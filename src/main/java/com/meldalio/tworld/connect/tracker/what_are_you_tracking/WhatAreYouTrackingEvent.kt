/*
 * Defines the events the what-are-you-tracking view model accepts; its only event is navigating
 * back.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking

abstract class WhatAreYouTrackingEvent {
    class NavigateBack : WhatAreYouTrackingEvent()
}
