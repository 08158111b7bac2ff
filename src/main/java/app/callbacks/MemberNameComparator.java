/*
 * Comparator for reflected members, chosen by mode. Mode 0 orders Method objects and any other
 * mode orders Field objects; both start from the hash code of the member's name.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

public final class MemberNameComparator implements Comparator {
    public final int mode;

    public MemberNameComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object object, Object other) {
        switch (mode) {
            case 0:
                {
                    // Order by name hash, then by name, then by full signature.
                    Method method = (Method) object;
                    Method otherMethod = (Method) other;
                    String name = method.getName();
                    String otherName = otherMethod.getName();
                    // Example: names "a" (hash 97) and "b" (hash 98) order a before b. Equal
                    // hashes fall back to the name, and overloads that share a name fall back to
                    // Method.toString, which includes the parameter types.
                    int result = Integer.compare(name.hashCode(), otherName.hashCode());
                    if (result == 0) {
                        result = name.compareTo(otherName);
                        if (result == 0) {
                            result = method.toString().compareTo(otherMethod.toString());
                        }
                    }
                    return result;
                }
            default:
                {
                    Field field = (Field) object;
                    Field otherField = (Field) other;
                    // Fields are compared by name hash alone, so two different names with the same
                    // hash code compare as 0.
                    return Integer.compare(field.getName().hashCode(), otherField.getName().hashCode());
                }
        }
    }
}
