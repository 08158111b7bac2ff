/*
 * Collects the device's accessibility state as a list of AccessibilitySetting records.
 * getAccessibilitySettings is the entry point: it appends three service flags read from the secure
 * enabled-services setting, then a font-size bucket derived from the configuration's fontScale,
 * the magnification flag, and whether any activity answers the speech recognizer's voice-details
 * intent. The other public getters can also be called alone, and no call keeps state for the next.
 */
package com.valsaro.pr.analyticssdk.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AccessibilitySetting;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityEvents {

    /**
     * Font-size bucket labels returned by getFontAccessibilitySetting, from the largest scale
     * (BIG) down to below default (TINY); SMALL means exactly the default scale.
     */
    public static final String SMALL = "Small";
    public static final String MEDIUM = "Medium";
    public static final String BIG = "Big";
    public static final String TINY = "Tiny";

    private List<AccessibilitySetting> getTalkBackAccessibilitySettings(@NonNull Context context) {
        List<AccessibilitySetting> settings = new ArrayList<>();
        // The three entries start disabled and their order is fixed, because the loop below flips
        // them by index 0, 1 and 2.
        settings.add(new AccessibilitySetting().withSettingName("SelectToSpeak").withIsEnabled(false));
        settings.add(new AccessibilitySetting().withSettingName("SwitchAccess").withIsEnabled(false));
        settings.add(new AccessibilitySetting().withSettingName("Talkback").withIsEnabled(false));
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is null when nothing has been stored, which leaves all three flags false;
        // otherwise it is a colon-separated list of service component names, matched here by
        // substring.
        if (settingValue != null) {
            colonSplitter.setString(settingValue);
            while (colonSplitter.hasNext()) {
                String accessibilityService = colonSplitter.next();
                if (accessibilityService.contains("SelectToSpeakService")) {
                    settings.get(0).setIsEnabled(true);
                } else if (accessibilityService.contains("SwitchAccessService")) {
                    settings.get(1).setIsEnabled(true);
                }
                // A separate if rather than else-if, so a name is still checked for TalkBack even
                // after matching one of the two services above.
                if (accessibilityService.contains("TalkBackService")) {
                    settings.get(2).setIsEnabled(true);
                }
            }
        }
        return settings;
    }

    public List<AccessibilitySetting> getAccessibilitySettings(@NonNull Context context) {
        List<AccessibilitySetting> settings = new ArrayList<>();

        // Add TalkBack settings
        settings.addAll(getTalkBackAccessibilitySettings(context));

        // Add Font Accessibility setting
        String settingValue = getFontAccessibilitySetting(context);
        settings.add(new AccessibilitySetting().withSettingName("Font size").withValue(settingValue));

        // Add Magnification Setting
        Boolean isEnabled = getMagnificationSetting(context);
        settings.add(new AccessibilitySetting().withSettingName("Magnification").withIsEnabled(isEnabled));

        // Add Speech To Text Accessibility Setting
        isEnabled = getSpeechToTextAccessibilitySetting(context);
        settings.add(new AccessibilitySetting().withSettingName("Speech To Text").withIsEnabled(isEnabled));

        return settings;
    }

    public String getFontAccessibilitySetting(@NonNull Context context) {
        String font;
        Float fSize = context.getResources().getConfiguration().fontScale;

        // Example: fontScale 1.3 gives Big, 1.1 gives Medium, exactly 1.0 gives Small and 0.85
        // gives Tiny; 1.15 itself lands in Medium because the first test is strict.
        if (fSize > 1.15) {
            font = BIG;
        } else if (fSize > 1.0f) {
            font = MEDIUM;
        } else if (fSize == 1.0f) {
            font = SMALL;
        } else {
            font = TINY;
        }

        return font;
    }

    public Boolean getMagnificationSetting(@NonNull Context context) {
        // A missing setting makes getInt throw, which is caught so the method falls back to false;
        // only a stored value of 1 counts as enabled.
        try {
            return (Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_magnification_enabled") == 1);
        } catch (Exception ignored) {
        }
        return false;
    }

    public Boolean getSpeechToTextAccessibilitySetting(@NonNull Context context) {
        // True only when the voice-details intent exists and at least one activity can handle a
        // copy of it.
        Intent voiceDetailsIntent = RecognizerIntent.getVoiceDetailsIntent(context);
        return voiceDetailsIntent != null && context.getPackageManager().queryIntentActivities(new Intent(voiceDetailsIntent), 0)
                .size() != 0;
    }
}
