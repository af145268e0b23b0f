/*
 * Stand-in for the live-commerce SDK's own servers (campaign config and player API), which can't be had here.
 * A small HTTP server on 127.0.0.1 that keeps the campaigns it is given and answers the SDK's calls from them:
 *   GET  /{accessKey}/hosts.json                     the hosts the SDK sends event traces to (this server)
 *   GET  /{accessKey}/live/{campaignKey}.json        what the campaign shows now: status, stream urls, aspect ratio
 *   POST /v2/{accessKey}/campaign/eventTrace         records the player's event traces
 *   GET  /{accessKey}/sdk_shorts_settings.json       the short-video settings: api endpoint (this server), page urls
 *   POST /sdk/v1/{accessKey}/shortform/collection    the shorts the request asks for: start id first, tag filter, count
 * start() sets the system property "ixmerio.config.url", which the SDK reads in place of its own config hosts.
 */
package cloud.ixmerio.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IxmeRioConfigServer {

    public static final String PROPERTY = "ixmerio.config.url";

    /** A campaign as the player API knows it. */
    public static final class Campaign {
        public final int id;
        public final String key;
        public final String title;
        public volatile String status;
        public final String videoAspectRatio;

        Campaign(int id, String key, String title, String status, String videoAspectRatio) {
            this.id = id;
            this.key = key;
            this.title = title;
            this.status = status;
            this.videoAspectRatio = videoAspectRatio;
        }
    }

    private static final Pattern LIVE = Pattern.compile("^/([^/]+)/live/([^/]+)\\.json$");
    private static final Pattern HOSTS = Pattern.compile("^/([^/]+)/hosts\\.json$");
    private static final Pattern TRACE = Pattern.compile("^/v2/([^/]+)/campaign/eventTrace$");

    private static final Pattern SHORTS_SETTINGS = Pattern.compile("^/([^/]+)/sdk_shorts_settings\\.json$");
    private static final Pattern SHORTS_COLLECTION = Pattern.compile("^/sdk/v1/([^/]+)/shortform/collection$");

    /** A short video as the short-form API knows it. */
    public static final class Shorts {
        public final String id;
        public final String title;
        public final List<String> tags;

        Shorts(String id, String title, List<String> tags) {
            this.id = id;
            this.title = title;
            this.tags = tags;
        }
    }

    private final List<Shorts> shorts = Collections.synchronizedList(new ArrayList<>());

    /** Adds a short video with its title and tags. */
    public Shorts addShorts(String shortsId, String title, String... tags) {
        Shorts item = new Shorts(shortsId, title, List.of(tags));
        shorts.add(item);
        return item;
    }

    private final Map<String, Campaign> campaigns = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> eventTraces = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Adds (or replaces) a campaign: status READY, ONAIR or CLOSED; ratio like "9:16". */
    public Campaign addCampaign(String campaignKey, String title, String status, String videoAspectRatio) {
        Campaign campaign = new Campaign(campaigns.size() + 1, campaignKey, title, status, videoAspectRatio);
        campaigns.put(campaignKey, campaign);
        return campaign;
    }

    /** The event-trace bodies received so far, in order. */
    public List<String> eventTraces() {
        synchronized (eventTraces) {
            return new ArrayList<>(eventTraces);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static IxmeRioConfigServer shared;

    /** One started server for the process: the SDK keeps the hosts it was first given. */
    public static synchronized IxmeRioConfigServer shared() throws IOException {
        if (shared == null) shared = new IxmeRioConfigServer().start();
        return shared;
    }

    /** Starts on a free port and points the SDK's config url at this server. */
    public IxmeRioConfigServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher m;
        if ("GET".equals(method) && (m = LIVE.matcher(path)).matches()) {
            Campaign campaign = campaigns.get(m.group(2));
            if (campaign == null) {
                send(exchange, 404, error("campaign " + m.group(2) + " not found"));
            } else {
                send(exchange, 200, live(m.group(1), campaign));
            }
        } else if ("GET".equals(method) && (m = HOSTS.matcher(path)).matches()) {
            JsonObject hosts = new JsonObject();
            hosts.addProperty("conversionTrackingHost", baseUrl());
            hosts.addProperty("eventTraceHost", baseUrl());
            JsonObject body = new JsonObject();
            body.add("campaign", hosts);
            body.add("shortform", hosts);
            send(exchange, 200, body.toString());
        } else if ("POST".equals(method) && TRACE.matcher(path).matches()) {
            try (InputStream in = exchange.getRequestBody()) {
                eventTraces.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            send(exchange, 200, "{}");
        } else if ("GET".equals(method) && (m = SHORTS_SETTINGS.matcher(path)).matches()) {
            JsonObject sdk = new JsonObject();
            sdk.addProperty("detailUrl", baseUrl() + "/" + m.group(1) + "/shortform/detail.html");
            sdk.addProperty("youtubeUrl", baseUrl() + "/" + m.group(1) + "/shortform/youtube.html");
            JsonObject body = new JsonObject();
            body.addProperty("shortformApiEndpoint", baseUrl());
            body.add("sdk", sdk);
            send(exchange, 200, body.toString());
        } else if ("POST".equals(method) && SHORTS_COLLECTION.matcher(path).matches()) {
            try (InputStream in = exchange.getRequestBody()) {
                send(exchange, 200, collection(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        } else {
            send(exchange, 404, error("no route for " + method + " " + path));
        }
    }

    /** A stream exists only while the campaign is on air; a closed one keeps its recording for replay. */
    private String live(String accessKey, Campaign campaign) {
        String stream = baseUrl() + "/" + accessKey + "/stream/" + campaign.key;
        JsonObject body = new JsonObject();
        body.addProperty("campaignId", campaign.id);
        body.addProperty("campaignStatus", campaign.status);
        body.addProperty("activityType", "CLOSED".equals(campaign.status) ? "REPLAY" : "LIVE");
        boolean hasVideo = "ONAIR".equals(campaign.status) || "CLOSED".equals(campaign.status);
        body.addProperty("liveUrl", hasVideo ? stream + ".m3u8" : null);
        body.addProperty("previewLiveUrl", hasVideo ? stream + "-preview.m3u8" : null);
        body.addProperty("videoAspectRatio", campaign.videoAspectRatio);
        String[] ratio = campaign.videoAspectRatio == null ? new String[0] : campaign.videoAspectRatio.split(":");
        body.addProperty("startHorizontalViewOnLandscapeVideo",
                ratio.length == 2 && Integer.parseInt(ratio[0].trim()) > Integer.parseInt(ratio[1].trim()));
        return gson.toJson(body);
    }

    /** The shorts matching the request's tags (any of them, or all with "AND"), from its shortsId on, at most count. */
    private String collection(String requestBody) {
        JsonObject request = requestBody.isEmpty() ? new JsonObject() : JsonParser.parseString(requestBody).getAsJsonObject();
        List<String> tags = new ArrayList<>();
        if (request.has("tags") && request.get("tags").isJsonArray()) {
            for (JsonElement tag : request.getAsJsonArray("tags")) tags.add(tag.getAsString());
        }
        boolean all = request.has("tagSearchOperator") && "AND".equals(request.get("tagSearchOperator").getAsString());
        List<Shorts> matching = new ArrayList<>();
        synchronized (shorts) {
            for (Shorts item : shorts) {
                if (tags.isEmpty() || (all ? item.tags.containsAll(tags) : tags.stream().anyMatch(item.tags::contains))) matching.add(item);
            }
        }
        String startId = request.has("shortsId") && !request.get("shortsId").isJsonNull() ? request.get("shortsId").getAsString() : null;
        int start = 0;
        for (int i = 0; i < matching.size(); i++) if (matching.get(i).id.equals(startId)) start = i;
        int count = request.has("count") && !request.get("count").isJsonNull() ? request.get("count").getAsInt() : matching.size();
        List<Shorts> page = matching.subList(start, Math.min(matching.size(), start + count));
        JsonArray list = new JsonArray();
        for (Shorts item : page) list.add(shortsJson(item));
        JsonObject body = new JsonObject();
        body.addProperty("srn", "srn:collection:" + String.join(",", tags));
        body.addProperty("hasMore", start + page.size() < matching.size());
        body.add("shortsList", list);
        return body.toString();
    }

    private JsonObject shortsJson(Shorts item) {
        String video = baseUrl() + "/shortform/video/" + item.id;
        JsonObject card = new JsonObject();
        card.addProperty("playerType", "NORMAL");
        card.addProperty("videoUrl", video + ".mp4");
        card.addProperty("previewVideoUrl", video + "-preview.mp4");
        card.addProperty("originVideoUrl", video + "-origin.mp4");
        card.addProperty("screenshotUrl", video + ".jpg");
        card.addProperty("convertStatus", "COMPLETE");
        card.addProperty("width", 720);
        card.addProperty("height", 1280);
        JsonArray cards = new JsonArray();
        cards.add(card);
        JsonObject detail = new JsonObject();
        detail.addProperty("title", item.title);
        detail.addProperty("productCount", 0);
        JsonArray tags = new JsonArray();
        item.tags.forEach(tags::add);
        detail.add("tags", tags);
        JsonObject body = new JsonObject();
        body.addProperty("shortsId", item.id);
        body.addProperty("srn", "srn:shorts:" + item.id);
        body.addProperty("shortsType", "NORMAL");
        body.add("cards", cards);
        body.add("shortsDetail", detail);
        return body;
    }

    private String error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
