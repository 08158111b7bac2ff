/*
 * Keeps a mutable list of Extension entries keyed by id. Adding an id first removes any entry with
 * the same id, so each add replaces the old entry instead of duplicating it. Lookup and removal
 * scan the list in order, compare each entry's id with equals, and stop at the first match.
 * getExtensions returns the live list, so changes made by callers show up here.
 */
package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.extension.IExtensionList;

import java.util.ArrayList;
import java.util.List;

public class ExtensionList implements IExtensionList {

    public static final String EXTENSION_ID_KEY = "id";
    public static final String EXTENSION_DATA_KEY = "data";
    public static final String EXTENSION_FAIL_IF_UNKNOWN_KEY = "fail_if_unknown";

    /**
     * The list passed to the wrapping constructor is stored as is, and removal and lookup both
     * check it for null before scanning.
     */
    public final List<Extension> extensions;

    public ExtensionList() {
        extensions = new ArrayList<>();
    }

    /**
     * @param l list of extensions to wrap
     */
    public ExtensionList(List<Extension> l) {
        extensions = l;
    }

    @Override
    public void addExtension(String extId, String extData, boolean extFailIfUnknown) {
        // Removing first keeps ids unique: adding id "a" twice leaves a single entry that holds
        // the second data and flag.
        removeExtension(extId);
        Extension ext = new Extension();
        ext.id = extId;
        ext.data = extData;
        ext.fail_if_unknown = extFailIfUnknown;
        extensions.add(ext);
    }

    @Override
    public List<Extension> getExtensions() {
        return extensions;
    }

    @Override
    public void removeExtension(String extId) {
        if (extensions != null) {
            for (Extension ext : extensions) {
                if (ext.getId().equals(extId)) {
                    // Breaking right after the removal stops the for-each loop from going on over
                    // a list it has just changed.
                    extensions.remove(ext);
                    break;
                }
            }
        }
    }

    @Override
    public Extension getExtension(String str) {
        if (extensions != null) {
            for (Extension ext : extensions) {
                if (ext.getId().equals(str)) {
                    return ext;
                }
            }
        }

        // Null means no id matched or the list itself was null.
        return null;
    }

}
