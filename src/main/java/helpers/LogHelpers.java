package helpers;

import com.evdedex.infra.log.LPLog;

public class LogHelpers {
    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        LPLog.d(tag, builder.append(value).toString());
    }
}
