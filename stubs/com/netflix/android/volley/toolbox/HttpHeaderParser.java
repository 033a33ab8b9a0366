// Stand-in for the maker's forked Volley: header helpers. NUP is the fork's string hook; here it decodes nothing and hands the text back.
package com.netflix.android.volley.toolbox;

import java.util.Map;

public class HttpHeaderParser {
    public static String NUP(String text) {
        return text;
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) return pair[1];
            }
        }
        return defaultCharset;
    }
}
