/*
 * Shows a single message inside a WebView. onCreate resolves the message from the intent parcel or
 * from SdkCore's cache by id, and otherwise fetches it on the SDK executor. loadMessage then picks
 * a route: it hands a non-http link to an external app, loads a link message's URL directly, or
 * downloads the HTML and loads that. Network callbacks return to the UI thread through
 * runOnUiThread before they touch views. The activity and its web client share three fields: the
 * message, the error container that is hidden while loading and shown on failure, and shareIntent,
 * which each finished page rebuilds for the share menu item.
 */
package com.belmenia.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.HttpURLConnection;
import java.util.Locale;

public final class MessageActivity extends Activity {

    private static final String TAG = MessageActivity.class.getSimpleName();

    /**
     * Intent extra keys used by both starters, by onCreate, and by the read broadcast. Because the
     * id travels on its own key, the activity can start even when only an id is known.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String EXTRA_MESSAGE_ID = "com.belmenia.sdk.MESSAGE_ID";
    @SuppressWarnings("SpellCheckingInspection")
    private static final String EXTRA_MESSAGE = "com.belmenia.sdk.PARCELABLE_MESSAGE";

    /**
     * Set by MessageWebViewClient.shareLink after each finished page and read by the share menu
     * item. It stays null until the first page finishes, and while it is null the share action is
     * ignored.
     */
    private Intent shareIntent;
    /**
     * Null until it is resolved from the intent parcel, the SdkCore cache or fetchMessage.
     */
    private Message message;
    private WebView webView;

    /**
     * Error container. It is hidden when a load starts and faded back in when a load, fetch or
     * page error occurs.
     */
    private RelativeLayout container;

    /**
     * Link messages open their own link. Any other type is served from the SDK endpoint; for
     * example, message id 42 becomes base URL + "/v7/devices/<device id>/messages/42.html" once
     * the three placeholders are filled.
     */
    private String getMessageUrl(Message message) {
        if ("link_message".equals(message.getType())) {
            return message.getLink();
        }

        DeviceInfo deviceInfo = new DeviceInfo();

        return String.format(
                Locale.US,
                getUrlTemplate(),
                "7",
                deviceInfo.getDeviceId(),
                message.getId());
    }

    /**
     * Tells in-process listeners through LocalBroadcastManager that the message was opened,
     * sending its id, its type and the parcelable message. onCreate calls this only on a fresh
     * start, not after recreation.
     */
    private void broadcastMessageRead(Message message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("com.belmenia.sdk.MESSAGE_READ");
        intent.putExtra(EXTRA_MESSAGE_ID, message.getId());
        intent.putExtra("com.belmenia.sdk.MESSAGE_TYPE", message.getType());
        intent.putExtra(EXTRA_MESSAGE, message);
        manager.sendBroadcast(intent);
    }

    /**
     * Overlays a horizontal bar that starts indeterminate. It is 18dp high and pulled up 7dp by a
     * negative top margin; on a density-2.0 screen that is 36px tall with a -14px margin.
     */
    private ProgressBar addProgressBar() {
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(18));
        params.setMargins(0, 0 - dpToPx(7), 0, 0);
        progressBar.setLayoutParams(params);

