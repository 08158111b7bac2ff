package com.meldalio.tworld.twcoreinterface.network

/**
 * Use this annotation to enable this method to do polling functionality
 * */
@Target(AnnotationTarget.FUNCTION)
annotation class Polled
