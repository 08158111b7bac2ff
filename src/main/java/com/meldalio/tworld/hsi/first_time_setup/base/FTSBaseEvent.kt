/*
 * Sealed event type with no subclasses declared here.
 */
package com.meldalio.tworld.hsi.first_time_setup.base

sealed class FTSBaseEvent
