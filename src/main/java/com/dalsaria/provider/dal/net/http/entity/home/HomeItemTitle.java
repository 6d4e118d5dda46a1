package com.dalsaria.provider.dal.net.http.entity.home;

/**
 * A section title of the feed, with an optional picture.
 */
public class HomeItemTitle extends HomeFeedItem {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
