/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.instabug.apm.networkinterception.map;

public abstract class NetworkMapBase {
}
