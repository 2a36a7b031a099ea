/*
 * Exposes a volatile static instance slot, and each instance owns its own AdConfigSource.
 */
package adapter;

public final class AdCacheHolder {

    public volatile static AdCacheHolder instance;

    public final AdConfigSource helper = new AdConfigSource();
}
