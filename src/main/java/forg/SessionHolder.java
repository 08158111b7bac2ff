/*
 * Bundles a context, a string attribute map that starts empty and the RunTimeVariables instance
 * taken at construction, plus a pattern that matches any text containing IAM_SESSION_ID.
 */
package forg;

import android.content.Context;

import com.valsaro.commonssdk.models.RunTimeVariables;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class SessionHolder {

    public static final Pattern sessionIdPattern = Pattern.compile(".*IAM_SESSION_ID.*");
    public final HashMap<String, String> attributes = new HashMap<>();
    public final Context context;

    public SessionHolder(Context context) {
        this.context = context;
        runTimeVariables = RunTimeVariables.getInstance();
    }

    public final RunTimeVariables runTimeVariables;
}
