/*
 * Holds one condition made of a key, an operator and a value, and converts it to and from JSON
 * text, either singly or as a list. Lists go through fromJsonArray and toJsonArray, which hand
 * each element to fromJson or toJson, so each element is rebuilt from its own JSON string.
 */
package com.instabug.survey.common.models;

import com.instabug.library.internal.storage.cache.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributeCondition implements Cacheable, Serializable {
    private String key;
    private String operator;
    private String value;

    public AttributeCondition() {
    }

    /**
     * Throws JSONException if any element is not an object; an empty array gives an empty list.
     */
    public static ArrayList fromJsonArray(JSONArray jsonarray) throws JSONException {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < jsonarray.length(); i++) {
            AttributeCondition attributecondition = new AttributeCondition();
            attributecondition.fromJson(jsonarray.getJSONObject(i).toString());
            arraylist.add(attributecondition);
        }
        return arraylist;
    }

    /**
     * A null list gives an empty array; each element must be an AttributeCondition or the cast
     * throws.
     */
    public static JSONArray toJsonArray(ArrayList arraylist) throws JSONException {
        JSONArray jsonarray = new JSONArray();
        if (arraylist != null) {
            for (int i = 0; i < arraylist.size(); i++) {
                jsonarray.put(new JSONObject(((AttributeCondition) arraylist.get(i)).toJson()));
            }
        }
        return jsonarray;
    }

    public AttributeCondition withKey(String s) {
        key = s;
        return this;
    }

    public AttributeCondition withOperator(String s) {
        operator = s;
        return this;
    }

    public AttributeCondition withValue(String s) {
        value = s;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only keys that are present are applied, so absent ones leave the current field untouched,
     * which is null on a new instance.
     */
    @Override
    public void fromJson(String s) throws JSONException {
        JSONObject jsonobject = new JSONObject(s);
        if (jsonobject.has("key")) {
            withKey(jsonobject.getString("key"));
        }
        if (jsonobject.has("value")) {
            withValue(jsonobject.getString("value"));
        }
        if (jsonobject.has("operator")) {
            withOperator(jsonobject.getString("operator"));
        }
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject jsonobject = new JSONObject();
        // With org.json, put with a null value removes the name, so a null field is left out of
        // the output rather than written as null.
        jsonobject.put("key", getKey()).put("value", value).put("operator", operator);
        return jsonobject.toString();
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("(key: ").append(key).append(") ").append(operator).append(" (value: ").append(value).append(")").toString();
    }
}
