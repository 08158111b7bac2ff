package com.meldalio.tworld.hsiinterface.reusables

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface IMeTabHSIShimmers
