/*
 * The body is inserted unchanged, and images are capped at the page width with their aspect ratio
 * kept.
 */
package com.evrorel.shoppingguide.util.html;

public class HtmlUtil {

    /** A page around the HTML body, fitted to the screen's width. */
    public static String formatHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + body + "</body></html>";
    }
}
