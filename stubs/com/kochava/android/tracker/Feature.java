// Stand-in for the Kochava tracker (com.kochava.android.tracker), which no registry serves: it keeps the events it is given.
package com.kochava.android.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Feature {

    private final List<String[]> events = new ArrayList<>();

    public Feature(Context context, HashMap<String, Object> datamap) {
    }

    public void event(String name, String data) {
        events.add(new String[]{name, data});
    }
}
