/*
 * Stand-in for the app's backend: the JSON API of apiservice/ApiInterface (plus the device
 * registration form of GcmRegistrationAndUtilsService), the live radio stream, the media that the
 * replies name and the image resize service of ImageSizeUtility. Every reply is computed from the
 * small data file (stubs/server/data.json) and the clock; the stream is silent MPEG audio and the
 * media are placeholder PNGs, made in code. Plain JDK HttpServer, Gson and ImageIO, bound to
 * 127.0.0.1.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {
    /** News items per page. */
    static final int PAGE_SIZE = 3;
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday",
            "friday", "saturday"};
    private static final String[] DAY_SHORT = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] AD_SIZES = {"320x50", "480x75", "640x100", "960x150"};
    /** The "WxH" in a media name that gives the picture's size. */
    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

    private final Data data;
    private final Clock clock;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private volatile Map<String, String> lastForm;

    /**
     * @param port 0 for a free port
     */
    public StandInServer(Path dataFile, int port, Clock clock) throws IOException {
        this.data = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Serves stubs/server/data.json (relative to the working directory) on a free port. */
    public StandInServer() throws IOException {
        this(Paths.get("stubs/server/data.json"), 0, Clock.systemDefaultZone());
    }

    public void start() {
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The fields of the last device registration form posted, or null. */
    public Map<String, String> lastForm() {
        return lastForm;
    }

    /** Arguments: [port] [data file]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0, Clock.systemDefaultZone());
        server.start();
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String[] p = path.split("/", -1);
            Object reply = null;
            if (path.equals("live.mp3")) {
                stream(ex);
                return;
            } else if (path.equals("home")) {
                reply = home();
            } else if (path.equals("ads")) {
                reply = ad();
            } else if (path.equals("schedule")) {
                reply = schedule();
            } else if (path.equals("news")) {
                reply = news(null);
            } else if (p.length == 3 && path.startsWith("news/detail/")) {
                reply = newsDetail(p[2]);
            } else if (p.length == 2 && p[0].equals("news")) {
                reply = news(p[1]);
            } else if (path.equals("programs")) {
                reply = programs(null);
            } else if (p.length == 3 && path.startsWith("programs/detail/")) {
                reply = programDetail(p[2]);
            } else if (p.length == 2 && p[0].equals("programs")) {
                reply = programs(p[1]);
            } else if (path.equals("forceupdate/android")) {
                reply = data.version;
            } else if (path.equals("device_registration_android.php") && ex.getRequestMethod().equals("POST")) {
                reply = register(ex);
            } else if (path.startsWith(data.media_base)) {
                reply = picture(path);
            } else if (path.equals("thumb.php")) {
                reply = resized(form(ex.getRequestURI().getRawQuery()));
            }
            byte[] body;
            if (reply instanceof BufferedImage) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write((BufferedImage) reply, "png", png);
                body = png.toByteArray();
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                body = gson.toJson(reply != null ? reply : map("error", "not found")).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(reply != null ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> home() {
        LocalDateTime now = LocalDateTime.now(clock);
        int day = now.getDayOfWeek().getValue() % 7;
        String time = now.toLocalTime().toString().substring(0, 5);
        List<Show> today = showsOn(day);
        // The show on air; between shows, the filler programme from the end of one to the start
        // of the next.
        Map<String, Object> live = null;
        String from = "00:00", to = "24:00";
        for (Show show : today) {
            if (show.start.compareTo(time) <= 0 && time.compareTo(show.end) < 0) {
                live = map("title", show.title, "start_time", show.start, "end_time", show.end);
            } else if (show.end.compareTo(time) <= 0 && show.end.compareTo(from) > 0) {
                from = show.end;
            } else if (show.start.compareTo(time) > 0 && show.start.compareTo(to) < 0) {
                to = show.start;
            }
        }
        if (live == null) {
            live = map("title", data.filler, "start_time", from, "end_time", to);
        }
        return map("live", live, "live_url", baseUrl() + "live.mp3",
                "schedule_today", rows(today), "schedule_tomorrow", rows(showsOn((day + 1) % 7)));
    }

    private Map<String, Object> schedule() {
        Map<String, Object> week = new LinkedHashMap<>();
        for (int day = 0; day < 7; day++) {
            week.put(DAYS[day], rows(showsOn(day)));
        }
        return week;
    }

    /** The first ad for Android whose dates include today; none gives 404. */
    private Map<String, Object> ad() {
        String today = LocalDate.now(clock).toString();
        for (Ad ad : data.ads) {
            if (ad.device.equals("android") && ad.date_from.compareTo(today) <= 0 && today.compareTo(ad.date_to) <= 0) {
                Map<String, Object> reply = map("id", ad.id, "tracking_id", "ad-" + ad.id, "url", ad.url,
                        "page", "all", "position", "bottom", "ad_type", ad.ad_type, "device", ad.device,
                        "date_from", ad.date_from, "date_to", ad.date_to);
                if (ad.banner != null) {
                    reply.put("mobile_image", adImage(ad, "home", "480x75"));
                    reply.put("desktop_image", adImage(ad, "home", "960x150"));
                    reply.put("images", map("homepage", adPage(ad, "home"), "detailpage", adPage(ad, "detail")));
                }
                return reply;
            }
        }
        return null;
    }

    private Map<String, Object> adPage(Ad ad, String page) {
        Map<String, Object> images = map("url", ad.url);
        for (String size : AD_SIZES) {
            images.put("image_" + size, adImage(ad, page, size));
        }
        return images;
    }

    private String adImage(Ad ad, String page, String size) {
        return media(ad.banner + "_" + page + "_" + size + ".png");
    }

    /**
     * The first page (after == null, with the featured items) or the page after the item
     * published at {@code after}; "last" is the page's last date, null when nothing follows.
     */
    private Map<String, Object> news(String after) {
        List<News> rest = data.news.stream()
                .filter(n -> after == null || n.published.compareTo(after) < 0)
                .sorted(Comparator.comparing((News n) -> n.published).reversed())
                .collect(Collectors.toList());
        List<News> page = rest.subList(0, Math.min(PAGE_SIZE, rest.size()));
        Map<String, Object> reply = map("last", rest.size() > page.size() ? page.get(page.size() - 1).published : null,
                "all_news", page.stream().map(this::newsItem).collect(Collectors.toList()));
        if (after == null) {
            reply.put("featured_news", data.news.stream().filter(n -> n.featured).map(this::newsItem)
                    .collect(Collectors.toList()));
        }
        return reply;
    }

    private Map<String, Object> newsItem(News n) {
        return map("news_id", n.id, "title", n.title, "category", n.category, "pub_date", n.published,
                "banner", media(n.banner), "detail", n.summary);
    }

    /** The story and up to three others of its category. */
    private Map<String, Object> newsDetail(String id) {
        News n = find(data.news, x -> x.id.equals(id));
        if (n == null) {
            return null;
        }
        List<Map<String, Object>> related = data.news.stream()
                .filter(x -> x != n && x.category.equals(n.category)).limit(3)
                .map(x -> map("news_id", x.id, "title", x.title, "category", x.category,
                        "pub_date", x.published, "banner", media(x.banner)))
                .collect(Collectors.toList());
        return map("news_details", map("news_id", n.id, "title", n.title, "category", n.category,
                "pub_date", n.published, "banner", media(n.banner), "story", n.story,
                "share_url", data.share_base + "news/" + n.id, "youtube_id", n.youtube_id,
                "image_array", Arrays.stream(n.images).map(this::media).toArray(String[]::new)),
                "other_news", related);
    }

    /**
     * All shows by title (with the featured ones on the first page), or those after the show
     * {@code afterId}; one page holds them all, so "last" is null.
     */
    private Map<String, Object> programs(String afterId) {
        List<Show> shows = data.shows.stream()
                .sorted(Comparator.comparing((Show s) -> s.title, String.CASE_INSENSITIVE_ORDER))
                .collect(Collectors.toList());
        if (afterId != null) {
            Show after = find(shows, s -> s.id.equals(afterId));
            if (after == null) {
                return null;
            }
            shows = shows.subList(shows.indexOf(after) + 1, shows.size());
        }
        Map<String, Object> reply = map("last", null,
                "all_shows", shows.stream().map(this::showItem).collect(Collectors.toList()));
        if (afterId == null) {
            reply.put("featured_shows", data.shows.stream().filter(s -> s.featured).map(this::showItem)
                    .collect(Collectors.toList()));
        }
        return reply;
    }

    private Map<String, Object> showItem(Show s) {
        return map("show_id", s.id, "title", s.title, "show_time", showTime(s));
    }

    private String showTime(Show s) {
        return Arrays.stream(s.days).mapToObj(d -> DAY_SHORT[d]).collect(Collectors.joining(", "))
                + " " + s.start + " - " + s.end;
    }

    /**
     * The show, its newest episode (cued by the player), its next start after now and its other
     * episodes, newest first.
     */
    private Map<String, Object> programDetail(String id) {
        Show s = find(data.shows, x -> x.id.equals(id));
        if (s == null) {
            return null;
        }
        List<Episode> episodes = Arrays.stream(s.episodes)
                .sorted(Comparator.comparing((Episode e) -> e.published).reversed())
                .collect(Collectors.toList());
        LocalDateTime now = LocalDateTime.now(clock);
        int today = now.getDayOfWeek().getValue() % 7;
        String time = now.toLocalTime().toString().substring(0, 5);
        Map<String, Object> next = null;
        for (int offset = 0; offset <= 7 && next == null; offset++) {
            int day = (today + offset) % 7;
            if (Arrays.stream(s.days).anyMatch(d -> d == day) && (offset > 0 || s.start.compareTo(time) > 0)) {
                next = map("day", String.valueOf(day), "start_time", s.start + ":00", "end_time", s.end + ":00");
            }
        }
        return map("show_details", map("title", s.title, "summary", s.summary, "show_time", showTime(s),
                "share_url", data.share_base + "programs/" + s.id),
                "latest_episodes", episodes.isEmpty() ? null
                        : map("id", episodes.get(0).id, "videoid", episodes.get(0).video_id),
                "next_episodes", next,
                "other_episodes", episodes.stream().skip(1)
                        .map(e -> map("video_id", e.video_id, "program_title", e.title,
                                "published_date", e.published, "thumb_path", media(e.thumb)))
                        .collect(Collectors.toList()));
    }

    private Map<String, Object> register(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        lastForm = form;
        return map("status", "success", "action", form.get("action"));
    }

    /** The fields of a form body or query ("a=1&b=2"); null gives none. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body != null ? body.split("&") : new String[0]) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    /** A media path of the data file as a URL of this server (media_base resolved against it). */
    private String media(String path) {
        return URI.create(baseUrl()).resolve(data.media_base + path).toString();
    }

    /**
     * The placeholder picture of a media path: one solid oval on light grey, its colour told from the
     * path; a "WxH" in the name gives its size, else 320x180.
     */
    private static BufferedImage picture(String path) {
        Matcher size = SIZE.matcher(path);
        boolean sized = size.find();
        BufferedImage image = new BufferedImage(sized ? Integer.parseInt(size.group(1)) : 320,
                sized ? Integer.parseInt(size.group(2)) : 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.7f, 0.8f));
        g.fillOval(image.getWidth() / 8, image.getHeight() / 8, image.getWidth() * 3 / 4, image.getHeight() * 3 / 4);
        g.dispose();
        return image;
    }

    /** The resize service: the image at "src" scaled to "w" x "h"; null when one is missing or bad. */
    private static BufferedImage resized(Map<String, String> query) {
        try {
            BufferedImage source = ImageIO.read(new URL(query.get("src")));
            BufferedImage image = new BufferedImage(Integer.parseInt(query.get("w")), Integer.parseInt(query.get("h")),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(source, 0, 0, image.getWidth(), image.getHeight(), null);
            g.dispose();
            return image;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono: 417 bytes each, all-zero side
     * info and data), sent at about real-time pace until the client or the server stops.
     */
    private void stream(HttpExchange ex) throws IOException {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Ten frames are about 0.26 s of audio.
                for (int i = 0; i < 10; i++) {
                    out.write(frame);
                }
                out.flush();
                Thread.sleep(250);
            }
        } catch (IOException | InterruptedException e) {
            // The client went away or the server is stopping.
        }
    }

    private List<Show> showsOn(int day) {
        return data.shows.stream().filter(s -> Arrays.stream(s.days).anyMatch(d -> d == day))
                .sorted(Comparator.comparing((Show s) -> s.start)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> rows(List<Show> shows) {
        return shows.stream().map(s -> map("show_id", s.id, "title", s.title, "start_time", s.start,
                "end_time", s.end)).collect(Collectors.toList());
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The data file; days are 0 (Sunday) to 6, times "HH:mm", dates "yyyy-MM-dd HH:mm:ss". */
    static class Data {
        String filler, share_base, media_base;
        JsonObject version;
        List<Show> shows;
        List<News> news;
        List<Ad> ads;
    }

    static class Show {
        String id, title, summary, start, end;
        int[] days;
        boolean featured;
        Episode[] episodes;
    }

    static class Episode {
        String id, video_id, title, published, thumb;
    }

    static class News {
        String id, title, category, published, summary, story, banner, youtube_id;
        String[] images;
        boolean featured;
    }

    static class Ad {
        String id, ad_type, device, date_from, date_to, url, banner;
    }
}
