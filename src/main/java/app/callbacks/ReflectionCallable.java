/*
 * Wraps one of two reflection tasks as a Callable: kind 0 resolves a class-name string with a
 * ClassLoader, and any other kind reads a Field's value from the given object.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ReflectionCallable implements Callable {
    public final int kind;
    public final Object input;
    public final Object context;

    public ReflectionCallable(int i, Object input, Object context) {this.kind = i; this.input = input; this.context = context;}

    @Override
    public final Object call() throws ClassNotFoundException, IllegalAccessException {
        switch (kind) {
            case 0:
                String re = (String) input;
        ClassLoader classLoader = (ClassLoader) context;
        // The patterns are tried in order, c, then b, then d, and the first match decides; if none
        // matches, the string goes to classLoader.loadClass, which throws ClassNotFoundException
        // for an unknown name.
        Matcher matcher = ReflectionUtils.c.matcher(re);
        if (matcher.matches()) {
            String group = matcher.group(1);
            return ReflectionUtils.w(matcher.group(2), group.length(), classLoader);
        }
        matcher = ReflectionUtils.b.matcher(re);
        if (matcher.matches()) {
            String group2 = matcher.group(1);
            return ReflectionUtils.w(matcher.group(2), group2.length(), classLoader);
        }
        matcher = ReflectionUtils.d.matcher(re);
        // For pattern d, the second group's length is halved before it is passed; for c and b, the
        // first group's length is passed unchanged.
        return matcher.matches() ? ReflectionUtils.w(matcher.group(1), matcher.group(2).length() / 2, classLoader) : classLoader.loadClass(re);
            default:
                Field field = (Field) input;
        Logger logger = ReflectionUtils.a;
        if (!field.isAccessible()) {
            // The field is made accessible first so that private fields can be read; context is
            // the instance to read from and is ignored for static fields.
            field.setAccessible(true);
        }
        return field.get(context);
        }
    }
}
