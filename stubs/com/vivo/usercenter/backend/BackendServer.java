// Stand-in for the app's backend server (RetrofitUtil.BASE_URL, system property usercenter.base.url), which
// can't be had: a small HTTP server on a free loopback port that answers the app's form-encoded POSTs. Its content
// (users, floors, items, tasks, config) comes from backend.json beside this class; its state (points, task
// statuses, config) is kept in memory, and each answer is computed from the request and that state. The signed-in
// user comes from the request's openid/vivotoken: no openid is signed out, a token the account system
// (AccountServer) does not hold valid for that openid answers 20002. Content images point at its own img.png, so
// no remote host is called.
// It also stands in for the app's other servers: the upgrade server (usercenter.upgrade.url, else the base URL;
// versions per package, addVersion), the web acceleration server (webturbo.host = the base URL: config, resource
// pack) and the performance monitor's config server (warnsdk.config.host = the base URL without its last "/").
package com.vivo.usercenter.backend;

import com.bbk.account.base.AccountServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Answers one path: the request's decoded query and form parameters in, the body out (JSON, String or bytes; null: 404). */
    public interface Handler {
        Object answer(Map<String, String> params) throws IOException;
    }

    /** An app backend path: computes the envelope's data for the signed-in user (null when signed out). */
    private interface AppHandler {
        JsonElement data(Map<String, String> params, JsonObject user) throws Refused;
    }

    /** A request the server turns down: answered with code -1 (ResponseCode.FAILED) and this message. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private static final int TOKEN_INVALIDATE = 20002;
    private static final int FAILED = -1;
    private static final List<String> TWICE_ENCODED =
            Arrays.asList("model", "elapsedtime", "openid", "vivotoken", "oaid", "aaid", "vaid");

    private final Map<String, Handler> mHandlers = new HashMap<>();
    /** The data file as loaded; users' points and task statuses change in it as requests come. */
    private final JsonObject mData;
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    /** The data file's first user as loaded: the profile of accounts it doesn't hold, under their own name. */
    private final JsonObject mProfile;
    private final Map<String, String> mConfig = new LinkedHashMap<>();
    private HttpServer mServer;
    private int mPort;

    public BackendServer() {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("backend.json"),
                StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mProfile = mData.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        for (JsonElement e : mData.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            user.add("taskStatus", new JsonObject());
            mUsers.put(user.get("openid").getAsString(), user);
        }
        for (JsonElement e : mData.getAsJsonArray("config")) {
            mConfig.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value").getAsString());
        }

        app("app/api/decorate/api/v2/floor/configure/query", (p, user) -> {
            JsonArray floors = new JsonArray();
            for (JsonElement e : mData.getAsJsonArray("floors")) {
                JsonObject floor = e.getAsJsonObject().deepCopy();
                floor.remove("content");
                floors.add(floor);
            }
            JsonObject data = new JsonObject();
            data.add("floorConfigureItemBOList", floors);
            return data;
        });
        app("app/api/v60/userInfoCard/info", (p, user) -> signedIn(user).get("info"));
        app("app/api/v60/userInfoCard/achievement/info", (p, user) -> signedIn(user).get("achievement"));
        app("app/api/member/header/query", (p, user) -> {
            JsonArray open = signedIn(user).getAsJsonArray("openMembers");
            JsonArray members = new JsonArray();
            int openSize = 0;
            for (JsonElement e : mData.getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject().deepCopy();
                boolean hasOpen = open.contains(member.get("type"));
                openSize += hasOpen ? 1 : 0;
                member.addProperty("hasOpen", hasOpen);
                members.add(member);
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", user.get("openid").getAsString());
            data.addProperty("totalSize", members.size());
            data.addProperty("openSize", openSize);
            data.add("members", members);
            return data;
        });
        app("app/api/navigation/query", (p, user) -> mData.get("navigation"));
        app("app/api/banner/list/query", (p, user) -> mData.get("banners"));
        app("app/api/v60s2/activity/detailsAndNotice/query", (p, user) -> {
            JsonObject data = floor(p, 1).getAsJsonObject().deepCopy();
            data.getAsJsonObject("queriedActivitysVO").addProperty("serverTime", System.currentTimeMillis());
            return data;
        });
        app("app/api/store/query", (p, user) -> floor(p, 10));
        app("app/api/task/floor/query", (p, user) -> {
            floor(p, 11);
            JsonArray topics = mData.getAsJsonArray("taskTopics");
            JsonObject data = new JsonObject();
            data.add("taskList", taskList(user, topics.get(0).getAsJsonObject().get("id").getAsInt()));
            data.add("taskTopics", topics);
            return data;
        });
        app("app/api/task/list/query", (p, user) -> taskList(user, intParam(p, "topicId")));
        app("app/api/area/card/query", (p, user) -> floor(p, 12));
        app("app/api/welfare/common/query", (p, user) -> floor(p, 13));
        app("app/api/welfare/limit/query", (p, user) -> {
            // on exchange now, or starting later; those whose time is over are left out
            long now = System.currentTimeMillis();
            JsonArray on = new JsonArray();
            JsonArray notOn = new JsonArray();
            for (JsonElement e : floor(p, 14).getAsJsonArray()) {
                JsonObject welfare = e.getAsJsonObject();
                if (welfare.get("onExchangeTime").getAsLong() > now) {
                    notOn.add(welfare);
                } else if (welfare.get("offExchangeTime").getAsLong() > now) {
                    on.add(welfare);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("systemTime", now);
            data.add("onExchanged", on);
            data.add("notOnExchanged", notOn);
            return data;
        });
        app("app/api/decorate/has-new", (p, user) -> {
            JsonObject decorate = signedIn(user).getAsJsonObject("decorate");
            long latest = decorate.get("latestTime").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("hasNew", latest > longParam(p, "latestTime"));
            data.addProperty("latestTime", latest);
            data.add("type", decorate.get("type"));
            return data;
        });
        app("app/api/config/list", (p, user) -> {
            JsonArray data = new JsonArray();
            for (Map.Entry<String, String> entry : mConfig.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("key", entry.getKey());
                item.addProperty("value", entry.getValue());
                data.add(item);
            }
            return data;
        });
        app("app/api/task/receive", (p, user) -> {
            signedIn(user);
            JsonObject task = task("taskId", p.get("taskId"));
            if (task == null || !task.get("belongBusiness").getAsString().equals(p.get("businessCode"))
                    || task.get("source").getAsInt() != intParam(p, "taskSource")) {
                throw new Refused("no such task");
            }
            if (status(user, task) != 1) {
                throw new Refused("task has no points to collect");
            }
            int points = task.get("points").getAsInt();
            addPoints(user, points);
            setStatus(user, task, 2);
            return new JsonPrimitive(points);
        });
        app("app/api/task/receive/operation", (p, user) -> {
            // each event of an operation task moves it one step: new -> doing -> claimable -> done (points added)
            signedIn(user);
            JsonObject task = task("keyId", p.get("eventKey"));
            if (task == null || task.get("type").getAsInt() != 2) {
                throw new Refused("no such operation task");
            }
            int points = 0;
            String toast;
            switch (status(user, task)) {
                case 0:
                    setStatus(user, task, 3);
                    toast = "Task received";
                    break;
                case 3:
                    setStatus(user, task, 1);
                    toast = "Task finished, points to collect";
                    break;
                case 1:
                    points = task.get("points").getAsInt();
                    addPoints(user, points);
                    setStatus(user, task, 2);
                    toast = "+" + points + " points";
                    break;
                default:
                    throw new Refused("task already done");
            }
            JsonObject data = new JsonObject();
            data.addProperty("receivePoint", points);
            data.addProperty("toast", toast);
            return data;
        });
        // placeholder images for the content's image URLs: a small PNG of colour c (RRGGBB)
        mHandlers.put("img.png", p -> png(p.get("c")));
        // upgrade server (UpgrageModleHelper): the newest version the store holds for pkg, and a version's file
        mHandlers.put("upgrade/query", p -> {
            JsonObject version = version(p.get("pkg"), null);
            if (version == null) {
                return null;
            }
            JsonObject answer = version.deepCopy();
            answer.addProperty("filename", p.get("pkg") + "_" + version.get("vercode") + ".apk");
            answer.addProperty("size", apk(p.get("pkg"), version).length);
            return answer;
        });
        mHandlers.put("upgrade/download", p -> {
            JsonObject version = version(p.get("pkg"), p.get("vercode"));
            return version == null ? null : apk(p.get("pkg"), version);
        });
        // web acceleration server (com.vivo.turbo): its config with the preload pages this server serves, and
        // the resource pack made from the data file's resources (full pack unless the client holds it already)
        JsonObject turbo = mData.getAsJsonObject("turbo");
        for (Map.Entry<String, JsonElement> page : turbo.getAsJsonObject("pages").entrySet()) {
            mHandlers.put(page.getKey(), p -> page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        mHandlers.put("api/app/getConfig", p -> {
            JsonObject data = turbo.getAsJsonObject("config").deepCopy();
            JsonArray preloads = new JsonArray();
            for (Map.Entry<String, JsonElement> page : turbo.getAsJsonObject("pages").entrySet()) {
                JsonObject preload = new JsonObject();
                preload.addProperty("h5TurboPreLoadIndexUrl", "${base}" + page.getKey());
                preload.addProperty("h5TurboPreLoadIndexSha256",
                        sha256(page.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
                preloads.add(preload);
            }
            data.add("h5TurboPreLoadIndexList", preloads);
            return turboAnswer(data);
        });
        mHandlers.put("api/app/getPatch", p -> {
            String packSha256 = sha256(pack(turbo.getAsJsonObject("resources")));
            JsonObject data = new JsonObject();
            boolean held = packSha256.equals(p.get("sha256"));
            data.addProperty("updateStatus", held ? 1 : 4);
            if (!held) {
                data.addProperty("fullDownloadUrl", "${base}turbo/webturbores.zip");
                data.addProperty("newPackSha256", packSha256);
            }
            return turboAnswer(data);
        });
        mHandlers.put("turbo/webturbores.zip", p -> pack(turbo.getAsJsonObject("resources")));
        // performance monitor's config server (com.vivo.warnsdk): the data file's config; the monitors only
        // for the package they are meant for
        mHandlers.put("v1/get.do", p -> {
            JsonObject warn = mData.getAsJsonObject("warnsdk");
            JsonObject config = warn.getAsJsonObject("config").deepCopy();
            if (!warn.get("package").getAsString().equals(p.get("strAppPackage"))) {
                config.add("monitorList", new JsonArray());
            }
            JsonObject answer = new JsonObject();
            answer.add("data", new JsonArray());
            answer.getAsJsonArray("data").add(config);
            return answer;
        });
    }

    /** Starts on a free loopback port; after stop(), starts again on the same port. */
    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), mPort), 0);
        mServer.createContext("/", this::dispatch);
        mServer.start();
        mPort = mServer.getAddress().getPort();
    }

    /** Stops answering: the app then finds the server down. Waits outside the lock: a request being answered needs it. */
    public void stop() {
        HttpServer server;
        synchronized (this) {
            server = mServer;
            mServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mPort + "/";
    }

    /** Sets a config value that app/api/config/list answers; null removes the key. */
    public synchronized void setConfig(String key, String value) {
        if (value == null) {
            mConfig.remove(key);
        } else {
            mConfig.put(key, value);
        }
    }

    /** Adds a version of pkg to the upgrade store; its file is made from these fields. */
    public synchronized void addVersion(String pkg, int vercode, String vername, int level) {
        JsonObject version = new JsonObject();
        version.addProperty("vercode", vercode);
        version.addProperty("vername", vername);
        version.addProperty("level", level);
        version.addProperty("description", "Version " + vername);
        JsonObject store = mData.getAsJsonObject("upgrade");
        if (!store.has(pkg)) {
            store.add(pkg, new JsonArray());
        }
        store.getAsJsonArray(pkg).add(version);
    }

    private void app(String path, AppHandler handler) {
        mHandlers.put(path, params -> {
            // NetApiManager URL-encodes these before Retrofit encodes the form: they come encoded twice
            for (String name : TWICE_ENCODED) {
                if (params.containsKey(name)) {
                    params.put(name, URLDecoder.decode(params.get(name), "UTF-8"));
                }
            }
            String openid = params.get("openid");
            boolean signedIn = openid != null && !openid.isEmpty();
            String token = signedIn ? AccountServer.tokenFor(openid) : null;
            int code = 0;
            String msg = "ok";
            JsonElement data = null;
            if (signedIn && (token == null || !token.equals(params.get("vivotoken")))) {
                code = TOKEN_INVALIDATE;
                msg = "token invalid";
            } else {
                try {
                    data = handler.data(params, signedIn ? user(openid) : null);
                } catch (Refused e) {
                    code = FAILED;
                    msg = e.getMessage();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", code == 0);
            answer.addProperty("timestamp", System.currentTimeMillis());
            answer.addProperty("code", code);
            answer.addProperty("msg", msg);
            answer.add("data", data);
            return answer;
        });
    }

    /** The account's user; one the data file doesn't hold starts from its first profile, named as the account. */
    private JsonObject user(String openid) {
        JsonObject user = mUsers.get(openid);
        if (user == null) {
            user = mProfile.deepCopy();
            user.addProperty("openid", openid);
            user.getAsJsonObject("info").addProperty("nickname", AccountServer.nameOf(openid));
            user.add("taskStatus", new JsonObject());
            mUsers.put(openid, user);
        }
        return user;
    }

    private static JsonObject signedIn(JsonObject user) throws Refused {
        if (user == null) {
            throw new Refused("not signed in");
        }
        return user;
    }

    /** The content of the floor named by floorNO, when its type is the one this path serves. */
    private JsonElement floor(Map<String, String> params, int type) throws Refused {
        for (JsonElement e : mData.getAsJsonArray("floors")) {
            JsonObject floor = e.getAsJsonObject();
            if (floor.get("no").getAsString().equals(params.get("floorNO"))
                    && floor.get("type").getAsInt() == type && intParam(params, "floorType") == type) {
                return floor.get("content");
            }
        }
        throw new Refused("no floor " + params.get("floorNO") + " of type " + type);
    }

    private JsonObject task(String field, String value) {
        for (JsonElement e : mData.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A topic's tasks with the user's statuses; totalPoints is what can still be earned in it. */
    private JsonObject taskList(JsonObject user, int topicId) throws Refused {
        JsonArray tasks = new JsonArray();
        int total = 0;
        for (JsonElement e : mData.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("topicId").getAsInt() == topicId) {
                int status = status(user, task);
                JsonObject copy = task.deepCopy();
                copy.addProperty("status", status);
                tasks.add(copy);
                total += status == 2 ? 0 : task.get("totalPoints").getAsInt();
            }
        }
        if (tasks.size() == 0) {
            throw new Refused("no topic " + topicId);
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalPoints", total);
        list.add("tasks", tasks);
        return list;
    }

    /** The user's status of the task: what it has come to, else the data file's; 0 (new) when signed out. */
    private static int status(JsonObject user, JsonObject task) {
        if (user == null) {
            return 0;
        }
        JsonElement status = user.getAsJsonObject("taskStatus").get(task.get("taskId").getAsString());
        return (status == null ? task.get("status") : status).getAsInt();
    }

    private static void setStatus(JsonObject user, JsonObject task, int status) {
        user.getAsJsonObject("taskStatus").addProperty(task.get("taskId").getAsString(), status);
    }

    private static void addPoints(JsonObject user, int points) {
        JsonObject achievement = user.getAsJsonObject("achievement");
        achievement.addProperty("points", achievement.get("points").getAsInt() + points);
    }

    private static int intParam(Map<String, String> params, String name) throws Refused {
        return (int) longParam(params, name);
    }

    private static long longParam(Map<String, String> params, String name) throws Refused {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            throw new Refused("bad " + name + ": " + params.get(name));
        }
    }

    /** The store's version of pkg with this vercode, or its newest when vercode is null; null if none. */
    private JsonObject version(String pkg, String vercode) {
        JsonObject found = null;
        JsonArray versions = pkg == null ? null : mData.getAsJsonObject("upgrade").getAsJsonArray(pkg);
        for (JsonElement e : versions == null ? new JsonArray() : versions) {
            JsonObject version = e.getAsJsonObject();
            if (vercode == null ? found == null || version.get("vercode").getAsInt() > found.get("vercode").getAsInt()
                    : version.get("vercode").getAsString().equals(vercode)) {
                found = version;
            }
        }
        return found;
    }

    private static byte[] apk(String pkg, JsonObject version) {
        return (pkg + " " + version.get("vercode") + " " + version.get("vername").getAsString() + " "
                + version.get("level")).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject turboAnswer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** A resource pack: reslist names the urls, one a line; each body is stored under its url's hash code. */
    private static byte[] pack(JsonObject resources) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            Map<String, String> entries = new LinkedHashMap<>();
            entries.put("reslist", String.join("\n", resources.keySet()));
            for (Map.Entry<String, JsonElement> e : resources.entrySet()) {
                entries.put(String.valueOf(e.getKey().hashCode()), e.getValue().getAsString());
            }
            for (Map.Entry<String, String> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(0); // the same content makes the same bytes, so its hash holds between requests
                zip.putNextEntry(entry);
                zip.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }

    private static String sha256(byte[] bytes) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String colour) throws IOException {
        int rgb;
        try {
            rgb = Integer.parseInt(colour, 16);
        } catch (NumberFormatException e) {
            rgb = 0x888888;
        }
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Handler handler = mHandlers.get(exchange.getRequestURI().getPath().substring(1));
        int status = 404;
        byte[] body = new byte[0];
        if (handler != null) {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            Object answer;
            synchronized (this) {
                answer = handler.answer(params);
            }
            status = answer == null ? 404 : 200;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else if (answer != null) {
                body = answer.toString().replace("${base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
