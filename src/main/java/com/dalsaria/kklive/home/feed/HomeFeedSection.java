/*
 * Adapter delegate over HomeFeedVM rows; each feed view holder looks up its row through getItem on
 * a shared instance.
 */
package com.dalsaria.kklive.home.feed;

import com.dalsaria.kklive.support.view.seize.AdapterDelegate;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;

public class HomeFeedSection extends AdapterDelegate<HomeFeedVM> {
}
