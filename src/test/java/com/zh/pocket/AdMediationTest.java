/*
 * Exercises the ad mediation layer under Robolectric. A local AdServer serves an ad config,
 * PocketSdk.initSDK fetches and caches it, and the ad classes then choose a source for each
 * position id and report to listeners. Each listener is a dynamic proxy that writes the method
 * name and arguments into one shared calls list, so the assertions compare the order of callbacks
 * as strings. Callbacks arrive on the main looper, so await polls a condition while running it.
 * The server address reaches the code through the pocket.server system property.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import adapter.ActivityStack;
import adapter.AdConfigHolder;
import adapter.AdPrefsHolder;
import adapter.AppContextHolder;
import adapter.GdtRewardVideoAd;
import adapter.GdtSplashAd;
import adapter.HttpClient;
import adapter.KsSplashAd;
import adapter.SplashAdWrapper;
import adapter.ToutSplashAd;
import adserver.AdServer;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {
    /**
     * Callbacks add to this list while await reads it from the test thread, so a list that allows
     * concurrent reads and writes is used.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private AdServer server;
    private Activity activity;

    @Before
    public void freshInstall() {
        // Statics outlive a test, and the SDK stand-ins keep their app ids: start with no config,
        // no preferences, no tracked activities and no SDK set up.
        Application app = RuntimeEnvironment.getApplication();
        // The application context is set before any holder is used, since the later code reads
        // preferences and SDK state through it.
        AppContextHolder.application = app;
        AdConfigHolder.config = null;
        AdPrefsHolder.instance = null;
        ActivityStack.instance = null;
        GDTAdSdk.init(app, null);
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        TTAdSdk.init(app, new TTAdConfig.Builder().build(), new TTAdSdk.InitCallback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        // A bare Activity hosts the ads, with no app layout around them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves this ad config and runs the app's initSDK against it until the config is applied. */
    private void initSdk(String config) throws Exception {
        Path file = Files.createTempFile("ad-config", ".json");
        // Single quotes in the test literals become double quotes, so the JSON stays readable
        // inside Java strings.
        Files.writeString(file, config.replace('\'', '"'));
        server = new AdServer(file);
        System.setProperty("pocket.server", server.start());
        PocketSdk.initSDK(activity, "com.example.a96", "test");
        // initSDK returns before the fetch completes; waiting for AdConfigHolder.config keeps ads
        // from loading with no config.
        await(() -> AdConfigHolder.config != null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s; the closing assert fails with "timed out" if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A listener that records each callback with its arguments. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // A method without arguments records just its name, for example onADLoaded, and one
            // with arguments records the list as well, for example onFailed[...]. The handler
            // returns null, so it suits only listener methods that return void or an object.
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    @Test
    public void initSdkCachesConfigAndAdsLoadFromTheServersSource() throws Exception {
        // Sources 2 and 3 have app ids and source 1 has none. Position R lists source 1 and then
        // 3, and position N uses source 2.
        initSdk("{'adSource': [{'source': 2, 'appId': 'tt'}, {'source': 3, 'appId': 'ks'}], 'ad': [{'id': 'R',"
                + " 'source': 1, 'sourceId': 'g'}, {'id': 'R', 'source': 3, 'sourceId': '1'}, {'id': 'N', 'source': 2,"
                + " 'sourceId': 't'}]}");
        // The cached config is stored in the pocket_ad preferences in compact JSON, so the source
        // 3 entry appears without spaces.
        assertTrue(activity.getSharedPreferences("pocket_ad", Context.MODE_PRIVATE)
                .getString("ad_config", "").contains("{\"source\":3,\"appId\":\"ks\"}"));

        // As the login button: source 1 (GDT, not configured) fails once, the retry gets
        // Kuaishou's ad (each SDK's stand-in has its own order of callbacks).
        RewardVideoAD reward = new RewardVideoAD(activity, "R", false);
        reward.setRewardVideoADListener(recorder(RewardVideoADListener.class));
        reward.loadAD();
        await(() -> !calls.isEmpty());
        // Only onADLoaded reaches the listener, so the first source's failure stays hidden when
        // the retry succeeds.
        assertEquals("onADLoaded", calls.get(0));
        reward.showAD();
        // showAD delivers the remaining callbacks before it returns, since no await comes between
        // them.
        assertEquals(Arrays.asList("onADLoaded", "onADExposure", "onReward", "onVideoComplete", "onADClosed"), calls);
        // The GDT adapter shows nothing before a load.
        new GdtRewardVideoAd(activity, "g", false).showAD();

        calls.clear();
        FrameLayout container = new FrameLayout(activity);
        NativeAD nativeAd = new NativeAD(activity, "N", container);
        nativeAd.setNativeADListener(recorder(NativeADListener.class));
        nativeAd.loadAD();
        await(() -> !calls.isEmpty());
        nativeAd.show();
        assertEquals(Arrays.asList("onADLoaded", "onADExposed"), calls);
        // The loaded native ad puts exactly one view into the given container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        initSdk("{'adSource': [], 'ad': [{'id': 'I', 'source': 1, 'sourceId': 'g'}, {'id': 'I', 'source': 2,"
                + " 'sourceId': 't'}, {'id': 'B', 'source': 1, 'sourceId': ''}]}");
        // One retry on the next source, then that source's failure.
        InterstitialAD interstitial = new InterstitialAD(activity, "I");
        interstitial.setInterstitialADListener(recorder(InterstitialADListener.class));
        interstitial.load();
        await(() -> !calls.isEmpty());
        // B has no position id for its source.
        BannerAD banner = new BannerAD(activity, "B");
        banner.setBannerADListener(recorder(BannerADListener.class));
        banner.loadAD(new FrameLayout(activity));
        // Each await waits for one more callback, so the four failures are checked in the order
        // the ads were started.
        await(() -> calls.size() == 2);
        // No position at all: the info request fails.
        FullscreenVideoAD fullscreen = new FullscreenVideoAD(activity, "none");
        fullscreen.setFullscreenVideoADListener(recorder(FullscreenVideoADListener.class));
        fullscreen.loadAD();
        await(() -> calls.size() == 3);
        // The reward video reports a failed request with the server's message.
        RewardVideoAD reward = new RewardVideoAD(activity, "none");
        reward.setRewardVideoADListener(recorder(RewardVideoADListener.class));
        reward.loadAD();
        await(() -> calls.size() == 4);
        // The interstitial reports the second source's own error, the banner reports
        // NO_AD_ADAPTER, and the fullscreen ad reports AD_INFO_FAILED. The reward video reports
        // the server's code 40005 and its message.
        assertEquals(Arrays.asList("onFailed[" + new ADError(-1, "Pangle SDK not initialised") + "]",
                "onFailed[" + ADError.NO_AD_ADAPTER + "]", "onFailed[" + ADError.AD_INFO_FAILED + "]",
                "onFailed[" + new ADError(40005, "no ad for this slot") + "]"), calls);
    }

    @Test
    public void splashAdsShowInTheirContainer() throws Exception {
        // All three sources get app ids. No positions are needed, because each splash wrapper
        // takes its id directly.
        initSdk("{'adSource': [{'source': 1, 'appId': 'g'}, {'source': 2, 'appId': 't'}, {'source': 3, 'appId': 'k'}],"
                + " 'ad': []}");
        for (SplashAdWrapper splash : new SplashAdWrapper[] {new GdtSplashAd(activity, "g"),
                new ToutSplashAd(activity, "t"), new KsSplashAd(activity, "1")}) {
            FrameLayout container = new FrameLayout(activity);
            // The container becomes the content view, so it is attached to a window before the
            // splash is shown.
            activity.setContentView(container);
            splash.setSplashADListener(recorder(SplashADListener.class));
            splash.show(container);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, container.getChildCount());
        }
        // Each of the three splashes is dismissed once.
        assertEquals(3, calls.stream().filter("onADDismissed"::equals).count());
    }

    @Test
    public void requestPassesDataOnlyForCodeOneWithData() throws Exception {
        // A one-element array lets the handler lambda read the reply that each case swaps in.
        String[] reply = new String[1];
        // Port 0 lets the system pick a free port, which is then put into pocket.server.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("pocket.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        // Every outcome reaches the callback on the main thread, a body that is not JSON too.
        String[][] cases = {{"{'code': 1, 'data': {'source': 3}}", "onSuccess 3 on main"},
                {"{'code': 0, 'message': 'bad slot', 'data': {'source': 3}}", "onFailure bad slot on main"},
                {"{'code': 1}", "onFailure request fail on main"},
                {"<html>Bad Gateway</html>", "onFailure java.lang.IllegalStateException: Expected BEGIN_OBJECT"
                        + " but was STRING at line 1 column 1 path $ on main"}};
        try {
            for (String[] c : cases) {
                // With code 1 and data the source reaches onSuccess. Code 0 passes the server's
                // message to onFailure, code 1 without data fails with "request fail", and a body
                // that is not JSON fails with the parser's message.
                reply[0] = c[0].replace('\'', '"');
                calls.clear();
                HttpClient.getInstance().request("ad/info", null, new RequestCallback<AdInfoResponseBean>() {
                    @Override
                    public void onSuccess(AdInfoResponseBean result) {
                        // Records whether the callback runs on the main looper, which every case
                        // expects.
                        boolean main = Looper.myLooper() == Looper.getMainLooper();
                        calls.add("onSuccess " + result.getSource() + (main ? " on main" : ""));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        boolean main = Looper.myLooper() == Looper.getMainLooper();
                        // Only the message's first line is kept, so multi-line parser messages
                        // compare as one line.
                        calls.add("onFailure " + e.getMessage().split("\n")[0] + (main ? " on main" : ""));
                    }
                });
                await(() -> !calls.isEmpty());
                assertEquals(c[1], calls.get(0));
            }
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void stackTracksTopActivityAndForeground() throws Exception {
        initSdk("{'adSource': [], 'ad': []}");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A newly set up activity becomes the stack's top activity.
        assertSame(controller.get(), ActivityStack.getInstance().getTopActivity());
        controller.pause().stop();
        // Stopping the only activity marks the app as in the background, and starting it again
        // marks it as in front.
        assertFalse(ActivityFrontBackProcessor.isFront);
        controller.start();
        assertTrue(ActivityFrontBackProcessor.isFront);
    }
}
