/*
 * Abstract class with no members; it declares no state or behavior.
 */
package com.instabug.apm.networkinterception.utils;

public abstract class StreamHelper {

}
