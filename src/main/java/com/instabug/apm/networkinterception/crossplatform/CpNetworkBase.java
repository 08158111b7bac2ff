/*
 * Abstract class with no members, so it holds no state or behavior.
 */
package com.instabug.apm.networkinterception.crossplatform;

public abstract class CpNetworkBase {
}
