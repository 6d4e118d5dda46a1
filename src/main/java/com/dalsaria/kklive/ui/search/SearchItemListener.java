/*
 * Callbacks from search list items: a room was clicked, or focus should move.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

public interface SearchItemListener {
    void onItemClick(HomeItemRoom roomVM);
    void requestFocus();
}
