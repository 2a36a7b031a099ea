/*
 * Config request holding only the channel, fixed when the object is constructed.
 */
package com.zh.pocket.api.bean;

/**
 * 广告配置请求参数
 */
public class ConfigRequestBean {

    private String channel;

    public ConfigRequestBean(String channel) {
        this.channel = channel;
    }
}
