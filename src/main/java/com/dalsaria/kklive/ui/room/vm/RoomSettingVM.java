/*
 * Holds the player, picture-quality and bullet-comment settings for a live room, plus the room's
 * detail entity. On construction, init reads the saved preferences and the stream URLs of the
 * wrapped NewLiveUrlEntity. It then picks the saved quality if it has a stream, or else the next
 * lower one that does, and lists the qualities that have a stream. The room getters fall back to
 * "" or "0" until setRoomInfo supplies a LiveDetailEntity.
 */
package com.dalsaria.kklive.ui.room.vm;

import android.text.TextUtils;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.provider.bll.vm.VM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;

import java.util.ArrayList;
import java.util.List;

public class RoomSettingVM extends VM<NewLiveUrlEntity> {

    /**
     * Player codes; init maps the saved player-model strings "hard", "soft" and "system" onto
     * them, in that order.
     */
    public static final int PLAYER_HARD = 1;
    public static final int PLAYER_SOFT = 2;
    public static final int PLAYER_SYSTEM = 3;

    /**
     * Quality codes, ordered from lowest to highest; the fallback in initDefinitions only ever
     * moves downward through this order.
     */
    public static final int DEF_TS = 1;
    public static final int DEF_HD = 2;
    public static final int DEF_SD = 3;
    public static final int DEF_BD = 4;

    public static final int BARRAGE_TOP = 1;
    public static final int BARRAGE_MIDDLE = 2;
    public static final int BARRAGE_BOTTOM = 3;

    /**
     * Stays 0 until init sets it; 0 is also the value left when the saved player model matches
     * none of the three strings.
     */
    private int currentPlayer;
    //播放器类型
    private int[] players;
    private int currentDefinition;
    //是否开启弹幕
    private boolean barrageIsOpen;
    //弹幕位置
    private int barrageLocation;
    //弹幕字体大小
    private int barrageTextSize;
    //弹幕
    private int barrageTextTrans;

    //清晰度
    private int[] definitions;
    //当前所选清晰度的url
    private String currentDefinitionUrl;
    /**
     * Stream URLs for each quality, read from the model once in initDefinitions; an empty or null
     * one means that quality is not offered.
     */
    private String TS;
    private String HD;
    private String SD;
    private String BD;
    private LiveDetailEntity liveDetailEntity;

    public RoomSettingVM(NewLiveUrlEntity liveUrlEntity) {
        super(liveUrlEntity);
        init();
    }

    /**
     * Qualities are resolved before the player so that getModel's URLs are in place; every value
     * here comes from the saved player preferences.
     */
    private void init() {
        PlayerPrefsApi api = KkApplication.getInstance().userComponent.getPlayerPrefsApi();
        initDefinitions(api);

        // Starting from currentPlayer, which is still 0 here, means an unknown model string leaves
        // the player code at 0.
        int ordinal = currentPlayer;
        switch (api.getPlayerModel()) {
            case "hard":
                ordinal = PLAYER_HARD;
                break;
            case "soft":
                ordinal = PLAYER_SOFT;
                break;
            case "system":
                ordinal = PLAYER_SYSTEM;
                break;
        }
        setCurrentPlayer(ordinal);
        setPlayers(new int[]{PLAYER_HARD, PLAYER_SOFT, PLAYER_SYSTEM});

        setBarrageIsOpen(api.isBulletScreenState());
        setBarrageLocation(api.getBarrageLocation());
        setBarrageTextSize(api.getBarrageTextSize());
        setBarrageTextTrans(api.getBarrageTextTrans());
    }

    /**
     * Picks the current quality and its URL, then builds the list of offered qualities from the
     * four stream fields.
     */
    private void initDefinitions(PlayerPrefsApi api) {
        NewLiveUrlEntity entity = getModel();
        int def = api.getDefinition();
        TS = entity.getLiveStream();
        HD = entity.getLiveStream_5();
        SD = entity.getLiveStream_7();
        BD = entity.getLiveStream_10();

        // The cases fall through on purpose. With a saved DEF_SD and an empty SD but a non-empty
        // HD, control drops into DEF_HD and picks HD. If every stream from the saved one down to
        // TS is empty, or the saved value is not 1 to 4, neither currentDefinition nor
        // currentDefinitionUrl is set.
        switch (def) {
            case DEF_BD:
                if (!TextUtils.isEmpty(BD)) {
                    setCurrentDefinition(DEF_BD);
                    currentDefinitionUrl = BD;
                    break;
                }
            case DEF_SD:
                if (!TextUtils.isEmpty(SD)) {
                    setCurrentDefinition(DEF_SD);
                    currentDefinitionUrl = SD;
                    break;
                }
            case DEF_HD:
                if (!TextUtils.isEmpty(HD)) {
                    setCurrentDefinition(DEF_HD);
                    currentDefinitionUrl = HD;
                    break;
                }
            case DEF_TS:
                if (!TextUtils.isEmpty(TS)) {
                    setCurrentDefinition(DEF_TS);
                    currentDefinitionUrl = TS;
                }
                break;
        }

        // The list is always in TS, HD, SD, BD order, whatever the saved preference. With TS and
        // SD present it becomes {1, 3}.
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(TS)) {
            list.add(DEF_TS);
        }
        if (!TextUtils.isEmpty(HD)) {
            list.add(DEF_HD);
        }
        if (!TextUtils.isEmpty(SD)) {
            list.add(DEF_SD);
        }
        if (!TextUtils.isEmpty(BD)) {
            list.add(DEF_BD);
        }

