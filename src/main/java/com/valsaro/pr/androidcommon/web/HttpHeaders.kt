/*
 * Defines HttpHeaders as an empty class that carries no fields or behaviour.
 */
package com.valsaro.pr.androidcommon.web

class HttpHeaders()
