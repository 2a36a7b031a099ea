package com.zh.pocket.api.bean;

/**
 * 广告信息：本次使用的广告源，1 腾讯，2 头条，3 快手
 */
public class AdInfoResponseBean {

    private int source;

    public int getSource() {
        return source;
    }
}
