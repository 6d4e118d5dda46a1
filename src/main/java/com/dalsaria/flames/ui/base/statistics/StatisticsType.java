package com.dalsaria.flames.ui.base.statistics;

/**
 * What a statistics report tells; code is the value sent. The first four go to the message
 * endpoint (msgtj, parameter "type"), the DOWN_* ones to the error endpoint (errtj, "status").
 */
public enum StatisticsType {
    SHOW("1"),
    JUMP_DETAIL("2"),
    DOWNLOAD("3"),
    INSTALL("4"),
    DOWN_START("1"),
    DOWN_SUCCEED("2"),
    DOWN_ERROR("3"),
    DOWN_INSTALL_FAILED("4"),
    DOWN_INSTALL_SUCCEED("5");

    public final String code;

    StatisticsType(String code) {
        this.code = code;
    }
}
