/*
 * Wraps one AdConfigSource, created with the holder, behind a static slot.
 */
package adapter;

/**
 * 配置持有者
 */
public final class AdUtilsHolder {

    public static volatile AdUtilsHolder instance;

    /* 工具类 */
    public final AdConfigSource utils = new AdConfigSource();

}
