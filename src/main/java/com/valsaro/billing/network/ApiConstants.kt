/*
 * Declares a class with no members, holding no constants or state.
 */
package com.valsaro.billing.network

class ApiConstants
