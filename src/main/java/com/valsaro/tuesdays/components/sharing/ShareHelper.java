/*
 * Lets the user pick a text-sharing app from a dialog and then sends CMS-sourced share or gift
 * text to it. share() asks the package manager for ACTION_SEND text/plain handlers and keeps a
 * fixed set of composer activities. When the user taps one, it stores the chosen ResolveInfo and
 * ShareMethod and then tells the listener. The caller then calls actionStartIntentWithMessage(),
 * which reports a tracking event, picks CMS string keys for that method and passes them to
 * setContent(). setContent() loads the CMS entry asynchronously and, once it arrives, launches an
 * explicit send intent or the Facebook share dialog through the MainActivity given to
 * setMainActivity(); without one, nothing is launched.
 */
package com.valsaro.tuesdays.components.sharing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    /**
     * Used only to supply the activity that the Facebook ShareDialog is attached to.
     */
    protected ChangeHomeScreen changeHomeScreen;

    /**
     * Optional; when null, no share event is reported.
     */
    protected TrackingSystem trackingSystem;

    /**
     * Set by the dialog's item click and read by actionStartIntentWithMessage(). It stays null
     * when the tapped activity has no mapping, which makes that method return early.
     */
    private ShareMethod shareMethod;

    /**
     * The activity passed to the latest share() call; later used to resolve string resources while
     * building the message.
     */
    private Activity context;

    /**
     * Chooses gift or share wording, and in share() it hides messaging targets from the list.
     */
    private boolean isGifting = false;

    /**
     * Holds the dialog from the latest share() call until dismissShareDialog() clears it.
     */
    protected AlertDialog alertDialog;

    /**
     * The handler the user tapped; the launched intent targets its package and class explicitly.
     */
    private ResolveInfo info;

    /**
     * Needed to start the send intent and to record the Facebook dialog's request code; nothing is
     * launched while it is null.
     */
    private MainActivity mainActivity;

    /**
     * Coarse category of the chosen target; SMS covers all six messaging and chat activities the
     * list accepts.
     */
    public enum ShareMethod {
        SMS, EMAIL, FACEBOOK, TWITTER
    }

    /**
     * onItemSelected hands back this helper so the caller can continue with
     * actionStartIntentWithMessage().
     */
    public interface ShareItemSelectedListener {
        void onItemSelected(ShareMethod shareMethod, ShareHelper shareHelper);

        void onDialogCancelled();
    }

    /**
     * Stores context and isGifting on the instance, so a later actionStartIntentWithMessage() uses
     * the values from the most recent call.
     */
    public void share(Activity context, final boolean isGifting,
            final ShareItemSelectedListener shareItemSelectedListener) {
        this.context = context;
        this.isGifting = isGifting;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // With flags 0 the query is not limited to default-category activities; the loop below
        // narrows the result by exact class name.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(sendIntent, 0);

        List<Object> items = new ArrayList<Object>();

        // Keep only supported share targets; messaging apps are skipped when gifting
        for (ResolveInfo resolveInfo : activities) {
            // Matching is on the activity class name, so a handler whose class is not listed here
            // never appears, even if its app is installed.
            switch (resolveInfo.activityInfo.name) {
            case "com.google.android.gm.ComposeActivityGmail":
                items.add(resolveInfo);
                break;
            case "com.twitter.android.composer.ComposerActivity":
                items.add(resolveInfo);
                break;
            case "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias":
                items.add(resolveInfo);
                break;
            case "com.android.messaging.ui.conversationlist.ShareIntentActivity":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;
            case "com.google.android.apps.babel.phone.ShareIntentActivity":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;
            case "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;
            case "com.google.android.apps.hangouts.phone.ShareIntentActivity":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;
            case "com.android.mms.ui.ComposeMessageActivity":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;
            case "com.android.mms.ui.ConversationComposer":
                if (isGifting == false) {
                    items.add(resolveInfo);
                }
                break;

            }
        }

        // init alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(isGifting ? R.string.gift_the_offer_via : R.string.share_the_fun_via);
        // Back presses and outside taps do not close the dialog, so it ends through Cancel, an
        // item tap or dismissShareDialog().
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if (shareItemSelectedListener != null) {
                    shareItemSelectedListener.onDialogCancelled();
                }
            }
        });
        // The adapter gets the filtered ResolveInfo objects as a plain array; an empty list yields
        // a dialog with only the title and Cancel.
        final ShareIntentListAdapter adapter = new ShareIntentListAdapter(context, R.layout.share_list_item, items.toArray());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list position maps back to the same ResolveInfo, which is kept for
                // actionStartIntentWithMessage().
                info = (ResolveInfo) adapter.getItem(which);
                // Reset so that a method from an earlier selection cannot carry over into this
                // one.
                shareMethod = null;
                // Uses the same class names as the filter above, with all six messaging and chat
                // classes mapped to SMS.
                switch (info.activityInfo.name) {
                case "com.google.android.gm.ComposeActivityGmail":
                    shareMethod = ShareMethod.EMAIL;
                    break;
                case "com.twitter.android.composer.ComposerActivity":
                    shareMethod = ShareMethod.TWITTER;
                    break;
                case "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias":
                    shareMethod = ShareMethod.FACEBOOK;
                    break;
                case "com.android.messaging.ui.conversationlist.ShareIntentActivity":
                    shareMethod = ShareMethod.SMS;
                    break;
                case "com.google.android.apps.babel.phone.ShareIntentActivity":
                    shareMethod = ShareMethod.SMS;
                    break;
                case "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity":
                    shareMethod = ShareMethod.SMS;
                    break;
                case "com.google.android.apps.hangouts.phone.ShareIntentActivity":
                    shareMethod = ShareMethod.SMS;
                    break;
                case "com.android.mms.ui.ComposeMessageActivity":
                    shareMethod = ShareMethod.SMS;
                    break;
                case "com.android.mms.ui.ConversationComposer":
                    shareMethod = ShareMethod.SMS;
                    break;
                default:
                    break;
                }
                // The listener is called even when the method is null; the dialog closes itself
                // after an item tap.
                if (shareItemSelectedListener != null) {
                    shareItemSelectedListener.onItemSelected(shareMethod, ShareHelper.this);
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    public boolean isShareDialogShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Dismisses the dialog and drops the reference only while it is showing; otherwise nothing
     * changes.
     */
    public void dismissShareDialog() {
        if (isShareDialogShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Needs a prior selection from share(); without a stored target and method it does nothing.
     * The code only matters for gift text, where it replaces the gift-code variable.
     */
    public void actionStartIntentWithMessage(final String offerContentKey, final String code) {
        if (info == null || shareMethod == null) {
            return;
        }

        if (trackingSystem != null) {
            // The event key is built from the chosen app's package name.
            trackingSystem.reportEvent(TrackKeys.getSocialKey().getGloated(info.activityInfo.packageName));
        }

        // Pick the CMS keys for the chosen share method
        String contentKey = null;
        String bodyKey = null;
        String subjectKey = null;
        // Every method loads the same offerContentKey entry. Only EMAIL sets a subject key, so
        // other targets get an empty subject in setContent().
        switch (shareMethod) {
        case SMS:
            contentKey = offerContentKey;
            if (isGifting) {
                bodyKey = context.getString(R.string.messaging_gift_sms);
            } else {
                bodyKey = context.getString(R.string.messaging_share_sms);
            }
            break;
        case EMAIL:
            contentKey = offerContentKey;
            if (isGifting) {
                bodyKey = context.getString(R.string.messaging_gift_email);
                subjectKey = context.getString(R.string.messaging_gift_email_subject);
            } else {
                bodyKey = context.getString(R.string.messaging_share_email);
                subjectKey = context.getString(R.string.messaging_share_email_subject);
            }
            break;
        case FACEBOOK:
            contentKey = offerContentKey;
            if (isGifting) {
                bodyKey = context.getString(R.string.messaging_gift_facebook);
            } else {
                bodyKey = context.getString(R.string.facebook_body);
            }
            break;
        case TWITTER:
            contentKey = offerContentKey;
            if (isGifting) {
                bodyKey = context.getString(R.string.messaging_gift_twitter);
            } else {
                bodyKey = context.getString(R.string.messaging_share_twitter);
            }
            break;
        }

        // ShareHelper_ overrides setContent() to run this step on the UI thread.
        setContent(context, contentKey, isGifting, bodyKey, subjectKey, code, info);
    }

    /**
     * Builds the outgoing message only after the CMS entry for contentKey has loaded, so nothing
     * is launched until the Consumer runs.
     */
    protected void setContent(final Context context, final String contentKey, final boolean isGifting, final String bodyKey, final String subjectKey, final String code, final ResolveInfo info) {
        Cms.with(context, contentKey).onLoad(new Consumer() {
            @Override
            public void run(Object o) {
                // The Consumer receives the loaded Cms instance typed as Object.
                Cms cms = (Cms) o;

                // Get share body from CMS
                String body = cms.getText(bodyKey, "");
                if (isGifting && body != null) {
                    // replaceAll treats the gift-code variable string as a regular expression and
                    // swaps every match for the code.
                    body = body.replaceAll(context.getString(R.string.messaging_gift_code_variable), code);
                }

                // Get share subject from CMS
                String subject = "";
                // Only the EMAIL path passes a subject key; for other targets the subject stays
                // empty.
                if (!TextUtils.isEmpty(subjectKey)) {
                    subject = cms.getText(subjectKey, "");
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The explicit class name sends the intent straight to the chosen activity instead
                // of showing the system chooser.
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                intent.setType("text/plain");
                switch (info.activityInfo.name) {
                case "com.google.android.gm.ComposeActivityGmail":
                    // The email composer gets styled text from Html.fromHtml, plus a plain-string
                    // subject.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
                    intent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(subject).toString());
                    break;
                case "com.android.mms.ui.ComposeMessageActivity":
                    // Messaging targets get the HTML rendered to plain text and then passed
                    // through Cms.removeHtmlTags.
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.android.mms.ui.ConversationComposer":
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.android.messaging.ui.conversationlist.ShareIntentActivity":
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.google.android.apps.babel.phone.ShareIntentActivity":
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity":
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.google.android.apps.hangouts.phone.ShareIntentActivity":
                    intent.putExtra(Intent.EXTRA_TEXT, Cms.removeHtmlTags(Html.fromHtml(body).toString()));
                    break;
                case "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias":

                    String postTitle = "";
                    if (isGifting) {
                        postTitle = cms.getText(context.getResources().getString(R.string.Gifting_Facebook_Title), "");
                    } else {
                        postTitle = cms.getText(context.getString(R.string.Facebook_Title), "");
                    }

                    // The link is the gift or the share variant depending on isGifting, and it is
                    // empty when the CMS has no entry.
                    String postURL = "";
                    if (isGifting) {
                        postURL = cms.getText(context.getString(R.string.Gifting_Facebook_URL), "");
                    } else {
                        postURL = cms.getText(context.getString(R.string.Facebook_URL), "");
                    }

                    String giftCode = code;
                    // A null or empty code becomes "" so that replaceAll below gets a non-null
                    // replacement; a null replacement would throw NullPointerException.
                    if (TextUtils.isEmpty(giftCode)) {
                        giftCode = "";
                    }

                    if (isGifting) {
                        postURL = postURL.replaceAll(context.getString(R.string.messaging_gift_code_variable), giftCode);
                    }

                    String postImageUrl = "";
                    if (isGifting) {
                        postImageUrl = cms.getImagePath(context.getString(R.string.Gifting_Facebook_ImageUrl), "");
                    } else {
                        postImageUrl = cms.getImagePath(context.getString(R.string.Facebook_ImageUrl), "");
                    }
                    // The link share uses the CMS URL as its content and the message body as the
                    // quote.
                    ShareLinkContent.Builder shareLinkContentBuilder = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(postURL))
                            .setQuote(body);

                    ShareLinkContent shareLinkContent = shareLinkContentBuilder.build();

                    // The dialog's request code is recorded on MainActivity before the dialog is
                    // shown.
                    if (mainActivity != null) {
                        ShareDialog shareDialog = new ShareDialog(changeHomeScreen.getMainActivity());
                        mainActivity.setFacebookRequestCode(shareDialog.getRequestCode());
                        shareDialog.show(shareLinkContent);
                    }

                    break;
                default:
                    // The TWITTER composer is the only listed target that reaches here; it gets
                    // the raw CMS body.
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                    break;
                }

                // Facebook is skipped because it was already shared through ShareDialog above.
                // Request code 1 is what MainActivity receives back with the result.
                if (mainActivity != null && !info.activityInfo.name.equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
                    mainActivity.startActivityForResult(intent, 1);
                }
            }
        }).load();
    }

    /**
     * Must be called before actionStartIntentWithMessage() for any share to launch.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
