/*
 * Holds login state for one session: a cookie name-to-value map, the Android context and the
 * process-wide RunTimeVariables singleton.
 */
package action;

import android.content.Context;

import com.valsaro.commonssdk.models.RunTimeVariables;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class AuthSession {

    public final RunTimeVariables runTimeVariables;
    public final HashMap<String, String> cookies ;
    public static final Pattern sessionIdPattern;

    public final Context context;

    public AuthSession(final Context context){
        cookies = new HashMap<>();
        this.context = context;
        this.runTimeVariables = RunTimeVariables.getInstance();
    }

    static {
        // The leading and trailing ".*" let Matcher.matches(), which must cover the whole input,
        // succeed when IAM_SESSION_ID appears anywhere in a cookie string.
        Pattern pattern = Pattern.compile(".*IAM_SESSION_ID.*");

        sessionIdPattern = pattern;
    }
}
