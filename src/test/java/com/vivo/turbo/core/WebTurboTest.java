/*
 * Runs WebTurbo against a loopback HTTP server whose handler answers each request path from
 * mAnswers, with 200 and the stored body or 404 with none, and counts getConfig requests. Before
 * each test, setUp starts that server on a free port, points RequestUrl.HOST_PROPERTY at it and
 * runs the app's WebTurboSdkInitializer; tearDown stops the server and clears the property. Each
 * test puts its answers in place, calls WebTurbo.start and then waits with await, which idles the
 * main looper and sleeps, until background work shows its result.
 */
package com.vivo.turbo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.sun.net.httpserver.HttpServer;
import com.vivo.turbo.net.RequestUrl;
import com.vivo.turbo.sp.WebTurboConfigSp;
import com.vivo.turbo.utils.SHA256Utils;
import com.vivo.usercenter.startup.WebTurboSdkInitializer;

import io.sigpipe.jbsdiff.Diff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WebTurboTest {

    /**
     * Base of every url a pack lists and every lookup asks for; the two must match for a resource
     * to be found.
     */
    private static final String PAGE = "https://page.example/app/";

    private HttpServer mServer;
    private String mHost;
    /** path -> answer body; getConfig requests are counted */
    private final Map<String, byte[]> mAnswers = new ConcurrentHashMap<>();
    private final AtomicInteger mConfigRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            // Drops the leading slash, so "/api/app/getConfig" matches the key
            // "api/app/getConfig".
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.equals("api/app/getConfig")) {
                mConfigRequests.incrementAndGet();
            }
            byte[] body = mAnswers.get(path);
            // A length of -1 sends no body at all, which is what a 404 needs here.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        mServer.start();
        // The trailing slash lets answer paths and download urls be appended directly.
        mHost = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        System.setProperty(RequestUrl.HOST_PROPERTY, mHost);
        // the app's start path: its androidx.startup initializer configures WebTurbo
        assertTrue(new WebTurboSdkInitializer().create(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        System.clearProperty(RequestUrl.HOST_PROPERTY);
    }

    @Test
    public void startStoresTheRemoteConfigAndEndStopsPolling() throws Exception {
        answer("api/app/getConfig", "{\"code\":0,\"data\":{\"isH5TurboOpen\":true,\"timingDelay\":600000,"
                + "\"errorLimitCountForFusing\":2}}");

        WebTurbo.start();
        // Seeing the config's 600000 ms delay in WebTurboConfigSp shows that the response was
        // parsed and stored.
        await(() -> WebTurboConfigSp.getInstance().getTimingDelay() == 600000L);

        assertTrue(WebTurbo.isTurbo());
        assertEquals(2, WebTurboConfigSp.getInstance().getErrorLimitCountForFusing());
        WebTurbo.end();
        // Moves the main looper's clock 15 minutes ahead, past the 10-minute delay, so a poll left
        // scheduled would have run; the sleep gives any background request time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        Thread.sleep(200);
        // Exactly one getConfig request means end stopped the polling.
        assertEquals(1, mConfigRequests.get());
        assertTrue(WebTurbo.isTurbo());
    }

    @Test
    public void pagesAreServedFromTheFullPackThenFromThePatchedOne() throws Exception {
        // The full pack holds only a.js; the updated one changes a.js and adds b.css, and
        // Diff.diff writes the bsdiff patch that turns full into updated.
        byte[] full = pack("a.js", "var a;");
        byte[] updated = pack("a.js", "var a = 2;", "b.css", "b{}");
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(full, updated, patch);
        answer("api/app/getConfig", "{\"code\":0,\"data\":{\"isH5TurboOpen\":true,\"h5TurboUseStaticResPack\":true,"
                + "\"errorLimitCountForFusing\":3}}");
        mAnswers.put("full.zip", full);
        mAnswers.put("p.patch", patch.toByteArray());
        // This getPatch answer (updateStatus 4) names the full pack's url and its SHA-256, which
        // the download is checked against.
        answer("api/app/getPatch", "{\"code\":0,\"data\":{\"updateStatus\":4,\"fullDownloadUrl\":\"" + mHost
                + "full.zip\",\"newPackSha256\":\"" + SHA256Utils.byteToSHA256(full) + "\"}}");

        WebTurbo.start();
        await(() -> WebTurbo.getTurboResponse(null, PAGE + "a.js") != null);
        WebResourceResponse a = WebTurbo.getTurboResponse(null, PAGE + "a.js");
        assertEquals("application/javascript", a.getMimeType());
        assertEquals("var a;", text(a));
        // b.css is not in the full pack, so no response is served for it yet.
        assertNull(WebTurbo.getTurboResponse(null, PAGE + "b.css"));

        Thread.sleep(300);
        // The new getPatch answer carries the patch's url and hash and the hashes of the old and
        // new packs.
        answer("api/app/getPatch", "{\"code\":0,\"data\":{\"updateStatus\":2,\"patchDownloadUrl\":\"" + mHost
                + "p.patch\",\"patchSha256\":\"" + SHA256Utils.byteToSHA256(patch.toByteArray())
                + "\",\"oldPackSha256\":\"" + SHA256Utils.byteToSHA256(full)
                + "\",\"newPackSha256\":\"" + SHA256Utils.byteToSHA256(updated) + "\"}}");
        // The push message is what the test relies on to make WebTurbo ask getPatch again.
        WebTurbo.pushArrive("{\"turbo_type\":\"turbo\",\"turbo_status\":100}");
        await(() -> WebTurbo.getTurboResponse(null, PAGE + "b.css") != null);
        WebResourceResponse b = WebTurbo.getTurboResponse(null, PAGE + "b.css");
        assertEquals("b{}", text(b));
        // After the patch, b.css is served and a.js shows its updated content.
        assertEquals("var a = 2;", text(WebTurbo.getTurboResponse(null, PAGE + "a.js")));
        WebTurbo.end();
    }

    private void answer(String path, String json) {
        mAnswers.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    /** A resource pack: reslist names the urls, each file is named by its url's hash code. */
    private static byte[] pack(String... nameAndContent) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            StringBuilder reslist = new StringBuilder();
            for (int i = 0; i < nameAndContent.length; i += 2) {
                String url = PAGE + nameAndContent[i];
                reslist.append(url).append('\n');
                zip.putNextEntry(new ZipEntry(String.valueOf(url.hashCode())));
                zip.write(nameAndContent[i + 1].getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("reslist"));
            zip.write(reslist.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String text(WebResourceResponse response) {
        // The \A delimiter makes the whole stream one token; an empty stream makes next() throw.
        return new java.util.Scanner(response.getData(), "UTF-8").useDelimiter("\\A").next();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms each, so roughly 5 s before the final assertion fails
        // the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
