/*
 * Wraps one AdConfigSource, made per instance; the static instance starts null.
 */
package adapter;

public final class AdSizeCache {
    public static volatile AdSizeCache instance = null;
    public final AdConfigSource screenSize;


    public AdSizeCache() {
        this.screenSize = new AdConfigSource();
    }
}
