package com.dalsaria.update.parser;

import com.dalsaria.update.bean.UpdateInfo;
import com.google.gson.Gson;

/**
 * Reads the update server's JSON body into an UpdateInfo (null for an empty body).
 */
public class JsonParser {

    public UpdateInfo parse(String json) {
        return new Gson().fromJson(json, UpdateInfo.class);
    }
}
