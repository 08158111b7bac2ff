/*
 * Holds an accessibility value and a list of animated label items. The JSON keys match the field
 * names.
 */
package com.valsaro.tmte.models.welcome;

import java.util.List;

public class Header
{
    private String accessibilityValue;

    /**
     * This is null when the JSON has no "view" key, and it is returned without a copy.
     */
    private List<ViewItem> view;

    public String getAccessibilityValue()
    {
        return accessibilityValue;
    }

    public List<ViewItem> getView()
    {
        return view;
    }
}
