/*
 * Turns a list of main menu entries into pager pages, picking a fragment type from each entry's
 * id, and keeps a map from pager position to the fragment it created so callers can reach the live
 * fragment of a page. getItem fills a slot of that map and destroyItem empties it, so a slot holds
 * a fragment only between creation and destruction for that position. setMenus supplies the list
 * that getCount and getItem read.
 */
package com.dalsaria.kklive.ui.main.main.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalsaria.kklive.base.BaseFragment;
import com.dalsaria.kklive.home.feed.HomeFeedFragment;
import com.dalsaria.kklive.subscribe.SubscribeFragment;
import com.dalsaria.kklive.ui.main.cate.CateFragment;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Entries in page order; pager position i shows entry i, and the reference is stored as given.
     */
    private List<MainMenuEntity> menus;

    /**
     * Fragments made by getItem, keyed by pager position; a later getItem for the same position
     * replaces the entry.
     */
    private Map<Integer, BaseFragment> fragmentCache = new HashMap<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(menus) ? 0 : menus.size();
    }

    /**
     * Gives null for a position whose fragment was never created or has been destroyed.
     */
    public BaseFragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    public void setMenus(List<MainMenuEntity> menus) {
        this.menus = menus;
    }

    @Override
    public BaseFragment getItem(int position) {
        // A null entry yields a null page and adds nothing to the cache.
        MainMenuEntity menu = menus.get(position);
        if (menu == null) {
            return null;
        }
        // Example: an entry with id 2 at position 0 becomes a HomeFeedFragment cached under 0,
        // while an entry with id 7 takes the default branch and becomes a CateFragment whose
        // arguments hold id 7 and the entry's title.
        switch (menu.getId()) {
            case 1: {
                SubscribeFragment fragment = new SubscribeFragment();
                fragmentCache.put(position, fragment);
                return fragment;

            }
            case 2: {
                HomeFeedFragment feedFragment = new HomeFeedFragment();
                fragmentCache.put(position, feedFragment);
                return feedFragment;

            }
            default: {
                CateFragment fragment = new CateFragment();
                fragmentCache.put(position, fragment);
                Bundle bundle = new Bundle();
                bundle.putInt("id", menu.getId());
                bundle.putString("title", menu.getTitle());
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
        // After super.destroyItem runs the cache entry is dropped, so getCachedFragment returns null
        // for this position until getItem creates a fresh fragment.
        fragmentCache.remove(position);
    }
}
