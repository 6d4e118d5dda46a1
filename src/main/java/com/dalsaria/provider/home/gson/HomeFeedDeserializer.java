/*
 * Turns a home-feed JSON object into a HomeFeed whose items are concrete subclasses chosen by the
 * feed's own type value. deserialize reads the plain fields with the default Gson. It then sends
 * each entry of the items array through parseItem, which picks a class for the type and parses
 * with the home-feed Gson. Entries that come back null are dropped.
 */
package com.dalsaria.provider.home.gson;

import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeedItem;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTwoFix;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemType;
import com.dalsaria.provider.json.GsonProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFeedDeserializer implements JsonDeserializer<HomeFeed> {

    /**
     * Types outside the switch cases leave the result null, and deserialize then skips that entry.
     */
    public HomeFeedItem parseItem(JsonElement jsonElement, HomeItemType homeItemType) {
        HomeFeedItem homeFeedItem = null;
        switch (homeItemType) {
            case HEADER:
            case REC:
            case PEOPLE:
            case SEARCH:
                homeFeedItem = GsonProvider.getHomeFeedGson().fromJson(jsonElement, HomeItemRoom.class);
                break;
            case TWOFIX:
                homeFeedItem = GsonProvider.getHomeFeedGson().fromJson(jsonElement, HomeItemTwoFix.class);
                break;
            case TITLE:
            case SEARCH_NO_DATA:
                homeFeedItem = GsonProvider.getHomeFeedGson().fromJson(jsonElement, HomeItemTitle.class);
                break;
        }
        return homeFeedItem;
    }

    @Override
    public HomeFeed deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The default Gson is used because it lacks this deserializer; the home-feed Gson would
        // re-enter deserialize on the same element without end.
        HomeFeed homeFeed = GsonProvider.getDefaultGson().fromJson(jsonElement, type);
        int subTypeInt = homeFeed.getType(HomeItemType.UNKNOWN.ordinal());
        JsonElement itemsElement = jsonElement.getAsJsonObject().get("items");
        // A missing items value, or one that is not an array, yields an empty list rather than
        // null.
        JsonArray jsonArray = itemsElement != null && itemsElement.isJsonArray() ? itemsElement.getAsJsonArray() : null;
        List<HomeFeedItem> homeFeedItems = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // Every entry uses the feed-level type: with type TWOFIX and three entries, three
                // HomeItemTwoFix objects result.
                HomeFeedItem homeFeedItem = parseItem(jsonArray.get(i), HomeItemType.convert(subTypeInt));
                if (homeFeedItem != null) {
                    homeFeedItems.add(homeFeedItem);
                }
            }
        }
        homeFeed.setItems(homeFeedItems);
        return homeFeed;
    }
}
