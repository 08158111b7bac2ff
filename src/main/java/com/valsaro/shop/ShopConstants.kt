/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.valsaro.shop

class ShopConstants