        // Added as the last child of android.R.id.content, so it draws above the layout set in
        // onCreate.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        FrameLayout frameLayout = (FrameLayout) decor.findViewById(android.R.id.content);
        frameLayout.addView(progressBar);
        return progressBar;
    }

    private String getUrlTemplate() {
        return Endpoints.getBaseUrl() + "/v%s/devices/%s/messages/%s.html";
    }


    /**
     * The argument is read as dp. applyDimension scales it by display density and the cast
     * truncates; for example, 7dp at density 1.5 gives 10.5, which becomes 10px.
     */
    private int dpToPx(int px) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, metrics);
    }

    /**
     * Starter for a message already in hand. The caller's extras are merged last, so a bundle
     * using the same keys would replace the message id and parcel.
     */
    public static Intent createIntent(Context context, Bundle extras, Message message) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, message.getId());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Starter for when only the id is known; onCreate then looks the message up in the cache or
     * fetches it.
     */
    public static Intent createIntentFromId(Context context, Bundle extras, String messageId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtras(extras);
        return intent;
    }

    private boolean isNotHttpUrl(String url) {
        return !TextUtils.isEmpty(url)
                && url.length() > "http".length()
                && !url.substring(0, "http".length()).equalsIgnoreCase("http");
    }

    private boolean isLinkMessage(Message message) {
        return message != null && "link_message".equals(message.getType());
    }

    /**
     * Downloads the HTML on the SDK executor, then loads it on the UI thread with the URL's host
     * as base URL and the full URL as history URL. If the download fails, the error container is
     * shown instead.
     */
    private void loadRemoteHtml(String url) {
        final Uri uri = Uri.parse(url);
        ApiClient.HtmlRequest request = new ApiClient.HtmlRequest(url, new ApiClient.ResponseCallback<String>() {
            @Override
            public void onError(int statusCode, Error error) {
                SdkCore.getLogger().info(TAG, String.format("Received Error: %s, %d %s", url, statusCode, error.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContainerVisible(true);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadDataWithBaseURL(uri.getHost(), response, "text/html", "utf-8", url);
                    }
                });
            }
        });

        SdkCore.getComponents().getExecutor().submit(request);
    }
    
    /**
     * Hides the error container first, then picks one of three routes. A non-http link goes to an
     * external app and closes this screen if one accepts it; a link message loads its link in
     * place; anything else goes through loadRemoteHtml. A null message only hides the container.
     */
    private void loadMessage(Message message) {
        setContainerVisible(false);

        if (message != null) {
            String url = getMessageUrl(message);

            // This check runs before the type check, so a non-http link leaves the app whatever
            // the message type.
            if (isNotHttpUrl(message.getLink())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message.getLink()));
                if (startActivitySafely(intent)) {
                    finish();
                } else {
                    setContainerVisible(true);
                }
            } else if (isLinkMessage(message)) {
                webView.loadUrl(message.getLink());
            } else {
                loadRemoteHtml(url);
            }
        }
    }

    /**
     * Used when neither the intent nor the cache holds the message. On success the result is
     * cached and stored in the field from the background callback. The UI thread then styles the
     * action bar, loads the message, records a detail-view impression and marks it read if it is
     * still unread.
     */
    private void fetchMessage(String messageId) {
        ApiClient.MessageRequest request = new ApiClient.MessageRequest(messageId, new ApiClient.ResponseCallback<Message>() {
            @Override
            public void onError(int statusCode, Error error) {
                SdkCore.getLogger().error(TAG, String.format("Failed to fetch Message for MessageActivity: %d %s", statusCode, error.getMessage()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContainerVisible(true);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Message response) {
                SdkCore.getComponents().cacheMessage(response);
                setMessage(response);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyActionBarStyle(message);
                        loadMessage(message);

                        if (message != null) {
                            SdkCore.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);

                            if (!message.isRead()) {
                                SdkCore.markAsRead(message, null);
                            }
                        }
                    }
                });
            }
        });

        SdkCore.getComponents().getExecutor().submit(request);
    }

    /**
     * Returns false instead of throwing when no installed app handles the intent. Callers can then
     * show the error container or keep the current page.
     */
    private boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SdkCore.getLogger().info(TAG, String.format("Activity not found"));
        }
        return false;
    }

    /**
     * Links WebView events to the activity. It rebuilds the share intent after each page, shows
     * the error container for failures other than 404, answers HTTP auth for one host, and keeps
     * navigation on the message's site inside the view.
     */
    private class MessageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Uri uri = Uri.parse(url);
            // The share title is the activity title and the share text is the finished URL. Each
            // finished page overwrites the previous shareIntent.
            shareLink(getTitle().toString(), uri);
        }

        /**
         * Older error callback: a code equal to 404 leaves the container hidden, and any other
         * code reveals it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            SdkCore.getLogger().info(TAG, String.format("Received Error: %s, %d %s", failingUrl, errorCode, description));

            if (errorCode != HttpURLConnection.HTTP_NOT_FOUND) {
                setContainerVisible(true);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Only the host written here receives the SDK's auth user as credentials; any other
            // host falls back to the base WebViewClient behaviour.
            if ("devices.push-service.example".equals(host)) {
                handler.proceed(SdkCore.getComponents().getAuthUser(), "");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Guarded to Lollipop and later. A 404 status leaves the container hidden, and any
            // other status reveals it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SdkCore.getLogger().info(TAG, "Received HTTP Error: " + request.getUrl() +
                        ", " + errorResponse.getReasonPhrase());

                if (errorResponse.getStatusCode() != 404) {
                    setContainerVisible(true);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hosts are compared against the message's URL, or against the bare endpoint base when
            // no message is loaded.
            String baseUrl = Endpoints.getBaseUrl();

            if (message != null) {
                baseUrl = getMessageUrl(message);
            }
            Uri baseUri = Uri.parse(baseUrl);
            Uri uri = Uri.parse(url);

            // Links on the message's own host or its subdomains stay in the web view; others open externally
            if (isHostOrSubdomain(uri.getHost(), baseUri.getHost())) {
                return false;
            }

            // If an external app accepts the URL, a link message also closes this screen, and
            // returning true stops the WebView from loading the URL itself. If no app accepts it,
            // false lets the WebView load it in place.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            if (startActivitySafely(intent)) {
                if ("link_message".equals(message.getType())) {
                    finish();
                }

                return true;
            }

            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Newer error callback, guarded to Marshmallow and later; it applies the same 404 rule
            // as the older overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SdkCore.getLogger().info(TAG,
                        String.format("Received Error: %s, %d %s",
                                request.getUrl().toString(), error.getErrorCode(), error.getDescription()));

                if (error.getErrorCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    setContainerVisible(true);
                }
            }
        }

        /**
         * Case-insensitive match on the exact host or any subdomain, with a dot required. With
         * base "example.com", "news.example.com" matches but "myexample.com" does not. A missing
         * host on either side never matches, so such URLs go to an external app.
         */
        private boolean isHostOrSubdomain(String host, String baseHost) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(baseHost)) {
                return false;
            }
            String h = host.toLowerCase(Locale.US);
            String b = baseHost.toLowerCase(Locale.US);
            return h.equals(b) || h.endsWith("." + b);
        }

        /**
         * Only stores the intent; nothing starts until the share menu item is chosen.
         */
        private void shareLink(String title, Uri uri) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TITLE, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            shareIntent = sendIntent;
        }
    }

    /**
     * Reruns loadMessage for the current message; if the message is null, this only hides the
     * error container.
     */
    public void onRefreshPressed(View view) {
        loadMessage(message);
    }

    /**
     * Home finishes the activity. Share opens a system chooser once a page has set shareIntent and
     * reports whether it started; otherwise handling falls through to the default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.share && shareIntent != null) {
            Intent sendIntent = Intent.createChooser(shareIntent, null);
            return startActivitySafely(sendIntent);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        container = (RelativeLayout) findViewById(R.id.container);

        // Uses a string resource when the activity has no title; that title later becomes the
        // share title.
        if (TextUtils.isEmpty(getTitle())) {
            setTitle(R.string.fallback_message_title);
        }

        // Created before the WebView clients so the chrome client below can drive it through the
        // captured variable.
        final ProgressBar progressBar = addProgressBar();

        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MessageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The first progress callback switches the bar to determinate. At 100 the bar
                // fades out over 600 ms on Honeycomb and later, and on older versions it is hidden
                // at once.
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                }

                progressBar.setProgress(progress * 100);

                if (progress == 100) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
                        anim.setDuration(600);
                        anim.start();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Remote debugging of web content is turned on only for debuggable builds, on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = getApplicationInfo().flags;
            boolean debug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            if (debug) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }


        // Resolution order is the intent parcel first, then the cache by id. When the parcel
        // exists, its id replaces the extra so later steps use the same id.
        setMessage((Message) getIntent().getParcelableExtra(EXTRA_MESSAGE));
        String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        if (message == null) {
            setMessage(SdkCore.getComponents().getMessage(messageId));
        } else {
            messageId = message.getId();
        }

        // Neither source had the message, so the fetch callback finishes setup later. An empty id
        // leaves the screen showing the fallback title with nothing loaded.
        if (message == null && !TextUtils.isEmpty(messageId)) {
            fetchMessage(messageId);
        }

        applyActionBarStyle(message);

        // A fresh start loads the message, sends the read broadcast, records the impression and
        // marks the message read. After recreation only non-link messages reload; a link message
        // is left to the WebView state restored in onRestoreInstanceState.
        if (message != null) {
            if (savedInstanceState == null) {
                loadMessage(message);
                broadcastMessageRead(message);
                SdkCore.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);

                if (!message.isRead()) {
                    SdkCore.markAsRead(message, null);
                }
            } else {
                if (!isLinkMessage(message)) {
                    loadMessage(message);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        MenuItem item = menu.findItem(R.id.share);

        // Share is shown only when a message exists and reports itself shareable.
        if (message != null) {
            item.setVisible(message.isShareable());
        } else {
            item.setVisible(false);
        }

        return true;
    }

    private void setMessage(Message message) {
        this.message = message;
    }

    /**
     * On Honeycomb MR2 and later, the container fades to the target alpha over the platform's
     * short animation time, and its visibility is set when the fade ends. Earlier versions switch
     * visibility at once.
     */
    private void setContainerVisible(final boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            container.animate().setDuration(shortAnimTime).alpha(
                    visible ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Defaults to the fallback title in white on black. A message supplies its own title and hex
     * colors without the leading #, so "FF0000" becomes "#FF0000". The title color is applied as a
     * span over the whole text.
     */
    private void applyActionBarStyle(Message message) {
        String actionBarTitle = getResources().getString(R.string.fallback_message_title);
        int actionBarTitleColor = Color.WHITE;
        int actionBarBackgroundColor = Color.BLACK;

        if (message != null) {
            actionBarTitleColor = Color.parseColor("#" + message.getTextColor());
            actionBarBackgroundColor = Color.parseColor("#" + message.getBackgroundColor());
            actionBarTitle = message.getTitle();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (getActionBar() != null) {
                ActionBar actionBar = getActionBar();
                actionBar.setIcon(android.R.color.transparent);
                actionBar.setBackgroundDrawable(new ColorDrawable(actionBarBackgroundColor));
                actionBar.setDisplayHomeAsUpEnabled(true);

                Spannable text = new SpannableString(actionBarTitle);
                text.setSpan(new ForegroundColorSpan(actionBarTitleColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                actionBar.setTitle(text);
            }
        }
    }

    /**
     * Back steps through WebView history first and leaves the activity only from the first entry.
     */
    @Override
    public void onBackPressed() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList.getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * WebView history is saved with the activity state and restored in onRestoreInstanceState,
     * which runs after onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * The WebView is paused and resumed along with the activity, guarded to Honeycomb and later.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }
}
