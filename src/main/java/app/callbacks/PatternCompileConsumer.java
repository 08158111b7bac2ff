/*
 * Consumer that compiles each string as a regular expression and throws away the Pattern, so its
 * only effect is a PatternSyntaxException when the syntax is invalid.
 */
package app.callbacks;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public final class PatternCompileConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        Pattern.compile((String) obj);
    }
}
