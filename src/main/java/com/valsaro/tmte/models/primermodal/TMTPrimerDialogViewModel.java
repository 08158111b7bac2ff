/*
 * Binds a Primer to the primer dialog's views. Static helpers load inline and background images
 * with Glide, set layout orientation and button widths, and apply plain or HTML text and button
 * styling through Attributes. The constructor stores the primer and callback in static fields, and
 * the static link handler and the instance click and accessor methods all read them. They
 * therefore see the most recently constructed instance's values. A link tap in HTML text builds an
 * analytics event, notifies the callback, then opens the link through HomeTracker with the primer
 * attached.
 */
package com.valsaro.tmte.models.primermodal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.analytics.events.AnalyticsEvent;
import com.valsaro.tmte.controller.home.HomeTracker;
import com.valsaro.tmte.util.LinkClickMovementMethod;
import com.valsaro.tmte.viewmodel.BaseViewModel;
import com.valsaro.tuesdays.R;

import timber.log.Timber;

public class TMTPrimerDialogViewModel extends BaseViewModel {

    /**
     * Static, so one value is shared by every instance and by the static binding helpers, and each
     * new instance replaces both.
     */
    private static Primer mPrimer;
    private static TMTPrimerDialogCallback callback;

    @SuppressLint("ResourceType")
    public TMTPrimerDialogViewModel(Primer primer,
                                    TMTPrimerDialogCallback callback,
                                    Context context,
                                    BaseFragment2 fragment) {
        // Must run before text binding or clicks, since link clicks, the CTA handlers, text() and
        // button() all read these static values.
        mPrimer = primer;
        this.callback = callback;
    }

