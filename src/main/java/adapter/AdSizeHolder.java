/*
 * Holds an AdConfigSource built with each instance; the static instance field starts null.
 */
package adapter;

public final class AdSizeHolder {
    public static volatile AdSizeHolder instance = null;
    public final AdConfigSource screenSize;


    public AdSizeHolder() {
        this.screenSize = new AdConfigSource();
    }
}
