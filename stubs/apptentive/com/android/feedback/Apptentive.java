// Stand-in for the Apptentive (Alchemer) feedback SDK's Apptentive entry point
// (apptentive.com.android.feedback), which no registry serves: only the members the app calls. Custom
// person data is kept in memory; engaged events are counted; nothing is sent anywhere and no survey is shown.
package apptentive.com.android.feedback;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apptentive {
    private static final Map<String, Object> PERSON_DATA = new ConcurrentHashMap<>();
    private static final Map<String, Integer> ENGAGEMENTS = new ConcurrentHashMap<>();
    private static WeakReference<ApptentiveActivityInfo> activityInfoCallback = new WeakReference<>(null);

    private Apptentive() {
    }

    public static void registerApptentiveActivityInfoCallback(ApptentiveActivityInfo apptentiveActivityInfo) {
        activityInfoCallback = new WeakReference<>(apptentiveActivityInfo);
    }

    public static void engage(String eventName) {
        engage(eventName, null);
    }

    public static void engage(String eventName, Map<String, ?> customData) {
        ENGAGEMENTS.merge(eventName, 1, Integer::sum);
    }

    public static void addCustomPersonData(String name, String value) {
        put(name, value);
    }

    public static void addCustomPersonData(String name, Number value) {
        put(name, value);
    }

    public static void addCustomPersonData(String name, Boolean value) {
        put(name, value);
    }

    private static void put(String name, Object value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            PERSON_DATA.remove(name);
        } else {
            PERSON_DATA.put(name, value);
        }
    }
}
