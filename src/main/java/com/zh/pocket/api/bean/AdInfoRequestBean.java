/*
 * Request parameters for one ad slot, written through setters only; nothing in the class reads
 * them back.
 */
package com.zh.pocket.api.bean;

/**
 * 广告信息请求参数：广告位 id 及上次使用的广告源（首次为 -1）
 */
public class AdInfoRequestBean {

    private String adsense_id;
    private int source;

    public void setAdsense_id(String adsense_id) {
        this.adsense_id = adsense_id;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
