/*
 * Plain holder for a nested view with a title, a description and a button, each text kept in a
 * value string. Every field starts null until something fills it.
 */
package com.valsaro.tmte.models.errorscreens;

public class ForceUpdateContent {

    public ForceUpdateView view = null;

    public class ForceUpdateView {
        public ForceUpdateTitle title = null;
        public ForceUpdateDescription description = null;
        public ForceUpdateButton button = null;
    }

    public class ForceUpdateTitle {
        public String value = null;
    }

    public class ForceUpdateDescription {
        public String value = null;
    }

    public class ForceUpdateButton {
        public String value = null;
    }

}
