/*
 * Empty deprecated class; any reference to it produces a deprecation warning.
 */
package com.valsaro.popsigning;

@Deprecated
public class SecureStorage {}
