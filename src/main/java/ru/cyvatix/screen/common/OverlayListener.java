/*
 * Callback pair that tells a listener when an overlay opens and when it closes.
 */
package ru.cyvatix.screen.common;

public interface OverlayListener {
	void onOverlayOpened();
	void onOverlayClosed();
}
