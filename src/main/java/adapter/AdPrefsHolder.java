/*
 * Holds the private pocket_ad SharedPreferences file for ad data.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告本地存储持有者
 */
public final class AdPrefsHolder {

    public static AdPrefsHolder instance;

    public final SharedPreferences prefs;

    public AdPrefsHolder() {
        // Needs AppContextHolder to return a context before construction.
        prefs = AppContextHolder.getContext().getSharedPreferences("pocket_ad", Context.MODE_PRIVATE);
    }

}
