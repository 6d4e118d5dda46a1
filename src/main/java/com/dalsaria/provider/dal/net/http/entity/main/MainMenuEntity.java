package com.dalsaria.provider.dal.net.http.entity.main;

import java.io.Serializable;

/**
 * One entry of the main menu; the id picks the page shown for it.
 */
public class MainMenuEntity implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
