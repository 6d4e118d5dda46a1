package com.dalsaria.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * 主动态 和 搜索 使用
 */

@SuppressWarnings("ALL")
public class HomeFeedItem implements Serializable {

}
