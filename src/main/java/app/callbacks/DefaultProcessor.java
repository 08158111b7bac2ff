/*
 * Shares one instance of a Processor subclass that adds nothing of its own.
 */
package app.callbacks;

import com.valsaro.commonssdk.Processor;

public final class DefaultProcessor extends Processor {
    public static final DefaultProcessor instance = new DefaultProcessor();
}
