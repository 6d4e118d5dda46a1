/*
 * Declares an AdapterDelegate over HomeFeedVM items that adds no members of its own.
 */
package com.dalsaria.kklive.ui.search.feed;

import com.dalsaria.kklive.support.view.seize.AdapterDelegate;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;

public class SearchFeedSource extends AdapterDelegate<HomeFeedVM> {

}
