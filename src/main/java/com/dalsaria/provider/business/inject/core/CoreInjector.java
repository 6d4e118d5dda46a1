/*
 * Contract for filling a PlayerPrefsRepository's injected fields from the core graph.
 */
package com.dalsaria.provider.business.inject.core;

import com.dalsaria.provider.room.api.PlayerPrefsRepository;

/**
 * @Description: 这些是核心组件抽象出来的组件
 */
public interface CoreInjector {

    void inject(PlayerPrefsRepository playerPrefsRepository);

}
