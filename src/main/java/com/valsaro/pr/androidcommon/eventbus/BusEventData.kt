package com.valsaro.pr.androidcommon.eventbus

/**
 * Marks the data classes that travel on the event bus.
 */
interface BusEventData
