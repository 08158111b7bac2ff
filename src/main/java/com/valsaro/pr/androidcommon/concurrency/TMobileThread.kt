/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.valsaro.pr.androidcommon.concurrency

class TMobileThread {
}
