/*
 * Declares an empty class that holds no members or values.
 */
package com.meldalio.tworld.rewardinterface.common

class ApiConstants
