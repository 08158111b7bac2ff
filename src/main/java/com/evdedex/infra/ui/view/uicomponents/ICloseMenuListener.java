/*
 * Single no-argument callback for reacting to a menu closing.
 */
package com.evdedex.infra.ui.view.uicomponents;

public interface ICloseMenuListener {
	void onCloseMenu();
}
