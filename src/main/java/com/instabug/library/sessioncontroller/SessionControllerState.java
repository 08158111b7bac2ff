/*
 * Final class that declares no fields, constructors or methods.
 */
package com.instabug.library.sessioncontroller;

public final class SessionControllerState {
}
