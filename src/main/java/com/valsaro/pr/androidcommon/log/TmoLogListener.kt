/*
 * Declares an empty interface, so implementers need supply no members.
 */
package com.valsaro.pr.androidcommon.log

interface TmoLogListener
