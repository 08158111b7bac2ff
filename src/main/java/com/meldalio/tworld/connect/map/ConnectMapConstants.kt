/*
 * Declares an empty ConnectMapConstants class with no members.
 */
package com.meldalio.tworld.connect.map

class ConnectMapConstants
