/*
 * Declares an empty class with no members, fields or methods.
 */
package com.valsaro.pr.androidcommon.pm

class TMobilePackageManager
