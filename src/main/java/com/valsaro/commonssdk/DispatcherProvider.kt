/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.valsaro.commonssdk

class DispatcherProvider
