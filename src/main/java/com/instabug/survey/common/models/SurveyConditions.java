/*
 * Describes the targeting rules of a survey: lists of attribute conditions, event conditions, a
 * trigger, a frequency and an operator joining them. The constructor fills every field with an
 * empty default, fromJson overwrites only the keys present in the JSON, and toJson writes all
 * seven back. A parse followed by toJson therefore fills in defaults for missing keys. Primitive
 * types can be read only through a filter.
 */
package com.instabug.survey.common.models;

import com.instabug.library.internal.storage.cache.Cacheable;
import com.instabug.library.util.filters.Filters;
import com.instabug.survey.utils.FilterFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyConditions implements Cacheable, Serializable {
    private ArrayList customAttributes;
    private ArrayList events;
    private SurveyFrequency frequency;
    private String operator;
    private ArrayList primitiveTypes;
    private SurveyTrigger trigger;
    private ArrayList userEvents;

    /**
     * These defaults are what parse keeps for absent keys; for example, JSON with only an events
     * array yields operator "and" and empty attribute lists.
     */
    public SurveyConditions() {
        primitiveTypes = new ArrayList();
        customAttributes = new ArrayList();
        events = new ArrayList();
        userEvents = new ArrayList();
        trigger = new SurveyTrigger();
        frequency = new SurveyFrequency();
        operator = "and";
    }

    public static SurveyConditions parse(String s) throws JSONException {
        SurveyConditions surveyconditions = new SurveyConditions();
        surveyconditions.fromJson(s);
        return surveyconditions;
    }

    /**
     * Builds the object by serializing to a string and parsing it again, so it holds the same
     * seven keys toJson writes.
     */
    public static JSONObject toJsonObject(SurveyConditions surveyconditions) throws JSONException {
        return new JSONObject(surveyconditions.toJson());
    }

    public ArrayList getCustomAttributes() {
        return customAttributes;
    }

    public SurveyFrequency getFrequency() {
        return frequency;
    }

    public ArrayList getEvents() {
        return events;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Wraps the stored list in Filters, runs the primitive-types filter from FilterFactory on it
     * and casts the filter's result to ArrayList; that result also becomes filters.value, which is
     * local to this call.
     */
    public ArrayList getFilteredPrimitiveTypes() {
        ArrayList types = primitiveTypes;
        Filters filters = new Filters<>(types);
        return (ArrayList) (filters.value = FilterFactory.getPrimitiveTypesFilter().apply(filters.value));
    }

    public ArrayList getUserEvents() {
        return userEvents;
    }

    public SurveyTrigger getTrigger() {
        return trigger;
    }

    public void setCustomAttributes(ArrayList arraylist) {
        customAttributes = arraylist;
    }

    public void setEvents(ArrayList arraylist) {
        events = arraylist;
    }

    public void setFrequency(SurveyFrequency surveyfrequency) {
        frequency = surveyfrequency;
    }

    public void setOperator(String s) {
        operator = s;
    }

    public void setPrimitiveTypes(ArrayList arraylist) {
        primitiveTypes = arraylist;
    }

    public void setTrigger(SurveyTrigger surveytrigger) {
        trigger = surveytrigger;
    }

    public void setUserEvents(ArrayList arraylist) {
        userEvents = arraylist;
    }

    @Override
    public void fromJson(String s) throws JSONException {
        JSONObject jsonobject = new JSONObject(s);
        if (jsonobject.has("primitive_types")) {
            setPrimitiveTypes(AttributeCondition.fromJsonArray(jsonobject.getJSONArray("primitive_types")));
        }
        if (jsonobject.has("custom_attributes")) {
            setCustomAttributes(AttributeCondition.fromJsonArray(jsonobject.getJSONArray("custom_attributes")));
        }
        if (jsonobject.has("user_events")) {
            setUserEvents(AttributeCondition.fromJsonArray(jsonobject.getJSONArray("user_events")));
        }
        if (jsonobject.has("events")) {
            // Event elements are parsed with EventCondition, not AttributeCondition.
            setEvents(EventCondition.fromJsonArray(jsonobject.getJSONArray("events")));
        }
        if (jsonobject.has("operator")) {
            setOperator(jsonobject.getString("operator"));
        }
        if (jsonobject.has("trigger")) {
            // The nested trigger and frequency objects are turned back into text and parsed by
            // their own classes.
            setTrigger(SurveyTrigger.parse(jsonobject.getJSONObject("trigger").toString()));
        }
        if (jsonobject.has("frequency")) {
            setFrequency(SurveyFrequency.parse(jsonobject.getJSONObject("frequency").toString()));
        }
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject jsonobject = new JSONObject();
        // Trigger and frequency are dereferenced here, so setting either to null makes this throw
        // NullPointerException; null attribute lists become empty arrays through
        // AttributeCondition.toJsonArray.
        jsonobject.put("primitive_types", AttributeCondition.toJsonArray(primitiveTypes)).put("custom_attributes", AttributeCondition.toJsonArray(customAttributes)).put("user_events", AttributeCondition.toJsonArray(userEvents)).put("events", EventCondition.toJsonArray(events)).put("trigger", trigger.toJsonObject()).put("frequency", frequency.toJsonObject()).put("operator", getOperator());
        return jsonobject.toString();
    }
}
