/*
 * Contract for channel data: the nav menu, a category's column list and a gender-filtered
 * same-city list; the two list calls take page and pageSize as strings.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem;

import io.reactivex.Observable;

import java.util.List;

public interface ChannelRemoteApi {
    Observable<List<MainMenuEntity>> getNavList();
    Observable<List<TypeItem>> getColumnList(String cataId, String page, String pageSize);
    Observable<List<TypeItem>> getSameCityList(String gender, String page, String pageSize);
}
