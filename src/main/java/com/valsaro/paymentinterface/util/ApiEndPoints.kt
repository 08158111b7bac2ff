/*
 * Declares ApiEndPoints, a class with no body, state or behaviour.
 */
package com.valsaro.paymentinterface.util

class ApiEndPoints
