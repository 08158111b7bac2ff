/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.valsaro.prospectexperience.data.utils

class ESIMInfoKeys
