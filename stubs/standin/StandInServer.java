package standin;

import com.dtk.lib_net.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's API server, which can't be had: it listens on 127.0.0.1 and computes each
 * answer from the request's "r" route and parameters and from data.json beside this file.
 * {@link #start()} points the app's base URLs at it.
 */
public class StandInServer extends Dispatcher {

    private static StandInServer running;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final JsonArray sharePics = new JsonArray();
    private Clock clock = Clock.systemDefaultZone();

    private StandInServer() {
        data = new JsonParser().parse(new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the server once for this process and sets the app's base-URL setting to it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            running = new StandInServer();
            running.server.setDispatcher(running);
            try {
                running.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, running.url());
        return running;
    }

    /** Sets the clock that the timed answers (sale rounds) are computed against. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public String url() {
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().startsWith("/pic/")) {
            return picture(url.encodedPath());
        }
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        for (String name : form.queryParameterNames()) {
            params.put(name, form.queryParameter(name));
        }
        String route = params.containsKey("r") ? params.get("r") : "";
        if (url.encodedPath().equals("/web/column")) {
            return webColumn(params.get("id"));
        }
        synchronized (this) {
            switch (route) {
                case "share/question":
                    return ok(new JsonPrimitive(encode(text(data, "share_question"))));
                case "share/info":
                    return ok(data.getAsJsonObject("share").get("text"));
                case "share/statistics":
                    return ok(shareStatistics());
                case "share/history":
                    return ok(shareHistory(params));
                case "details/save-goods-share-img":
                    return saveSharePic(params);
                case "details/comments":
                    return ok(goodsComments(params.get("tbid")));
                case "details/questions":
                    return ok(goodsQuestions(params.get("tbid")));
                case "home/columns":
                    return ok(data.getAsJsonObject("home").get("columns"));
                case "search/hot-words":
                    return ok(data.getAsJsonObject("home").get("hot_words"));
                case "user/sign-state":
                    return ok(userNumber(params.get("token"), "signed"));
                case "user/unread-count":
                    return ok(userNumber(params.get("token"), "unread"));
                case "user/center":
                    return userCenter(params.get("token"));
                case "user/modules":
                    return ok(userModules(params.get("token")));
                case "home/float-ad":
                    return ok(new JsonPrimitive(url() + "pic/" + text(data.getAsJsonObject("home"), "float_ad") + ".png"));
                case "ddq/rounds":
                    return ok(rounds("ddq"));
                case "ddq/goods":
                    return ok(ddqGoods(params.get("round")));
                case "half-fare/rounds":
                    return ok(rounds("half_fare"));
                case "half-fare/goods":
                    return ok(halfFareGoods(params.get("round")));
                case "collect/list":
                    return ok(favorites(params.getOrDefault("token", "")));
                case "collect/delete":
                    return ok(deleteFavorites(params.getOrDefault("token", ""), params.getOrDefault("ids", "")));
                case "list/cates":
                    return categories();
                case "nine/index":
                    return ok(nineIndex());
                case "nine/goods":
                    return ok(nineGoods(params));
                case "home/pick-goods":
                    return ok(pickGoods(params));
                case "rank/cates":
                    return ok(rankCategories());
                case "rank/goods":
                    return ok(rankGoods(params.getOrDefault("cid", "")));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse ok(JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "ok");
        body.add("data", payload);
        return json(body);
    }

    private MockResponse error(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", -1);
        body.addProperty("msg", msg);
        return json(body);
    }

    private MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject goods(String id) {
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (text(goods, "id").equals(id) || text(goods, "goods_id").equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private JsonObject shareStatistics() {
        int orders = 0;
        double income = 0;
        JsonArray records = data.getAsJsonArray("share_records");
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            String status = text(record, "status");
            if (!status.equals("HAS_LOSE_EFFICACY")) {
                orders++;
            }
            if (status.equals("HAS_ACCOUNT") || status.equals("HAS_ARRIVE")) {
                income += record.get("money").getAsDouble();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("share_count", records.size());
        result.addProperty("order_count", orders);
        result.addProperty("income", String.format(Locale.US, "%.2f", income));
        return result;
    }

    private JsonObject shareHistory(Map<String, String> params) {
        String status = params.containsKey("status") ? params.get("status") : "";
        String date = params.containsKey("date") ? params.get("date") : "";
        int pageSize = number(params, "pageSize", 10);
        int first = (Math.max(number(params, "pageNo", 1), 1) - 1) * pageSize;
        JsonArray page = new JsonArray();
        int total = 0;
        for (JsonElement element : data.getAsJsonArray("share_records")) {
            JsonObject record = element.getAsJsonObject();
            if ((status.isEmpty() || status.equals("ALL") || status.equals(text(record, "status")))
                    && text(record, "date").startsWith(date)) {
                if (total >= first && total < first + pageSize) {
                    JsonObject item = record.deepCopy();
                    item.addProperty("title", text(goods(text(record, "goods")), "title"));
                    page.add(item);
                }
                total++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", total);
        result.add("list", page);
        return result;
    }

    private MockResponse saveSharePic(Map<String, String> params) {
        JsonObject goods = goods(params.containsKey("id") ? params.get("id") : "");
        String imgs = params.containsKey("imgs") ? params.get("imgs") : "";
        if (goods == null || imgs.isEmpty()) {
            return error("no goods or pictures");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", text(goods, "id"));
        record.addProperty("goods_id", text(goods, "goods_id"));
        record.add("imgs", gson.toJsonTree(imgs.split(",")));
        record.addProperty("has_quan", "1".equals(params.get("has_quan")));
        record.addProperty("type", params.get("type"));
        sharePics.add(record);
        JsonObject result = new JsonObject();
        result.addProperty("share_url", url() + "share?goods=" + text(goods, "goods_id") + "&sid=" + sharePics.size());
        return ok(result);
    }

    private JsonArray goodsList(String goodsId, String name) {
        JsonObject goods = goods(goodsId == null ? "" : goodsId);
        return goods != null && goods.has(name) ? goods.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject goodsComments(String goodsId) {
        JsonArray comments = goodsList(goodsId, "comments");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement comment : comments) {
            JsonArray tags = comment.getAsJsonObject().getAsJsonArray("tags");
            for (JsonElement tag : tags == null ? new JsonArray() : tags) {
                counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        JsonArray keywords = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("name", entry.getKey());
            keyword.addProperty("count", entry.getValue());
            keywords.add(keyword);
        });
        JsonObject result = new JsonObject();
        result.add("keywords", keywords);
        result.add("comments", comments);
        return result;
    }

    private JsonArray goodsQuestions(String goodsId) {
        JsonArray questions = new JsonArray();
        for (JsonElement element : goodsList(goodsId, "questions")) {
            JsonObject question = new JsonObject();
            question.add("question", element.getAsJsonObject().get("question"));
            question.addProperty("answer_count", element.getAsJsonObject().getAsJsonArray("answers").size());
            questions.add(question);
        }
        return questions;
    }

    private JsonArray rounds(String sale) {
        LocalDateTime now = LocalDateTime.now(clock);
        JsonArray times = data.getAsJsonObject(sale).getAsJsonArray("rounds");
        JsonArray rounds = new JsonArray();
        for (int i = 0; i < times.size(); i++) {
            LocalDateTime start = LocalDate.now(clock).atTime(LocalTime.parse(times.get(i).getAsString()));
            LocalDateTime end = i + 1 < times.size()
                    ? LocalDate.now(clock).atTime(LocalTime.parse(times.get(i + 1).getAsString()))
                    : LocalDate.now(clock).plusDays(1).atStartOfDay();
            JsonObject round = new JsonObject();
            round.addProperty("round", start.toString());
            round.addProperty("round_show", times.get(i).getAsString());
            round.addProperty("status", now.isBefore(start) ? 2 : now.isBefore(end) ? 1 : 0);
            rounds.add(round);
        }
        return rounds;
    }

    /** A round's goods, [goods id, sold] each in the data; at half price for the half-price sale. */
    private JsonObject roundGoods(String sale, String round) {
        LocalDateTime start = LocalDateTime.parse(round);
        boolean half = sale.equals("half_fare");
        JsonArray entries = data.getAsJsonObject(sale).getAsJsonObject("goods")
                .getAsJsonArray(start.toLocalTime().toString());
        JsonArray list = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject goods = goods(entry.getAsJsonArray().get(0).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", text(goods, "goods_id"));
            item.addProperty("title", text(goods, "title"));
            item.addProperty("price", half
                    ? String.format(Locale.US, "%.2f", goods.get("price").getAsDouble() / 2) : text(goods, "price"));
            item.addProperty("original_price", text(goods, half ? "price" : "original_price"));
            item.addProperty("sold", entry.getAsJsonArray().get(1).getAsInt());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_started", LocalDateTime.now(clock).isBefore(start) ? 0 : 1);
        result.add("list", list);
        return result;
    }

    private JsonObject ddqGoods(String round) {
        JsonObject result = roundGoods("ddq", round);
        for (JsonElement candidate : rounds("ddq")) {
            if (candidate.getAsJsonObject().get("status").getAsInt() == 1) {
                result.add("current_round", candidate.getAsJsonObject().get("round_show"));
            }
        }
        return result;
    }

    private JsonObject halfFareGoods(String round) {
        JsonObject result = roundGoods("half_fare", round);
        result.addProperty("title", LocalDateTime.parse(round).toLocalTime() + "场 每日半价");
        result.addProperty("subtitle", result.getAsJsonArray("list").size() + "件好物半价抢");
        return result;
    }

    private MockResponse categories() {
        JsonArray list = data.getAsJsonArray("categories").deepCopy();
        for (JsonElement level1 : list) {
            withPictureUrl(level1.getAsJsonObject());
            for (JsonElement level2 : level1.getAsJsonObject().getAsJsonArray("children")) {
                withPictureUrl(level2.getAsJsonObject());
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.add("data", list);
        return json(body);
    }

    private void withPictureUrl(JsonObject item) {
        if (item.has("image")) {
            item.addProperty("image", url() + "pic/" + text(item, "image") + ".png");
        }
    }

    private JsonObject nineIndex() {
        JsonObject nine = data.getAsJsonObject("nine");
        JsonArray navigation = new JsonArray();
        for (JsonElement element : nine.getAsJsonArray("navigation")) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            entry.addProperty("pic", url() + "pic/" + text(entry, "pic") + ".png");
            navigation.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("navigation", navigation);
        result.add("tabs", nine.get("tabs"));
        return result;
    }

    /** A page of the goods gathered under the "tag" parameter, or of the "tab" parameter's tab (those up to its price). */
    private JsonObject nineGoods(Map<String, String> params) {
        JsonObject nine = data.getAsJsonObject("nine");
        JsonArray matches = new JsonArray();
        if (params.containsKey("tag")) {
            JsonArray ids = nine.getAsJsonObject("gathers").getAsJsonArray(params.get("tag"));
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                matches.add(goods(id.getAsString()));
            }
        } else {
            for (JsonElement tab : nine.getAsJsonArray("tabs")) {
                if (text(tab.getAsJsonObject(), "id").equals(params.get("tab"))) {
                    for (JsonElement goods : data.getAsJsonArray("goods")) {
                        if (goods.getAsJsonObject().get("price").getAsDouble() <= tab.getAsJsonObject().get("max_price").getAsDouble()) {
                            matches.add(goods);
                        }
                    }
                }
            }
        }
        int pageSize = number(params, "pageSize", 10);
        int first = (Math.max(number(params, "page", 1), 1) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = first; i < Math.min(first + pageSize, matches.size()); i++) {
            JsonObject item = new JsonObject();
            for (String name : new String[]{"title", "price", "original_price", "quan_price"}) {
                item.add(name, matches.get(i).getAsJsonObject().get(name));
            }
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", matches.size());
        result.add("list", list);
        return result;
    }

    private JsonObject user(String token) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "token").equals(token)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonPrimitive userNumber(String token, String name) {
        JsonObject user = user(token);
        return new JsonPrimitive(user == null ? 0 : user.get(name).getAsInt());
    }

    private MockResponse userCenter(String token) {
        JsonObject user = user(token);
        if (user == null) {
            return error("not logged in");
        }
        JsonObject info = user.deepCopy();
        info.remove("token");
        info.addProperty("avatar", url() + "pic/" + text(user, "avatar") + ".png");
        return ok(info);
    }

    /** The modules of the "me" tab; those marked "login" only for a known user. */
    private JsonArray userModules(String token) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject().deepCopy();
            if (module.has("login") && user(token) == null) {
                continue;
            }
            module.remove("login");
            module.addProperty("icon", url() + "pic/" + text(module, "icon") + ".png");
            list.add(module);
        }
        return list;
    }

    /** The user's favourites, each a goods id and 1 while the goods is on sale. */
    private JsonArray favoriteEntries(String token) {
        JsonArray entries = data.getAsJsonObject("favorites").getAsJsonArray(token);
        return entries == null ? new JsonArray() : entries;
    }

    private JsonArray favorites(String token) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : favoriteEntries(token)) {
            JsonObject goods = goods(entry.getAsJsonArray().get(0).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", text(goods, "goods_id"));
            item.addProperty("title", text(goods, "title"));
            item.addProperty("price", text(goods, "price"));
            item.addProperty("valid", entry.getAsJsonArray().get(1).getAsInt() == 1);
            list.add(item);
        }
        return list;
    }

    private JsonPrimitive deleteFavorites(String token, String ids) {
        List<String> deleted = Arrays.asList(ids.split(","));
        JsonArray entries = favoriteEntries(token);
        int before = entries.size();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (deleted.contains(text(goods(entries.get(i).getAsJsonArray().get(0).getAsString()), "goods_id"))) {
                entries.remove(i);
            }
        }
        return new JsonPrimitive(before - entries.size());
    }

    /** A page of the find or the picked goods list. */
    private JsonArray pickGoods(Map<String, String> params) {
        JsonArray ids = data.getAsJsonObject("pick").getAsJsonArray("picked".equals(params.get("type")) ? "picked" : "find");
        int pageSize = number(params, "pageSize", 10);
        int first = (Math.max(number(params, "page", 1), 1) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(ids.size(), first + pageSize); i++) {
            JsonObject goods = goods(ids.get(i).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("title", text(goods, "title"));
            item.addProperty("price", text(goods, "price"));
            item.addProperty("image", url() + "pic/goods_" + text(goods, "goods_id") + ".png");
            page.add(item);
        }
        return page;
    }

    private JsonArray rankCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("rank").getAsJsonArray("cates")) {
            JsonObject category = new JsonObject();
            category.add("id", element.getAsJsonObject().get("id"));
            category.add("name", element.getAsJsonObject().get("name"));
            list.add(category);
        }
        return list;
    }

    /** A rank category's goods, best sold first, with its banner and the next hourly update. */
    private JsonObject rankGoods(String cid) {
        JsonObject rank = data.getAsJsonObject("rank");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement category : rank.getAsJsonArray("cates")) {
            if (text(category.getAsJsonObject(), "id").equals(cid)) {
                for (JsonElement id : category.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject entry = goods(id.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(entry, "goods_id"));
                    item.addProperty("title", text(entry, "title"));
                    item.addProperty("price", text(entry, "price"));
                    item.addProperty("image", url() + "pic/goods_" + text(entry, "goods_id") + ".png");
                    item.add("sales", rank.getAsJsonObject("sales").get(id.getAsString()));
                    list.add(item);
                }
            }
        }
        list.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        LocalDateTime now = LocalDateTime.now(clock);
        JsonObject result = new JsonObject();
        result.addProperty("banner", url() + "pic/rank_" + cid + ".png");
        result.addProperty("server_time", now.atZone(clock.getZone()).toEpochSecond());
        result.addProperty("deadline", now.truncatedTo(ChronoUnit.HOURS).plusHours(1).atZone(clock.getZone()).toEpochSecond());
        result.add("data", gson.toJsonTree(list));
        return result;
    }

    /** A home web column's page: the column's title. */
    private MockResponse webColumn(String id) {
        for (JsonElement element : data.getAsJsonObject("home").getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            if (text(column, "id").equals(id) && text(column, "type").equals("web")) {
                String title = text(column, "title");
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A 48x48 PNG in one colour, which the picture's name picks. */
    private static MockResponse picture(String path) {
        int colour = path.hashCode() & 0xFFFFFF | 0x404040;
        int size = 48;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (colour >> 16);
                raw[i + 1] = (byte) (colour >> 8);
                raw[i + 2] = (byte) colour;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int packedLength = deflater.deflate(packed);
        Buffer png = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new Buffer().writeInt(size).writeInt(size).writeByte(8).writeByte(2)
                .writeByte(0).writeByte(0).writeByte(0).readByteArray());
        chunk(png, "IDAT", Arrays.copyOf(packed, packedLength));
        chunk(png, "IEND", new byte[0]);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    private static void chunk(Buffer png, String type, byte[] content) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(content);
        png.writeInt(content.length).writeUtf8(type).write(content).writeInt((int) crc.getValue());
    }
}
