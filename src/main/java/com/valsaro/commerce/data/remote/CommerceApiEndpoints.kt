/*
 * Declares CommerceApiEndpoints as an empty class with no members.
 */
package com.valsaro.commerce.data.remote

class CommerceApiEndpoints
