/*
 * Declares an empty private class, visible only inside this file.
 */
package com.meldalio.tworld.home.hometab

private class TimeStamp
