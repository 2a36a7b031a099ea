/*
 * Static foreground flag; volatile, so a change is seen across threads.
 */
package com.zh.pocket.utils;

/**
 * 记录应用当前在前台还是后台
 */
public final class ActivityFrontBackProcessor {

    public static volatile boolean isFront;

    public static void onFrontBackChanged(boolean front) {
        isFront = front;
    }
}
