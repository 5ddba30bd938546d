/*
 * Stub server: a stand-in for the servers the app calls, none of which can be reached here (own
 * code, not the real services). One process answers, on https :443 and http :80 of 127.0.0.1:
 *  - the playlist hosts of app/player/StreamSourceRegistry, per access code:
 *    /clo/livev2/<code>/<n>.m3u8, /clo/vod/<code>/<category>.m3u8, /playlist/<code>/m3u_plus,
 *    with the channels' streams (/live, /vod, /series) and logos (/logo/<name>.png);
 *  - the notice text, /notif.m3u8;
 *  - account info, GET /api/info/<code>, and device registration, POST /api/device/<code>;
 *  - the public-IP lookup (host ip-lookup.example) and the movie database API (host
 *    api.moviedb.example, /3/search/tv, /3/search/movie, /3/tv/<id>, /3/tv/<id>/season/<s>/episode/<e>,
 *    /3/movie/<id>).
 * Every answer is computed from the request and the data folder stubs/data (accounts.json,
 * notice.txt, playlists/, media/, moviedb.json). Plain JDK, no other library, so that it starts with
 *     java stubs/server/StubServer.java          (from the repository root)
 * and in process, once per JVM, with StubServer.start() (tests).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Serves, from one handler on loopback HTTPS and HTTP ports, the playlists, streams, logos,
 * account and device endpoints, the public-IP lookup and the movie database API, each built from
 * the request and from files under the data folder. Only the loopback address is bound, so only
 * clients on the same machine reach it.
 */
public final class StubServer implements HttpHandler {
    static final String IP_HOST = "ip-lookup.example";
    static final String MOVIE_HOST = "api.moviedb.example";
    static final long SEGMENT_MS = 2000;
    static final Pattern ATTR = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    final Path data;
    /** Registered device ids per access code, for the life of the process. */
    final Map<String, Set<String>> devices = new ConcurrentHashMap<>();

    StubServer(Path data) {
        this.data = data;
    }

