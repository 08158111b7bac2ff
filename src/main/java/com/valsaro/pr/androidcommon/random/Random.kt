/*
 * Holds one shared java.util.Random, seeded from the current time in milliseconds.
 */
package com.valsaro.pr.androidcommon.random

class Random {

    companion object {

        private var random = java.util.Random(System.currentTimeMillis())
    }
}
