/*
 * An empty abstract base class that declares no members of its own.
 */
package com.instabug.library.util.threading;

public abstract class ThreadHandler {

}
