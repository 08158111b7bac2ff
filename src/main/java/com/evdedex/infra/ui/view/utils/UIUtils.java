/*
 * Helpers for views: applying a font named by a styled attribute to a TextView, counting emojis in
 * short emoji-only strings, and spinning an ImageView forever.
 */
package com.evdedex.infra.ui.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.infra.log.LPLog;

public class UIUtils {

    public static final String[] HTML_TAGS = {
        "<b>",
        "</b>",
        "<i>",
        "</i>"
    };

    /**
     * Reads the font name from the first attribute in attributesId; a name containing a dot is
     * loaded as an asset file, any other as a system family with the view's current style.
     */
    public static void applyCustomFont(TextView customFontTextView,
        Context context,
        AttributeSet attrs,
        int[] attributesId) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, attributesId,
            0, 0);
        String customFont = null;
        try {
        	customFont = a.getString(0);
        } finally {
            // Recycled before the edit-mode return so the TypedArray is released on every path.
            a.recycle();
        }
        // Layout-editor previews skip font loading.
        if (customFontTextView.isInEditMode()) {
            return;
        }
        if (!TextUtils.isEmpty(customFont)) {
            try {
                Typeface currentTypeface = customFontTextView.getTypeface();
                int style = (currentTypeface != null) ? currentTypeface.getStyle() : Typeface.NORMAL;
                Typeface customTypeface = (customFont.toLowerCase().contains(".")) ?
                    Typeface.createFromAsset(context.getAssets(), customFont) :
                    Typeface.create(customFont, style);
                customFontTextView.setTypeface(customTypeface, style);
            } catch (Exception e) {
                // Failures are logged and the view keeps its previous typeface.
                LPLog.p(UIUtils.class.getSimpleName(), "applyCustomFont: Error setting custom font: " + customFont, e);
            }
        }
    }

	/**
	 * Returns the emoji count only when the whole string matches the emoji pattern and has under
	 * five UTF-16 units; otherwise 0.
	 */
	public static int countEmojis(String input) {
		int length = input.length();
		String emoRegex = "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|" +
				"[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
				"[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|" +
				"[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
				"[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
				"[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
				"[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|" +
				"[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
				"[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|" +
				"[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|" +
				"[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)+";

		if (input.matches(emoRegex) && length < 5) {
			int numberOde = 0;

			for (int i = 0; i < length; i++) {
				String temp = "" + input.charAt(i);

				// A single unit counts when it matches alone, and a surrogate pair counts once and
				// skips its low half. Example: U+2600 followed by U+FE0F has length 2; the first
				// unit matches, and the lone U+FE0F neither matches nor starts a pair, giving 1.
				if (temp.matches(emoRegex)) {
					numberOde++;
				} else if (i < length - 1 && Character.isSurrogatePair(input.charAt(i), input.charAt(i + 1))) {
					numberOde++;
					i++;
				}
			}

			return numberOde;
		}

		return 0;
	}

	public static void setRotatingImage(ImageView iv, int image) {
		// Spins one full turn per second about the view's centre, at constant speed, repeating
		// until the animation is cleared.
		final RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setFillEnabled(true);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		iv.setImageResource(image);
		iv.startAnimation(rotateAnimation);
	}

}
