/*
 * Carries whether content is localized, its available locales and the current locale, and writes
 * them into or reads them from a JSONObject the caller supplies.
 */
package com.instabug.survey.common.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalizationConfig implements Serializable {
    private String currentLocale;
    private List locales;
    private boolean localized;

    public LocalizationConfig() {
        localized = false;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    /**
     * Never returns null: an unset list reads as an empty list, which cannot be modified.
     */
    public List getLocales() {
        if (locales == null) {
            return Collections.emptyList();
        } else {
            return locales;
        }
    }

    public boolean isLocalized() {
        return localized;
    }

    public void setCurrentLocale(String s) {
        currentLocale = s;
    }

    public void setLocales(List list) {
        locales = list;
    }

    public void setLocalized(boolean flag) {
        localized = flag;
    }

    /**
     * Writes into the given object rather than building one; a null target does nothing, localized
     * is always written, and the other two only when set.
     */
    public void toJson(JSONObject jsonobject) throws JSONException {
        if (jsonobject == null) {
            return;
        }
        jsonobject.put("localized", localized);
        if (locales != null) {
            jsonobject.put("locales", new JSONArray(locales));
        }
        if (currentLocale != null) {
            jsonobject.put("current_locale", currentLocale);
        }
    }

    public void setLocalesFromJson(JSONArray jsonarray) throws JSONException {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < jsonarray.length(); i++) {
            arraylist.add(jsonarray.getString(i));
        }
        setLocales(arraylist);
    }

    public void fromJson(JSONObject jsonobject) throws JSONException {
        setLocalized(jsonobject.optBoolean("localized", false));
        // optString yields an empty string when current_locale is missing, so the locale becomes
        // empty rather than null; locales keep their old value when the key is absent.
        setCurrentLocale(jsonobject.optString("current_locale"));
        if (jsonobject.has("locales")) {
            setLocalesFromJson(jsonobject.getJSONArray("locales"));
        }
    }
}
