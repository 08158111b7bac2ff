/*
 * Predicate that returns true for every input. The mode only decides which type the argument is
 * cast to: an Activity for mode 0 and a String for any other mode. An argument of the wrong type
 * throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;

import com.urbanairship.Predicate;
import com.urbanairship.util.IvyVersionMatcher;

import java.util.regex.Pattern;

public final class AlwaysTruePredicate implements Predicate {
    public final int mode;

    public AlwaysTruePredicate(int mode) {
        this.mode = mode;
    }

    @Override // com.urbanairship.Predicate
    public final boolean apply(Object obj) {
        switch (this.mode) {
            case 0:
                Activity activity = (Activity) obj;
                return true;
            default:
                String str = (String) obj;
                Pattern pattern = IvyVersionMatcher.d;
                return true;
        }
    }
}
