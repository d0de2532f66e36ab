// Stand-in for com.downloader.request.DownloadRequest of the PRDownloader library (JCenter only):
// the address (and request headers) of one download.
package com.downloader.request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRequest {
    private String url;
    private HashMap<String, List<String>> headerMap = new HashMap<>();

    public DownloadRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headerMap;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        headerMap = new HashMap<>(headers);
    }
}
