package com.valsaro.pr.androidcommon.statemachine.thread

/**
 * Java Utility Objects to be implemented in the Kotlin space.
 *
 * Provide default implementations of the java.util.Objects
 * for older SDKs
 */
class Objects {

}
