package com.dalsaria.provider.dal.net.http.entity.room;

import java.io.Serializable;

/**
 * The room's jump: url is shown as a QR code over the bg picture.
 */
public class QRCodeInfo implements Serializable {
    private String url;
    private String bg;

    public String getUrl() {
        return url;
    }

    public String getBg() {
        return bg;
    }
}
