package com.valsaro.pr.androidcommon.statemachine

class InvalidStateMachineException(message: String) : IllegalStateException(message)
