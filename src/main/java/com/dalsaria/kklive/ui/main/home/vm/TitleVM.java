/*
 * Prepares the title row's live rooms. On construction it fills in play URLs for the first four
 * rooms and flags the first one. It then picks up to three rooms as a recommendation list.
 */
package com.dalsaria.kklive.ui.main.home.vm;

import android.text.TextUtils;

import com.dalsaria.provider.bll.vm.VM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.LiveRoomEntity;
import com.dalsaria.provider.dal.net.http.entity.LiveUrlEntity;

import java.util.ArrayList;
import java.util.List;

public class TitleVM extends VM<List<LiveRoomEntity>> {
    public static final int HOME_TITLE = 1;

    private List<LiveRoomEntity> recommendList;//推荐

    public TitleVM(List<LiveRoomEntity> o) {
        super(o);

        initUrl();
        initRecommendList();
    }


    @Override
    public int getViewType() {
        return HOME_TITLE;
    }

    /**
     * Prefers the high-definition URL, then the standard-definition one, and returns an empty
     * string when both are empty or the entity is null.
     */
    private String getLiveUrl(LiveUrlEntity liveUrlEntity) {
        String playUrl = "";
        if (liveUrlEntity != null) {
            String shdPlayUrl = liveUrlEntity.getShdPlayUrl();//高清
            String sdPlayUrl = liveUrlEntity.getSdPlayUrl();//标清
            if (!TextUtils.isEmpty(shdPlayUrl)) {
                playUrl = shdPlayUrl;
            } else if (!TextUtils.isEmpty(sdPlayUrl)) {
                playUrl = sdPlayUrl;
            }
        }
        return playUrl;
    }

    /**
     * 初始化推荐数据
     */
    private void initRecommendList() {
        List<LiveRoomEntity> entities = getModel();
        int size = entities.size();
        recommendList = new ArrayList<>();
        // Five to seven rooms: take rooms from index 4 on, then top up from the start until there
        // are three, so size 5 gives indexes 4, 0, 1 and size 7 gives 4, 5, 6.
        if (size > 4 && size <= 7) {
            int size1 = size - 4;

            for (int i = 0; i < size1; i++) {
                recommendList.add(entities.get(i + 4));
                if (recommendList.size() == 3) {
                    break;
                }
            }
            if (recommendList.size() < 3) {
                int size2 = 3 - recommendList.size();
                for (int i = 0; i < size2; i++) {
                    recommendList.add(entities.get(i));
                }
            }
        } else if (size <= 4) {
            // Four or fewer rooms are taken from the end backwards, at most three: size 4 gives
            // indexes 3, 2, 1, size 2 gives 1, 0, and size 0 leaves the list empty.
            for (int i = 0; i < size; i++) {
                recommendList.add(entities.get(size - i - 1));
                if (recommendList.size() == 3) {
                    break;
                }
            }
        } else {
            // More than seven rooms always yields indexes 4, 5 and 6; the break stops the loop
            // long before i + 4 could pass the end.
            for (int i = 0; i < size; i++) {
                recommendList.add(entities.get(i + 4));
                if (recommendList.size() == 3) {
                    break;
                }
            }
        }
    }

    private void initUrl() {
        List<LiveRoomEntity> entities = getModel();

        int size = entities.size();
        // Only the first four rooms get URLs; these are the rooms the recommendation rules above
        // skip when there are more than four.
        if (size >= 4) {
            size = 4;
        }

        LiveRoomEntity entity;
        for (int i = 0; i < size; i++) {
            entity = entities.get(i);
            // Only index 0 is flagged, and only if it is non-null, so a null first entry means no
            // room is flagged.
            if (i == 0 && entity != null) {
                entity.setFirst(true);
            }
            if (entity == null) {
                continue;
            }

            List<LiveUrlEntity> list = entity.getRoom_urls();
            if (!ListUtils.isEmpty(list)) {
                // Only a room's first URL entry is used; a room with no entries keeps whatever URL
                // it already had.
                LiveUrlEntity liveUrlEntity = list.get(0);
                String playUrl = getLiveUrl(liveUrlEntity);

                entity.setUrl(playUrl);
            }
        }
    }

    public List<LiveRoomEntity> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<LiveRoomEntity> recommendList) {
        this.recommendList = recommendList;
    }
}
