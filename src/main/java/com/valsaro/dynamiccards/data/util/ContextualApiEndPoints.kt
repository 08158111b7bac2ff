/*
 * Declares a class with no members, state or behaviour of its own.
 */
package com.valsaro.dynamiccards.data.util

class ContextualApiEndPoints
