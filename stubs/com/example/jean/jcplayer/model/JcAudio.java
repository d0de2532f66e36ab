// Stand-in for com.example.jean.jcplayer.model.JcAudio of the JcPlayer library (JitPack only):
// one playlist entry (title, position in the list, path and where the path points).
package com.example.jean.jcplayer.model;

import com.example.jean.jcplayer.general.Origin;

public class JcAudio {
    private Long id;
    private String title;
    private Integer position;
    private final String path;
    private final Origin origin;

    public JcAudio(String title, Integer position, String path, Origin origin) {
        this(-1L, title, position, path, origin);
    }

    public JcAudio(Long id, String title, Integer position, String path, Origin origin) {
        this.id = id;
        this.title = title;
        this.position = position;
        this.path = path;
        this.origin = origin;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, -1, url, Origin.URL);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, -1, filePath, Origin.FILE_PATH);
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, -1, assetName, Origin.ASSETS);
    }

    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, -1, String.valueOf(rawId), Origin.RAW);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public Origin getOrigin() {
        return origin;
    }
}
