/*
 * Exposes one shared SessionProcessor, a Processor subclass with no members of its own, through
 * the static INSTANCE field.
 */
package auth.models;

import com.valsaro.commonssdk.Processor;

public final class SessionProcessor extends Processor {

    public static final SessionProcessor INSTANCE = new SessionProcessor();
}
