// Stand-in for com.downloader.httpclient.DefaultHttpClient of the PRDownloader library (JCenter
// only): HttpClient over java.net.HttpURLConnection; redirects are left to the caller.
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class DefaultHttpClient implements HttpClient {
    private HttpURLConnection connection;

    @Override
    public HttpClient clone() {
        return new DefaultHttpClient();
    }

    @Override
    public void connect(DownloadRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);
        connection.setInstanceFollowRedirects(false);
        for (Map.Entry<String, List<String>> e : request.getHeaders().entrySet()) {
            for (String value : e.getValue()) connection.addRequestProperty(e.getKey(), value);
        }
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection == null ? 0 : connection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public long getContentLength() {
        return connection == null ? -1 : connection.getContentLengthLong();
    }

    @Override
    public String getResponseHeader(String name) {
        return connection == null ? null : connection.getHeaderField(name);
    }

    @Override
    public void close() {
        if (connection != null) connection.disconnect();
    }
}
