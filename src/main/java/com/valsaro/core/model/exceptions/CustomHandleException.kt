/*
 * Throwable wrapper for CustomException; passes no message or cause to Exception.
 */
package com.valsaro.core.model.exceptions

class CustomHandleException(val exception: CustomException) : Exception() {}
