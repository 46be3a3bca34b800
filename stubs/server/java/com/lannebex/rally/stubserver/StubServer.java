package com.lannebex.rally.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

/**
 * Stand-in for the Rally order form's server: form POSTs on any path, dispatched on the "method" field,
 * and the files it names under /files/. State lives in memory, seeded from seed.json in the directory
 * given by the system property rally.server.dir (default "stubs/server"); rows use the app's wire names.
 */
public final class StubServer {

    /**
     * Reply text for every session refusal in auth: an unknown token, a token of another user id,
     * or a blocked user or sub-dealer.
     */
    private static final String EXPIRED = "Session expired, please login again";

    private final HttpServer http;
    private final Path files;
    /**
     * URL prefix of every file link made by fileUrl, fixed once the socket is bound so that port 0
     * shows the real port.
     */
    private final String base;
    /**
     * Source of the four-digit OTPs and the 128-bit session tokens.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter for the ids of users, sub-dealers, routes, cart lines, order lines, approvals,
     * visits, offers, colours, images and upload names, so no two of these rows share an id; seed
     * uses the first ones for the users in file order.
     */
    private int nextId = 1;
    /**
     * Order ids come from their own counter, starting at 1001.
     */
    private int nextOrderId = 1001;

    /**
     * States have parent_id "0" and cities the location_ID of their state; each location_ID is the
     * row's 1-based position in this list.
     */
    private final List<JSONObject> locations = new ArrayList<>();
    /**
     * Keyed by user id; insertion order keeps listings and main's printout in seed order, then
     * creation order.
     */
    private final Map<String, JSONObject> customers = new LinkedHashMap<>();
    private final Map<String, JSONObject> executives = new LinkedHashMap<>();
    private final List<JSONObject> subDealers = new ArrayList<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> banners = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> documents = new ArrayList<>();
    private final List<JSONObject> routes = new ArrayList<>();
    /**
     * Cart lines of every login together; mine picks one login's lines by owner and subid.
     */
    private final List<JSONObject> cart = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> visits = new ArrayList<>();
    private final List<JSONObject> approvals = new ArrayList<>();
    /**
     * Token to a login still waiting for its OTP; login drops an older entry of the same mobile,
     * so each mobile has at most one.
     */
    private final Map<String, Session> pending = new HashMap<>();
    /**
     * Token to a verified login; otpcheck drops earlier tokens of the same mobile, and endSessions
     * drops a blocked user's tokens.
     */
    private final Map<String, Session> sessions = new HashMap<>();
    /**
     * Latest OTP per mobile, kept after the check so tests and signIn can read it.
     */
    private final Map<String, String> lastOtp = new HashMap<>();
    /**
     * Last FCM token sent for each login mobile.
     */
    private final Map<String, String> fcmTokens = new LinkedHashMap<>();
    /**
     * Message ids opened with messages_detail, shared by all users.
     */
    private final Set<String> readMessages = new LinkedHashSet<>();
    /**
     * Uploaded photo bytes by their path under files, such as "uploads/visit-12.jpg".
     */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** A pending login (with its one-time OTP) or, once verified, the live session of one login mobile. */
    private static final class Session {
        /**
         * userid is the cust_id or exec_id; type is "1" for a customer login and "2" for an
         * executive; subid is the sub-dealer's id, or "" for the customer's own mobile.
         */
        final String userid, type, subid, mobile, otp;

        Session(String userid, String type, String subid, String mobile, String otp) {
            this.userid = userid; this.type = type; this.subid = subid; this.mobile = mobile; this.otp = otp;
        }
    }

    /** Ends a method with an error reply carrying this message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    /** Form fields, trimmed; a missing field reads as "". */
    private static final class P {
        final Map<String, String> m;

        P(Map<String, String> m) { this.m = m; }

        String get(String k) { String v = m.get(k); return v == null ? "" : v.trim(); }
    }

