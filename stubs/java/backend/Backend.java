/*
 * Stand-in for the app's REST backend (the ApiService paths under /jeecg-boot), which can't be had
 * here. A small working replacement on the JDK's HTTP server and Gson, listening on 127.0.0.1 only,
 * with in-memory stores (nothing is written to disk). Only the endpoints the app calls are served.
 * Purchase checks stay in force: no endpoint makes a user VIP or marks an order paid; only test code
 * may put a VIP record into the store (putVip).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Backend {

    private static final String OK = "操作成功！";
    private static final String BAD_PARAMS = "参数错误";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter PREPAY_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final long CODE_TTL_MS = 5 * 60 * 1000L; // 验证码有效期 5 分钟

    /** One stored feedback, as the app sent it (content may be empty or null). */
    public static final class Feedback {
        public final String phone;
        public final String content;

        Feedback(String phone, String content) {
            this.phone = phone;
            this.content = content;
        }
    }

    private static final class Sms {
        final String code;
        final long sentAt;
        final AtomicBoolean used = new AtomicBoolean();

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A failed request: answered as the wrapper with success false, code 500 and this message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message, null, false, false);
        }
    }

    private interface Route {
        Object answer(HttpExchange ex, String body);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String signKey = hex(16); // 本进程的微信签名密钥（非真实商户密钥）
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, Sms> smsCodes = new ConcurrentHashMap<>();     // phone -> last code
    private final Map<String, String> users = new ConcurrentHashMap<>();     // phone -> user id
    private final Map<String, String> vips = new ConcurrentHashMap<>();      // phone -> endTime
    private final Map<String, String> orders = new ConcurrentHashMap<>();    // user -> last prepayid
    private final List<Feedback> feedback = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final ExecutorService pool;

    private Backend(int port) throws IOException {
        data = loadData();
        routes.put("POST /jeecg-boot/sys/sms", (ex, body) -> sendSms(json(body)));
        routes.put("POST /jeecg-boot/sys/appPhoneLogin", (ex, body) -> appPhoneLogin(json(body)));
        routes.put("POST /jeecg-boot/sys/appLogin", (ex, body) -> {
            throw new Refusal("一键登录校验失败"); // 运营商令牌在此无法校验
        });
        routes.put("GET /jeecg-boot/vipinfo/vipinfo/queryById", (ex, body) -> vipInfo(query(ex).get("id")));
        routes.put("GET /jeecg-boot/alipay/queryAlipay", (ex, body) -> queryAlipay(query(ex).get("userId")));
        routes.put("POST /jeecg-boot/weixin/apppay", (ex, body) -> weChatPay(form(body)));
        routes.put("POST /jeecg-boot/alipay/huaWeiPay", (ex, body) -> {
            throw new Refusal("华为支付校验失败"); // 华为支付服务在此不可用
        });
        routes.put("POST /jeecg-boot/feedbackInfo/feedbackInfo/add", (ex, body) -> addFeedBack(json(body)));
        routes.put("GET /jeecg-boot/apiInfo/apiInfo/apiList", (ex, body) -> data.get("apiList"));
        routes.put("GET /jeecg-boot/callInfo/callInfo/callList", (ex, body) -> data.get("callList"));
        routes.put("GET /jeecg-boot/vipMeal/vipMeal/vipList", (ex, body) -> data.get("vipList"));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- API for main and for tests ----

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", for NetEngine.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Test code only: puts a VIP record (endTime "yyyy-MM-dd HH:mm:ss") for this phone. */
    public void putVip(String phone, String endTime) {
        LocalDateTime.parse(endTime, TIME); // 格式不对时抛出 DateTimeParseException
        vips.put(phone, endTime);
    }

    /** The last code sent to this phone (used or not), or null; the server log shows it too. */
    public String lastSmsCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The feedback stored so far, oldest first. */
    public List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.url());
    }

    // ---- endpoints ----

    private Object sendSms(JsonObject req) {
        String mobile = str(req, "mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            throw new Refusal("手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new Sms(code, System.currentTimeMillis()));
        // 短信网关的替身：验证码打印在服务日志里
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return null;
    }

    private Object appPhoneLogin(JsonObject req) {
        String mobile = str(req, "mobile");
        String captcha = str(req, "captcha");
        Sms sms = mobile == null ? null : smsCodes.get(mobile);
        if (sms == null || captcha == null || !sms.code.equals(captcha.trim())
                || System.currentTimeMillis() - sms.sentAt > CODE_TTL_MS
                || !sms.used.compareAndSet(false, true)) { // 验证码只能用一次
            throw new Refusal("验证码错误");
        }
        String id = users.computeIfAbsent(mobile, k -> UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> userInfo = new LinkedHashMap<>();
        userInfo.put("id", id);
        userInfo.put("phone", mobile);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("userInfo", userInfo);
        return login;
    }

    private Object vipInfo(String phone) {
        String endTime = phone == null ? null : vips.get(phone);
        if (endTime == null) {
            throw new Refusal("未找到vip");
        }
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("endTime", endTime);
        vip.put("exceed", LocalDateTime.parse(endTime, TIME).isBefore(LocalDateTime.now()));
        return vip;
    }

    private Object queryAlipay(String userId) {
        // 这里的订单从不会被支付
        Map<String, String> status = new LinkedHashMap<>();
        status.put("subMsg", userId != null && orders.containsKey(userId) ? "WAIT_BUYER_PAY" : "TRADE_NOT_EXIST");
        return status;
    }

    private Object weChatPay(Map<String, String> req) {
        String userId = req.get("user_id");
        String fee = req.get("total_fee");
        if (userId == null || userId.trim().isEmpty()) {
            throw new Refusal(BAD_PARAMS);
        }
        try {
            if (fee == null || new BigDecimal(fee.trim()).signum() <= 0) {
                throw new Refusal("金额错误");
            }
        } catch (NumberFormatException e) {
            throw new Refusal("金额错误");
        }
        JsonObject wechat = data.getAsJsonObject("wechat");
        String prepayId = "wx" + LocalDateTime.now().format(PREPAY_TIME) + hex(10);
        Map<String, String> fields = new TreeMap<>(); // 按参数名 ASCII 排序后签名
        fields.put("appid", wechat.get("appid").getAsString());
        fields.put("partnerid", wechat.get("partnerid").getAsString());
        fields.put("prepayid", prepayId);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", hex(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=").append(signKey);
        Map<String, String> order = new LinkedHashMap<>(fields);
        order.put("sign", md5(plain.toString()).toUpperCase());
        orders.put(userId, prepayId);
        System.out.println("[wechat] order " + prepayId + " user " + userId + " fee " + fee
                + " oid " + req.get("oid") + " (unpaid)");
        return order;
    }

    private Object addFeedBack(JsonObject req) {
        String phone = str(req, "phone");
        if (phone == null || phone.trim().isEmpty()) {
            throw new Refusal("手机号不能为空");
        }
        feedback.add(new Feedback(phone, str(req, "content")));
        return null;
    }

    // ---- plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                status = known ? 405 : 404;
                answer = wrap(false, known ? "请求方法不支持" : "接口不存在", status, null);
            } else {
                // 失败也回 HTTP 200，由包装里的 success/code 表示，与 RES 的读法一致
                answer = wrap(true, OK, 200, route.answer(ex, readBody(ex.getRequestBody())));
            }
        } catch (Refusal r) {
            answer = wrap(false, r.getMessage(), 500, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = wrap(false, "操作失败，" + e.getClass().getSimpleName(), 500, null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> wrap(boolean success, String message, int code, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("code", code);
        m.put("result", result);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    private JsonObject json(String body) {
        try {
            JsonObject o = gson.fromJson(body, JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            throw new Refusal(BAD_PARAMS);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            throw new Refusal(BAD_PARAMS);
        }
        return e.getAsString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    /** Parses "a=1&b=2" (form bodies and raw queries). */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                m.put(k, v);
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new Refusal(BAD_PARAMS);
        }
        return m;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonObject loadData() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IOException("/backend/data.json not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject d = gson.fromJson(r, JsonObject.class);
            // 充值开关（callList 第二项）不能为 "1"：那会绕过会员检查
            if ("1".equals(d.getAsJsonArray("callList").get(1).getAsJsonObject().get("callContent").getAsString())) {
                throw new IOException("data.json: callList[1] must not be \"1\"");
            }
            return d;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
