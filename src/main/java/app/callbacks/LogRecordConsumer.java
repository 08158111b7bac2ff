/*
 * Casts each accepted object to LogRecordListener, so any other type fails with a
 * ClassCastException, and then always throws a NullPointerException.
 */
package app.callbacks;

import java.util.function.Consumer;
import java.util.logging.LogRecord;

import org.junit.platform.commons.logging.LogRecordListener;

public final class LogRecordConsumer implements Consumer {

	public LogRecordConsumer(LogRecord logRecord) {
	}

	@Override
	public final void accept(Object o) {
		LogRecordListener listener = (LogRecordListener) o;
		listener.getClass();
		throw null;
	}

}
