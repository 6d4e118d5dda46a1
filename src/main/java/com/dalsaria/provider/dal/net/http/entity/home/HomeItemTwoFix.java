/*
 * Adds a small title, its picture address and an int item type on top of every HomeItemRoom field,
 * all as plain accessors.
 */
package com.dalsaria.provider.dal.net.http.entity.home;

@SuppressWarnings("ALL")
public class HomeItemTwoFix extends HomeItemRoom {
    private String itemTitle;//	String 小标题
    private String itemTitlePic;//	String 小标题图片地址
    private int itemType;//	int 类型

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemTitlePic() {
        return itemTitlePic;
    }

    /**
     * itemType is a raw int; nothing here ties it to HomeItemType codes.
     */
    public int getItemType() {
        return itemType;
    }

    @SuppressWarnings("unused")
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @SuppressWarnings("unused")
    public void setItemTitlePic(String itemTitlePic) {
        this.itemTitlePic = itemTitlePic;
    }

    @SuppressWarnings("unused")
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
