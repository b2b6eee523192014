/*
 * Drives the warning SDK end to end under Robolectric and checks four things: initialization waits
 * for privacy consent, the fetched config is cached, coming to the foreground starts the fd
 * monitor while leaving the cpu one stopped, and the fd report carries real descriptor numbers. A
 * real shell process supplies the pid and a 64-descriptor limit, and a local HttpServer answers
 * every config request with CONFIG. The SDK fetches, registers and reports on its own threads, so
 * the helpers reported and waitFor poll ReportRecorder while draining the main looper.
 */
package com.vivo.usercenter.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.vivo.analytics.ReportRecorder;
import com.vivo.ic.BaseLib;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.repository.Repository;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdk;
import com.vivo.warnsdk.prefs.ConfigStore;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.battery.AppStartRecord;
import com.vivo.warnsdk.task.battery.AppStartTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class WarnSdkHelperTest {

    // fd monitor on (every 10 s, report from 1 % of the limit); cpu monitor past its end time
    private static final String CONFIG = "{\"data\":[{\"configInterval\":12,\"monitorList\":["
            + "{\"monitorId\":\"00000009\",\"monitorType\":1,\"interval\":10,\"threshold\":1,\"recordCount\":10},"
            + "{\"monitorId\":\"00000004\",\"monitorType\":1,\"interval\":10,\"endTime\":1000}]}]}";

    @Test
    public void initOnceStartsTheConfiguredMonitorsAndReportsTheFdCount() throws Exception {
        // The monitored process: a shell with a 64-descriptor limit, so 1 % is crossed on any host.
        Process monitored = new ProcessBuilder("sh", "-c", "echo $$; ulimit -n 64 && exec sleep 60").start();
        // Raw query string of each config request, in arrival order, so index 0 is the first
        // request the SDK made.
        List<String> queries = new ArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back through getAddress when the
        // config host is set below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/get.do", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = CONFIG.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The shell's first output line is its own pid from echo $$, and exec keeps that pid
            // for sleep, so the shadowed pid names a process whose descriptor limit is 64.
            int pid = Integer.parseInt(new BufferedReader(new InputStreamReader(monitored.getInputStream())).readLine().trim());
            ShadowProcess.setPid(pid);
            // Set before initOnce runs so the SDK's config requests reach the local server.
            System.setProperty("warnsdk.config.host", "http://127.0.0.1:" + server.getAddress().getPort());
            Context context = RuntimeEnvironment.getApplication();
            AppHost.nameProcess();
            BaseLib.init(context, "");
            MMKV.initialize(context);

            // Without the privacy flag in Repository, initOnce leaves the SDK stopped; the second
            // call, after the flag is set, starts it, so a refused start does not block a later
            // one.
            WarnSdkHelper.initOnce(100);
            assertFalse(WarnSdk.getInstance().isStart());
            Repository.getInstance().setData("have_privacy_permissions", true);
            WarnSdkHelper.initOnce(100);
            assertTrue(WarnSdk.getInstance().isStart());
            // the given cold start, held until an app start monitor runs, has no Application time of its own
            assertEquals(0, ((AppStartRecord) AppStartTask.pendingReport).applicationCost);

            WarnConfigManager.getInstance().forceRefreshConfig();
            // The refresh is asynchronous, so the test waits until configContent is cached rather
            // than sleeping a fixed time.
            waitFor(() -> !ConfigStore.getInstance().getString("configContent", "").isEmpty());
            assertTrue(queries.get(0).contains("strAppPackage=com.vivo.usercenter"));

            // The app comes to the foreground: the cached config starts the monitors it enables.
            Robolectric.buildActivity(Activity.class).setup();
            // Runs the main-looper work due within one simulated second after the activity comes
            // up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // registered on the SDK's worker thread, started on the main looper
            waitFor(() -> TaskManager.getInstance().getTask("fd") != null
                    && TaskManager.getInstance().getTask("fd").isStarted());
            MonitorTask cpu = TaskManager.getInstance().getTask("cpu");
            assertNotNull(cpu);
            assertFalse(cpu.isStarted());

            // Ten simulated seconds cover one fd interval of 10 from CONFIG, so the monitor
            // samples at least once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Map<String, String> fd = waitFor(() -> reported("mid", "00000009"));
            // The expected count is read from /proc at assertion time; it matches the report
            // because the sleeping process opens nothing new.
            assertEquals(String.valueOf(new File("/proc/" + pid + "/fd").list().length), fd.get("fdCount"));
            assertEquals("64", fd.get("maxFdCount"));
            // the business events held back until the business task started went out too
            assertEquals("fd", reported("eventCode", "startTask").get("taskName"));
        } finally {
            // Stops the server and kills the sleeping shell even when an assertion fails.
            server.stop(0);
            monitored.destroy();
        }
    }

    /**
     * Params of the first recorded event whose value under key equals value, or null so that
     * waitFor keeps polling.
     */
    private static Map<String, String> reported(String key, String value) {
        for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
            if (value.equals(record.event.getParams().get(key))) {
                return record.event.getParams();
            }
        }
        return null;
    }

    /**
     * Polls for up to 10 seconds, treating null and Boolean.FALSE as not ready; each miss drains
     * the main looper and sleeps 20 ms so work posted by the SDK's threads can run. Any other
     * value is returned as is, so one call both waits for a report and fetches it.
     */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
