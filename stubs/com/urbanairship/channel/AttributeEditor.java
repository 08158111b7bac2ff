// Stand-in for the Airship SDK's AttributeEditor (com.urbanairship.channel), which no registry serves: only
// the members the app calls. Edits are collected and written to the owner's in-memory attributes on apply().
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeEditor {
    private final Map<String, Object> target;
    private final Map<String, Object> pending = new LinkedHashMap<>();

    public AttributeEditor(Map<String, Object> target) {
        this.target = target;
    }

    public AttributeEditor setAttribute(String key, String value) {
        pending.put(key, value);
        return this;
    }

    public AttributeEditor setAttribute(String key, int value) {
        pending.put(key, value);
        return this;
    }

    public AttributeEditor setAttribute(String key, long value) {
        pending.put(key, value);
        return this;
    }

    public AttributeEditor setAttribute(String key, double value) {
        pending.put(key, value);
        return this;
    }

    public void apply() {
        target.putAll(pending);
        pending.clear();
    }
}
