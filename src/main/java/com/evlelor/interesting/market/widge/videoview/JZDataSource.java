package com.evlelor.interesting.market.widge.videoview;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a Jzvd plays: one or more URLs by name (the one at currentUrlIndex plays), a title,
 * whether it loops, and the HTTP headers sent with the request.
 */
public class JZDataSource {

    public LinkedHashMap<String, Object> urlsMap;
    public String title;
    public int currentUrlIndex;
    public boolean looping;
    public HashMap<String, String> headerMap = new HashMap<>();

    public JZDataSource(LinkedHashMap<String, Object> urlsMap, String title) {
        this.urlsMap = urlsMap;
        this.title = title;
    }

    public JZDataSource(String url, String title) {
        this.urlsMap = new LinkedHashMap<>();
        this.urlsMap.put("", url);
        this.title = title;
    }

    public String getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) {
                return url == null ? null : url.toString();
            }
        }
        return null;
    }
}
