/*
 * Turns lightly tagged text into an Android Spanned. escapeHtml removes newlines, every '<' and
 * the letters of p tags one character at a time, lowercases the reg entity name, and then parses
 * the result with Html.fromHtml. Separate regex helpers strip color attributes or p tags from a
 * string.
 */
package com.valsaro.tuesdays.components.HtmlMarkers;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned escapeHtml(CharSequence text) {
        StringBuilder out = new StringBuilder();
        withinStyle(out, text, 0, text.length());
        return Html.fromHtml(unifySpecialChars(out.toString()));
    }

    public static String unifySpecialChars(String text){
        // The (?i) comes after the '&', so only the letters are matched case-insensitively.
        // "&REG;" and "&Reg;" both become "&reg;".
        text = text.replaceAll("&(?i)REG", "&reg");
        return text;
    }

    // strips color="..." attributes
    public static String cleanColors(String string) {
        return string.replaceAll("color=\"[^\"]*\"", "");
    }

    public static Spanned removePTagsToSpanned(String htmlText){
        return Html.fromHtml(removePTags(htmlText));
    }

    public static String removePTags(String htmlText) {
        // Matches an opening or closing tag whose name starts with p, together with any attributes
        // up to the first '>'.
        htmlText  = htmlText.replaceAll("<(/)?p[^>]*>","");
        return htmlText;
    }

    /**
     * Each test reads the input text, not out, so an earlier drop does not change later matches.
     * Tracing "<p>Hi</p>": the '<' is dropped, then the 'p' after '<', then the '>' after 'p'.
     * "Hi" is kept. Then '<', the '/' after it, the 'p' after "</" and the final '>' are all
     * dropped, leaving "Hi".
     */
    private static void withinStyle(StringBuilder out, CharSequence text, int start, int end) {
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);

            if (c == '\n') {
                out.append("");
            } else if(c == '>' && i > 0 && text.charAt(i-1) =='p'){
                out.append("");
            }else if(c == 'p' && i > 0 && text.charAt(i-1) =='<'){
                out.append("");
            }else if(c == 'p' && i > 1 && text.charAt(i-1) =='/' && text.charAt(i-2) =='<'){
                out.append("");
            }else if(c == '/' && i > 0 && text.charAt(i-1) =='<'){
                out.append("");
            }else if (c == '<'){
                out.append("");
            }else {
                out.append(c);
            }
        }
    }
}
