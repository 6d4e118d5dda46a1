/*
 * Builds two Gson instances once, at class load, with the same JsonExclude-driven exclusion rules.
 * The home-feed instance also routes HomeFeed through HomeFeedDeserializer, which in turn uses
 * both instances.
 */
package com.dalsaria.provider.json;

import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.json.exclusion.DeserializeExclusionStrategy;
import com.dalsaria.provider.json.exclusion.SerializeExclusionStrategy;
import com.dalsaria.provider.home.gson.HomeFeedDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    private static final Gson defaultGson;
    private static final Gson homeFeedGson;

    private static GsonBuilder createBuilder() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new SerializeExclusionStrategy())
                .addDeserializationExclusionStrategy(new DeserializeExclusionStrategy());
    }

    static {
        defaultGson = createBuilder().create();
        // A fresh builder keeps the HomeFeed adapter out of defaultGson, which
        // HomeFeedDeserializer relies on.
        homeFeedGson = createBuilder().registerTypeAdapter(HomeFeed.class, new HomeFeedDeserializer()).create();
    }

    public static Gson getHomeFeedGson() {
        return homeFeedGson;
    }

    public static Gson getDefaultGson() {
        return defaultGson;
    }
}
