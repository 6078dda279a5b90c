/*
 * Stand-in for the charging platform's back-end server (which commands the chargers and cannot be
 * had here). JDK only. One loopback port serves both protocols the app speaks:
 *  - POST /api/<name>, form or JSON body, token in header "token": answers {"code","msg","data"};
 *  - POST / with USERID=...&MSG=<url-encoded XML> (interface name in the head, JSON in body field
 *    "content"): answers <field name="content">JSON</field> and closes the connection;
 *  - GET of the pages registered with page() (agreements, pictures, the APK download).
 * HTTP is parsed by hand on a ServerSocket (the socket client sends bare \n line ends and no Host).
 * Stations, piles, guns and prices come from data.json beside this file; everything the app
 * changes (members, tokens, SMS codes, balances, sessions, bills ...) is kept in memory.
 * Each area of the app has its endpoints in its own *Api class, registered in the constructor.
 */
package com.example.nzkjcdz.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One endpoint: returns the answer object (written as JSON). */
    public interface Api {
        Object call(Call call) throws Exception;
    }

    /** One GET page. */
    public interface Page {
        byte[] get(Map<String, String> query) throws Exception;
    }

    /** Thrown by Call.member() when the token is unknown: answered with code 2 (socket: failReason 10). */
    public static class NotLoggedIn extends RuntimeException {
        NotLoggedIn() {
            super("登录已失效,请重新登录");
        }
    }

    /** A member of the platform, keyed by phone. Areas keep their own state in {@link #state}. */
    public static class Member {
        public final int id;
        public final String phone;
        public String name;
        public String token;
        /** Account balance in fen. */
        public long balance;
        /** Running charging session (ChargeApi), or null. */
        public Map<String, Object> charging;
        /** Running reservation (StationApi), or null. */
        public Map<String, Object> reservation;
        /** Bills of finished charges, newest last (ChargeApi writes, OrderApi and others read). */
        public final List<Map<String, Object>> bills = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
        /** Any other per-member state, by area (e.g. "cars", "cards", "collections"). */
        public final Map<String, Object> state = new ConcurrentHashMap<>();

        Member(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.name = phone;
        }
    }

    /** One request as the endpoints see it. */
    public static class Call {
        public final String name;
        public final Map<String, Object> params;
        public final String token;
        /** True for the XML socket protocol. */
        public final boolean socket;
        public final StandInServer server;

        Call(StandInServer server, String name, Map<String, Object> params, String token, boolean socket) {
            this.server = server;
            this.name = name;
            this.params = params;
            this.token = token;
            this.socket = socket;
        }

        /** The member behind the token; throws NotLoggedIn when there is none. */
        public Member member() {
            Member m = server.memberByToken(token);
            if (m == null) {
                throw new NotLoggedIn();
            }
            return m;
        }

        /** The member behind the token, or null. */
        public Member memberOrNull() {
            return server.memberByToken(token);
        }

        public String str(String key) {
            Object v = params.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        public long num(String key, long defaultValue) {
            Object v = params.get(key);
            if (v instanceof Number) {
                return ((Number) v).longValue();
            }
            try {
                return v == null ? defaultValue : (long) Double.parseDouble(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public double dbl(String key, double defaultValue) {
            Object v = params.get(key);
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            try {
                return v == null ? defaultValue : Double.parseDouble(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Map<String, Member> membersByPhone = new ConcurrentHashMap<>();
    private final Map<String, Member> membersByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Call> lastCalls = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Object> data;
    private final Random random = new Random();
    private long clockOffset;
    private int nextMemberId = 1000;
    private ServerSocket serverSocket;
    private ExecutorService pool;

    @SuppressWarnings("unchecked")
    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = (Map<String, Object>) Json.parse(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data.json", e);
        }
        HomeApi.register(this);
        LoginApi.register(this);
        ServiceApi.register(this);
        ChargeApi.register(this);
        StationApi.register(this);
        SiteListApi.register(this);
        MoneyApi.register(this);
        CardApi.register(this);
        OrderApi.register(this);
        MemberApi.register(this);
        CommunityApi.register(this);
    }

    // ---------------------------------------------------------------- registry and state

    public void api(String name, Api api) {
        apis.put(name, api);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** The parsed data.json (stations, cities, prices, ...). */
    public Map<String, Object> data() {
        return data;
    }

    /** The stand-in's clock (ms): the real time plus what tests added with advanceClock. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public void advanceClock(long ms) {
        clockOffset += ms;
    }

    public Random random() {
        return random;
    }

    /** The member with this phone, created on first use. */
    public synchronized Member member(String phone) {
        Member m = membersByPhone.get(phone);
        if (m == null) {
            m = new Member(nextMemberId++, phone);
            Object balance = data.get("newMemberBalance");
            m.balance = balance instanceof Number ? ((Number) balance).longValue() : 0;
            membersByPhone.put(phone, m);
        }
        return m;
    }

    public Member memberIfExists(String phone) {
        return membersByPhone.get(phone);
    }

    public Member memberByToken(String token) {
        return token == null ? null : membersByToken.get(token);
    }

    /** Gives the member a new token (the old one stops working) and returns it. */
    public synchronized String newToken(Member m) {
        if (m.token != null) {
            membersByToken.remove(m.token);
        }
        m.token = "T" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        membersByToken.put(m.token, m);
        return m.token;
    }

    /** Makes the member's token unknown (as after a server-side expiry). */
    public synchronized void expireToken(Member m) {
        if (m.token != null) {
            membersByToken.remove(m.token);
        }
    }

    /** Deletes the member (account cancellation): its token stops working, its phone starts afresh. */
    public synchronized void removeMember(Member m) {
        expireToken(m);
        membersByPhone.remove(m.phone);
    }

    /** The SMS gateway's stand-in: makes a 6-digit code for the phone and prints it. */
    public String issueSmsCode(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] " + phone + ": " + code);
        return code;
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Takes the code away (a code works once). */
    public boolean useSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    /** How many requests named name have arrived. */
    public int count(String name) {
        synchronized (calls) {
            return Collections.frequency(calls, name);
        }
    }

    /** The last request named name, or null. */
    public Call lastCall(String name) {
        return lastCalls.get(name);
    }

    /** Base URL of this server, e.g. http://127.0.0.1:4567 */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public static Map<String, Object> ok(Object data) {
        return Json.obj("code", 0, "msg", "成功", "data", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return Json.obj("code", code, "msg", msg, "data", null);
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1 (port 0: a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool = Executors.newCachedThreadPool();
        final ServerSocket ss = serverSocket;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!ss.isClosed()) {
                    try {
                        final Socket s = ss.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "stand-in-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    // ---------------------------------------------------------------- HTTP by hand

    private void serve(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(30000);
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] bodyBytes = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(bodyBytes, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String body = new String(bodyBytes, 0, read, StandardCharsets.UTF_8);
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = target.contains("?") ? form(target.substring(target.indexOf('?') + 1)) : new LinkedHashMap<String, String>();
            OutputStream out = socket.getOutputStream();
            if ("POST".equals(method) && path.startsWith("/api/")) {
                String name = path.substring("/api/".length());
                Map<String, Object> params = params(headers.get("content-type"), body);
                params.putAll(query);
                respond(out, 200, "application/json; charset=utf-8",
                        Json.write(dispatch(name, params, headers.get("token"), false)).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && "/".equals(path)) {
                respond(out, 200, "text/xml; charset=utf-8", socketAnswer(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && pages.containsKey(path)) {
                byte[] bytes = pages.get(path).get(query);
                respond(out, 200, contentType(path), bytes);
            } else {
                respond(out, 404, "text/plain", ("no " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.out.println("[stand-in] " + e);
        }
    }

    private String socketAnswer(String body) throws IOException {
        Map<String, String> form = form(body);
        String xml = form.get("MSG") == null ? "" : form.get("MSG");
        String name = xmlField(xml, "interfaceName");
        String content = xmlField(xml, "content");
        Map<String, Object> params = new LinkedHashMap<>();
        if (content != null && !content.trim().isEmpty()) {
            Object parsed = Json.parse(content);
            if (parsed instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) parsed;
                params.putAll(map);
            }
        }
        Object token = params.get("token");
        Object answer = dispatch(name == null ? "" : name, params, token == null ? null : String.valueOf(token), true);
        String json = Json.write(answer).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head><field name=\"interfaceName\">" + name
                + "</field></head><body><field name=\"content\">" + json + "</field></body></message>";
    }

    Object dispatch(String name, Map<String, Object> params, String token, boolean socket) {
        Call call = new Call(this, name, params, token, socket);
        calls.add(name);
        lastCalls.put(name, call);
        Api api = apis.get(name);
        if (api == null) {
            return socket ? Json.obj("failReason", 404, "message", "未知接口: " + name) : fail(404, "未知接口: " + name);
        }
        try {
            synchronized (this) {
                return api.call(call);
            }
        } catch (NotLoggedIn e) {
            return socket ? Json.obj("failReason", 10, "message", e.getMessage()) : fail(2, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return socket ? Json.obj("failReason", 500, "message", String.valueOf(e)) : fail(500, String.valueOf(e));
        }
    }

    private static Map<String, Object> params(String contentType, String body) {
        Map<String, Object> params = new LinkedHashMap<>();
        String trimmed = body.trim();
        if ((contentType != null && contentType.contains("json")) || trimmed.startsWith("{")) {
            if (!trimmed.isEmpty()) {
                Object parsed = Json.parse(trimmed);
                if (parsed instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) parsed;
                    params.putAll(map);
                }
            }
        } else {
            params.putAll(form(body));
        }
        return params;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static String xmlField(String xml, String name) {
        Matcher m = Pattern.compile("<field name=\"" + Pattern.quote(name) + "\">(.*?)</field>", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void respond(OutputStream out, int status, String contentType, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** Reads one line ending in \n (a \r before it is dropped); null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            buf.write(c);
        }
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        String line = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
