/*
 * Declares an empty Constants class with no members or behavior.
 */
package com.meldalio.tworld.feature.discoverinterface

class Constants
