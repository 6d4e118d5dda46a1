/*
 * Checks that the feed Gson from GsonProvider uses a HomeFeed's JSON "type" to choose the class of
 * every entry in its "items" array. Each case parses a literal string through the parse helper and
 * then inspects the resulting items by cast or by exact class.
 */
package com.dalsaria.provider.home.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTwoFix;
import com.dalsaria.provider.json.GsonProvider;

import org.junit.Test;

public class HomeFeedDeserializerTest {

    @Test
    public void theFeedTypePicksTheItemClass() {
        // Type 100 yields HomeItemTitle entries; the cast on the next line would throw
        // ClassCastException if any other class were built.
        HomeFeed title = parse("{\"type\":100,\"items\":[{\"title\":\"Hot\",\"pic\":\"p.png\"}]}");
        HomeItemTitle titleItem = (HomeItemTitle) title.getItems().get(0);
        assertEquals("Hot", titleItem.getTitle());
        assertEquals("p.png", titleItem.getPic());

        // Type 102 maps every element to HomeItemRoom, including the second one that carries only
        // a roomId, so both count toward the size of 2.
        HomeFeed rooms = parse("{\"type\":102,\"items\":[{\"roomId\":7,\"title\":\"Room\"},{\"roomId\":8}]}");
        assertEquals(2, rooms.getItems().size());
        // Compares exact classes, so a subclass of HomeItemRoom would fail here.
        assertEquals(HomeItemRoom.class, rooms.getItems().get(0).getClass());
        assertEquals(7, ((HomeItemRoom) rooms.getItems().get(0)).getRoomId());

        HomeFeed twoFix = parse("{\"type\":104,\"items\":[{\"roomId\":9,\"itemTitle\":\"Fix\"}]}");
        assertEquals("Fix", ((HomeItemTwoFix) twoFix.getItems().get(0)).getItemTitle());

        // Type 106 is read with the same item class as type 100, judged by the exact class of the
        // result.
        HomeFeed noData = parse("{\"type\":106,\"items\":[{\"title\":\"None\"}]}");
        assertEquals(HomeItemTitle.class, noData.getItems().get(0).getClass());
    }

    @Test
    public void unknownOrMissingTypesAndMissingItemsGiveNoItems() {
        // An unrecognised type keeps its number on the feed but gives an empty, non-null items
        // list, and the parse does not fail.
        HomeFeed unknown = parse("{\"type\":999,\"items\":[{\"roomId\":7}]}");
        assertEquals(999, unknown.getType());
        assertTrue(unknown.getItems().isEmpty());
        // Without a type field the items are dropped, and without an items field the list is still
        // empty rather than null, since isEmpty is called on it directly.
        assertTrue(parse("{\"items\":[{\"roomId\":7}]}").getItems().isEmpty());
        assertTrue(parse("{\"type\":102}").getItems().isEmpty());
    }

    private static HomeFeed parse(String json) {
        return GsonProvider.getHomeFeedGson().fromJson(json, HomeFeed.class);
    }
}
