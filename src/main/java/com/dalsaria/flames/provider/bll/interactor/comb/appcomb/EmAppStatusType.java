/*
 * Display states for an app's download and install, each with a numeric code and a label. toString
 * returns the label, so concatenating a constant yields its label rather than its name.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

public enum EmAppStatusType {
    DOWNLOAD_IDEL(0, "下载"), //空闲
    DOWNLOAD_WAITING(1, "等待中.."),
    DOWNLOAD_START(2, "准备下载"),
    DOWNLOAD_CONNECTING(3, "正在连接"),
    DOWNLOAD_DOWNLOADING(4, "下载中"),
    DOWNLOAD_PAUSING(5, "正在暂停"),
    DOWNLOAD_PAUSED(6, "已暂停"),
    DOWNLOAD_RESUMED(7, "恢复下载"),
    DOWNLOAD_COMPLETED(8, "安装"),
    DOWNLOAD_ERROR(9, "下载出错"),
    DOWNLOAD_CANCELLING(10, "正在取消"),
    DOWNLOAD_CANCELLED(11, "已取消"),

    INSTALLED_RUN(12, "运行"),
    INSTALLED_UPDATE(13, "更新"),
    INSTALL_WAITING(14, "等待安装"),
    INSTALLING(15, "正在安装"),
    INSTALL_ERROR(16, "安装失败"),
    UNINSTALLING(17, "正在卸载"),

    /**
     * Shares its label with DOWNLOAD_IDEL but has its own code; AppDownloadComb uses it as the
     * starting and fallback state.
     */
    IDEL(18, "下载"), //空闲
    /**
     * Code -1 marks the state used for unlisted download statuses.
     */
    UNKNOW(-1, ".."),;
    int code;
    String text;



    EmAppStatusType(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
