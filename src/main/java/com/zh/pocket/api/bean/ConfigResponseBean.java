/*
 * Config response with two lists: app ids keyed by ad source, and ad slot ids each paired with a
 * source and that source's own id. A caller can match an AdDTO's source against an AdSourceDTO's
 * source to find the appId for that slot.
 */
package com.zh.pocket.api.bean;

import java.util.List;

/**
 * 广告配置：各广告源的 appId，及各广告位在各广告源的广告位 id
 */
public class ConfigResponseBean {

    /**
     * Both lists stay null unless something fills them, and the getters return the lists
     * themselves.
     */
    private List<AdSourceDTO> adSource;
    private List<AdDTO> ad;

    public List<AdSourceDTO> getAdSource() {
        return adSource;
    }

    public List<AdDTO> getAd() {
        return ad;
    }

    public static class AdSourceDTO {
        private int source;
        private String appId;

        public int getSource() {
            return source;
        }

        public String getAppId() {
            return appId;
        }
    }

    /**
     * One slot entry: id names the slot, and sourceId is the id used at the given source.
     */
    public static class AdDTO {
        private String id;
        private int source;
        private String sourceId;

        public String getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }
    }
}
