/*
 * Stand-in for the maker's iplayer library: the video to play, its title and its cover.
 */
package com.dravetra.iplayer;

public class DataSource {
    private final String url;
    private final String title;
    private final String cover;

    public DataSource(String url, String title, String cover) {
        this.url = url;
        this.title = title;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
