/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

class ErrorStatus
