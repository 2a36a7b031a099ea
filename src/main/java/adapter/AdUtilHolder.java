/*
 * Exposes a volatile static instance slot, and each instance owns its own AdConfigSource.
 */
package adapter;

public final class AdUtilHolder {

    public volatile static AdUtilHolder instance;

    public final AdConfigSource helper = new AdConfigSource();
}
