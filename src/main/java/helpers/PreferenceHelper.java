package helpers;

import com.evdedex.infra.managers.PreferenceManager;

public class PreferenceHelper {
    public static String getString(String name, String tag, String defValue) {
        PreferenceManager.getInstance();
        return PreferenceManager.getString(name, tag, defValue);
    }
}
