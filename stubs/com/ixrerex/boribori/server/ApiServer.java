// Stand-in for the shop's API servers (cf-api., apix., apixr., cslog.), which can't be had: a small HTTP server on
// 127.0.0.1 that answers the endpoints the app's Retrofit services call, from the data in shop-data.json next to this
// file, computing each answer from the request (keyword/category/brand/price filters, sorting, paging, wishes,
// favourite brands, carts and push settings kept per member, logged events). ApiServer.startForApp() starts it and
// points the app's base URLs at it (system property "bori.api.url", read by di/AppModule).
package com.ixrerex.boribori.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class ApiServer {
    /** The data file, relative to the project's root (the working directory of tests and RunApp). */
    public static final String DATA_FILE = "stubs/com/ixrerex/boribori/server/shop-data.json";

    private final HttpServer http;
    private final JsonObject shop;
    /** Per member number: wished product numbers, favourite brand codes, cart product numbers, push settings. */
    private final Map<String, Set<Integer>> wishes = new HashMap<>();
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Map<String, JsonObject> pushSettings = new HashMap<>();
    /** Page views and click events posted to the log server, in order. */
    public final List<JsonObject> loggedEvents = new ArrayList<>();
    /** The last request's path, query and Authorization header (what the app sent). */
    public volatile String lastPath, lastQuery, lastAuthorization;

    private ApiServer(JsonObject shop) throws IOException {
        this.shop = shop;
        for (JsonElement m : shop.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            String memNo = member.get("memNo").getAsString();
            Set<Integer> w = new LinkedHashSet<>();
            for (JsonElement p : member.getAsJsonArray("wishes")) w.add(p.getAsInt());
            wishes.put(memNo, w);
            Set<String> f = new LinkedHashSet<>();
            for (JsonElement b : member.getAsJsonArray("favoriteBrands")) f.add(b.getAsString());
            favorites.put(memNo, f);
            pushSettings.put(memNo, member.getAsJsonObject("push").deepCopy());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port with the data file. */
    public static ApiServer start() throws IOException {
        String text = new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
        return new ApiServer(JsonParser.parseString(text).getAsJsonObject());
    }

    /** Starts a server and points the app's base URLs at it. */
    public static ApiServer startForApp() throws IOException {
        ApiServer server = start();
        System.setProperty("bori.api.url", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------------------------------ request handling

    private static final class Call {
        final String method, path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body;
        JsonObject member;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""));
            String raw = ex.getRequestURI().getRawQuery();
            lastPath = call.path;
            lastQuery = raw;
            lastAuthorization = ex.getRequestHeaders().getFirst("Authorization");
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    call.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) call.body = JsonParser.parseString(text).getAsJsonObject();
            }
            call.member = memberFor(lastAuthorization);
            answer = route(call);
        } catch (Status s) {
            code = s.code;
            answer = envelope("errorCode", String.valueOf(s.code), "message", s.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = envelope("errorCode", "500", "message", String.valueOf(e));
        }
        if (code != 200) System.err.println("ApiServer: " + code + " " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + answer);
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject memberFor(String jwt) {
        if (jwt == null || jwt.isEmpty()) return null;
        for (JsonElement m : shop.getAsJsonArray("members")) {
            if (jwt.equals(m.getAsJsonObject().get("jwt").getAsString())) return m.getAsJsonObject();
        }
        return null;
    }

    private String requireMember(Call call) {
        if (call.member == null) throw new Status(401, "login required");
        return call.member.get("memNo").getAsString();
    }

    private JsonElement route(Call c) {
        String p = c.path;
        switch (p) {
            // cf-api: member, push, cart, wishes, favourite brands
            case "member/members": return memberInfo(c);
            case "member/mobile/pushListV2": return pushList(c);
            case "member/mobile/alarmInfoV3": return "GET".equals(c.method) ? alarmInfo(c) : setAlarmInfo(c);
            case "member/mobile/alarmInfoV2": return setAlarmInfo(c);
            case "order/mobile/carts/counts": return cartCount(c);
            case "order/carts/getCartByNo": return cartList(c);
            case "order/wishes": return toggleWish(c);
            case "member/stores/brandShops/favorites": return "DELETE".equals(c.method) ? removeFavorite(c) : addFavorite(c);
            // apix: display
            case "display/mobile/info": return mobileInfo();
            case "display/mobile/templates": return envelope("data", corners(c.q("categoryNo"), c.q("gndCd")), "errorCode", "0000");
            case "display/mobile/endPopup": return envelope("data", corners("endPopup", null), "errorCode", "0000");
            case "display/templates/templateByCornerCd": return templateByCornerCd(c);
            case "display/plans/planDispList": return plans(c);
            case "display/code/DP062": return envelope("data", envelope0(envelope("grpCd", "DP062", "childCode", shop.get("categoryGroups"))), "errorCode", "0000");
            // apix: searches and products
            case "searches/prdList": return envelope("data", searchResult(c, products(c)), "errorCode", "0000");
            case "searches/edtionList": return editionList(c);
            case "searches/ARK": return autoComplete(c);
            case "searches/popularKeyword": return popularKeywords(c);
            case "searches/popularKeywordProducts": return popularKeywords(c);
            case "searches/popularBrand": return popularBrands(c);
            case "searches/brandShop": return brandShop(c);
            case "searches/brandInProducts": return brandProducts(c);
            case "searches/best": return envelope("errCode", "0000", "data", page(sorted(products(c), "sales"), c));
            case "searches/bestBrand": return bestBrands(c);
            case "searches/bestReviews": return bestReviews();
            case "searches/inIdsProducts": return inIds(c.q("prd_no"));
            case "product/products/favoriteBrandList": return favoriteBrandList(c);
            case "product/products/newBrandPrdList": return envelope("errCode", "0000", "data", page(sorted(products(c), "new"), c));
            case "searches/recommend":
                return envelope("errorCode", "0000", "data", page(sorted(products(c), "sales"), c));
            case "display/recommend/V2/todayRecommend":
                return envelope("errorCode", "0000", "data", envelope("todayRcommendPrdList", page(sorted(products(c), "new"), c)));
            case "display/recommend/V2/personalizationRecommend":
                return envelope("errorCode", "0000", "data", envelope("personalizationRcommendPrdList", similar(c).get("result")));
            case "recommend/home":
            case "recommend/similaritem":
            case "recommend/recommendforyou":
                return similar(c);
            case "product/best/ctgrWithRecmPrd":
                return envelope("errorCode", "0000", "data", envelope("recmPrdList", recommended(page(sorted(products(c), "sales"), c)),
                        "emblemImgUrl", ""));
            // cslog
            case "api/histroy/bori":
            case "api/event/bori":
                return logEvent(c);
            default:
                throw new Status(404, "no such endpoint: " + p);
        }
    }

    // ------------------------------------------------------------------------------------------ helpers

    private static JsonObject envelope(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v == null ? JsonNull.INSTANCE : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private JsonObject brand(String brandCd) {
        for (JsonElement b : shop.getAsJsonArray("brands")) {
            if (brandCd.equals(str(b.getAsJsonObject(), "brandCd"))) return b.getAsJsonObject();
        }
        return null;
    }

    /** A product as the app reads it: the data file's product with its brand's names and the member's wish. */
    private JsonObject product(JsonObject p, String memNo) {
        JsonObject out = p.deepCopy();
        JsonObject b = brand(str(p, "brandCd"));
        if (b != null) {
            out.addProperty("brandNm", str(b, "brandNm"));
            out.addProperty("brandEnNm", str(b, "brandEnNm"));
            out.addProperty("brandNo", str(b, "brandNo"));
            out.addProperty("brandLogoApp", str(b, "brandLogoApp"));
            out.addProperty("appBrandUrl", str(b, "appBrandUrl"));
        }
        // the same values under the names the display APIs (today's recommendations, corner summaries) use
        out.addProperty("brandMainNmKr", str(out, "brandNm"));
        out.addProperty("prdDtlUrl", str(p, "appPrdDtlUrl"));
        out.addProperty("basicExtUrl", str(p, "appPrdImgUrl"));
        out.addProperty("dscRt", str(p, "totRateApp"));
        int prdNo = p.get("prdNo").getAsInt();
        Set<Integer> w = memNo == null ? Set.of() : wishes.get(memNo);
        out.addProperty("wishQty", num(p, "wishQty") + (w.contains(prdNo) ? 1 : 0));
        out.addProperty("isLike", w.contains(prdNo));
        return out;
    }

    /** The products that match the request's filters (keyword, brand, categories, gender, gift, discount, price, the filter dialog's choices). */
    private List<JsonObject> products(Call c) {
        String keyword = c.q("keyword") != null ? c.q("keyword") : c.q("query");
        String brandCd = c.q("brandCd");
        String ctgr1 = c.q("dpCtgrNo1") != null ? c.q("dpCtgrNo1") : c.q("dispCtgrNo");
        String ctgr2 = c.q("dpCtgrNo2");
        String gnd = c.q("gndCd");
        String gift = c.q("giftYn");
        int minRate = c.qi("dscRt", 0);
        long minPrice = c.qi("strPrc", 0);
        long maxPrice = c.qi("endPrc", Integer.MAX_VALUE);
        Predicate<JsonObject> ok = p -> true;
        if (keyword != null && !keyword.isEmpty()) {
            String k = keyword.toLowerCase();
            ok = ok.and(p -> {
                JsonObject b = brand(str(p, "brandCd"));
                return str(p, "prdNm").toLowerCase().contains(k)
                        || (b != null && (str(b, "brandNm") + " " + str(b, "brandEnNm")).toLowerCase().contains(k));
            });
        }
        if (brandCd != null && !brandCd.isEmpty()) {
            List<String> codes = List.of(brandCd.split(","));
            ok = ok.and(p -> codes.contains(str(p, "brandCd")));
        }
        if (ctgr1 != null && !ctgr1.isEmpty()) ok = ok.and(p -> ctgr1.equals(str(p, "ctgrNo1")));
        if (ctgr2 != null && !ctgr2.isEmpty()) ok = ok.and(p -> ctgr2.equals(str(p, "ctgrNo2")));
        if (gnd != null && !gnd.isEmpty()) ok = ok.and(p -> List.of(gnd.split(",")).contains(str(p, "gndCd")) || "00".equals(str(p, "gndCd")));
        // the filter dialog's choices: icons and seasons (any of the listed), colours (fSet's AT114), least rating, keyword within results
        ok = ok.and(anyOf(c.q("icnSet"), p -> List.of(str(p, "icnNm").split("@"))));
        ok = ok.and(anyOf(c.q("sgnCd"), p -> List.of(str(p, "sgnCd"))));
        // the best ranking's category group (the group categories' codes, either level)
        ok = ok.and(anyOf(c.q("bestCtgr"), p -> List.of(str(p, "ctgrNo1"), str(p, "ctgrNo2"))));
        String fSet = c.q("fSet");
        JsonArray colors = fSet == null ? null : JsonParser.parseString(fSet).getAsJsonObject().getAsJsonArray("AT114");
        if (colors != null) {
            List<String> wanted = new ArrayList<>();
            colors.forEach(e -> wanted.add(e.getAsString()));
            ok = ok.and(anyOf(String.join(",", wanted), p -> {
                List<String> own = new ArrayList<>();
                if (p.has("colors")) p.getAsJsonArray("colors").forEach(e -> own.add(e.getAsString()));
                return own;
            }));
        }
        if (c.q("reviewStar") != null) ok = ok.and(p -> Double.parseDouble("0" + str(p, "reviewStar")) >= Double.parseDouble(c.q("reviewStar")));
        if (c.q("reKeyword") != null) ok = ok.and(p -> str(p, "prdNm").toLowerCase().contains(c.q("reKeyword").toLowerCase()));
        if ("Y".equals(gift)) ok = ok.and(p -> "Y".equals(str(p, "giftYn")));
        if (minRate > 0) ok = ok.and(p -> num(p, "totRateApp") >= minRate);
        ok = ok.and(p -> num(p, "dcPrcApp") >= minPrice && num(p, "dcPrcApp") <= maxPrice);
        String memNo = c.member == null ? null : str(c.member, "memNo");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            if (ok.test(e.getAsJsonObject())) out.add(product(e.getAsJsonObject(), memNo));
        }
        return sorted(out, c.q("sortSeq") != null ? c.q("sortSeq") : c.q("sort"));
    }

    /** A product passes when the comma list is absent or shares a value with what values(product) gives. */
    private static Predicate<JsonObject> anyOf(String commaList, java.util.function.Function<JsonObject, List<String>> values) {
        if (commaList == null || commaList.isEmpty()) return p -> true;
        List<String> wanted = List.of(commaList.split(","));
        return p -> values.apply(p).stream().anyMatch(wanted::contains);
    }

    /** Sorts by the app's sort codes: sales (default), new, low/high price, discount, review, wish. */
    private static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        Comparator<JsonObject> by;
        switch (sort == null ? "" : sort) {
            case "new": case "2": by = Comparator.comparing((JsonObject p) -> str(p, "regDt")).reversed(); break;
            case "lowPrice": case "3": by = Comparator.comparingLong(p -> num(p, "dcPrcApp")); break;
            case "highPrice": case "4": by = Comparator.comparingLong((JsonObject p) -> num(p, "dcPrcApp")).reversed(); break;
            case "discount": case "5": by = Comparator.comparingLong((JsonObject p) -> num(p, "totRateApp")).reversed(); break;
            case "review": case "6": by = Comparator.comparingLong((JsonObject p) -> num(p, "reviewQty")).reversed(); break;
            case "wish": case "7": by = Comparator.comparingLong((JsonObject p) -> num(p, "wishQty")).reversed(); break;
            default: by = Comparator.comparingLong((JsonObject p) -> num(p, "sales")).reversed();
        }
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(by.thenComparingLong(p -> num(p, "prdNo")));
        return out;
    }

    /** One page: limit/size with offset (item index) or pageNo (1-based; 0 also means the first page), or limit "offset,count". */
    private static JsonArray page(List<JsonObject> list, Call c) {
        String[] range = c.q("limit") != null && c.q("limit").contains(",") ? c.q("limit").split(",") : null;
        int limit = range != null ? Integer.parseInt(range[1].trim()) : c.qi("limit", c.qi("size", c.qi("pageSize", 20)));
        int offset = range != null ? Integer.parseInt(range[0].trim())
                : c.q("offset") != null ? c.qi("offset", 0) : Math.max(0, c.qi("pageNo", 1) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && i < offset + limit; i++) out.add(list.get(i));
        return out;
    }

    /** The indexes of one page of a list of n (as page() picks them). */
    private static List<Integer> pageIndexes(int n, Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = 0; i < n; i++) all.add(envelope("i", i));
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : page(all, c)) out.add(e.getAsJsonObject().get("i").getAsInt());
        return out;
    }

    /** The search engine's answer: hits (one page of _source documents), the total, and the facets (none with isOnlyList=true). */
    private JsonObject searchResult(Call c, List<JsonObject> all) {
        JsonArray hits = new JsonArray();
        for (JsonElement p : page(all, c)) hits.add(envelope("_source", p));
        Map<String, Integer> byBrand = new LinkedHashMap<>();
        for (JsonObject p : all) byBrand.merge(str(p, "brandCd"), 1, Integer::sum);
        JsonArray buckets = new JsonArray();
        byBrand.forEach((code, n) -> {
            JsonObject b = brand(code);
            buckets.add(envelope("key", code, "name", b == null ? code : str(b, "brandNm"), "doc_count", n));
        });
        JsonObject result = envelope("hits", envelope("hits", hits, "total", envelope("value", all.size())),
                "aggregations", "true".equals(c.q("isOnlyList")) ? null : aggregations(all, buckets));
        return envelope("result", result);
    }

    /**
     * The facets the filter dialog offers, over the matching products: brands, the category tree (ctgr1 buckets
     * holding their ctgr2 buckets), the price range, genders ("00", for all, as 남녀공용), seasons, colours and the
     * product icons (icnNm goods).
     */
    private JsonObject aggregations(List<JsonObject> all, JsonArray brands) {
        Map<String, Map<String, String>> tree = new LinkedHashMap<>();
        Map<String, String> genders = new LinkedHashMap<>(), seasons = new LinkedHashMap<>(), colors = new LinkedHashMap<>();
        Set<String> icons = new LinkedHashSet<>();
        long min = Long.MAX_VALUE, max = 0;
        for (JsonObject p : all) {
            tree.computeIfAbsent(str(p, "ctgrNo1"), k -> new LinkedHashMap<>()).put(str(p, "ctgrNo2"), str(p, "ctgrNm2"));
            String g = str(p, "gndCd");
            genders.put(g, "01".equals(g) ? "남" : "02".equals(g) ? "여" : "남녀공용");
            if (!str(p, "sgnCd").isEmpty()) seasons.put(str(p, "sgnCd"), str(p, "sgnCd"));
            if (p.has("colors")) p.getAsJsonArray("colors").forEach(e -> colors.put(e.getAsString(), e.getAsString().substring(e.getAsString().indexOf('^') + 1)));
            for (String icon : str(p, "icnNm").split("@")) if (!icon.isEmpty()) icons.add(icon);
            min = Math.min(min, num(p, "dcPrcApp"));
            max = Math.max(max, num(p, "dcPrcApp"));
        }
        JsonArray ctgr1 = new JsonArray();
        tree.forEach((cd1, children) -> {
            JsonArray ctgr2 = new JsonArray();
            children.forEach((cd2, nm2) -> ctgr2.add(envelope("key", cd2, "ctgrNo2", cd2, "ctgrNm2", nm2.isEmpty() ? cd2 : nm2)));
            ctgr1.add(envelope("key", cd1, "ctgrNo1", cd1, "ctgrNm1", categoryName(cd1), "ctgr2", envelope("buckets", ctgr2)));
        });
        JsonObject out = envelope("brand", envelope("buckets", brands), "ctgr", envelope("ctgr1", envelope("buckets", ctgr1)),
                "gndCd", envelope("buckets", buckets(genders)), "sgnCd", envelope("buckets", buckets(seasons)),
                "AT114", envelope("buckets", buckets(colors)), "icnNm", envelope("goods", new Gson().toJsonTree(icons)));
        if (!all.isEmpty()) out.add("price", envelope("min", String.valueOf(min), "max", String.valueOf(max)));
        return out;
    }

    private static JsonArray buckets(Map<String, String> keyToName) {
        JsonArray out = new JsonArray();
        keyToName.forEach((k, n) -> out.add(envelope("key", k, "name", n)));
        return out;
    }

    private String categoryName(String ctgrNo) {
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            if (ctgrNo.equals(str(e.getAsJsonObject(), "ctgrNo"))) return str(e.getAsJsonObject(), "ctgrNm");
        }
        return ctgrNo;
    }

    // ------------------------------------------------------------------------------------------ display

    private JsonObject mobileInfo() {
        JsonObject data = envelope("versionInfo", shop.get("versionInfo"),
                "appTemplate", corners("app", null), "lnbTemplate", corners("lnb", null),
                "gnbList", shop.get("gnbList"), "ixmeRioOnairInfo", onAirInfo());
        return envelope("data", data, "errorCode", "0000");
    }

    /** The live campaign on air now (the first with status ONAIR), as the player link the app opens; null when none is. */
    private JsonElement onAirInfo() {
        for (JsonElement e : shop.getAsJsonArray("liveCampaigns")) {
            JsonObject campaign = e.getAsJsonObject();
            if ("ONAIR".equals(str(campaign, "campaignStatus"))) {
                return envelope("campaignStatus", "ONAIR",
                        "campaignLiveUrl", "https://m.shop.example/ixmeRioPlayer?campaignKey=" + str(campaign, "campaignKey"));
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The corners of one template, each filled with the products its rule selects (category, sort, count). */
    private JsonObject corners(String templateKey, String gndCd) {
        JsonArray out = new JsonArray();
        JsonElement t = templateKey == null ? null : shop.getAsJsonObject("templates").get(templateKey);
        if (t == null) throw new Status(404, "no template " + templateKey);
        for (JsonElement e : t.getAsJsonArray()) {
            JsonObject corner = e.getAsJsonObject().deepCopy();
            JsonObject rule = (JsonObject) corner.remove("products");
            JsonArray details = corner.has("banners") ? (JsonArray) corner.remove("banners") : new JsonArray();
            if (rule != null) {
                Call c = new Call("GET", "");
                for (String k : rule.keySet()) c.query.put(k, List.of(rule.get(k).getAsString()));
                if (gndCd != null && !gndCd.isEmpty()) c.query.put("gndCd", List.of(gndCd));
                for (JsonElement p : page(products(c), c)) {
                    JsonObject prd = p.getAsJsonObject();
                    details.add(envelope("prdNo", str(prd, "prdNo"), "contsTypCd", "01",
                            "imageUrlApp", str(prd, "appPrdImgUrl"), "connUrl", str(prd, "appPrdDtlUrl"),
                            "textCont", str(prd, "prdNm"), "productSummary", envelope(
                                    "prdNo", str(prd, "prdNo"), "prdNm", str(prd, "prdNm"),
                                    "brandNm", str(prd, "brandNm"), "brandNo", str(prd, "brandNo"),
                                    "normPrc", num(prd, "normPrc"), "selPrc", num(prd, "selPrc"),
                                    "dcPrcApp", num(prd, "dcPrcApp"), "totRateApp", num(prd, "totRateApp"),
                                    "prdDtlUrl", str(prd, "prdDtlUrl"), "basicExtUrl", str(prd, "basicExtUrl"))));
                }
            }
            JsonObject content = envelope("detailList", details);
            corner.add("cornerGroupList", envelope0(envelope("cornerGrpNm", str(corner, "cornerTitle"),
                    "cornerContentList", envelope0(content))));
            if (corner.has("groups")) { // a corner of several groups (the drawer's category groups), each with its banners
                JsonArray groups = new JsonArray();
                for (JsonElement g : (JsonArray) corner.remove("groups")) {
                    groups.add(envelope("cornerGrpNm", str(g.getAsJsonObject(), "cornerGrpNm"),
                            "cornerContentList", envelope0(envelope("detailList", g.getAsJsonObject().get("banners")))));
                }
                corner.add("cornerGroupList", groups);
            }
            out.add(corner);
        }
        return envelope("cornerList", out);
    }

    private static JsonArray envelope0(JsonElement one) {
        JsonArray a = new JsonArray();
        a.add(one);
        return a;
    }

    private JsonObject templateByCornerCd(Call c) {
        String cornerCd = c.q("cornerCd");
        JsonObject t = corners("byCornerCd", null);
        JsonArray match = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("cornerList")) {
            if (cornerCd == null || cornerCd.equals(str(e.getAsJsonObject(), "dispCornerCd"))) match.add(e);
        }
        return envelope("errorCode", "0000", "data", envelope0(envelope("dispTmpltNo", 1, "cornerList", match)));
    }

    private JsonObject plans(Call c) {
        String type = c.q("planType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (type == null || type.equals(str(plan, "planType"))) list.add(plan);
        }
        Comparator<JsonObject> by = "1".equals(c.q("sortCd"))
                ? Comparator.comparing((JsonObject p) -> str(p, "dispStrDt")).reversed()
                : Comparator.comparing((JsonObject p) -> str(p, "dispEndDt"));
        list.sort(by);
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return envelope("errorCode", "0000", "data", envelope("planDispList", a, "totalCnt", list.size()));
    }

    // ------------------------------------------------------------------------------------------ searches

    private JsonObject editionList(Call c) {
        String keyword = c.q("keyword") == null ? "" : c.q("keyword");
        JsonObject data = envelope("ori_keyword", keyword, "search_keyword", keyword,
                "result", searchResult(c, products(c)).get("result"));
        return envelope("data", data, "errorCode", "0000");
    }

    private JsonObject autoComplete(Call c) {
        String k = c.q("keyword") == null ? "" : c.q("keyword").toLowerCase();
        boolean brandsOnly = "brand".equals(c.q("division"));
        JsonArray keywords = new JsonArray(), brands = new JsonArray(), categories = new JsonArray();
        if (!k.isEmpty()) {
            if (!brandsOnly) {
                for (JsonElement e : shop.getAsJsonArray("keywords")) {
                    String kw = str(e.getAsJsonObject(), "keyword");
                    if (kw.toLowerCase().contains(k)) keywords.add(envelope("keyword", kw, "hKeyword", kw, "value", 1,
                            "count", num(e.getAsJsonObject(), "count")));
                }
                for (JsonElement e : shop.getAsJsonArray("categories")) {
                    String nm = str(e.getAsJsonObject(), "ctgrNm");
                    if (nm.toLowerCase().contains(k)) categories.add(envelope("keyword", nm, "hKeyword", nm, "value", 3,
                            "moveTo", str(e.getAsJsonObject(), "ctgrNo")));
                }
            }
            for (JsonElement e : shop.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                if ((str(b, "brandNm") + " " + str(b, "brandEnNm")).toLowerCase().contains(k)) {
                    brands.add(envelope("keyword", str(b, "brandNm"), "hKeyword", str(b, "brandNm"), "value", 2, "appUrl", str(b, "appBrandUrl"),
                            "appImgUrl", str(b, "brandLogoApp"), "moveTo", str(b, "brandCd")));
                }
            }
        }
        return envelope("errorCode", "0000", "data", envelope("result_keyword", keywords, "result_brand", brands,
                "result_category", categories, "result_plan", new JsonArray(), "result_service", new JsonArray()));
    }

    private JsonObject popularKeywords(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("keywords")) {
            JsonObject kw = e.getAsJsonObject();
            if (c.q("brandCd") == null || c.q("brandCd").equals(str(kw, "brandCd"))) list.add(kw);
        }
        list.sort(Comparator.comparingLong((JsonObject k) -> num(k, "count")).reversed());
        if (c.q("limit") == null) c.query.put("limit", List.of("10"));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, c)) {
            JsonObject kw = e.getAsJsonObject();
            Call byKeyword = new Call("GET", "");
            byKeyword.query.put("keyword", List.of(str(kw, "keyword")));
            byKeyword.query.put("limit", List.of(c.q("prdLimit") != null ? c.q("prdLimit") : "4"));
            out.add(envelope("id", String.valueOf(list.indexOf(kw) + 1), "keyword", str(kw, "keyword"), "count", num(kw, "count"),
                    "range", c.q("range"), "products", page(products(byKeyword), byKeyword)));
        }
        return envelope("errorCode", "0000", "MakeTime", "20260101000000", "data", out);
    }

    private Map<String, Integer> brandLikes() {
        Map<String, Integer> likes = new LinkedHashMap<>();
        for (JsonElement e : shop.getAsJsonArray("brands")) {
            likes.put(str(e.getAsJsonObject(), "brandCd"), (int) num(e.getAsJsonObject(), "likeCnt"));
        }
        favorites.values().forEach(set -> set.forEach(b -> likes.merge(b, 1, Integer::sum)));
        return likes;
    }

    private JsonObject popularBrands(Call c) {
        Map<String, Integer> likes = brandLikes();
        List<String> codes = new ArrayList<>(likes.keySet());
        codes.sort(Comparator.comparing((String b) -> likes.get(b)).reversed());
        JsonArray out = new JsonArray();
        if (c.q("limit") == null) c.query.put("limit", List.of("10"));
        for (int i : pageIndexes(codes.size(), c)) {
            JsonObject b = brand(codes.get(i));
            out.add(envelope("rank", i + 1, "brand_cd", codes.get(i), "brand_no", str(b, "brandNo"),
                    "brand_name", str(b, "brandNm"), "count", String.valueOf(likes.get(codes.get(i))),
                    "interval", c.q("interval"), "appUrl", str(b, "appBrandUrl")));
        }
        return envelope("errorCode", "0000", "MakeTime", "20260101000000", "data", out);
    }

    private JsonObject brandShop(Call c) {
        String ctgr = c.q("ctgrCd");
        Map<String, Integer> likes = brandLikes();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (ctgr == null || ctgr.isEmpty() || ctgr.equals(str(b, "ctgrCd"))) list.add(b);
        }
        list.sort("name".equals(c.q("sort")) ? Comparator.comparing((JsonObject b) -> str(b, "brandNm"))
                : Comparator.comparing((JsonObject b) -> likes.get(str(b, "brandCd"))).reversed());
        JsonArray hits = new JsonArray();
        if (c.q("limit") == null) c.query.put("limit", List.of("100"));
        for (JsonElement b : page(list, c)) hits.add(envelope("_source", b));
        return envelope("errCode", "0000", "data", envelope("hits", envelope("hits", hits, "total", envelope("value", list.size()))));
    }

    /** Each brand of the comma list (brandCd) with one page of its products: limit per page, offset the page (from 1). */
    private JsonObject brandProducts(Call c) {
        JsonArray out = new JsonArray();
        for (String code : (c.q("brandCd") == null ? "" : c.q("brandCd")).split(",")) {
            if (code.isEmpty()) continue;
            Call of = new Call("GET", "");
            of.query.put("brandCd", List.of(code));
            of.query.put("limit", List.of(c.q("limit") == null ? "20" : c.q("limit")));
            of.query.put("pageNo", List.of(c.q("offset") == null ? "1" : c.q("offset")));
            List<JsonObject> list = products(of);
            if (c.q("productSort") != null) list = sorted(list, c.q("productSort"));
            out.add(envelope("brandCd", code, "products", page(list, of)));
        }
        return envelope("errorCode", "0000", "data", out);
    }

    private JsonObject bestBrands(Call c) {
        Map<String, Long> sales = new LinkedHashMap<>();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            sales.merge(str(e.getAsJsonObject(), "brandCd"), num(e.getAsJsonObject(), "sales"), Long::sum);
        }
        List<String> codes = new ArrayList<>(sales.keySet());
        codes.sort(Comparator.comparing((String b) -> sales.get(b)).reversed());
        JsonArray out = new JsonArray();
        if (c.q("limit") == null) c.query.put("limit", List.of("10"));
        for (int i : pageIndexes(codes.size(), c)) {
            JsonObject b = brand(codes.get(i));
            Call of = new Call("GET", "");
            of.query.put("brandCd", List.of(codes.get(i)));
            of.query.put("limit", List.of("3"));
            out.add(envelope("brandNm", str(b, "brandNm"), "brandLink", str(b, "appBrandUrl"),
                    "brandLogoImage", str(b, "brandLogoApp"), "prdList", page(products(of), of)));
        }
        return envelope("errCode", "0000", "data", out);
    }

    /** Products as the recommendation lists give them: whole-number review and wish counts and star, icons as flags. */
    private static JsonArray recommended(JsonArray products) {
        JsonArray out = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray flags = new JsonArray();
            for (String icon : str(p, "icnNm").split("@")) if (!icon.isEmpty()) flags.add(envelope("flag", icon));
            p.add("icnNm", flags);
            p.addProperty("reviewStar", Math.round(Double.parseDouble("0" + str(p, "reviewStar"))));
            p.addProperty("reviewQty", num(p, "reviewQty"));
            p.addProperty("wishQty", num(p, "wishQty"));
            out.add(p);
        }
        return out;
    }

    private JsonObject bestReviews() {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("reviews")) out.add(e);
        return envelope("errCode", "0000", "data", out);
    }

    private JsonArray inIds(String ids) {
        JsonArray out = new JsonArray();
        if (ids == null) return out;
        for (String id : ids.split(",")) {
            for (JsonElement e : shop.getAsJsonArray("products")) {
                if (id.trim().equals(str(e.getAsJsonObject(), "prdNo"))) out.add(product(e.getAsJsonObject(), null));
            }
        }
        return out;
    }

    /** Recommendations: the products of the seeds' brands and categories, the seeds themselves left out. */
    private JsonObject similar(Call c) {
        List<String> seeds = c.query.getOrDefault("prdNo", List.of());
        Set<String> brands = new LinkedHashSet<>(), ctgrs = new LinkedHashSet<>();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (seeds.contains(str(p, "prdNo"))) {
                brands.add(str(p, "brandCd"));
                ctgrs.add(str(p, "ctgrNo1"));
            }
        }
        JsonArray result = new JsonArray(), prdNos = new JsonArray();
        for (JsonObject p : sorted(products(new Call("GET", "")), "sales")) {
            if (seeds.contains(str(p, "prdNo")) || result.size() >= c.qi("size", 24)) continue;
            if (seeds.isEmpty() || brands.contains(str(p, "brandCd")) || ctgrs.contains(str(p, "ctgrNo1"))) {
                JsonObject item = p.deepCopy();
                if (p.has("sgnCd")) item.add("sgnCd", envelope0(p.get("sgnCd")));
                result.add(item);
                prdNos.add(p.get("prdNo"));
            }
        }
        JsonArray seedNos = new JsonArray();
        seeds.forEach(s -> seedNos.add(Long.parseLong(s)));
        return envelope("prdNoList", seedNos, "prdSimilarNoList", prdNos, "size", c.qi("size", 24),
                "count", result.size(), "result", result);
    }

    // ------------------------------------------------------------------------------------------ member

    private JsonObject memberInfo(Call c) {
        requireMember(c);
        JsonObject m = c.member;
        JsonObject data = envelope("memNo", str(m, "memNo"), "gender", str(m, "gender"), "gradeCd", str(m, "gradeCd"),
                "gradeNm", str(m, "gradeNm"), "saveAmt", str(m, "saveAmt"), "cpnCnt", str(m, "cpnCnt"),
                "reviewCnt", str(m, "reviewCnt"), "memberAge", str(m, "memberAge"),
                "defaultAddr", str(m, "defaultAddr"), "memKidsInfo", m.get("memKidsInfo"));
        return envelope("data", data, "errorCode", "0000");
    }

    private JsonObject pushList(Call c) {
        String memNo = requireMember(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("pushes")) {
            String to = str(e.getAsJsonObject(), "mem_no");
            if (to.isEmpty() || to.equals(memNo)) out.add(e);
        }
        return envelope("data", out, "errorCode", "0000");
    }

    private JsonObject alarmInfo(Call c) {
        String memNo = c.q("memNo");
        if (memNo == null || !pushSettings.containsKey(memNo)) throw new Status(404, "no such member " + memNo);
        JsonObject data = pushSettings.get(memNo).deepCopy();
        data.addProperty("memNo", memNo);
        return envelope("errorCode", "0000", "data", data);
    }

    /** Stores the settings the app sends (AlarmInfo) and answers with the member's settings as now kept. */
    private JsonObject setAlarmInfo(Call c) {
        JsonObject in = c.body;
        String memNo = in == null ? null : str(in, "memNo");
        if (memNo == null || !pushSettings.containsKey(memNo)) throw new Status(404, "no such member " + memNo);
        JsonObject kept = pushSettings.get(memNo);
        for (String k : new String[]{"pushKey", "mktYn", "smsYn", "mktEmailYn", "mktNightYn", "userId", "siteCd"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) kept.add(k, in.get(k));
        }
        // isAlarm carries the switch that isAlarmType names: order (shipping) push, the device's permission or event push
        String type = str(in, "isAlarmType");
        if (in.has("isAlarm") && !"isAlarmShipping".equals(type) && !"isDevicePushOnOff".equals(type)) {
            kept.add("isAlarm", in.get("isAlarm"));
            kept.addProperty("pushYn", in.get("isAlarm").getAsInt() == 1 ? "Y" : "N");
        } else if (in.has("isAlarm")) {
            kept.add(type, in.get("isAlarm"));
        }
        kept.addProperty("updateDt", java.time.LocalDateTime.now().toString());
        JsonObject answer = alarmInfo(withQuery("memNo", memNo));
        // the answer to a switch names it: its value in isAlarm, its type in isAlarmType
        if (in.has("isAlarm")) {
            answer.getAsJsonObject("data").add("isAlarm", in.get("isAlarm"));
            answer.getAsJsonObject("data").addProperty("isAlarmType", type);
        }
        return answer;
    }

    private static Call withQuery(String k, String v) {
        Call c = new Call("GET", "");
        c.query.put(k, List.of(v));
        return c;
    }

    private JsonObject cartCount(Call c) {
        int count = c.member == null ? 0 : c.member.getAsJsonArray("cart").size();
        return envelope("data", envelope("count", count));
    }

    private JsonObject cartList(Call c) {
        String memNo = c.q("memNo");
        JsonArray out = new JsonArray();
        for (JsonElement m : shop.getAsJsonArray("members")) {
            if (!str(m.getAsJsonObject(), "memNo").equals(memNo)) continue;
            for (JsonElement p : inIds(joined(m.getAsJsonObject().getAsJsonArray("cart")))) {
                JsonObject prd = p.getAsJsonObject();
                out.add(envelope("prd_no", str(prd, "prdNo"), "prd_nm", str(prd, "prdNm"),
                        "basic_ext_nm", str(prd, "appPrdImgUrl")));
            }
        }
        return envelope("errorCode", "0000", "data", out);
    }

    private static String joined(JsonArray a) {
        List<String> s = new ArrayList<>();
        a.forEach(e -> s.add(e.getAsString()));
        return String.join(",", s);
    }

    /** PUT order/wishes toggles the product in the member's wishes: message 1 added, 2 removed. */
    private JsonObject toggleWish(Call c) {
        String memNo = requireMember(c);
        int prdNo = c.body.get("prdNo").getAsInt();
        if (inIds(String.valueOf(prdNo)).size() == 0) throw new Status(404, "no such product " + prdNo);
        Set<Integer> w = wishes.get(memNo);
        int message = w.remove(prdNo) ? 2 : 1;
        if (message == 1) w.add(prdNo);
        return envelope("data", envelope("message", message));
    }

    private JsonObject addFavorite(Call c) {
        String memNo = requireMember(c);
        String brandCd = str(c.body, "brandCd");
        if (brand(brandCd) == null) throw new Status(404, "no such brand " + brandCd);
        return envelope("status", favorites.get(memNo).add(brandCd) ? "success" : "exists");
    }

    private JsonObject removeFavorite(Call c) {
        String memNo = requireMember(c);
        return envelope("status", favorites.get(memNo).remove(c.q("brandCd")) ? "success" : "absent");
    }

    private JsonObject favoriteBrandList(Call c) {
        String memNo = requireMember(c);
        Map<String, Integer> likes = brandLikes();
        List<JsonObject> list = new ArrayList<>();
        for (String code : favorites.get(memNo)) {
            JsonObject b = brand(code);
            list.add(envelope("brandCd", code, "brandNo", str(b, "brandNo"), "mainNmKr", str(b, "brandNm"),
                    "brandLogoApp", str(b, "brandLogoApp"), "appBrandUrl", str(b, "appBrandUrl"),
                    "brandLikeCnt", likes.get(code), "userBrandLikeCnt", 1));
        }
        return envelope("errorCode", "0000", "data", page(list, c));
    }

    private JsonObject logEvent(Call c) {
        if (c.body == null || !c.body.has("event")) throw new Status(400, "no event");
        JsonObject e = c.body.deepCopy();
        e.addProperty("kind", c.path.contains("histroy") ? "pageView" : "click");
        synchronized (loggedEvents) {
            loggedEvents.add(e);
        }
        return envelope("errCode", "0000", "data", new JsonArray());
    }
}
