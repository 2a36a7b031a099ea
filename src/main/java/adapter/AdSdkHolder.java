/*
 * Exposes a volatile static instance slot, and each instance owns its own AdConfigSource.
 */
package adapter;

public final class AdSdkHolder {

    public volatile static AdSdkHolder instance;

    public final AdConfigSource helper = new AdConfigSource();
}
