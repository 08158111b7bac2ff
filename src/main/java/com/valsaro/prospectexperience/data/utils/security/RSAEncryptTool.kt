/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.valsaro.prospectexperience.data.utils.security

class RSAEncryptTool
