/*
 * Holds the stream addresses and flags for one live room as plain fields; no method chooses among
 * the addresses or relates one field to another.
 */
package com.dalsaria.provider.dal.net.http.entity.room;

import java.io.Serializable;

public class NewLiveUrlEntity implements Serializable {
    /**
     * cdnType and cdn_type are independent fields; setting one leaves the other unchanged.
     */
    private int cdnType;
    private int cdn_type;
    private String hls;
    /**
     * isAuto and redirect are raw int flags; both read 0 when absent.
     */
    private int isAuto;
    private String liveStream;
    /**
     * The numbered stream variants are separate strings with no fallback to liveStream; any of
     * them can be null.
     */
    private String liveStream_10;
    private String liveStream_5;
    private String liveStream_7;
    private int redirect;
    /**
     * hls and rtmpStream are kept alongside liveStream with no check that they point to the same
     * stream.
     */
    private String rtmpStream;

    public int getCdnType() {
        return cdnType;
    }

    public int getCdn_type() {
        return cdn_type;
    }

    public String getHls() {
        return hls;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public String getLiveStream_10() {
        return liveStream_10;
    }

    public String getLiveStream_5() {
        return liveStream_5;
    }

    public String getLiveStream_7() {
        return liveStream_7;
    }

    public int getRedirect() {
        return redirect;
    }

    public String getRtmpStream() {
        return rtmpStream;
    }

    public void setCdnType(int cdnType) {
        this.cdnType = cdnType;
    }

    public void setCdn_type(int cdn_type) {
        this.cdn_type = cdn_type;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public void setLiveStream_10(String liveStream_10) {
        this.liveStream_10 = liveStream_10;
    }

    public void setLiveStream_5(String liveStream_5) {
        this.liveStream_5 = liveStream_5;
    }

    public void setLiveStream_7(String liveStream_7) {
        this.liveStream_7 = liveStream_7;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public void setRtmpStream(String rtmpStream) {
        this.rtmpStream = rtmpStream;
    }
}
