// Stand-in for com.downloader.internal.ComponentHolder of the PRDownloader library (JCenter only):
// the process-wide settings; getHttpClient() hands out a fresh client for each connection.
package com.downloader.internal;

import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    private HttpClient httpClient = new DefaultHttpClient();

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public synchronized HttpClient getHttpClient() {
        return httpClient.clone();
    }

    public synchronized void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
