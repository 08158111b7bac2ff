/*
 * Lets test code publish report entries by passing each map straight to the JUnit ExtensionContext
 * given at construction.
 */
package app.callbacks;

import java.util.Map;

import org.junit.jupiter.api.TestReporter;
import org.junit.jupiter.api.extension.ExtensionContext;

public final class ExtensionReporter implements TestReporter {

	public final ExtensionContext context;

	public ExtensionReporter(ExtensionContext context) {
		this.context = context;
	}

	@Override
	public void publishEntry(Map<String, String> map) {
		context.publishReportEntry(map);
	}

}
