/*
 * Declares an empty class with no body, members or companion.
 */
package com.meldalio.tworld.routersdkinterface.data

class RouterSDKConstants
