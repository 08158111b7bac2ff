/*
 * A LinearLayout that inflates one of four child layouts and sets it up: a single button, plain or
 * fit-sized, or a horizontal or vertical pair. Settings come from XML attributes through init in
 * the constructors, or later from KyobiButtonSettings through initButton, which clears the
 * children and inflates again. Both paths end in setCorrectLayout, which picks the layout by type
 * and fills in labels, backgrounds, click handlers and animations. Backgrounds depend on
 * colorScheme, hasShadow and a clickable flag, with a separate rule for the right half of a pair.
 * Clicks pass the shared ClickTwoButtons time check before reaching the single or double listener.
 */
package com.valsaro.tuesdays.components.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.CustomFontButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;

public class KyobiButton extends LinearLayout{

    /**
     * Only the views for the current type are looked up: button for single types, the left and
     * right buttons and layouts for double types. The others keep any value an earlier layout gave
     * them, or stay null.
     */
    private CustomFontButton button, buttonLeft, buttonRight;
    private RelativeLayout buttonLeftLayout, buttonRightLayout;
    private Drawable backgroundTemplate;
    private Type type;
    private String buttonLabel, leftButtonLabel, rightButtonLabel,
            buttonContentDescription, leftButtonContentDescription, rightButtonContentDescription;
    private OnSingleButtonClickListener onSingleButtonClickListener;
    private OnDoubleButtonClickListener onDoubleButtonClickListener;
    private ColorScheme colorScheme;
    /**
     * Shared click gate. If this is null, none of the click handlers here call a listener.
     */
    private ClickTwoButtons clickTwoButtons;
    private boolean hasShadow;
    /**
     * When false, animateView starts nothing, so every entrance animation is skipped.
     */
    private boolean isAnimating;

    public KyobiButton(Context context) {
        super(context);
        init(context, null);
    }

