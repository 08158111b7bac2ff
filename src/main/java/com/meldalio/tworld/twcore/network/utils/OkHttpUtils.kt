/*
 * Declares an empty class with no members.
 */
package com.meldalio.tworld.twcore.network.utils

class OkHttpUtils
