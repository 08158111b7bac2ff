/*
 * Marker interface with no members, implemented by SessionController.
 */
package com.instabug.library.sessioncontroller;

public interface SessionControllerContract {

}
