/*
 * Declares a class with no body, so it holds no values.
 */
package com.meldalio.tworld.feature.routersdk.data

class Constants
