/*
 * Listener notified after a user has signed in.
 */
package com.valsaro.tuesdays.services.net.listeners;

public interface AccountServiceListener {
	void userSignedIn();
}
