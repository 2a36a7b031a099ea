/*
 * Loads the stored ad configuration once, during class initialization. It reads the JSON string
 * under "ad_config" through AdPrefsHolder and parses it with Gson into the static config. The two
 * static lookups scan that config: one maps an ad source number to its app id, and the other maps
 * an ad code id plus source to the source-specific id. Both return null when nothing was stored or
 * the needed list is absent.
 */
package adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.bean.ConfigResponseBean;

public final class AdConfigHolder {

    public volatile static AdConfigHolder instance;

    public static ConfigResponseBean config;

    public final AdConfigSource helper = new AdConfigSource();

    static {
        Gson gson = new Gson();
        // Creates AdPrefsHolder on demand with double-checked locking, so this static block can
        // read preferences even when nothing else has created the holder yet.
        if (AdPrefsHolder.instance == null) {
            synchronized (AdPrefsHolder.class) {
                if (AdPrefsHolder.instance == null) {
                    AdPrefsHolder.instance = new AdPrefsHolder();
                }
            }
        }
        String json = AdPrefsHolder.instance.prefs.getString("ad_config", "");
        // An empty or missing stored string leaves config null. The static block runs once per
        // class load, so a later write under "ad_config" is not reparsed here.
        config = TextUtils.isEmpty(json) ? null : gson.fromJson(json, ConfigResponseBean.class);
    }

    public static String getAppIdBySource(int source) {
        if (config == null || config.getAdSource() == null) {
            return null;
        }
        // The first entry with a matching source wins, and later duplicates are ignored.
        for (ConfigResponseBean.AdSourceDTO dto : config.getAdSource()) {
            if (dto.getSource() == source) {
                return dto.getAppId();
            }
        }
        return null;
    }

    public static String getSourceIdById(String codeId, int source) {
        if (config == null || config.getAd() == null) {
            return null;
        }
        for (ConfigResponseBean.AdDTO dto : config.getAd()) {
            // TextUtils.equals treats two nulls as equal, so a null codeId matches an entry whose
            // id is null.
            if (TextUtils.equals(dto.getId(), codeId) && dto.getSource() == source) {
                return dto.getSourceId();
            }
        }
        return null;
    }
}
