/*
 * Fixes the ListEvent constructor arguments to null and 2.
 */
package app.callbacks;

public final class DefaultPolicy extends ListEvent {
	public DefaultPolicy() {
		super(null, 2);
	}

}