    /**
     * Order matters: base needs the bound port, seed needs base for its file URLs, and the "/"
     * context is registered and the server started only after seeding, so no request sees a
     * half-built state. A missing seed.json raises IOException, which start wraps in
     * UncheckedIOException.
     */
    private StubServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("rally.server.dir", "stubs/server")).toAbsolutePath();
        files = dir.resolve("files").normalize();
        // A backlog of 0 leaves the queue length to the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seed(parse(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8)));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String apiUrl() { return base + "/api"; }

    public void stop() { http.stop(0); }

    /**
     * The port comes from the rally.port property, else the RALLY_PORT environment variable, else
     * 8765; a non-numeric value throws NumberFormatException. It then prints every seeded login
     * mobile with the type and custType to log in with.
     */
    public static void main(String[] args) {
        String v = System.getProperty("rally.port", System.getenv("RALLY_PORT"));
        StubServer s = start(v == null || v.trim().isEmpty() ? 8765 : Integer.parseInt(v.trim()));
        // Stops the server when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        log("Rally stub server on " + s.apiUrl() + ", files under " + s.base + "/files/");
        for (JSONObject u : s.customers()) {
            log("  " + u.optString("cust_mobile") + " type 1 custType " + u.optString("custType") + " " + u.optString("cust_name"));
        }
        for (JSONObject u : s.executives()) log("  " + u.optString("exec_mobile") + " type 2 custType 0 " + u.optString("exec_name"));
    }

    // ---- State for tests (copies: reading them changes nothing)

    public synchronized String lastOtp(String mobile) { return lastOtp.get(mobile); }

    /** Logs a mobile in as the app does (login or loginnew, then the OTP check); returns the reply's Data[0]. */
    public synchronized JSONObject signIn(String mobile) {
        // Executive mobiles log in as type "2"; customer and sub-dealer mobiles as type "1", the
        // loginnew path.
        String type = find(executives.values(), "exec_mobile", mobile) != null ? "2" : "1";
        Map<String, String> m = new HashMap<>();
        m.put("mobile", mobile);
        // Calls the handlers directly, outside call, so a Fail for an unknown or blocked mobile
        // reaches the test as an exception rather than as an error reply.
        JSONObject login = login(new P(m), type).optJSONArray("login").optJSONObject(0);
        m.put("session", login.optString("session"));
        m.put("otp", lastOtp.get(mobile(mobile)));
        return otpcheck(new P(m), type).optJSONArray("Data").optJSONObject(0);
    }

    public synchronized boolean isLive(String session) { return sessions.containsKey(session); }

    /** FCM tokens by login mobile. */
    public synchronized Map<String, String> fcmTokens() { return new LinkedHashMap<>(fcmTokens); }

    public synchronized List<JSONObject> customers() { return copies(customers.values()); }

    public synchronized List<JSONObject> executives() { return copies(executives.values()); }

    public synchronized List<JSONObject> subDealers() { return copies(subDealers); }

    public synchronized List<JSONObject> products() { return copies(products); }

    public synchronized List<JSONObject> routes() { return copies(routes); }

    public synchronized List<JSONObject> cartLines() { return copies(cart); }

    /** Orders, each with its lines under "lines". */
    public synchronized List<JSONObject> orders() { return copies(orders); }

    public synchronized List<JSONObject> visits() { return copies(visits); }

    public synchronized List<JSONObject> approvals() { return copies(approvals); }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Any path under /files/ is a file request; every other path, whatever its HTTP
            // method, is treated as an API call.
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> form = new HashMap<>();
            // Query fields go in first, so a body field of the same name overrides them.
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
            JSONObject reply;
            // The handlers use unsynchronised collections; this lock, shared with the synchronized
            // test methods, lets only one of them run at a time.
            synchronized (this) {
                reply = call(new P(form));
            }
            // Errors are still HTTP 200; the app reads the outcome from the JSON "error" field.
            send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally ends the exchange even when reading, handling or sending throws.
            ex.close();
        }
    }

    /** application/x-www-form-urlencoded, UTF-8; Volley's body ends with "&". */
    private static void parseForm(String s, Map<String, String> out) {
        // Splitting on "&" drops the trailing empty piece; a pair with no "=" or an empty name is
        // skipped, and "+" decodes to a space. Example: "name=A+B&note=&" gives name "A B" and
        // note "".
        for (String pair : s == null ? new String[0] : s.trim().split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        // A positive length is announced up front as Content-Length.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Files under files/, uploaded photos, and each order's PO as po/ID.html and po/ID.pdf. */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data = null;
        synchronized (this) {
            // "po/1001.pdf" looks up order "1001"; a po/ path without a matching order falls
            // through to the files directory.
            JSONObject order = rel.startsWith("po/") ? findOrder(rel.substring(3).replaceAll("\\.(html|pdf)$", "")) : null;
            if (order != null) data = rel.endsWith(".html") ? poHtml(order).getBytes(StandardCharsets.UTF_8) : poPdf(order);
            // Uploads are looked up by the full relative path they were stored under.
            if (rel.startsWith("uploads/")) data = uploads.get(rel);
        }
        // A path that normalises to a place outside the files directory is never read and ends as
        // 404.
        Path f = files.resolve(rel).normalize();
        if (data == null && f.startsWith(files) && Files.isRegularFile(f)) data = Files.readAllBytes(f);
        if (data == null) {
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            return;
        }
        // The content type follows the extension; anything other than png, jpg, pdf or html goes
        // out as octet-stream.
        send(ex, rel.endsWith(".png") ? "image/png" : rel.endsWith(".jpg") ? "image/jpeg" : rel.endsWith(".pdf")
                ? "application/pdf" : rel.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", data);
    }

    private JSONObject call(P p) {
        String method = p.get("method");
        JSONObject reply;
        // Fail carries a message meant for the app; any other RuntimeException, such as a JSON
        // value of the wrong kind, is logged and answered with "Invalid request". A missing method
        // field reads as "" and reaches dispatch's default.
        try {
            reply = dispatch(method, p);
        } catch (Fail f) {
            reply = err(f.getMessage());
        } catch (RuntimeException e) {
            log("  " + method + " failed: " + e);
            reply = err("Invalid request");
        }
        boolean failed = "true".equals(reply.optString("error"));
        log(method + " -> error=" + reply.optString("error") + (failed ? " (" + reply.optString("msg") + ")" : ""));
        return reply;
    }

    private JSONObject dispatch(String m, P p) {
        // "login" and "otpcheck" are the executive (type "2") steps, "loginnew" and "otpchecknew"
        // the customer ones. list_city_state, listproduct, listmessages, messages_detail and count
        // need no session; sessioncheck and fcmid read the user id from "userid", while auth(P)
        // reads "id".
        switch (m) {
            case "login": return login(p, "2");
            case "loginnew": return login(p, "1");
            case "otpcheck": return otpcheck(p, "2");
            case "otpchecknew": return otpcheck(p, "1");
            case "fcmid": return fcmid(p);
            case "sessioncheck": auth(p.get("userid"), p.get("session")); return ok("Session active");
            case "list_city_state": return put(ok(""), "location", rows(locations));
            case "profile": return profile(p);
            case "profileupdate": return profileupdate(p);
            case "listroute": return listroute(p);
            case "addroute": return addroute(p);
            case "editroute": return editroute(p);
            case "listexec": return listexec(p);
            case "salesmanstatus": return salesmanstatus(p);
            case "listcompany": return listcompany(p);
            case "createcustomer": return createcustomer(p);
            case "createcustomer_exec": return createcustomerExec(p);
            case "dealerstatus": return dealerstatus(p);
            case "addsubdealer": return addsubdealer(p);
            case "listcompanyvisit": return listcompanyvisit(p);
            case "v_create": return vcreate(p);
            case "get_exec_distributor": return getExecDistributor(p);
            case "listproduct_sp": auth(p); return put(ok(""), "product_det", rows(products));
            case "listproduct_sp_det": return productDetail(p);
            case "listproduct": return put(ok(""), "product_det", rows(products));
            case "addtocart": return addtocart(p);
            case "listcart": return listcart(p);
            case "updatequantity": return updatequantity(p);
            // cartLine fails unless the line belongs to the calling login, so another login's note
            // cannot change.
            case "updatenote": put(cartLine(auth(p), p.get("cartid")), "note", p.get("note")); return ok("Note updated");
            case "deletetocart": return deletetocart(p);
            case "insertorder": return insertorder(p);
            case "getorders": return getorders(p);
            case "getorders_details": return getordersDetails(p);
            case "updateorderstatus": return updateorderstatus(p);
            case "get_banner": auth(p); return put(ok(""), "cust_det", rows(banners));
            case "listmessages": return listmessages(p);
            case "listmessage": auth(p); return put(ok(""), "cust_det", rows(documents));
            case "messages_detail": return messagesDetail(p);
            case "count_cart_msg": return countCartMsg(p);
            case "count_msg_exec": return put(ok(""), "cust_det", new JSONArray().put(o("msg_c", unread(auth(p)))));
            // The counts cover all products and all customers, not only the caller's.
            case "count": return put(ok(""), "Procount", str(products.size()), "custcount", str(customers.size()));
            case "get_exec_report": return execReport(p);
            case "get_exec_order_report": return execOrderReport(p);
            case "get_exec_visit_report": return execVisitReport(p);
            case "get_approval_prod": return getApprovals(p);
            case "update_approval_prod": return updateApproval(p);
            default:
                log("unknown method '" + m + "', fields " + p.m.keySet());
                return err("Unknown method");
        }
    }

    // ---- Login and sessions

    private JSONObject login(P p, String type) {
        String mobile = mobile(p.get("mobile"));
        boolean exec = type.equals("2");
        // find never matches an empty mobile, and mobile() has already required ten digits.
        JSONObject user = find(exec ? executives.values() : customers.values(), exec ? "exec_mobile" : "cust_mobile", mobile);
        // A customer login whose mobile belongs to no customer may be a sub-dealer's; the session
        // then belongs to the sub-dealer's customer, with subid set to the sub-dealer's id.
        JSONObject sub = user == null && !exec ? find(subDealers, "mobile", mobile) : null;
        if (sub != null) user = customers.get(sub.optString("cust_id"));
        if (user == null) throw new Fail("Mobile number not registered");
        // Refused when the user is blocked, or when a sub-dealer's own row is blocked even though
        // its customer is active.
        if (!active(user) || sub != null && !active(sub)) throw new Fail("Your account is blocked");
        // Zero-padded to four digits: a draw of 42 gives "0042".
        String otp = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        String session = token();
        // A new login drops the mobile's older pending login, so only the latest OTP can be used.
        pending.values().removeIf(s -> s.mobile.equals(mobile));
        pending.put(session, new Session(user.optString(exec ? "exec_id" : "cust_id"), type, sub == null ? "" : sub.optString("id"), mobile, otp));
        lastOtp.put(mobile, otp);
        // The log line takes the place of the SMS; s_secret is appended as received.
        log("SMS to " + mobile + ": <#> " + otp + " is your Rally login OTP. " + p.get("s_secret"));
        // The OTP goes by SMS alone: the reply carries only the session that otpcheck asks for with it.
        return put(ok("OTP sent to " + mobile), "login", new JSONArray().put(o("session", session)));
    }

    private JSONObject otpcheck(P p, String type) {
        String token = p.get("session");
        Session s = pending.get(token);
        // Token, login type, mobile and OTP must all match, so a customer's pending login cannot
        // be finished through the executive method or with another mobile.
        if (s == null || !s.type.equals(type) || !s.mobile.equals(p.get("mobile")) || !s.otp.equals(p.get("otp"))) {
            throw new Fail("Invalid OTP");
        }
        // Removing the pending entry makes the OTP single-use; the same token then becomes the
        // session.
        pending.remove(token);
        // One live session per mobile: signing in again ends the older token, while a customer's
        // own mobile and each sub-dealer mobile keep separate sessions.
        sessions.values().removeIf(x -> x.mobile.equals(s.mobile));
        sessions.put(token, s);
        // Stamps the sub-dealer's lastlogin; for a main login subid is "", which matches no
        // sub-dealer id.
        for (JSONObject sub : subDealers) if (sub.optString("id").equals(s.subid)) put(sub, "lastlogin", now());
        JSONObject user = user(s);
        // Executives always report custType "0"; a customer's comes from its row, where "1" marks
        // a distributor.
        String custType = type.equals("2") ? "0" : user.optString("custType", "0");
        return put(ok("Login successful"), "Data", new JSONArray().put(o("userid", s.userid, "mobile", s.mobile, "session", token,
                "type", type, "custType", custType, "subid", s.subid, "name", user.optString(type.equals("2") ? "exec_name" : "cust_name"))));
    }

    private JSONObject fcmid(P p) {
        // The token is stored under the session's mobile, replacing any earlier one.
        fcmTokens.put(auth(p.get("userid"), p.get("session")).mobile, p.get("fcmid"));
        return ok("Login successful");
    }

    private Session auth(P p) { return auth(p.get("id"), p.get("session")); }

    /** The live session with this token, if it belongs to user id and the user (and sub-dealer) is active. */
    private Session auth(String id, String token) {
        Session s = sessions.get(token);
        if (s == null || !s.userid.equals(id) || !active(user(s))) throw new Fail(EXPIRED);
        // A sub-dealer blocked after logging in loses its session here on its next call, even
        // while its customer stays active.
        for (JSONObject sub : subDealers) if (sub.optString("id").equals(s.subid) && !active(sub)) throw new Fail(EXPIRED);
        return s;
    }

    private JSONObject user(Session s) { return s.type.equals("2") ? executives.get(s.userid) : customers.get(s.userid); }

    /** The caller's id if it is a distributor (type 1, custType 1). */
    private String distributor(Session s) {
        JSONObject c = s.type.equals("1") ? customers.get(s.userid) : null;
        // Executives and customers whose custType is not "1" are refused.
        if (c == null || !"1".equals(c.optString("custType"))) throw new Fail("Only distributors can do this");
        return s.userid;
    }

    private JSONObject executive(Session s) {
        if (!s.type.equals("2")) throw new Fail("Only executives can do this");
        return executives.get(s.userid);
    }

    private void endSessions(String userid, String type) {
        // Sub-dealer sessions carry their customer's id and type "1", so blocking a customer ends
        // them as well; removing the tokens, rather than relying on auth's status check, keeps
        // them dead if the user is reactivated.
        sessions.values().removeIf(s -> s.userid.equals(userid) && s.type.equals(type));
    }

    // ---- Profiles, customers, executives, sub-dealers

    private JSONObject profile(P p) {
        Session s = auth(p);
        JSONObject c = customers.get(p.get("ofid"));
        // An empty ofid asks for the caller's own profile; a non-empty one must name a customer
        // the caller may see.
        if (!p.get("ofid").isEmpty() && (c == null || !canSee(s, c))) throw new Fail("Customer not found");
        // An executive asking for itself gets its own record without dists, with its photo as
        // execphoto and its state and city ids turned into names.
        if (c == null && s.type.equals("2")) {
            JSONObject e = executives.get(s.userid);
            c = put(copy(e, "dists"), "id", s.userid, "execphoto", e.optString("photo"), "staten", locName(e.optString("state")),
                    "cityn", locName(e.optString("city")));
            return put(ok(""), "profile", new JSONArray().put(c));
        }
        // Otherwise the named customer, or the caller's own customer row, which a sub-dealer
        // shares with its customer.
        return put(ok(""), "profile", new JSONArray().put(custRow(c == null ? customers.get(s.userid) : c)));
    }

    /** Own profile (type 1), a distributor's customer, or (of=e) a distributor's executive. */
    private JSONObject profileupdate(P p) {
        Session s = auth(p);
        JSONObject d = data(p);
        if (p.get("of").equals("e")) {
            JSONObject e = executives.get(d.optString("execid"));
            // Only a distributor the executive works for may edit it; an unknown execid fails
            // before the distributor check runs.
            if (e == null || !has(e.optJSONArray("dists"), distributor(s))) throw new Fail("Executive not found");
            String name = d.optString("execname").trim();
            String mobile = mobile(d.optString("execmobile").trim());
            if (name.isEmpty()) throw new Fail("Enter the name");
            // Passing e as the exception lets the executive keep its current mobile.
            if (mobileTaken(mobile, e)) throw new Fail("Mobile number already registered");
            put(e, "exec_name", name, "exec_mobile", mobile);
            // The photo name uses the shared counter, e.g. "exec-17", so each upload gets a new
            // URL.
            if (!d.optString("photo").isEmpty()) put(e, "photo", upload(d.optString("photo"), "exec-" + nextId++));
            return ok("Updated Successfully");
        }
        JSONObject c = customers.get(d.optString("custid"));
        // A main login and its sub-dealers both count as self, since their sessions carry the
        // customer's id.
        boolean self = c != null && s.type.equals("1") && s.userid.equals(c.optString("cust_id"));
        boolean parent = c != null && s.type.equals("1") && s.userid.equals(c.optString("mid"));
        if (!self && !parent) throw new Fail("Customer not found");
        // A name is checked only when one is sent.
        if (d.has("custname") && d.optString("custname").trim().isEmpty()) throw new Fail("Enter the name");
        // Pairs of incoming key and stored key: cpin is stored as pin and altno as cust_mobile1,
        // and a key absent from the data leaves its field unchanged.
        String[] fields = {"custname", "cust_name", "cust_address", "cust_address", "cstate", "cstate", "ccity", "ccity",
                "cpin", "pin", "lat", "lat", "lon", "lon", "altno", "cust_mobile1", "payment", "payment"};
        for (int i = 0; i < fields.length; i += 2) if (d.has(fields[i])) put(c, fields[i + 1], d.optString(fields[i]).trim());
        // Only the distributor may move the customer to one of its own routes, where an unknown
        // route fails, or reassign executives, where ids not working for it are dropped.
        if (parent && d.has("route")) put(c, "route", ownRoute(d.optString("route"), s.userid, true));
        if (parent && d.has("assignedto")) put(c, "execs", execIds(d.optString("assignedto"), s.userid));
        return ok("Updated Successfully");
    }

    private JSONObject listexec(P p) {
        String dist = distributor(auth(p));
        // dists is dropped from the rows.
        return put(ok(""), "executives", where(executives.values(), e -> has(e.optJSONArray("dists"), dist), "dists"));
    }

    private JSONObject salesmanstatus(P p) {
        String dist = distributor(auth(p));
        JSONObject e = executives.get(p.get("ofid"));
        if (e == null || !has(e.optJSONArray("dists"), dist)) throw new Fail("Executive not found");
        // status must be "0" or "1".
        put(e, "status", status(p.get("status")));
        // Blocking also ends the executive's live sessions at once.
        if (!active(e)) endSessions(e.optString("exec_id"), "2");
        return ok(active(e) ? "Executive activated" : "Executive blocked");
    }

    /** A distributor's customers, or the active customers assigned to an executive. */
    private JSONObject listcompany(P p) {
        Session s = auth(p);
        JSONArray out = new JSONArray();
        for (JSONObject c : customers.values()) {
            // An executive gets only active customers assigned to it; a customer login gets the
            // customers whose mid is its own id.
            if (s.type.equals("2") ? has(c.optJSONArray("execs"), s.userid) && active(c) : s.userid.equals(c.optString("mid"))) out.put(custRow(c));
        }
        return put(ok(""), "cust_det", out);
    }

    private JSONObject createcustomer(P p) {
        String dist = distributor(auth(p));
        JSONObject d = data(p);
        // The route must be one of the distributor's own; unknown or foreign executive ids are
        // dropped rather than refused.
        JSONObject c = newCustomer(d, dist, ownRoute(d.optString("route"), dist, true), execIds(d.optString("assignedto"), dist));
        return put(ok("Added Successfully"), "id", c.optString("cust_id"));
    }

    /** The new customer hangs under distributor "mid" (may be empty) and is assigned to the executive. */
    private JSONObject createcustomerExec(P p) {
        Session s = auth(p);
        JSONObject d = data(p);
        String mid = d.optString("mid").trim();
        // A non-empty mid must be a distributor the executive works for.
        if (!mid.isEmpty() && !has(executive(s).optJSONArray("dists"), mid)) throw new Fail("Select a valid distributor");
        // An unknown route is stored as none here, and the new customer is assigned to the calling
        // executive.
        JSONObject c = newCustomer(d, mid, ownRoute(d.optString("route"), mid, false), new JSONArray().put(s.userid));
        return put(ok("Added Successfully"), "id", c.optString("cust_id"));
    }

    private JSONObject newCustomer(JSONObject d, String mid, String route, JSONArray execs) {
        String name = d.optString("custname").trim();
        String alt = d.optString("altno").trim();
        if (name.isEmpty()) throw new Fail("Enter the customer name");
        // The alternate number also becomes the login mobile; an empty one leaves the customer
        // with no login mobile, since find never matches "".
        if (!alt.isEmpty() && mobileTaken(alt, null)) throw new Fail("Mobile number already registered");
        String id = str(nextId++);
        // New customers are always active ordinary customers with custType "0", never
        // distributors.
        JSONObject c = o("cust_id", id, "cust_name", name, "cust_mobile", alt, "cust_mobile1", alt, "cust_address",
                d.optString("cust_address").trim(), "cstate", d.optString("cstate"), "ccity", d.optString("ccity"), "pin",
                d.optString("cpin").trim(), "lat", d.optString("lat"), "lon", d.optString("lon"), "payment", d.optString("payment").trim(),
                "route", route, "status", "1", "custType", "0", "mid", mid, "execs", execs, "photo", "");
        customers.put(id, c);
        return c;
    }

    private JSONObject dealerstatus(P p) {
        String dist = distributor(auth(p));
        JSONObject c = customers.get(p.get("ofid"));
        // Only a customer directly under the distributor may be blocked or activated; blocking
        // ends its sessions and those of its sub-dealers.
        if (c == null || !dist.equals(c.optString("mid"))) throw new Fail("Customer not found");
        put(c, "status", status(p.get("status")));
        if (!active(c)) endSessions(c.optString("cust_id"), "1");
        return ok(active(c) ? "Customer activated" : "Customer blocked");
    }

    /** A further login mobile of a customer, added by the customer's main login or by its distributor. */
    private JSONObject addsubdealer(P p) {
        Session s = auth(p);
        JSONObject c = customers.get(p.get("cust_id"));
        // Allowed for the customer's distributor or its main login (empty subid), never for one of
        // its sub-dealers or an executive.
        if (c == null || !s.type.equals("1") || !(s.userid.equals(c.optString("mid"))
                || s.userid.equals(c.optString("cust_id")) && s.subid.isEmpty())) throw new Fail("Customer not found");
        String mobile = mobile(p.get("mobile"));
        if (p.get("name").isEmpty()) throw new Fail("Enter the name");
        // The mobile must be free among customers, executives and sub-dealers.
        if (mobileTaken(mobile, null)) throw new Fail("Mobile number already registered");
        String id = str(nextId++);
        // lastlogin stays empty until the first OTP check of this mobile.
        subDealers.add(o("id", id, "cust_id", c.optString("cust_id"), "name", p.get("name"), "mobile", mobile, "status", "1",
                "addedon", now(), "lastlogin", ""));
        return put(ok("Sub-dealer added"), "id", id);
    }

    /** Whether a login mobile (customer, executive or sub-dealer) other than the row except uses it. */
    private boolean mobileTaken(String m, JSONObject except) {
        JSONObject c = find(customers.values(), "cust_mobile", m), e = find(executives.values(), "exec_mobile", m);
        JSONObject sub = find(subDealers, "mobile", m);
        // && binds tighter than ||, so a table's match counts unless it is except; only the first
        // row holding the mobile in each table is checked. Example: saving an executive with its
        // own mobile finds e itself, which equals except, so the number is free.
        return c != null && c != except || e != null && e != except || sub != null && sub != except;
    }

    /** The customer itself, its distributor, or an executive assigned to it. */
    private boolean canSee(Session s, JSONObject c) {
        // An executive sees only customers assigned to it.
        if (s.type.equals("2")) return has(c.optJSONArray("execs"), s.userid);
        return s.userid.equals(c.optString("cust_id")) || s.userid.equals(c.optString("mid"));
    }

    private JSONObject custRow(JSONObject c) {
        // The route is looked up among the routes of the customer's distributor; a route id of
        // another owner gives an empty name.
        JSONObject route = route(c.optString("route"), c.optString("mid"));
        String routeName = route == null ? "" : route.optString("route_name");
        JSONArray execs = new JSONArray();
        for (String id : strs(c.optJSONArray("execs"))) {
            JSONObject e = executives.get(id);
            if (e != null) execs.put(o("exec_id", id, "exec_name", e.optString("exec_name"), "exec_photo", e.optString("photo")));
        }
        JSONArray subs = new JSONArray();
        for (JSONObject sub : subDealers) if (sub.optString("cust_id").equals(c.optString("cust_id"))) subs.put(copy(sub));
        // Sub-dealers go out under "mobile", executives under both "executives" and "executive",
        // and the route name under both "routename" and "routes".
        return put(copy(c, "execs", "photo"), "statename", locName(c.optString("cstate")), "cityname", locName(c.optString("ccity")),
                "cpin", c.optString("pin"), "execphoto", c.optString("photo"), "routename", routeName, "routes", routeName,
                "executives", execs, "executive", execs, "mobile", subs);
    }

    // ---- Routes

    private JSONObject listroute(P p) {
        Session s = auth(p);
        // Only the caller's own routes; routes are created only by distributors.
        return put(ok(""), "listroute", where(routes, r -> r.optString("owner").equals(s.userid), "owner"));
    }

    private JSONObject addroute(P p) {
        String dist = distributor(auth(p));
        String name = routeName(p, dist, "");
        String id = str(nextId++);
        routes.add(o("id", id, "route_name", name, "status", "1", "owner", dist));
        return put(ok("Added Successfully"), "id", id);
    }

    private JSONObject editroute(P p) {
        String dist = distributor(auth(p));
        JSONObject r = route(p.get("rid"), dist);
        if (r == null) throw new Fail("Route not found");
        // Passing the route's own id lets it keep its name or change only its case.
        put(r, "route_name", routeName(p, dist, r.optString("id")));
        return ok("Updated Successfully");
    }

    private String routeName(P p, String owner, String exceptId) {
        String name = p.get("rname");
        if (name.isEmpty()) throw new Fail("Enter the route name");
        // Names are unique per owner regardless of case: with "North" present, "north" fails.
        // addroute passes "" as exceptId, which no route id equals.
        for (JSONObject r : routes) {
            if (r.optString("owner").equals(owner) && !r.optString("id").equals(exceptId)
                    && r.optString("route_name").equalsIgnoreCase(name)) throw new Fail("Route already exists");
        }
        return name;
    }

    private JSONObject route(String id, String owner) {
        for (JSONObject r : routes) if (r.optString("id").equals(id) && r.optString("owner").equals(owner)) return r;
        return null;
    }

    /** A route id of the owner, "" for none; an unknown id fails when strict, else reads as none. */
    private String ownRoute(String id, String owner, boolean strict) {
        // Examples for owner 5: "  " gives ""; " 7 " gives "7" when route 7 belongs to owner 5; an
        // unknown "9" fails when strict and gives "" otherwise.
        if (id.trim().isEmpty() || route(id.trim(), owner) != null) return id.trim();
        if (strict) throw new Fail("Route not found");
        return "";
    }

    /** Comma-joined executive ids, kept only if they work for the distributor. */
    private JSONArray execIds(String csv, String dist) {
        JSONArray out = new JSONArray();
        // Example for a distributor employing executives 3 and 5: "3, 5,3,8" gives ["3","5"], with
        // spaces trimmed and duplicates and others' ids dropped; an empty string gives [].
        for (String id : csv.split(",")) {
            JSONObject e = executives.get(id.trim());
            if (e != null && has(e.optJSONArray("dists"), dist) && !has(out, id.trim())) out.put(id.trim());
        }
        return out;
    }

    // ---- Visits

    /** The executive's active customers; visit = 1 when the executive visited the customer today. */
    private JSONObject listcompanyvisit(P p) {
        String exec = p.get("execid");
        // The session is optional: without one any executive's list can be read by execid; with
        // one, it must be that executive's own.
        if (!p.get("session").isEmpty() && !auth(p).userid.equals(exec)) throw new Fail(EXPIRED);
        if (!executives.containsKey(exec)) throw new Fail("Executive not found");
        JSONArray out = new JSONArray();
        for (JSONObject c : customers.values()) {
            // visit is "1" when the executive recorded a visit to that customer today.
            if (has(c.optJSONArray("execs"), exec) && active(c)) out.put(put(custRow(c), "visit", visitedToday(exec, c) ? "1" : "0"));
        }
        return put(ok(""), "cust_det", out);
    }

    private JSONObject vcreate(P p) {
        Session s = auth(p);
        // Only executives may record visits, and only to customers assigned to them.
        executive(s);
        JSONObject c = customers.get(p.get("custid"));
        if (c == null || !has(c.optJSONArray("execs"), s.userid)) throw new Fail("Customer not found");
        // At most one visit per executive, customer and day.
        if (visitedToday(s.userid, c)) throw new Fail("Visit already recorded today");
        if (p.get("photo").isEmpty()) throw new Fail("Take a photo of the visit");
        String id = str(nextId++);
        // The visit id is also the photo's name, e.g. "uploads/visit-12.jpg".
        visits.add(o("id", id, "exec_id", s.userid, "cust_id", c.optString("cust_id"), "cust_name", c.optString("cust_name"),
                "lat", p.get("lat"), "lng", p.get("lng"), "photo", upload(p.get("photo"), "visit-" + id), "datetime", now()));
        return ok("Visit recorded");
    }

    private boolean visitedToday(String exec, JSONObject c) {
        for (JSONObject v : visits) {
            // Compares the date part of the stored "yyyy-MM-dd HH:mm:ss" with today's ISO date in
            // the server's default time zone.
            if (v.optString("exec_id").equals(exec) && v.optString("cust_id").equals(c.optString("cust_id"))
                    && v.optString("datetime").startsWith(LocalDate.now().toString())) return true;
        }
        return false;
    }

    private JSONObject getExecDistributor(P p) {
        JSONArray out = new JSONArray();
        // Lists the executive's distributors from its dists, skipping unknown and blocked ones.
        for (String id : strs(executive(auth(p)).optJSONArray("dists"))) {
            JSONObject c = customers.get(id);
            if (c != null && active(c)) out.put(o("cust_id", c.optString("cust_id"), "cust_name", c.optString("cust_name")));
        }
        return put(ok(""), "target", out);
    }

    // ---- Products and cart (cart lines belong to one login: user id and sub-dealer id)

    private JSONObject productDetail(P p) {
        auth(p);
        JSONObject prod = product(p.get("pid"));
        if (prod == null) throw new Fail("Product not found");
        return put(ok(""), "product_det", rows(Collections.singletonList(prod)));
    }

    private JSONObject product(String id) {
        for (JSONObject prod : products) if (prod.optString("prod_id").equals(id)) return prod;
        return null;
    }

    /** Adds a line, or replaces the line of the same product. */
    private JSONObject addtocart(P p) {
        Session s = auth(p);
        JSONObject prod = product(p.get("pid"));
        if (prod == null) throw new Fail("Product not found");
        // positive accepts only 1 to 999999999.
        int count = positive(p.get("count"));
        JSONObject line = null;
        // Each login has at most one line per product, so a match is updated instead of another
        // line being added.
        for (JSONObject l : cart) if (mine(s, l) && l.optString("pid").equals(p.get("pid"))) line = l;
        // owner and subid keep a sub-dealer's cart apart from its customer's.
        if (line == null) cart.add(line = o("id", str(nextId++), "owner", s.userid, "subid", s.subid, "pid", p.get("pid")));
        String price = prod.optString("prod_price");
        // Values the app sends override the product's when non-empty; gst and moq always come from
        // the product, and is_applicable becomes "0" unless it is "1".
        put(line, "title", or(p.get("title"), prod.optString("prod_name")), "image", or(p.get("image"), prod.optString("img")),
                "pcat", or(p.get("pcat"), prod.optString("prod_cat")), "wprice", or(p.get("wprice"), price),
                "rprice", or(p.get("rprice"), price), "gst", prod.optString("gst"), "moq", prod.optString("moq"),
                "count", str(count), "note", p.get("note"), "is_applicable", p.get("is_applicable").equals("1") ? "1" : "0",
                "applicable_amount", or(p.get("applicable_amount"), price), "selected_colors", p.get("selected_colors"));
        return put(ok("Added to cart"), "cartid", line.optString("id"));
    }

    private JSONObject listcart(P p) {
        Session s = auth(p);
        // owner and subid are dropped from the rows.
        return put(ok(""), "cust_det", where(cart, l -> mine(s, l), "owner", "subid"));
    }

    private JSONObject updatequantity(P p) {
        JSONObject line = cartLine(auth(p), p.get("cartid"));
        put(line, "count", str(positive(p.get("count"))), "is_applicable", p.get("is_applicable").equals("1") ? "1" : "0");
        // An empty applicable_amount keeps the stored one.
        if (!p.get("applicable_amount").isEmpty()) put(line, "applicable_amount", p.get("applicable_amount"));
        return ok("Quantity updated");
    }

    /** deltype s: one line (cartid); m: the caller's whole cart. */
    private JSONObject deletetocart(P p) {
        Session s = auth(p);
        // Any deltype other than "m" removes the single cartid line, failing if the caller has no
        // such line.
        if (p.get("deltype").equals("m")) {
            cart.removeIf(l -> mine(s, l));
            return ok("Cart emptied");
        }
        cart.remove(cartLine(s, p.get("cartid")));
        return ok("Removed from cart");
    }

    private JSONObject cartLine(Session s, String id) {
        for (JSONObject l : cart) if (mine(s, l) && l.optString("id").equals(id)) return l;
        throw new Fail("Item not found in the cart");
    }

    private static boolean mine(Session s, JSONObject line) {
        // A sub-dealer and its customer's main login share userid but differ in subid.
        return s.userid.equals(line.optString("owner")) && s.subid.equals(line.optString("subid"));
    }

    private static int positive(String s) {
        // Only 1 to 9 digits pass: "007" gives 7, while "0", "-3", "2.5" and a ten-digit number
        // fail.
        int n = s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
        if (n == 0) throw new Fail("Invalid quantity");
        return n;
    }

    // ---- Orders. Line o_status: 0 pending, 1 sent, 2 cancelled; order_status 1 once no line is pending
    // and one was sent, 2 when every line was cancelled.

    /**
     * The party is jsondata.PartyID (else custid): the customer itself, or a customer assigned to the
     * executive. Amounts are recomputed from Qty x Rate and the product's GST. A product the office marked
     * out of stock makes an approval request for the party.
     */
    private JSONObject insertorder(P p) {
        Session s = auth(p);
        JSONObject j = parse(p.get("jsondata"));
        JSONArray items = j.optJSONArray("Data");
        if (items == null || items.length() == 0) throw new Fail("No items in the order");
        String party = j.optString("PartyID").trim();
        // A PartyID of "" or "0" falls back to the custid form field.
        if (party.isEmpty() || party.equals("0")) party = p.get("custid");
        JSONObject c = customers.get(party);
        // An executive may order for any assigned customer; a customer login, sub-dealers
        // included, only for itself.
        if (c == null || !(s.type.equals("2") ? has(c.optJSONArray("execs"), s.userid) : party.equals(s.userid))) {
            throw new Fail("Select a valid party");
        }
        if (!active(c)) throw new Fail("This party is blocked");
        // The order id and line ids are taken before the items are checked, so a refused order
        // leaves gaps in both counters.
        String oid = str(nextOrderId++);
        String date = now();
        JSONArray lines = new JSONArray();
        long amount = 0;
        long tax = 0;
        for (JSONObject it : objs(items)) {
            JSONObject prod = product(it.optString("item_id").trim());
            String name = or(it.optString("item_name"), prod == null ? "" : prod.optString("prod_name"));
            // A missing or non-numeric Qty reads as 0 and is refused.
            int qty = it.optInt("Qty");
            double rate = it.optDouble("Rate", 0);
            // !(rate >= 0) also refuses NaN.
            if (qty <= 0 || !(rate >= 0)) throw new Fail("Invalid quantity or rate for " + name);
            // An unknown item_id is kept with 0% GST and never needs approval.
            int gst = prod == null ? 0 : prod.optInt("gst");
            // Example: GST 18, Qty 3, Rate 99.5 gives line total "298.50" and tax round(53.73) =
            // 54; the amount adds round(298.5) = 299, so order_amount is "353" and tax "54".
            long lineTax = Math.round(gst * qty * rate / 100.0);
            String detid = str(nextId++);
            lines.put(o("order_detid", detid, "product_id", it.optString("item_id").trim(), "prod_name", name, "quantity", str(qty),
                    "price", money(rate), "gst", str(gst), "tax", money(lineTax), "total", money(qty * rate),
                    "color", it.optString("color"), "o_status", "0"));
            amount += Math.round(qty * rate);
            tax += lineTax;
            // in_stock "0" opens an approval request for the party, with an empty answer.
            if (prod != null && "0".equals(prod.optString("in_stock"))) {
                approvals.add(o("rsid", str(nextId++), "cust_id", party, "order_id", oid, "order_detid", detid, "order_date", date,
                        "product_id", prod.optString("prod_id"), "prod_name", name, "img", prod.optString("img"), "quantity", str(qty),
                        "answer", ""));
            }
        }
        // order_status starts at "0"; placed_by, placed_type and subid record the login that
        // placed it.
        orders.add(o("orderid", oid, "cust_id", party, "custName", c.optString("cust_name"), "placed_by", s.userid, "placed_type", s.type,
                "subid", s.subid, "order_date", date, "ddate", j.optString("DeliveryDate").trim(), "billto", j.optString("BillToAdd"),
                "shipto", j.optString("ShipToAdd"), "transporter", j.optString("Transporter"), "note", p.get("note"),
                "order_amount", money(amount + tax), "tax", money(tax), "order_status", "0", "lines", lines));
        // The reply's id key contains a space: "order id".
        return put(ok("Order placed successfully"), "order id", oid, "PdfUrl", fileUrl("po/" + oid + ".pdf"),
                "web_url", fileUrl("po/" + oid + ".html"), "web_name", "PO_" + oid + ".pdf");
    }

    /** srbit s: a customer's own orders or the orders an executive placed; r: orders of a distributor's customers. */
    private JSONObject getorders(P p) {
        Session s = auth(p);
        boolean received = p.get("srbit").equals("r");
        // The received view is for distributors only.
        if (received) distributor(s);
        JSONArray out = new JSONArray();
        // Newest orders first.
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            JSONObject c = customers.get(o.optString("cust_id"));
            // Received: orders of customers under the calling distributor; executive: orders it
            // placed itself; customer: orders for its own id, including those an executive placed
            // for it.
            boolean show = received ? s.userid.equals(c.optString("mid")) : s.type.equals("2")
                    ? o.optString("placed_type").equals("2") && o.optString("placed_by").equals(s.userid) : o.optString("cust_id").equals(s.userid);
            if (!show) continue;
            int[] n = statusCounts(o.optJSONArray("lines"));
            String oid = o.optString("orderid");
            // ProCount is the number of lines, split into pending, Sent and Notsent (cancelled).
            out.put(put(copy(o, "lines"), "ProCount", str(n[0] + n[1] + n[2]), "pending", str(n[0]), "Sent", str(n[1]), "Notsent", str(n[2]),
                    "PdfUrl", fileUrl("po/" + oid + ".pdf"), "web_url", fileUrl("po/" + oid + ".html"), "web_name", "PO_" + oid + ".pdf"));
        }
        return put(ok(""), "orders", out);
    }

    private JSONObject getordersDetails(P p) {
        Session s = auth(p);
        JSONObject o = findOrder(p.get("oid"));
        JSONObject c = o == null ? null : customers.get(o.optString("cust_id"));
        // Customer logins may see the party's own orders or, as its distributor, its customers'
        // orders; otherwise only the login id and type that placed the order. An unknown oid
        // leaves c null and fails.
        boolean allowed = c != null && (s.type.equals("1") && (s.userid.equals(c.optString("cust_id")) || s.userid.equals(c.optString("mid")))
                || o.optString("placed_by").equals(s.userid) && o.optString("placed_type").equals(s.type));
        if (!allowed) throw new Fail("Order not found");
        return put(ok(""), "orders_pro", copy(o).optJSONArray("lines"));
    }

    /** The distributor sets each line's status (Data[].item_id = order_detid, status 0/1/2). */
    private JSONObject updateorderstatus(P p) {
        String dist = distributor(auth(p));
        JSONObject o = findOrder(p.get("oid"));
        if (o == null || !dist.equals(customers.get(o.optString("cust_id")).optString("mid"))) throw new Fail("Order not found");
        // Only requires Data[0] to be an object, failing with "Invalid data" otherwise.
        data(p);
        JSONArray changes = parse(p.get("jsondata")).optJSONArray("Data");
        // Pass 0 checks every change and pass 1 applies them, so one bad item or status leaves the
        // order untouched.
        for (int pass = 0; pass < 2; pass++) {
            for (JSONObject change : objs(changes)) {
                JSONObject line = orderLine(o, change.optString("item_id"));
                String status = change.optString("status");
                if (line == null || !status.matches("[012]")) throw new Fail("Invalid item or status");
                if (pass == 1) put(line, "o_status", status);
            }
        }
        // order_status is recomputed from the new line statuses.
        refreshOrderStatus(o);
        return ok("Updated Successfully");
    }

    private JSONObject findOrder(String oid) {
        for (JSONObject o : orders) if (o.optString("orderid").equals(oid)) return o;
        return null;
    }

    private static JSONObject orderLine(JSONObject o, String detid) {
        for (JSONObject line : objs(o.optJSONArray("lines"))) if (line.optString("order_detid").equals(detid)) return line;
        return null;
    }

    /** Number of lines pending, sent and cancelled. */
    private static int[] statusCounts(JSONArray lines) {
        int[] n = new int[3];
        // Example: statuses 0,1,2,1 give [1, 2, 1]; this class only ever sets o_status to 0, 1 or
        // 2, which index the array.
        for (JSONObject line : objs(lines)) n[line.optInt("o_status")]++;
        return n;
    }

    private static void refreshOrderStatus(JSONObject o) {
        int[] n = statusCounts(o.optJSONArray("lines"));
        // Examples: [1,2,0] gives "0" while a line is pending; [0,2,1] gives "1"; [0,0,3] gives
        // "2".
        put(o, "order_status", n[0] > 0 ? "0" : n[1] > 0 ? "1" : "2");
    }

    // ---- Out-of-stock approvals: open while unanswered and the order line is still pending

    private JSONObject getApprovals(P p) {
        Session s = auth(p);
        // Matched on the party, so a sub-dealer sees its customer's requests; answer and
        // order_detid are dropped from the rows.
        return put(ok(""), "target", where(approvals, a -> a.optString("cust_id").equals(s.userid) && open(a), "answer", "order_detid"));
    }

    /** answer 1 keeps the line; 0 cancels it. */
    private JSONObject updateApproval(P p) {
        Session s = auth(p);
        String answer = p.get("answer");
        if (!answer.matches("[01]")) throw new Fail("Invalid answer");
        for (JSONObject a : approvals) {
            // Only an open request of the caller's own party counts; an answered one, or one whose
            // line is no longer pending, gives "Request not found".
            if (a.optString("rsid").equals(p.get("rsid")) && a.optString("cust_id").equals(s.userid) && open(a)) {
                put(a, "answer", answer);
                JSONObject o = findOrder(a.optString("order_id"));
                // Answer 1 leaves the line pending for the distributor.
                if (answer.equals("0")) put(orderLine(o, a.optString("order_detid")), "o_status", "2");
                // Cancelling the last pending line moves the order to "1" or "2".
                refreshOrderStatus(o);
                return ok("Thank you for your response");
            }
        }
        throw new Fail("Request not found");
    }

    private boolean open(JSONObject a) {
        JSONObject o = findOrder(a.optString("order_id"));
        JSONObject line = o == null ? null : orderLine(o, a.optString("order_detid"));
        return a.optString("answer").isEmpty() && line != null && line.optString("o_status").equals("0");
    }

    // ---- Notifications (audience customers / executives / all; m_type 1 asks for the executives' ones)

    private JSONObject listmessages(P p) {
        // m_type wins over type when non-empty; "1" asks for executive messages, anything else for
        // customer ones, and audience "all" reaches both.
        String audience = or(p.get("m_type"), p.get("type")).equals("1") ? "executives" : "customers";
        return put(ok(""), "listmessage", where(messages, m -> shown(m, audience), "audience"));
    }

    private JSONObject messagesDetail(P p) {
        for (JSONObject m : messages) {
            // Needs no session; opening a message marks it read for every user.
            if (m.optString("message_id").equals(p.get("mid"))) {
                readMessages.add(p.get("mid"));
                return put(ok(""), "listmessage", new JSONArray().put(copy(m, "audience")));
            }
        }
        throw new Fail("Message not found");
    }

    private JSONObject countCartMsg(P p) {
        Session s = auth(p);
        // cart_c counts the calling login's lines only.
        String lines = str(where(cart, l -> mine(s, l)).length());
        return put(ok(""), "cust_det", new JSONArray().put(o("cart_c", lines, "msg_c", unread(s))));
    }

    /** Shown, unexpired messages not yet opened with messages_detail (which carries no user, so read is global). */
    private String unread(Session s) {
        int n = 0;
        for (JSONObject m : messages) {
            if (shown(m, s.type.equals("2") ? "executives" : "customers") && !readMessages.contains(m.optString("message_id"))) n++;
        }
        return str(n);
    }

    private static boolean shown(JSONObject m, String audience) {
        String a = m.optString("audience");
        // exp_date is compared as text with today's "yyyy-MM-dd", so a message expiring today
        // still shows and one with no exp_date never does.
        return (a.equals("all") || a.equals(audience)) && m.optString("exp_date").compareTo(LocalDate.now().toString()) >= 0;
    }

    // ---- Executive reports over [fdate, tdate] (yyyy-M-d): orders the executive placed and visits made

    private JSONObject execReport(P p) {
        JSONObject e = executive(auth(p));
        LocalDate[] range = range(p);
        int[] n = new int[3];
        Map<String, Integer> perDay = new TreeMap<>();
        List<JSONObject> placed = execRows(orders, "placed_by", "order_date", e, range);
        for (JSONObject o : placed) {
            // Counts orders by the date part of order_date; TreeMap keeps days in date order, and
            // days with no orders are absent.
            perDay.merge(o.optString("order_date").substring(0, 10), 1, Integer::sum);
            int[] c = statusCounts(o.optJSONArray("lines"));
            // Pending, Sent and cancelled are line counts summed over the orders, while totalOrder
            // counts orders.
            for (int i = 0; i < 3; i++) n[i] += c[i];
        }
        JSONObject target = o("exec_id", e.optString("exec_id"), "exec_name", e.optString("exec_name"), "exec_photo", e.optString("photo"),
                "totalOrder", str(placed.size()), "Sent", str(n[1]), "cancelled", str(n[2]), "Pending", str(n[0]),
                "VisitCount", str(execRows(visits, "exec_id", "datetime", e, range).size()));
        JSONArray days = new JSONArray();
        for (Map.Entry<String, Integer> d : perDay.entrySet()) days.put(o("Date", d.getKey(), "totalCount", str(d.getValue())));
        return put(ok(""), "target", new JSONArray().put(target), "orderCount", days);
    }

    /** Order lines of the executive's orders, with o_status = filter (all when empty). */
    private JSONObject execOrderReport(P p) {
        String filter = p.get("filter");
        JSONArray out = new JSONArray();
        for (JSONObject o : execRows(orders, "placed_by", "order_date", executive(auth(p)), range(p))) {
            for (JSONObject l : objs(o.optJSONArray("lines"))) {
                // A filter of "0", "1" or "2" keeps only lines of that status.
                if (!filter.isEmpty() && !l.optString("o_status").equals(filter)) continue;
                out.put(o("order_date", o.optString("order_date"), "cust_name", o.optString("custName"), "order_id", o.optString("orderid"),
                        "prod_name", l.optString("prod_name"), "quantity", l.optString("quantity"), "itemvalue", l.optString("total"),
                        "o_status", l.optString("o_status")));
            }
        }
        return put(ok(""), "target", out);
    }

    private JSONObject execVisitReport(P p) {
        return put(ok(""), "target", rows(execRows(visits, "exec_id", "datetime", executive(auth(p)), range(p))));
    }

    private LocalDate[] range(P p) {
        try {
            // One-letter M and d accept one or two digits, so padded and unpadded dates both
            // parse; a reversed range is swapped, and a missing or malformed date gives "Select a
            // valid date range".
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
            LocalDate from = LocalDate.parse(p.get("fdate"), f);
            LocalDate to = LocalDate.parse(p.get("tdate"), f);
            return from.isAfter(to) ? new LocalDate[]{to, from} : new LocalDate[]{from, to};
        } catch (RuntimeException e) {
            throw new Fail("Select a valid date range");
        }
    }

    /** Rows whose who-key is the executive (user ids are unique across types) and whose date is in range. */
    private static List<JSONObject> execRows(List<JSONObject> all, String who, String when, JSONObject e, LocalDate[] range) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : all) {
            // Every stored date starts with yyyy-MM-dd from now(), so its first ten characters
            // parse as a LocalDate; both ends of the range are included.
            LocalDate d = LocalDate.parse(r.optString(when).substring(0, 10));
            if (r.optString(who).equals(e.optString("exec_id")) && !d.isBefore(range[0]) && !d.isAfter(range[1])) out.add(r);
        }
        return out;
    }

    // ---- Purchase order page and PDF

    /** The PO as text lines: header, one line per order line, totals. */
    private static List<String> poText(JSONObject o) {
        List<String> t = new ArrayList<>();
        t.add("Purchase order " + o.optString("orderid") + ", " + o.optString("order_date") + ", party " + o.optString("custName"));
        t.add("Bill to: " + o.optString("billto") + "; ship to: " + o.optString("shipto") + "; transporter: " + o.optString("transporter"));
        t.add("Delivery: " + o.optString("ddate") + "; note: " + o.optString("note"));
        // One text line per order line with its colour, quantity x price = total, GST and status
        // name.
        for (JSONObject l : objs(o.optJSONArray("lines"))) {
            t.add(l.optString("prod_name") + " [" + l.optString("color") + "]  " + l.optString("quantity") + " x " + l.optString("price")
                    + " = " + l.optString("total") + "  GST " + l.optString("gst") + "% " + l.optString("tax") + "  " + statusName(l));
        }
        t.add("Tax: " + o.optString("tax") + "   Total: " + o.optString("order_amount"));
        return t;
    }

    private static String poHtml(JSONObject o) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>PO ").append(o.optString("orderid"))
                .append("</title></head><body>");
        // Each text line is escaped for &, < and >; the link is relative, so po/ID.html points to
        // po/ID.pdf.
        for (String line : poText(o)) h.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        return h.append("<p><a href=\"").append(o.optString("orderid")).append(".pdf\">PDF</a></p></body></html>").toString();
    }

    /** A one-page PDF of the PO text in Helvetica. */
    private static byte[] poPdf(JSONObject o) {
        // BT starts a text object in font F1 at 10 points, Td places the first line at 40,800 on
        // the 595x842 page, and TL sets 14 points of leading, so each T* moves down one line.
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String t : poText(o)) {
            // Characters outside printable ASCII become "?", then "(", ")" and "\" are
            // backslash-escaped as PDF string syntax requires.
            content.append('(').append(t.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        }
        // Object numbers are the array positions plus one (catalog 1, pages 2, page 3, font 4,
        // content 5), matching the "N 0 R" references; the stream Length adds 2 for the "ET" that
        // follows the content.
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + (content.length() + 2) + " >>\nstream\n" + content + "ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // xref entry 0 heads the free list, hence /Size 6 for five objects.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            // Each xref entry records the byte offset where its object starts; all text here is
            // single-byte, so the builder's length equals that offset.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String statusName(JSONObject line) {
        return new String[]{"Pending", "Sent", "Cancelled"}[line.optInt("o_status")];
    }

    // ---- Seed: states and cities, users by mobile, products, banners, notifications, documents

    private void seed(JSONObject s) {
        for (JSONObject st : objs(s.optJSONArray("states"))) {
            // State and city ids are positions in locations: states A (cities x, y) and B give
            // A=1, x=2, y=3, B=4.
            String sid = str(locations.size() + 1);
            locations.add(o("location_ID", sid, "parent_id", "0", "location", st.optString("name")));
            for (String city : strs(st.optJSONArray("cities"))) {
                locations.add(o("location_ID", str(locations.size() + 1), "parent_id", sid, "location", city));
            }
        }
        // Mobile to new id, for the second pass that links users.
        Map<String, String> idOf = new HashMap<>();
        for (JSONObject u : objs(s.optJSONArray("users"))) {
            String id = str(nextId++);
            idOf.put(u.optString("mobile"), id);
            // "0" makes locId search states; the resulting state id then only makes the city
            // lookup search cities, also when the state name was unknown.
            String state = locId(u.optString("state"), "0");
            // status defaults to "1", and a photo becomes a files URL when one is given.
            JSONObject row = o("pin", u.optString("pin"), "lat", u.optString("lat"), "lon", u.optString("lon"), "status", u.optString("status", "1"),
                    "photo", u.optString("photo").isEmpty() ? "" : fileUrl(u.optString("photo")));
            String city = locId(u.optString("city"), state);
            // type "2" makes an executive; any other type makes a customer, with custType
            // defaulting to "0".
            if (u.optString("type").equals("2")) {
                executives.put(id, put(row, "exec_id", id, "exec_name", u.optString("name"), "exec_mobile", u.optString("mobile"),
                        "address", u.optString("address"), "state", state, "city", city, "dists", new JSONArray()));
            } else {
                customers.put(id, put(row, "cust_id", id, "cust_name", u.optString("name"), "cust_mobile", u.optString("mobile"),
                        "cust_mobile1", u.optString("mobile2"), "cust_address", u.optString("address"), "cstate", state, "ccity", city,
                        "payment", u.optString("payment"), "route", "", "custType", u.optString("custType", "0"), "mid", "",
                        "execs", new JSONArray()));
            }
        }
        // A second pass, because a user may name a distributor or executive listed after it in the
        // file.
        for (JSONObject u : objs(s.optJSONArray("users"))) {
            JSONObject c = customers.get(idOf.get(u.optString("mobile")));
            if (c != null && u.has("distributor")) put(c, "mid", idOf.get(u.optString("distributor")));
            // A customer lists its executives' mobiles and an executive its distributors'; each
            // side stores only its own list, and an unknown mobile stops startup.
            for (String mobile : strs(u.optJSONArray(c != null ? "executives" : "distributors"))) {
                if (!idOf.containsKey(mobile)) throw new IllegalStateException("seed.json: unknown mobile " + mobile);
                (c != null ? c.optJSONArray("execs") : executives.get(idOf.get(u.optString("mobile"))).optJSONArray("dists")).put(idOf.get(mobile));
            }
        }
        for (JSONObject pr : objs(s.optJSONArray("products"))) {
            // Product ids come from the seed, not from nextId.
            String pid = str(pr.optInt("id"));
            JSONArray offers = new JSONArray(), colors = new JSONArray(), images = new JSONArray();
            for (JSONObject of : objs(pr.optJSONArray("offers"))) {
                offers.put(o("id", str(nextId++), "pro_id", pid, "qty", str(of.optInt("qty")), "price", money(of.optDouble("price"))));
            }
            for (String color : strs(pr.optJSONArray("colors"))) colors.put(o("id", str(nextId++), "color_n", color));
            for (String file : strs(pr.optJSONArray("attachments"))) images.put(o("id", str(nextId++), "type", "image", "imavid_n", fileUrl(file)));
            String img = fileUrl(pr.optString("image"));
            products.add(o("prod_id", pid, "prod_name", pr.optString("name"), "prod_cat", pr.optString("category"), "img", img, "image", img,
                    "prod_price", money(pr.optDouble("price")), "gst", str(pr.optInt("gst")), "moq", str(pr.optInt("moq")), "withgst", "0",
                    "new_Arr", pr.optBoolean("new_arrival") ? "1" : "0", "in_stock", pr.optBoolean("in_stock", true) ? "1" : "0",
                    "offers", offers, "colors", colors, "images", images));
        }
        for (JSONObject b : objs(s.optJSONArray("banners"))) {
            JSONObject prod = product(str(b.optInt("product")));
            // A banner must point to a seeded product, or startup stops.
            if (prod == null) throw new IllegalStateException("seed.json: banner for an unknown product");
            banners.add(o("prod_id", prod.optString("prod_id"), "new_Arr", prod.optString("new_Arr"), "redirect", "1",
                    "img", fileUrl(b.optString("image"))));
        }
        for (JSONObject m : objs(s.optJSONArray("notifications"))) {
            // Message and document ids are 1-based positions; audience defaults to "all".
            messages.add(o("message_id", str(messages.size() + 1), "title", m.optString("title"), "message", m.optString("message"),
                    "m_date", m.optString("date"), "exp_date", m.optString("expires"), "audience", m.optString("audience", "all"),
                    "file_n", m.optString("image").isEmpty() ? "" : fileUrl(m.optString("image"))));
        }
        for (JSONObject d : objs(s.optJSONArray("documents"))) {
            documents.add(o("message_id", str(documents.size() + 1), "message", d.optString("name"), "file_n", fileUrl(d.optString("file"))));
        }
    }

    private String locId(String name, String state) {
        for (JSONObject l : locations) {
            boolean isState = l.optString("parent_id").equals("0");
            // Case-insensitive name match; any state value other than "0" searches all cities, so
            // a city name shared by two states resolves to the first listed. An unknown name gives
            // "".
            if (l.optString("location").equalsIgnoreCase(name) && (state.equals("0") ? isState : !isState)) return l.optString("location_ID");
        }
        return "";
    }

    private String locName(String id) {
        for (JSONObject l : locations) if (l.optString("location_ID").equals(id)) return l.optString("location");
        return "";
    }

    // ---- Helpers

    /** Keeps a base64 photo (as the app sends it) and returns its URL. */
    private String upload(String b64, String name) {
        byte[] bytes;
        try {
            // An optional data-URL prefix up to the first comma is stripped, and the MIME decoder
            // accepts line breaks in the base64.
            bytes = Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail("Invalid photo");
        }
        if (bytes.length == 0) throw new Fail("Invalid photo");
        // A first byte of 0x89, the start of the PNG signature, gives .png; anything else is named
        // .jpg.
        String rel = "uploads/" + name + ((bytes[0] & 0xff) == 0x89 ? ".png" : ".jpg");
        uploads.put(rel, bytes);
        return fileUrl(rel);
    }

    private String fileUrl(String rel) { return base + "/files/" + rel; }

    /** jsondata's Data[0]. */
    private static JSONObject data(P p) {
        JSONArray a = parse(p.get("jsondata")).optJSONArray("Data");
        // Missing jsondata or Data, or a Data[0] that is not an object, fails.
        if (a == null || a.optJSONObject(0) == null) throw new Fail("Invalid data");
        return a.optJSONObject(0);
    }

    private static JSONObject parse(String json) {
        try {
            // An empty or malformed string fails with "Invalid data".
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new Fail("Invalid data");
        }
    }

    private static String mobile(String m) {
        // Exactly ten digits; spaces, "+" or a country code are refused.
        if (!m.matches("\\d{10}")) throw new Fail("Enter a valid 10 digit mobile number");
        return m;
    }

    private static String status(String s) {
        if (!s.matches("[01]")) throw new Fail("Invalid status");
        return s;
    }

    /**
     * A null row counts as inactive.
     */
    private static boolean active(JSONObject row) { return row != null && "1".equals(row.optString("status")); }

    private static boolean has(JSONArray a, String v) { return strs(a).contains(v); }

    /** The objects of a JSON array (none for null). */
    private static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    private static List<String> strs(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    private static JSONObject find(Collection<JSONObject> rows, String key, String value) {
        // An empty value never matches, so rows without a mobile cannot be found by ""; the first
        // match wins.
        for (JSONObject r : rows) if (!value.isEmpty() && value.equals(r.optString(key))) return r;
        return null;
    }

    private static String or(String v, String fallback) { return v.isEmpty() ? fallback : v; }

    private static String str(long n) { return String.valueOf(n); }

    private static String money(double v) {
        // 250.0 gives "250", 99.5 gives "99.50" and 1/3 gives "0.33".
        return v == Math.rint(v) ? str((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Local time; visitedToday, execRows and execReport rely on the date being its first ten
     * characters.
     */
    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /**
     * 128 random bits as 32 zero-padded hex digits.
     */
    private String token() { return String.format("%032x", new java.math.BigInteger(128, random)); }

    /**
     * The error flag is the string "false" or "true", which call checks; the message goes under
     * both msg and message.
     */
    private static JSONObject ok(String msg) { return o("error", "false", "msg", msg, "message", msg); }

    private static JSONObject err(String msg) { return o("error", "true", "msg", msg, "message", msg); }

    /**
     * Alternating keys and values; keys must be Strings.
     */
    private static JSONObject o(Object... kv) { return put(new JSONObject(), kv); }

    private static JSONObject put(JSONObject j, Object... kv) {
        try {
            // A JSONException, such as for a NaN or infinite number, becomes
            // IllegalStateException, which call answers with "Invalid request".
            for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return j;
    }

    /** A deep copy without the given keys. */
    private static JSONObject copy(JSONObject r, String... drop) {
        // Serialising and parsing again copies nested arrays and objects too, so changes to the
        // copy never reach the stored rows.
        JSONObject c = parse(r.toString());
        for (String k : drop) c.remove(k);
        return c;
    }

    /** Copies of the rows that pass, without the given keys. */
    private static JSONArray where(Collection<JSONObject> rows, Predicate<JSONObject> keep, String... drop) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) if (keep.test(r)) a.put(copy(r, drop));
        return a;
    }

    /** Wire rows: copies without the server's own keys. */
    private static JSONArray rows(List<JSONObject> list) { return where(list, r -> true, "in_stock"); }

    private static List<JSONObject> copies(Collection<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list) out.add(copy(r));
        return out;
    }

    private static void log(String s) { System.out.println("[rally-server " + LocalTime.now().withNano(0) + "] " + s); }
}
