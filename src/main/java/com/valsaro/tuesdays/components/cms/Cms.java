package com.valsaro.tuesdays.components.cms;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.HtmlMarkers.HtmlTagHandler;
import com.valsaro.tuesdays.prizelogic.model.AssetResponse;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.FormatResponse;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;
import com.valsaro.tuesdays.services.cms.CmsService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.client.Response;

/**
 * One CMS content key: loads it through CmsService and reads its zones' texts and images.
 */
public class Cms {

    private final Context context;
    private final String contentKey;
    private ContentKeyResponse response;
    private boolean reload;
    private Consumer<Cms> onLoad;
    private Consumer<ServiceError> onError;

    private Cms(Context context, String contentKey) {
        this.context = context;
        this.contentKey = contentKey;
    }

    public static Cms with(Context context, String contentKey) {
        return new Cms(context, contentKey);
    }

    public static Cms with(Context context, int contentKeyResId) {
        return new Cms(context, context.getString(contentKeyResId));
    }

    public static Cms with(Fragment fragment, int contentKeyResId) {
        return with(fragment.getContext(), contentKeyResId);
    }

    /**
     * A Cms over a response already loaded.
     */
    public static Cms wrap(Context context, ContentKeyResponse response) {
        Cms cms = new Cms(context, response.getContentKey());
        cms.response = response;
        return cms;
    }

    public static void loadContent(Context context, String[] keys, ServiceCallback<ContentKeyResponse[]> callback) {
        loadContent(context, keys, false, callback);
    }

    public static void loadContent(Context context, String[] keys, boolean reload, ServiceCallback<ContentKeyResponse[]> callback) {
        CmsService_.getInstance_(context).getContents(keys, reload, callback);
    }

    public Cms reloadCache() {
        reload = true;
        return this;
    }

    public Cms onLoad(Consumer<Cms> onLoad) {
        this.onLoad = onLoad;
        return this;
    }

    public Cms onError(Consumer<ServiceError> onError) {
        this.onError = onError;
        return this;
    }

    public void load() {
        CmsService_.getInstance_(context).getContent(contentKey, reload, new ServiceCallback<ContentKeyResponse>() {
            @Override
            public void success(ContentKeyResponse body, Response r) {
                response = body;
                if (onLoad != null) {
                    onLoad.run(Cms.this);
                }
            }

            @Override
            public void failure(ServiceError serviceError) {
                if (onError != null) {
                    onError.run(serviceError);
                }
            }
        });
    }

    public ContentKeyResponse getResponse() {
        return response;
    }

    public String getContentKey() {
        return contentKey;
    }

    private ZoneResponse zone(String zoneKey) {
        return response == null ? null : response.getZone(zoneKey);
    }

    public String getText(String zoneKey, String defaultText) {
        ZoneResponse zone = zone(zoneKey);
        return zone == null || zone.getContents() == null ? defaultText : zone.getContents();
    }

    public String getTextWithoutHtmlTags(String zoneKey, String defaultText) {
        return removeHtmlTags(getText(zoneKey, defaultText));
    }

    /**
     * The path of the zone's image in this device's format (the one CmsService kept), else defaultPath.
     */
    public String getImagePath(String zoneKey, String defaultPath) {
        ZoneResponse zone = zone(zoneKey);
        if (zone == null || zone.getAsset() == null || zone.getAsset().getFormats() == null) {
            return defaultPath;
        }
        for (FormatResponse format : zone.getAsset().getFormats()) {
            if (format != null && !TextUtils.isEmpty(format.getPath())) {
                return format.getPath();
            }
        }
        return defaultPath;
    }

    public void applyText(TextView view, String zoneKey, String defaultText) {
        view.setText(Html.fromHtml(validateHtmlText(getText(zoneKey, defaultText)), null, new HtmlTagHandler()));
    }

    /**
     * The path of the asset's image in the format the provider picks, else null.
     */
    public static String getImagePath(CmsImageFormatProvider formatProvider, AssetResponse asset) {
        FormatResponse format = formatProvider.getProperFormat(null, asset);
        return format == null ? null : format.getPath();
    }

    public static String getImagePath(CmsImageFormatProvider formatProvider, ContentKeyResponse response, String zoneKey, String defaultPath) {
        ZoneResponse zone = response == null ? null : response.getZone(zoneKey);
        String path = zone == null ? null : getImagePath(formatProvider, zone.getAsset());
        return TextUtils.isEmpty(path) ? defaultPath : path;
    }

    public void applyText(WebView view, String html) {
        view.loadDataWithBaseURL(null, validateHtmlText(html), "text/html", "UTF-8", null);
    }

    public void applyText(WebView view, int zoneKeyResId, int defaultTextResId) {
        applyText(view, getText(context.getString(zoneKeyResId), context.getString(defaultTextResId)));
    }

    public void applyText(TextView view, int zoneKeyResId, int defaultTextResId) {
        applyText(view, context.getString(zoneKeyResId), context.getString(defaultTextResId));
    }

    public void applyTextWithoutMarkdown(TextView view, String zoneKey, String defaultText) {
        view.setText(removeHtmlTags(getText(zoneKey, defaultText)));
    }

    public void applyTextWithoutMarkdown(TextView view, int zoneKeyResId, int defaultTextResId) {
        applyTextWithoutMarkdown(view, context.getString(zoneKeyResId), context.getString(defaultTextResId));
    }

    public void applyImage(ImageView view, int zoneKeyResId, int defaultDrawable) {
        applyImage(view, context.getString(zoneKeyResId), defaultDrawable, true);
    }

    public void applyImage(ImageView view, int zoneKeyResId, int defaultDrawable, boolean fit) {
        applyImage(view, context.getString(zoneKeyResId), defaultDrawable, fit);
    }

    /**
     * Loads the zone's image into view; without one, the default drawable.
     */
    public void applyImage(ImageView view, String zoneKey, int defaultDrawable, boolean fit) {
        String path = getImagePath(zoneKey, "");
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(defaultDrawable);
        } else if (fit) {
            Picasso.with(context).load(path).placeholder(defaultDrawable).fit().centerInside().into(view);
        } else {
            Picasso.with(context).load(path).placeholder(defaultDrawable).into(view);
        }
    }

    public static String removeHtmlTags(String text) {
        return text == null ? null : text.replaceAll("<[^>]*>", "");
    }

    /**
     * The CMS marks line breaks with a literal "\n"; they become real line breaks.
     */
    public static String removeNewLineMarker(String text) {
        return text == null ? null : text.replace("\\n", "\n");
    }

    /**
     * Text for Html.fromHtml: line breaks (real or marked) become <br>.
     */
    public static String validateHtmlText(String text) {
        return text == null ? "" : text.replace("\\n", "<br>").replace("\n", "<br>");
    }

    /**
     * Decodes HTML entities (&amp;amp; and the like) into plain characters.
     */
    public static String validateSpecialHtmlCharacters(String text) {
        return text == null ? null : Html.fromHtml(text).toString();
    }
}
