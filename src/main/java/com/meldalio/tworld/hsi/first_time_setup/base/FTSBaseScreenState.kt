/*
 * Screen state class with no properties or members.
 */
package com.meldalio.tworld.hsi.first_time_setup.base

class FTSBaseScreenState
