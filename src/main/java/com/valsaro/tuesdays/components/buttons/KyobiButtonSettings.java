/*
 * Holds the appearance options for one KyobiButton: a background resource, labels and content
 * descriptions for a single button or a left/right pair, shadow and animation flags, a type and a
 * color scheme. Callers fill in a Builder through chained setters and call build(), which copies
 * every builder field into a settings object that exposes only getters. Fields never set keep Java
 * defaults: null strings and enums, 0 for the resource id and false for the shadow flag.
 */
package com.valsaro.tuesdays.components.buttons;

/**
 * Has no setters, so its values stay as they were copied from the builder at construction.
 */
public class KyobiButtonSettings {

    /**
     * Filled by Builder.setBackgroundTemplate; stays 0 when that setter is never called.
     */
    private int backgroundResId;
    private String buttonLabel;
    private String leftButtonLabel;
    private String rightButtonLabel;
    private String buttonContentDescription;
    private String leftButtonContentDescription;
    private String rightButtonContentDescription;
    private boolean hasShadow;
    /**
     * Comes from the builder default of true, since the builder has no setter that changes it.
     */
    private boolean isAnimating;
    private KyobiButton.Type type;
    private KyobiButton.ColorScheme colorScheme;

    /**
     * Package-private, so code outside this package gets instances only through Builder.build().
     */
    KyobiButtonSettings(Builder builder) {
        this.backgroundResId = builder.backgroundResId;
        this.buttonLabel = builder.buttonLabel;
        this.leftButtonLabel = builder.leftButtonLabel;
        this.rightButtonLabel = builder.rightButtonLabel;
        this.buttonContentDescription = builder.buttonContentDescription;
        this.leftButtonContentDescription = builder.leftButtonContentDescription;
        this.rightButtonContentDescription = builder.rightButtonContentDescription;
        this.hasShadow = builder.hasShadow;
        this.isAnimating = builder.isAnimating;
        this.type = builder.type;
        this.colorScheme = builder.colorScheme;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getLeftButtonLabel() {
        return leftButtonLabel;
    }

    public String getRightButtonLabel() {
        return rightButtonLabel;
    }

    public String getButtonContentDescription() {
        return buttonContentDescription;
    }

    public String getLeftButtonContentDescription() {
        return leftButtonContentDescription;
    }

    public String getRightButtonContentDescription() {
        return rightButtonContentDescription;
    }

    public boolean hasShadow() {
        return hasShadow;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public KyobiButton.Type getType() {
        return type;
    }

    public KyobiButton.ColorScheme getColorScheme() {
        return colorScheme;
    }

    public static final class Builder {
        private int backgroundResId;
        private String buttonLabel;
        private String leftButtonLabel;
        private String rightButtonLabel;
        private String buttonContentDescription;
        private String leftButtonContentDescription;
        private String rightButtonContentDescription;
        private boolean hasShadow;
        /**
         * Starts as true so built settings animate unless this field changes.
         */
        private boolean isAnimating = true;
        private KyobiButton.Type type;
        private KyobiButton.ColorScheme colorScheme;

        public Builder() {
        }

        /**
         * Stores the value that getBackgroundResId later returns.
         */
        public Builder setBackgroundTemplate(int val) {
            backgroundResId = val;
            return this;
        }

        public Builder setButtonLabel(String val) {
            buttonLabel = val;
            return this;
        }

        public Builder setLeftButtonLabel(String val) {
            leftButtonLabel = val;
            return this;
        }

        public Builder setRightButtonLabel(String val) {
            rightButtonLabel = val;
            return this;
        }

        public Builder setButtonContentDescription(String val) {
            buttonContentDescription = val;
            return this;
        }

        public Builder setLeftButtonContentDescription(String val) {
            leftButtonContentDescription = val;
            return this;
        }

        public Builder setRightButtonContentDescription(String val) {
            rightButtonContentDescription = val;
            return this;
        }

        public Builder setHasShadow(boolean val) {
            hasShadow = val;
            return this;
        }

        public Builder setType(KyobiButton.Type val) {
            type = val;
            return this;
        }

        public Builder setColorScheme(KyobiButton.ColorScheme val) {
            colorScheme = val;
            return this;
        }

        /**
         * Creates a new settings object on each call, so one builder can be changed and built
         * again without affecting objects it built earlier.
         */
        public KyobiButtonSettings build() {
            return new KyobiButtonSettings(this);
        }
    }
}