    /** Args: [stubs folder] (default "stubs"), holding data/ and tls/. Ports: -Dstubs.https=443, -Dstubs.http=80. */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs");
        int https = Integer.getInteger("stubs.https", 443), http = Integer.getInteger("stubs.http", 80);
        listen(dir, https, http);
        System.out.println("stub server: https://127.0.0.1:" + https + " http://127.0.0.1:" + http + " data " + dir.resolve("data").toAbsolutePath());
        Thread.currentThread().join();
    }

    /**
     * Starts the server on 443 and 80 once per JVM, with the folder of -Dstubs.dir (default "stubs").
     * The flag is a system property, so every Robolectric sandbox (own class loader) sees it.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("stubs.server.running") != null) {
                return;
            }
            try {
                listen(Paths.get(System.getProperty("stubs.dir", "stubs")), 443, 80);
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start (is another one listening on 443/80?)", e);
            }
            System.setProperty("stubs.server.running", "443,80");
        }
    }

    static void listen(Path dir, int httpsPort, int httpPort) throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(dir.resolve("tls/server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pass);
        // The first TLS provider: the JDK's, or under Robolectric its Conscrypt (the JDK's TLS
        // fails there, as Conscrypt then answers its EC parameter look-ups).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), new TrustManager[0], null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        StubServer handler = new StubServer(dir.resolve("data"));
        java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer server : List.of(https, http)) {
            server.createContext("/", handler);
            server.setExecutor(pool);
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String[] p = ex.getRequestURI().getPath().replaceFirst("^/", "").split("/");
            log(ex);
            if (host.equals(IP_HOST)) {
                // Unlike a public-IP lookup service, which reports the caller's address as the
                // internet sees it, this answers with the connection's remote address, which is a
                // loopback address because both listeners bind only to loopback.
                json(ex, 200, Map.of("ip", ex.getRemoteAddress().getAddress().getHostAddress()));
            } else if (host.equals(MOVIE_HOST)) {
                movieDb(ex, p, query(ex));
            } else {
                route(ex, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Keeps one line per request, "METHOD /path | name: value | ...", in a JDK list stored in the
     * system properties under "stubs.server.log", so that a test in any class loader can read what
     * the stub received (the user agent, referer and headers a client sent).
     */
    @SuppressWarnings("unchecked")
    static void log(HttpExchange ex) {
        StringBuilder line = new StringBuilder(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        ex.getRequestHeaders().forEach((name, values) -> values.forEach(v -> line.append(" | ").append(name).append(": ").append(v)));
        List<String> log = (List<String>) System.getProperties().computeIfAbsent("stubs.server.log", k -> java.util.Collections.synchronizedList(new ArrayList<String>()));
        log.add(line.toString());
        if (log.size() > 1000) {
            log.remove(0);
        }
    }

    void route(HttpExchange ex, String[] p) throws IOException {
        String last = p[p.length - 1];
        if (p.length == 1 && last.equals("notif.m3u8")) {
            text(ex, 200, read("notice.txt").trim());
        } else if (p.length == 4 && p[0].equals("clo") && last.endsWith(".m3u8")) {
            playlist(ex, p[2], p[1] + "/" + last.substring(0, last.length() - 5));
        } else if (p.length == 3 && p[0].equals("playlist") && last.equals("m3u_plus")) {
            m3uPlus(ex, p[1]);
        } else if (p.length == 3 && p[0].equals("api") && p[1].equals("info")) {
            accountInfo(ex, p[2]);
        } else if (p.length == 3 && p[0].equals("api") && p[1].equals("device")) {
            registerDevice(ex, p[2]);
        } else if (p.length >= 3 && (p[0].equals("live") || p[0].equals("vod") || p[0].equals("series"))) {
            stream(ex, p);
        } else if (p.length == 2 && p[0].equals("logo") && last.endsWith(".png")) {
            send(ex, 200, "image/png", png(last.hashCode()));
        } else {
            text(ex, 404, "Not Found");
        }
    }

    // ---- access codes -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    Map<String, Object> account(String code) throws IOException {
        return (Map<String, Object>) ((Map<String, Object>) new Json(read("accounts.json")).value()).get(code);
    }

    static boolean expired(Map<String, Object> account) {
        return LocalDate.parse((String) account.get("expire")).isBefore(LocalDate.now());
    }

    /** The refusal text for a code that may not load playlists or streams, or null. */
    String refusal(String code) throws IOException {
        Map<String, Object> account = account(code);
        return account == null ? "Invalid access code" : expired(account) ? "Access code expired" : null;
    }

    @SuppressWarnings("unchecked")
    boolean subscribed(String code, String pkg) throws IOException {
        for (Object p : (List<Object>) account(code).get("packages")) {
            String s = (String) p;
            if (s.equals("*") || s.equals(pkg) || s.endsWith("/*") && pkg.startsWith(s.substring(0, s.length() - 1))) {
                return true;
            }
        }
        return false;
    }

    void accountInfo(HttpExchange ex, String code) throws IOException {
        Map<String, Object> account = account(code);
        if (account == null) {
            json(ex, 403, Map.of("error", "Invalid access code"));
            return;
        }
        LocalDate expire = LocalDate.parse((String) account.get("expire"));
        int max = ((Number) account.get("maxConn")).intValue();
        List<Object> changelog = List.of(
                "Expire = " + expire.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)) + (expired(account) ? " (expired)" : ""),
                "Max Conn = " + max + " Device",
                "Devices = " + devices.getOrDefault(code, Set.of()).size() + " registered");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("code", code);
        info.put("status", expired(account) ? "Expired" : "Active");
        info.put("changelog", changelog);
        json(ex, 200, info);
    }

    void registerDevice(HttpExchange ex, String code) throws IOException {
        Map<String, Object> account = account(code);
        if (!ex.getRequestMethod().equals("POST")) {
            text(ex, 405, "POST device_id");
        } else if (account == null) {
            text(ex, 403, "Invalid access code");
        } else {
            String id = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("device_id", "");
            int max = ((Number) account.get("maxConn")).intValue();
            Set<String> known = devices.computeIfAbsent(code, c -> new LinkedHashSet<>());
            synchronized (known) {
                if (id.isEmpty()) {
                    text(ex, 400, "device_id missing");
                } else if (known.contains(id)) {
                    text(ex, 200, "Device already registered (" + known.size() + "/" + max + ")");
                } else if (known.size() >= max) {
                    text(ex, 403, "Device limit reached (" + max + ")");
                } else {
                    known.add(id);
                    text(ex, 200, "Device registered (" + known.size() + "/" + max + ")");
                }
            }
        }
    }

    // ---- playlists ----------------------------------------------------------------------------

    /** One channel of a playlist, as M3U and the app's JSON both carry it. */
    static final class Channel {
        String group, name, id, logo, url, userAgent, referer, headers;
    }

    /** The data file of a package ("livev2/1", "vod/west"): playlists/<package>.m3u or .json, or null. */
    Path packageFile(String pkg) {
        for (String ext : List.of(".m3u", ".json")) {
            Path f = data.resolve("playlists/" + pkg + ext);
            if (!pkg.contains("..") && Files.isRegularFile(f)) {
                return f;
            }
        }
        return null;
    }

    List<String> packages() throws IOException {
        Path root = data.resolve("playlists");
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(f -> root.relativize(f).toString().replace('\\', '/').replaceFirst("\\.(m3u|json)$", ""))
                    .sorted().collect(Collectors.toList());
        }
    }

    void playlist(HttpExchange ex, String code, String pkg) throws IOException {
        String refusal = refusal(code);
        Path file = packageFile(pkg);
        if (refusal != null || file != null && !subscribed(code, pkg)) {
            text(ex, 403, refusal != null ? refusal : "Not in your package");
        } else if (file == null) {
            text(ex, 404, "Not Found");
        } else if (file.toString().endsWith(".json")) {
            Map<String, Object> tree = jsonPlaylist(file);
            eachChannel(tree, (group, channel) -> {
                channel.put("url", absolute(base(ex), code, (String) channel.get("url")));
                channel.put("logo", absolute(base(ex), null, (String) channel.get("logo")));
            });
            json(ex, 200, tree);
        } else {
            send(ex, 200, "audio/x-mpegurl", m3u(channels(file), base(ex), code).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Xtream-style full list: every package of the code, as one M3U. */
    void m3uPlus(HttpExchange ex, String code) throws IOException {
        String refusal = refusal(code);
        if (refusal != null) {
            text(ex, 403, refusal);
            return;
        }
        List<Channel> all = new ArrayList<>();
        for (String pkg : packages()) {
            if (subscribed(code, pkg)) {
                all.addAll(channels(packageFile(pkg)));
            }
        }
        send(ex, 200, "audio/x-mpegurl", m3u(all, base(ex), code).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> jsonPlaylist(Path file) throws IOException {
        return (Map<String, Object>) new Json(Files.readString(file)).value();
    }

    /** Calls back with (group name, channel object) for each channel of a JSON playlist. */
    @SuppressWarnings("unchecked")
    static void eachChannel(Map<String, Object> tree, java.util.function.BiConsumer<String, Map<String, Object>> action) {
        for (Object group : (List<Object>) tree.getOrDefault("groups", List.of())) {
            for (Object channel : (List<Object>) ((Map<String, Object>) group).getOrDefault("channels", List.of())) {
                action.accept((String) ((Map<String, Object>) group).get("name"), (Map<String, Object>) channel);
            }
        }
    }

    /** The channels of a package file, with its relative stream and logo paths. */
    List<Channel> channels(Path file) throws IOException {
        List<Channel> out = new ArrayList<>();
        if (file.toString().endsWith(".json")) {
            eachChannel(jsonPlaylist(file), (group, m) -> {
                Channel c = new Channel();
                c.group = group;
                c.name = (String) m.get("name");
                c.id = (String) m.get("id");
                c.logo = (String) m.get("logo");
                c.url = (String) m.get("url");
                c.userAgent = (String) m.get("userAgent");
                c.referer = (String) m.get("referer");
                c.headers = (String) m.get("headers");
                out.add(c);
            });
            return out;
        }
        Channel c = new Channel();
        for (String raw : Files.readAllLines(file)) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                c = new Channel();
                Map<String, String> attrs = new LinkedHashMap<>();
                Matcher m = ATTR.matcher(line);
                while (m.find()) {
                    attrs.put(m.group(1), m.group(2));
                }
                c.id = attrs.get("tvg-id");
                c.logo = attrs.get("tvg-logo");
                c.group = attrs.get("group-title");
                c.name = line.substring(line.indexOf(',', Math.max(line.lastIndexOf('"'), 0)) + 1).trim();
            } else if (line.startsWith("#EXTVLCOPT:http-user-agent=")) {
                c.userAgent = line.substring(line.indexOf('=') + 1);
            } else if (line.startsWith("#EXTVLCOPT:http-referrer=")) {
                c.referer = line.substring(line.indexOf('=') + 1);
            } else if (line.startsWith("#EXTHTTP:")) {
                c.headers = line.substring(9);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                c.url = line;
                out.add(c);
                c = new Channel();
            }
        }
        return out;
    }

    static String m3u(List<Channel> channels, String base, String code) {
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (Channel c : channels) {
            b.append("#EXTINF:-1");
            attribute(b, "tvg-id", c.id);
            attribute(b, "tvg-name", c.name);
            attribute(b, "tvg-logo", absolute(base, null, c.logo));
            attribute(b, "group-title", c.group);
            b.append(',').append(c.name).append('\n');
            if (c.userAgent != null) {
                b.append("#EXTVLCOPT:http-user-agent=").append(c.userAgent).append('\n');
            }
            if (c.referer != null) {
                b.append("#EXTVLCOPT:http-referrer=").append(c.referer).append('\n');
            }
            if (c.headers != null) {
                b.append("#EXTHTTP:").append(c.headers).append('\n');
            }
            b.append(absolute(base, code, c.url)).append('\n');
        }
        return b.toString();
    }

    static void attribute(StringBuilder b, String name, String value) {
        if (value != null) {
            b.append(' ').append(name).append("=\"").append(value).append('"');
        }
    }

    /** "scheme://host[:port]" of the request, so that links lead back to the host that was asked. */
    static String base(HttpExchange ex) {
        return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host");
    }

    /** A data path "live/x.m3u8" becomes base/live/<code>/x.m3u8 (logos: base/logo/x.png); full URLs stay. */
    static String absolute(String base, String code, String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        int slash = path.indexOf('/');
        return code == null || slash < 0 ? base + "/" + path : base + "/" + path.substring(0, slash) + "/" + code + path.substring(slash);
    }

    // ---- streams ------------------------------------------------------------------------------

    /** /live/<code>/<name>.m3u8 (live HLS window), /live/<code>/<name>/<n>.ts, /vod|series/<code>/<name>.mp4. */
    void stream(HttpExchange ex, String[] p) throws IOException {
        String code = p[1];
        String stream = p[0] + "/" + (p.length == 4 ? p[2] + ".m3u8" : p[2]);
        String refusal = refusal(code);
        if (refusal != null) {
            text(ex, 403, refusal);
            return;
        }
        boolean known = false;
        for (String pkg : packages()) {
            for (Channel c : subscribed(code, pkg) ? channels(packageFile(pkg)) : List.<Channel>of()) {
                known |= stream.equals(c.url);
            }
        }
        if (!known || p.length > 4 || p.length == 4 && !(p[0].equals("live") && p[3].endsWith(".ts"))) {
            text(ex, 404, "Not Found");
        } else if (p.length == 4) {
            send(ex, 200, "video/mp2t", Files.readAllBytes(data.resolve("media/clip.ts")));
        } else if (p[0].equals("live")) {
            // A live window of three segments that moves with the clock; each segment is the same
            // clip, so each starts after a discontinuity.
            long first = System.currentTimeMillis() / SEGMENT_MS - 2;
            String name = p[2].substring(0, p[2].length() - 5);
            StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_MS / 1000
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + first + "\n");
            for (long n = first; n < first + 3; n++) {
                b.append("#EXT-X-DISCONTINUITY\n#EXTINF:").append(SEGMENT_MS / 1000).append(".0,\n").append(name).append('/').append(n).append(".ts\n");
            }
            send(ex, 200, "application/vnd.apple.mpegurl", b.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            ranged(ex, Files.readAllBytes(data.resolve("media/clip.mp4")));
        }
    }

    /** Serves bytes whole or, for "Range: bytes=a-[b]", in part. */
    static void ranged(HttpExchange ex, byte[] all) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        // Suffix ranges and every range after the first are not honoured: "bytes=-500" gets the
        // whole file with 200, and "bytes=0-9,20-29" gets only bytes 0 to 9 as a single-part 206.
        // A server that supports them would answer the suffix with the last 500 bytes and the list
        // with a multipart/byteranges body.
        if (range == null || !range.startsWith("bytes=") || range.startsWith("bytes=-")) {
            send(ex, 200, "video/mp4", all);
            return;
        }
        String[] r = range.substring(6).split("[-,]");
        int from = Integer.parseInt(r[0].trim());
        int to = r.length > 1 && !r[1].isBlank() ? Math.min(Integer.parseInt(r[1].trim()), all.length - 1) : all.length - 1;
        if (from >= all.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
            send(ex, 416, "video/mp4", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        send(ex, 206, "video/mp4", Arrays.copyOfRange(all, from, to + 1));
    }

    /** A 32x32 PNG of one colour taken from the seed. */
    static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 32; y++) {
                z.write(0);
                for (int x = 0; x < 32; x++) {
                    z.write(new byte[] {(byte) (0x40 | seed >> 16), (byte) (0x40 | seed >> 8), (byte) (0x40 | seed)});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- movie database -----------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    void movieDb(HttpExchange ex, String[] p, Map<String, String> q) throws IOException {
        // No API key, bearer token or language parameter is read, so every request is answered in
        // the data file's own language, whereas the hosted movie database API refuses a request
        // without valid credentials with 401.
        Map<String, Object> db = (Map<String, Object>) new Json(read("moviedb.json")).value();
        Map<String, Object> genres = (Map<String, Object>) db.get("genres");
        if (p.length == 3 && p[0].equals("3") && p[1].equals("search") && (p[2].equals("tv") || p[2].equals("movie"))) {
            String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                json(ex, 422, Map.of("errors", List.of("query must be provided")));
                return;
            }
            boolean tv = p[2].equals("tv");
            String year = q.get(tv ? "first_air_date_year" : "year");
            List<Object> results = new ArrayList<>();
            for (Object o : (List<Object>) db.get(p[2])) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
                String title = ((String) item.get(tv ? "name" : "title")).toLowerCase(Locale.ROOT);
                String date = (String) item.get(tv ? "first_air_date" : "release_date");
                if (Arrays.stream(query.split("\\s+")).allMatch(title::contains) && (year == null || date.startsWith(year))) {
                    item.remove("episodes");
                    results.add(item);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            // Every match comes back on page 1 with total_pages 1, and a page query parameter is
            // ignored, whereas the hosted API splits its search results into pages of twenty.
            page.put("page", 1);
            page.put("results", results);
            page.put("total_pages", 1);
            page.put("total_results", results.size());
            json(ex, 200, page);
            return;
        }
        Map<String, Object> found = null;
        if ((p.length == 3 || p.length == 7) && p[0].equals("3") && (p[1].equals("tv") || p[1].equals("movie") && p.length == 3)) {
            for (Object o : (List<Object>) db.get(p[1])) {
                if (String.valueOf(((Number) ((Map<String, Object>) o).get("id")).intValue()).equals(p[2])) {
                    found = new LinkedHashMap<>((Map<String, Object>) o);
                }
            }
        }
        if (found != null && p.length == 3) {
            List<Object> named = new ArrayList<>();
            for (Object id : (List<Object>) found.remove("genre_ids")) {
                String key = String.valueOf(((Number) id).intValue());
                named.add(Map.of("id", ((Number) id).intValue(), "name", String.valueOf(genres.get(key))));
            }
            found.put("genres", named);
            List<Object> episodes = (List<Object>) found.remove("episodes");
            if (episodes != null) {
                found.put("number_of_seasons", episodes.stream().mapToInt(e -> ((Number) ((Map<String, Object>) e).get("season_number")).intValue()).max().orElse(0));
                found.put("number_of_episodes", episodes.size());
            }
            json(ex, 200, found);
            return;
        }
        if (found != null && p[3].equals("season") && p[5].equals("episode")) {
            for (Object o : (List<Object>) found.get("episodes")) {
                Map<String, Object> episode = (Map<String, Object>) o;
                if (String.valueOf(((Number) episode.get("season_number")).intValue()).equals(p[4])
                        && String.valueOf(((Number) episode.get("episode_number")).intValue()).equals(p[6])) {
                    json(ex, 200, episode);
                    return;
                }
            }
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("success", false);
        error.put("status_code", 34);
        error.put("status_message", "The resource you requested could not be found.");
        json(ex, 404, error);
    }

    // ---- plumbing -----------------------------------------------------------------------------

    String read(String name) throws IOException {
        return Files.readString(data.resolve(name));
    }

    static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void json(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
    }

    /** A small JSON reader (objects keep their order; numbers are Double) and writer. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    skip();
                    String key = string();
                    skip();
                    i++; // ':'
                    map.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return list;
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : (Object) Double.valueOf(word);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    c = s.charAt(++i);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else {
                        c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                }
                b.append(c);
            }
            i++;
            return b.toString();
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        @SuppressWarnings("unchecked")
        static String write(Object v) {
            if (v == null || v instanceof Boolean) {
                return String.valueOf(v);
            }
            if (v instanceof Number) {
                double d = ((Number) v).doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
            }
            if (v instanceof Map) {
                return ((Map<String, Object>) v).entrySet().stream().map(e -> write(e.getKey()) + ":" + write(e.getValue()))
                        .collect(Collectors.joining(",", "{", "}"));
            }
            if (v instanceof List) {
                return ((List<Object>) v).stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            }
            StringBuilder b = new StringBuilder("\"");
            for (char c : v.toString().toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        }
    }
}