    /**
     * Shows a placeholder while loading and a fallback drawable on error. When the primer or its
     * inline image is null, nothing is loaded and the ImageView keeps its current content.
     */
    @SuppressLint("CheckResult")
    public static void setImage(ImageView iv, Primer item) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.location_illustration_small_ph)
                .error(R.drawable.location_illustration_small);

        if (item!=null && item.getPrimerImage()!=null){
            iv.setContentDescription(item.getPrimerImage().getAccessibilityValue());

            Glide.with(iv)
                    .load(item.getPrimerImage().getUrl())
                    .apply(requestOptions)
                    .into(iv);
            iv.setContentDescription(item.getPrimerImage().getAccessibilityValue());
        }
    }

    /**
     * Loads the background as a Bitmap and scales it once it is ready. If the root view is taller
     * than the bitmap fitted to the ImageView width, the bitmap is scaled to the root height with
     * its aspect ratio kept and then center-cropped. Otherwise it is scaled to the ImageView
     * width.
     */
    public static void setStretchImage(final ImageView iv,  Primer item){
        if (item==null){
            Timber.e("TMTPrimerDialogViewModel: setStretchImage: Primer object is null");
            return;
        }
        CustomTarget target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int ivHeight = iv.getRootView().getHeight();
                // Example: root height 2000, ImageView width 1000 and a 500×800 bitmap give a
                // fitted height of 1600. That is below 2000, so the bitmap becomes 1250×2000. A
                // 500×1200 bitmap fits at 2400 instead, so it is scaled to 1000×2400.
                if (ivHeight > getHeight(iv, resource)) {
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setImageBitmap(Bitmap.createScaledBitmap(resource, getWidth(ivHeight, resource), ivHeight, false));
                } else if (iv.getWidth() == 0) {
                    iv.setImageBitmap(resource);
                } else {
                    iv.setImageBitmap(Bitmap.createScaledBitmap(resource, iv.getWidth(), getHeight(iv, resource), false));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) { }

            private int getHeight(View view, Bitmap resource){
                // Integer math that multiplies before dividing to keep precision: width 1000 and a
                // 500×800 bitmap give 1000 × 800 / 500 = 1600.
                return view.getWidth() * resource.getHeight() / resource.getWidth();
            }

            private int getWidth(int height, Bitmap resource){
                // Inverse of getHeight: height 2000 and a 500×800 bitmap give 500 × 2000 / 800 =
                // 1250.
                return resource.getWidth() * height / resource.getHeight();
            }
        };

        // Without a background URL nothing is requested, so the target never fires and the
        // ImageView stays unchanged.
        if(item.getImageBackground() != null && item.getImageBackground().getUrl() != null){
            iv.setContentDescription(item.getImageBackground().getAccessibilityValue());
            RequestBuilder<Bitmap> requestBuilder = Glide.with(iv.getContext()).asBitmap();
            requestBuilder.load(item.getImageBackground().getUrl());
            // Delivers into the custom target, not directly into the ImageView, so the scaling in
            // onResourceReady runs first.
            requestBuilder.into(target);
        }
    }

    public static void setOrientation(LinearLayout view, String orientation) {
        // Any non-empty value starting with H in any case, such as "horizontal", gives a
        // horizontal layout. Null, empty or anything else gives vertical.
        if (!TextUtils.isEmpty(orientation) && orientation.toUpperCase().startsWith("H")) {
            view.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            view.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public static void setParentOrientation(Button view, String orientation, String childPosition) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // A horizontal stack gets width 0 and the space dimension between the pair: an end margin
        // on "first", a start margin on "second", and no margin for any other position.
        // childPosition must be non-null here, because a switch on a null String throws. A
        // vertical stack makes the button match its parent's width.
        if (orientation != null && orientation.toUpperCase().startsWith("H")) {
            params.width = 0;
            if (params instanceof ViewGroup.MarginLayoutParams){
                int space = Math.round(view.getResources().getDimension(R.dimen.space));
                switch (childPosition) {
                    case "first":
                        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(space);
                        break;
                    case "second":
                        ((ViewGroup.MarginLayoutParams) params).setMarginStart(space);
                        break;
                }
            }
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Setting the params again makes the view request layout with the changed width and
        // margins.
        view.setLayoutParams(params);
    }

    public static void setContentDescription(View view, String description) {
        view.setContentDescription(description);
        // removes the click actions from the accessibility node of the view
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                // The flags are cleared as well as the actions, so the node is not reported as
                // clickable.
                info.setClickable(false);
                info.setLongClickable(false);
            }
        });
    }

    /**
     * A null Text hides the view. Otherwise its attributes, including the background, are applied
     * first. A null value keeps that styling but leaves the text unchanged. A type starting with
     * "htm" in any case renders HTML, and any other type shows plain text. The type must be
     * non-null when a value exists.
     */
    public static void setText(final TextView tv, Text text){
        if (text != null) {
            if (text.getAttributes() != null) {
                text.getAttributes().setView(tv);
            }
            if (text.getValue() == null) return;
            if (text.getType().toLowerCase().startsWith("htm")) {
                // The two-argument form needs API 24 (N), so older devices use the legacy
                // one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tv.setText(Html.fromHtml(text.getValue(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv.setText(Html.fromHtml(text.getValue()));
                }
                // Gives screen readers the HTML converted to plain text, without tags.
                setContentDescription(tv, escapeHtml(text.getValue()));
                // Link taps go to linkClickAction, which uses the static callback and primer set
                // by the constructor.
                tv.setMovementMethod(new LinkClickMovementMethod() {
                    @Override
                    public void onLinkClick(String link, String type, String text) {
                        linkClickAction(tv, link, type, text);
                    }
                });
                // Exposes the text's clickable link spans to accessibility services, so they
                // remain reachable even though the view's own click actions are removed.
                ViewCompat.enableAccessibleClickableSpanSupport(tv);
            } else {
                tv.setText(text.getValue());
                setContentDescription(tv, text.getValue());
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the button's attributes, then its label. A null CtaButton leaves the Button
     * untouched, unlike the TextView version, which hides its view.
     */
    public static void setText(final Button button, CtaButton button2){
        if (button2 != null) {
            if (button2.getAttributes() != null) {
                button2.getAttributes().setView(button);
            }
            button.setText(button2.getValue());
        }
    }

    private static String escapeHtml(String message) {
        return Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * The clicked link starts the analytics event builder. The span text goes to the callback and
     * to openLink, together with the link type and the shared primer.
     */
    private static void linkClickAction(TextView tv, String eventAction, String linkType, String text) {
        HomeTracker tracker = HomeTracker.getInstance();
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = tracker.createEventBuilder(eventAction);
        callback.onDeepLinkClick(text, true, eventBuilder);
        tracker.openLink(tv.getContext(), linkType, text, mPrimer);
    }

    public void onCtaDeclineClick(View view) {
        // Both CTA handlers forward to the static callback: false for decline, true for accept.
        callback.onPrimerDialogCtaClick(false);
    }

    public void onCtaAcceptClick(View view) {
        callback.onPrimerDialogCtaClick(true);
    }

    public Primer primer(){
        return mPrimer;
    }

    /**
     * Selects which primer text text() returns, just as BS selects the button for button().
     */
    public enum TS {
        TITLE, DESCRIPTION, COPYRIGHT
    }

    public enum BS {
        ACCEPT, DECLINE
    }

    /**
     * Each constant maps to one Primer getter on the static primer. The result is null when that
     * part was absent from the JSON.
     */
    public Text text(TS type){
        switch (type) {
            case TITLE:
                return mPrimer.getTitle();
            case DESCRIPTION:
                return mPrimer.getDescription();
            case COPYRIGHT:
                return mPrimer.getCopyright();
        }
        return null;
    }

    /**
     * Same mapping for the accept and decline buttons, read from the static primer.
     */
    public CtaButton button(BS type){
        switch (type) {
            case ACCEPT:
                return mPrimer.getCtaAccept();
            case DECLINE:
                return mPrimer.getCtaDecline();
        }
        return null;
    }
}
