/*
 * Immutable error value with a code and a message, plus shared constants for common failures;
 * there are no getters, so toString is the only way to read it.
 */
package com.zh.pocket.error;

/**
 * 广告错误：错误码及说明
 */
public class ADError {

    /**
     * ADError does not override equals, so comparing by reference matches only these shared
     * instances.
     */
    public static final ADError AD_INFO_FAILED = new ADError(40001, "获取广告信息失败");
    public static final ADError NO_AD_ADAPTER = new ADError(40002, "没有对应的广告源");
    public static final ADError LOAD_TIMEOUT = new ADError(40003, "广告加载超时");
    public static final ADError RENDER_FAILED = new ADError(40004, "广告渲染失败");
    public static final ADError VIDEO_ERROR = new ADError(40006, "视频播放错误");

    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", message='" + message + "'}";
    }
}