    public KyobiButton(final Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public KyobiButton(final Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A background resource id of 0 means no template, so setBackgroundImage falls back to a plain
     * color. A null type becomes SINGLE and a null scheme becomes MONO_PINK. Labels and
     * descriptions are copied only when non-empty, so an empty setting keeps the value read from
     * XML. removeAllViewsInLayout runs before inflating so the previous layout's children do not
     * remain next to the new ones.
     */
    public void initButton(final Context context, KyobiButtonSettings buttonSettings) {
        this.backgroundTemplate = buttonSettings.getBackgroundResId() == 0 ? null :
                context.getResources().getDrawable(buttonSettings.getBackgroundResId());
        this.type = buttonSettings.getType() == null ? Type.SINGLE : buttonSettings.getType();
        this.colorScheme = buttonSettings.getColorScheme() == null ? ColorScheme.MONO_PINK : buttonSettings.getColorScheme();
        this.hasShadow = buttonSettings.hasShadow();
        this.isAnimating = buttonSettings.isAnimating();
        if (!TextUtils.isEmpty(buttonSettings.getButtonLabel())) {
            this.buttonLabel = buttonSettings.getButtonLabel();
        }
        if (!TextUtils.isEmpty(buttonSettings.getLeftButtonLabel())) {
            this.leftButtonLabel = buttonSettings.getLeftButtonLabel();
        }
        if (!TextUtils.isEmpty(buttonSettings.getRightButtonLabel())) {
            this.rightButtonLabel = buttonSettings.getRightButtonLabel();
        }
        if (!TextUtils.isEmpty(buttonSettings.getButtonContentDescription())) {
            this.buttonContentDescription = buttonSettings.getButtonContentDescription();
        }
        if (!TextUtils.isEmpty(buttonSettings.getLeftButtonContentDescription())) {
            this.leftButtonContentDescription = buttonSettings.getLeftButtonContentDescription();
        }
        if (!TextUtils.isEmpty(buttonSettings.getRightButtonContentDescription())) {
            this.rightButtonContentDescription = buttonSettings.getRightButtonContentDescription();
        }
        removeAllViewsInLayout();
        setCorrectLayout(context);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Attributes are read by position in the KyobiButton styleable. recycle in the finally
        // block returns the TypedArray even if a read throws. Defaults are type 0, scheme 0, no
        // shadow and animation on.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.KyobiButton);
        try {
            this.clickTwoButtons = ClickTwoButtons_.getInstance_(context);
            this.backgroundTemplate = attributes.getDrawable(6);
            // Attribute value 0 gives SINGLE, 1 gives SINGLE_FIT, 2 gives DOUBLE_VERTICAL and 3
            // gives DOUBLE_HORIZONTAL, following fromInteger rather than the enum's value field.
            // Any other value gives null.
            this.type = Type.fromInteger(attributes.getInt(10, 0));
            this.colorScheme = ColorScheme.fromInteger(attributes.getInt(11, 0));
            this.buttonLabel = attributes.getString(0);
            this.leftButtonLabel = attributes.getString(1);
            this.rightButtonLabel = attributes.getString(2);
            this.buttonContentDescription = attributes.getString(3);
            this.leftButtonContentDescription = attributes.getString(4);
            this.rightButtonContentDescription = attributes.getString(5);
            this.hasShadow = attributes.getBoolean(7, false);
            this.isAnimating = attributes.getBoolean(8, true);
        } finally {
            attributes.recycle();
        }

        setCorrectLayout(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * following findViewById calls can reach them. A null type matches no branch and leaves this
     * view without children.
     */
    private void setCorrectLayout(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (type == Type.SINGLE) {
            layoutInflater.inflate(2130968752, this, true);
            setSingleView(false);
        } else if (type == Type.SINGLE_FIT) {
            layoutInflater.inflate(2130968753, this, true);
            setSingleView(true);
        } else if (type == Type.DOUBLE_HORIZONTAL) {
            layoutInflater.inflate(2130968747, this, true);
            setDoubleView();
        } else if (type == Type.DOUBLE_VERTICAL) {
            layoutInflater.inflate(2130968748, this, true);
            setDoubleView();
        }
    }

    private void setSingleView(boolean isFit) {
        setBackgroundImage();
        button = (CustomFontButton) findViewById(R.id.view_single_button);
        button.setText(buttonLabel);
        // A null description falls back to the label, so screen readers still get text.
        button.setContentDescription(buttonContentDescription != null ? buttonContentDescription : buttonLabel);
        animateView(button, 2131034129);
        button.setBackground(setViewBackground());
        // The listener runs only when the shared time check passes, so a second tap within its
        // window is ignored.
        button.setOnClickListener(view -> {
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                if (onSingleButtonClickListener != null)
                    onSingleButtonClickListener.onClicked();
            }
        });

        if (isFit) {
            setSingleViewFit();
        }
    }

    private Drawable setViewBackground() {
        return setViewBackground(true);
    }

    private Drawable setRightViewBackground() {
        return setRightViewBackground(true);
    }

    /**
     * Picks one of four drawables by isClickable and hasShadow, for the single button or the left
     * half of a pair. MONO_PINK and PINK_BLACK use the first group of four; MONO_BLACK, BLACK_PINK
     * and a null scheme use the second. For example, PINK_BLACK, clickable, with no shadow gives
     * the first group's clickable no-shadow drawable.
     */
    private Drawable setViewBackground(boolean isClickable) {
        Drawable buttonBackground;
        if (colorScheme == ColorScheme.MONO_PINK || colorScheme == ColorScheme.PINK_BLACK) {
            if (!isClickable) {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837814);
                } else buttonBackground = getResources().getDrawable(2130837617);
            } else {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837623);
                } else buttonBackground = getResources().getDrawable(2130837626);
            }
        } else {
            if (!isClickable) {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837612);
                } else buttonBackground = getResources().getDrawable(2130837614);
            } else {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837624);
                } else buttonBackground = getResources().getDrawable(2130837625);
            }
        }

        return buttonBackground;
    }

    /**
     * Same choice for the right half, but here MONO_PINK and BLACK_PINK use the first group. So
     * PINK_BLACK puts the first group on the left and the second on the right, and BLACK_PINK does
     * the reverse. MONO_PINK uses the first group on both halves, and MONO_BLACK uses the second
     * on both.
     */
    private Drawable setRightViewBackground(boolean isClickable) {
        Drawable buttonBackground;
        if (colorScheme == ColorScheme.MONO_PINK || colorScheme == ColorScheme.BLACK_PINK) {
            if (!isClickable) {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837814);
                } else buttonBackground = getResources().getDrawable(2130837617);
            } else {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837623);
                } else buttonBackground = getResources().getDrawable(2130837626);
            }
        } else {
            if (!isClickable) {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837612);
                } else buttonBackground = getResources().getDrawable(2130837614);
            } else {
                if (hasShadow) {
                    buttonBackground = getResources().getDrawable(2130837624);
                } else buttonBackground = getResources().getDrawable(2130837625);
            }
        }

        return buttonBackground;
    }

    /**
     * Needs button, which only single types set. The text size in pixels is half of the dimension
     * resource with a shadow and a quarter without; a 40px dimension gives 20px or 10px.
     */
    public void setSingleViewFit() {
        float textSize;
        if (hasShadow) {
            textSize = getResources().getDimension(2131493850) / 2;
        } else {
            textSize = getResources().getDimension(2131493850) / 4;
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // If this view has no padding on any side, the button gets resource padding that is equal
        // on left and right and equal on top and bottom. Otherwise it copies this view's padding.
        if (getPaddingBottom() == 0 && getPaddingTop() == 0 && getPaddingLeft() == 0 && getPaddingRight() == 0) {
            button.setPadding(
                    (int) getResources().getDimension(2131493877),
                    (int) getResources().getDimension(2131493879),
                    (int) getResources().getDimension(2131493877),
                    (int) getResources().getDimension(2131493879));
        } else {
            button.setPadding(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom());
        }
    }

    /**
     * Applies to the single button only; double types leave button unset.
     */
    public void setTextSize(float size) {
        button.setTextSize(size);
    }

    public void setTextSize(int unit, float size) {
        button.setTextSize(unit, size);
    }

    /**
     * setButtonLeft must run before setButtonRight, because setButtonRight also animates
     * buttonLeftLayout. The click handler is set on the layout that holds each half, not on the
     * inner button.
     */
    private void setDoubleView() {
        setBackgroundImage();
        setButtonLeft();
        setButtonRight();

        animateView(buttonLeftLayout, 2131034182);
        animateView(buttonRightLayout, 2131034183);
    }

    public void setButtonLeft() {
        buttonLeftLayout = (RelativeLayout) findViewById(R.id.view_double_button_left_background);
        buttonLeft = (CustomFontButton) findViewById(R.id.view_double_button_left);
        buttonLeft.setText(leftButtonLabel);
        buttonLeft.setContentDescription(leftButtonContentDescription != null ? leftButtonContentDescription : leftButtonLabel);
        buttonLeftLayout.setBackground(setViewBackground());

        buttonLeftLayout.setOnClickListener(view -> {
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                if (onDoubleButtonClickListener != null)
                    onDoubleButtonClickListener.onLeftClicked();
            }
        });
    }

    public void setButtonRight() {
        buttonRightLayout = (RelativeLayout) findViewById(R.id.view_double_button_right_background);
        buttonRight = (CustomFontButton) findViewById(R.id.view_double_button_right);
        buttonRight.setText(rightButtonLabel);
        buttonRight.setContentDescription(rightButtonContentDescription);
        buttonRightLayout.setBackground(setRightViewBackground());

        buttonRightLayout.setOnClickListener(view -> {
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                if (onDoubleButtonClickListener != null)
                    onDoubleButtonClickListener.onRightClicked();
            }
        });

        animateView(buttonLeftLayout, 2131034182);
        animateView(buttonRightLayout, 2131034183);
    }

    /**
     * The background view is looked up for every type, so when there is no template each inflated
     * layout needs a view with this id. DOUBLE_VERTICAL gives the same template Drawable to both
     * the top and bottom views, and each gets its own animation.
     */
    private void setBackgroundImage() {
        View background = findViewById(R.id.image_view_single_button_background);

        if (backgroundTemplate == null) {
            background.setBackgroundColor(getResources().getColor(2131755117));
        } else {
            if (type == Type.DOUBLE_VERTICAL) {
                View backgroundTop = findViewById(R.id.backgroundTop);
                View backgroundBottom = findViewById(R.id.backgroundBottom);
                backgroundTop.setBackground(backgroundTemplate);
                backgroundBottom.setBackground(backgroundTemplate);
                animateView(backgroundTop, 2131034150);
                animateView(backgroundBottom, 2131034150);
            } else {
                background.setBackground(backgroundTemplate);
                animateView(background, 2131034149);
            }
        }
    }

    public CustomFontButton getButtonLeft() {
        return buttonLeft;
    }

    public CustomFontButton getButtonRight() {
        return buttonRight;
    }

    public RelativeLayout getButtonLeftLayout() {
        return buttonLeftLayout;
    }

    public RelativeLayout getButtonRightLayout() {
        return buttonRightLayout;
    }

    /**
     * Stores the label so a later re-inflation uses it, and updates the live button if one exists.
     */
    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
        if (null != button) {
            button.setText(buttonLabel);
        }
    }

    public void setButtonContentDescription(String buttonContentDescription) {
        this.buttonContentDescription = buttonContentDescription;
        if (null != button) {
            button.setContentDescription(buttonContentDescription);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Expects a non-null type whose child views were inflated. Double types toggle the two
        // layouts, which carry the click handlers.
        switch (type) {
            case SINGLE:
            case SINGLE_FIT:
                button.setEnabled(isEnabled);
                break;
            case DOUBLE_HORIZONTAL:
            case DOUBLE_VERTICAL:
                buttonLeftLayout.setEnabled(isEnabled);
                buttonRightLayout.setEnabled(isEnabled);
                break;
        }
    }

    @Override
    public void setClickable(boolean isClickable) {
        switch (type) {
            case SINGLE:
            case SINGLE_FIT:
                button.setEnabled(isClickable);
                button.setBackground(setViewBackground(isClickable));
                break;
            case DOUBLE_HORIZONTAL:
            case DOUBLE_VERTICAL:
                buttonLeftLayout.setEnabled(isClickable);
                buttonLeftLayout.setBackground(setViewBackground(isClickable));
                buttonRightLayout.setEnabled(isClickable);
                buttonRightLayout.setBackground(setRightViewBackground(isClickable));
                break;
        }
    }

    /**
     * Also reapplies the stored description, with no fallback to the label here.
     */
    public void setLeftButtonLabel(String leftButtonLabel) {
        this.leftButtonLabel = leftButtonLabel;
        if (null != buttonLeft) {
            buttonLeft.setText(leftButtonLabel);
            buttonLeft.setContentDescription(leftButtonContentDescription);
        }
    }

    public void setRightButtonLabel(String rightButtonLabel) {
        this.rightButtonLabel = rightButtonLabel;
        if (null != buttonRight) {
            buttonRight.setText(rightButtonLabel);
            buttonRight.setContentDescription(rightButtonContentDescription);
        }
    }

    public void setLeftButtonContentDescription(String leftButtonContentDescription) {
        this.leftButtonContentDescription = leftButtonContentDescription;
        if (null != buttonLeft) {
            buttonLeft.setContentDescription(leftButtonContentDescription);
        }
    }

    public void setRightButtonContentDescription(String rightButtonContentDescription) {
        this.rightButtonContentDescription = rightButtonContentDescription;
        if (null != buttonRight) {
            buttonRight.setContentDescription(rightButtonContentDescription);
        }
    }

    public void setOnSingleButtonClickListener(
            OnSingleButtonClickListener onSingleButtonClickListener) {
        this.onSingleButtonClickListener = onSingleButtonClickListener;
    }

    public void setOnDoubleButtonClickListener(
            OnDoubleButtonClickListener onDoubleButtonClickListener) {
        this.onDoubleButtonClickListener = onDoubleButtonClickListener;
    }

    /**
     * Toggles whichever inner buttons exist, then calls setEnabled, which also toggles this view
     * and, for double types, the two layouts.
     */
    public void setIsEnabled(boolean isEnabled) {
        if (null != button) button.setEnabled(isEnabled);

        if (null != buttonLeft) buttonLeft.setEnabled(isEnabled);

        if (null != buttonRight) buttonRight.setEnabled(isEnabled);

        setEnabled(isEnabled);

    }

    /**
     * Loads a fresh Animation for each call, so views never share one. Every animation starts
     * after the same delay, taken from an integer resource.
     */
    private void animateView(View view, int animationId) {
        if (isAnimating) {
            Animation textViewAnimation = AnimationUtils.loadAnimation(getContext(), animationId);
            textViewAnimation.setStartOffset(getResources().getInteger(2131689482));
            view.startAnimation(textViewAnimation);
        }
    }

    public interface OnSingleButtonClickListener {
        void onClicked();
    }

    public interface OnDoubleButtonClickListener {
        void onLeftClicked();

        void onRightClicked();
    }

    public String getSingleButtonLabel() {
        return buttonLabel;
    }

    /**
     * Detaches the click handlers and drops both listener references. After this, taps do nothing
     * until initButton wires new handlers; the listeners set later still have to be supplied
     * again.
     */
    public void onDestroy() {
        if (button != null) {
            button.setOnClickListener(null);
        }
        if (buttonLeftLayout != null) {
            buttonLeftLayout.setOnClickListener(null);
        }
        if (buttonRightLayout != null) {
            buttonRightLayout.setOnClickListener(null);
        }

        onSingleButtonClickListener = null;
        onDoubleButtonClickListener = null;
    }

    public enum ColorScheme { MONO_PINK(0), MONO_BLACK(1), PINK_BLACK(2), BLACK_PINK(3);
        private final int value;

        ColorScheme(int value) {
            this.value = value;
        }

        /**
         * Returns null for any value outside 0 to 3. Background selection then falls into the
         * second drawable group.
         */
        public static ColorScheme fromInteger(int x) {
            switch (x) {
                case 0:
                    return MONO_PINK;
                case 1:
                    return MONO_BLACK;
                case 2:
                    return PINK_BLACK;
                case 3:
                    return BLACK_PINK;
            }
            return null;
        }
    }

    public enum Type {
        SINGLE(0),
        SINGLE_FIT(1),
        DOUBLE_HORIZONTAL(2),
        DOUBLE_VERTICAL(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Values 2 and 3 map to DOUBLE_VERTICAL and DOUBLE_HORIZONTAL respectively, regardless of
         * the value fields above. Any other number gives null.
         */
        public static Type fromInteger(int x) {
            switch (x) {
                case 0:
                    return SINGLE;
                case 1:
                    return SINGLE_FIT;
                case 2:
                    return DOUBLE_VERTICAL;
                case 3:
                    return DOUBLE_HORIZONTAL;
            }
            return null;
        }
    }
}