        // When no stream URL is present, definitions is left as it was, which is null after
        // construction.
        if (!ListUtils.isEmpty(list)) {
            int[] defList = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                defList[i] = list.get(i);
            }
            setDefinitions(defList);
        }
    }

    public int getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public int[] getPlayers() {
        return players;
    }

    public void setPlayers(int[] players) {
        this.players = players;
    }

    public boolean isBarrageIsOpen() {
        return barrageIsOpen;
    }

    public void setBarrageIsOpen(boolean barrageIsOpen) {
        this.barrageIsOpen = barrageIsOpen;
    }

    public int getBarrageLocation() {
        return barrageLocation;
    }

    public void setBarrageLocation(int barrageLocation) {
        this.barrageLocation = barrageLocation;
    }

    public int getBarrageTextSize() {
        return barrageTextSize;
    }

    public void setBarrageTextSize(int barrageTextSize) {
        this.barrageTextSize = barrageTextSize;
    }

    public int getBarrageTextTrans() {
        return barrageTextTrans;
    }

    public void setBarrageTextTrans(int barrageTextTrans) {
        this.barrageTextTrans = barrageTextTrans;
    }

    public int getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(int currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public int[] getDefinitions() {
        return definitions;
    }

    public void setDefinitions(int[] definitions) {
        this.definitions = definitions;
    }

    public String getCurrentDefinitionUrl() {
        return currentDefinitionUrl;
    }

    public void setCurrentDefinitionUrl(String currentDefinitionUrl) {
        this.currentDefinitionUrl = currentDefinitionUrl;
    }

    public String getTS() {
        return TS;
    }

    public String getHD() {
        return HD;
    }

    public String getSD() {
        return SD;
    }

    public String getBD() {
        return BD;
    }

    /**
     * Everything below reads this entity; until it is set, each getter returns its default.
     */
    public void setRoomInfo(LiveDetailEntity liveDetailEntity) {
        this.liveDetailEntity = liveDetailEntity;
    }

    public String getRoomId() {
        // Concatenating onto "" turns whatever getRoomId returns into a string.
        String result = "";
        if (liveDetailEntity != null) {
            result += liveDetailEntity.getRoomId();
        }
        return result;
    }

    public String getAnchorPic() {
        String result = "";
        if (liveDetailEntity != null) {
            result = liveDetailEntity.getPortrait();
        }
        return result;
    }

    public String getAnchorName() {
        String result = "";
        if (liveDetailEntity != null) {
            result = liveDetailEntity.getSubTitle();
        }
        return result;
    }

    public String getRoomName() {
        String result = "";
        if (liveDetailEntity != null) {
            result = liveDetailEntity.getTitle();
        }
        return result;
    }

    public String getSubscriberCount() {
        // "0" is returned when no room detail has been set.
        String result = "0";
        if (liveDetailEntity != null) {
            result = "" + liveDetailEntity.getFollowsCount();
            // No count from the server counts as none, as the anchor cards show it.
            if (TextUtils.isEmpty(liveDetailEntity.getFollowsCount())) {
                result = "0";
            }
        }
        return result;
    }

    public String getWatchNum() {
        String result = "0";
        if (liveDetailEntity != null) {
            // Unlike the subscriber count, the online count is used as it comes, with no empty
            // check.
            result = "" + liveDetailEntity.getOnlineCount();
        }
        return result;
    }

    public String getQrCodeImg() {
        String result = "";
        if (liveDetailEntity != null) {
            // The QR image URL and background both come from the entity's jump object.
            result = liveDetailEntity.getJump().getUrl();
        }
        return result;
    }

    public String getQrBg() {
        String result = "";
        if (liveDetailEntity != null) {
            result = liveDetailEntity.getJump().getBg();
        }
        return result;
    }

    public boolean isLive() {
        // A room counts as live only when its live type is above zero.
        return liveDetailEntity != null && liveDetailEntity.getLiveType() > 0;
    }

    public boolean isSubscribe() {
        return liveDetailEntity != null && liveDetailEntity.isSubscribed();
    }

    public void setSubscribe(boolean subScribe) {
        // Changes the held entity itself, so later isSubscribe calls see the new state; without
        // room info it does nothing.
        if (liveDetailEntity != null) {
            liveDetailEntity.setSubscribed(subScribe);
        }
    }
}
