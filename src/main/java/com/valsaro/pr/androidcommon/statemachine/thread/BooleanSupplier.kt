package com.valsaro.pr.androidcommon.statemachine.thread

/**
 * Interface for predicate execution state machine
 * guards for threaded state machines.
 */
interface BooleanSupplier {

}
