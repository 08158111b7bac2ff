package com.meldalio.tworld.twcoreinterface.network

/**
 * Use this annotation when this api needs Authentication to execute
 * */
@Target(AnnotationTarget.FUNCTION)
annotation class Authenticated
