package com.valsaro.tuesdays.components.HtmlMarkers;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Writes each list item of the CMS HTML on its own line behind a bullet.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("li")) {
            return;
        }
        if (opening) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
            output.append("\u2022 ");
        } else {
            output.append('\n');
        }
    }
}
