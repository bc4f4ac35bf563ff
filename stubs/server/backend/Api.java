package backend;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.sortById;
import static backend.Store.text;

import backend.StubServer.ApiError;
import backend.StubServer.Reply;
import backend.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's back end (not part of the app): the endpoints of RetrofitInterfaces, each
 * answered from the request and the {@link Store}. Module tables are ordertab, sales_return,
 * payment_collection, complaint and message; rows that carry an account_id belong to that
 * customer only.
 */
class Api {
    static final String WS = "customer/ws/1.3.2/";
    static final int PAGE = 30, SYNC_PAGE = 100;
    static final long TOKEN_LIFE = 3_600_000;
    static final Set<String> OPEN = Set.of("login", "loginWithRefreshToken", "forgotPassword", "checkMaintenance");
    static final Set<String> SYNCED = Set.of("ordertab", "order_product", "order_log", "order_delivery",
            "order_delivery_product", "product_category", "product_image", "product", "product_unit",
            "product_description", "product_to_unit", "attribute", "attribute_option", "attribute_value", "news",
            "news_attachment", "user", "company", "company_settings", "account", "profile", "message", "transport",
            "activity_type", "activity", "payment_collection", "payment_type", "brand", "account_brand",
            "sales_return", "sales_return_product", "media", "complaint", "complaint_attachment", "complaint_type",
            "complaint_feedback_type", "area", "currency");
    /** Child tables of a module table: {key in requests and answers, table, column naming the parent}. */
    static final Map<String, String[][]> CHILDREN = Map.of(
            "ordertab", new String[][]{{"order_product", "order_product", "order_id"}, {"order_delivery", "order_delivery", "order_id"},
                    {"order_delivery_product", "order_delivery_product", "order_id"}, {"order_log", "order_log", "order_id"}},
            "sales_return", new String[][]{{"sales_return_product", "sales_return_product", "sales_return_id"}},
            "complaint", new String[][]{{"complaint_attachment", "complaint_attachment", "complaint_id"}});
    /** Module names of attributes and activities, and the upload keys of saveData. */
    static final Map<String, String> MODULE = Map.of("ordertab", "order", "sales_return", "sales_return",
            "payment_collection", "payment_collection", "complaint", "complaint", "message", "message");
    /** Names joined onto served rows: {key, column, table it points at, column read there}. */
    static final Map<String, String[][]> LOOKUPS = new HashMap<>();

    static {
        String[][] head = {{"brand_name", "brand_id", "brand", "name"}, {"owner_name", "owner", "user", "name"},
                {"currency_decimal_code", "currency_id", "currency", "decimal_code"}, {"account_name", "account_id", "account", "name"}};
        String[][] line = {{"name", "product_id", "product", "name"}, {"code", "product_id", "product", "code"},
                {"display_unit_name", "display_unit_id", "product_unit", "name"}, {"decimal_point", "display_unit_id", "product_unit", "decimal_point"},
                {"currency_decimal_code", "currency_id", "currency", "decimal_code"}};
        LOOKUPS.put("ordertab", head);
        LOOKUPS.put("sales_return", head);
        LOOKUPS.put("payment_collection", new String[][]{{"payment_type_name", "payment_type_id", "payment_type", "name"}, head[1], head[2], head[3]});
        LOOKUPS.put("complaint", new String[][]{{"complaint_type_name", "complaint_type_id", "complaint_type", "name"},
                {"complaint_feedback_type_name", "complaint_feedback_type_id", "complaint_feedback_type", "name"}, head[1], head[3]});
        LOOKUPS.put("order_product", line);
        LOOKUPS.put("sales_return_product", line);
        LOOKUPS.put("order_delivery_product", line);
        LOOKUPS.put("order_delivery", new String[][]{{"transport_name", "transport_id", "transport", "name"}, head[2]});
        LOOKUPS.put("order_log", new String[][]{{"created_by_name", "created_by", "user", "name"}});
        LOOKUPS.put("message", new String[][]{{"name", "sender_id", "user", "name"}, {"image", "sender_id", "user", "image"}});
        LOOKUPS.put("activity", new String[][]{{"activity_type", "activity_type_id", "activity_type", "name"}, {"done_by_name", "done_by", "user", "name"},
                {"assigned_to_user_name", "assigned_to", "user", "name"}});
        LOOKUPS.put("attribute_value", new String[][]{{"name", "attribute_id", "attribute", "name"}, {"attribute_type", "attribute_id", "attribute", "type"},
                {"section", "attribute_id", "attribute", "section"}, {"attribute_option", "attribute_option_id", "attribute_option", "name"}});
    }

    interface Handler {
        Reply handle(Req q);
    }

    record Session(String account, String access, String refresh, long expires) {
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    Api(Store store) {
        this.store = store;
        routes.put("login", q -> login(q, findAccount(q)));
        routes.put("loginWithRefreshToken", this::refresh);
        routes.put("logout", q -> ok("Logged out.", sessions.remove(token(q)) != null));
        routes.put("checkMaintenance", q -> Reply.json(200, store.state.get("maintenance")));
        routes.put("forgotPassword", this::forgotPassword);
        routes.put("changePassword", this::changePassword);
        routes.put(WS + "firstSync", q -> sync(q, true));
        routes.put(WS + "getData", q -> sync(q, false));
        routes.put(WS + "saveData", this::saveData);
        routes.put(WS + "getOrderHistory", q -> history(q, "ordertab"));
        routes.put(WS + "getSalesReturnHistory", q -> history(q, "sales_return"));
        routes.put(WS + "getPaymentCollectionHistory", q -> history(q, "payment_collection"));
        routes.put(WS + "getComplaintHistory", q -> history(q, "complaint"));
        routes.put(WS + "getMessageHistory", q -> history(q, "message"));
        routes.put(WS + "getNewsHistory", q -> Reply.json(200, news()));
        routes.put(WS + "getOrderFilter", q -> filter(q, "ordertab", "serial_no:serial_no:like", "from_date:date:from", "to_date:date:to",
                "from_amount:amount:min", "to_amount:amount:max", "order_status:order_status:in", "brand:brand_id:in"));
        routes.put(WS + "getSalesReturnFilter", q -> filter(q, "sales_return", "serial_no:serial_no:like", "from_date:date:from", "to_date:date:to",
                "from_amount:amount:min", "to_amount:amount:max", "sales_return_status:sales_return_status:in", "brand:brand_id:in"));
        routes.put(WS + "getPaymentCollectionFilter", q -> filter(q, "payment_collection", "serial_no:serial_no:like", "payment_type_id:payment_type_id:in",
                "from_date:date:from", "to_date:date:to", "from_amount:amount:min", "to_amount:amount:max", "status:status:in"));
        routes.put(WS + "getComplaintFilter", q -> filter(q, "complaint", "search:serial_no|message:like", "from_date:date:from", "to_date:date:to",
                "complaint_status:complaint_status:in", "complaint_type_id:complaint_type_id:in",
                "complaint_feedback_type_id:complaint_feedback_type_id:in"));
        routes.put(WS + "getOrderById/{}", q -> Reply.json(200, detail(q, "ordertab", "is_view")));
        routes.put(WS + "getSalesReturnById/{}", q -> Reply.json(200, detail(q, "sales_return")));
        routes.put(WS + "getPaymentCollectionById/{}", q -> Reply.json(200, detail(q, "payment_collection")));
        routes.put(WS + "getComplaintById/{}", q -> Reply.json(200, detail(q, "complaint")));
        routes.put(WS + "resyncOrderById/{}", q -> Reply.json(200, listing("ordertab", List.of(own(q, "ordertab", q.arg)))));
        routes.put(WS + "resyncSalesReturnById/{}", q -> Reply.json(200, listing("sales_return", List.of(own(q, "sales_return", q.arg)))));
        routes.put(WS + "resyncComplaintById/{}", q -> Reply.json(200, listing("complaint", List.of(own(q, "complaint", q.arg)))));
        routes.put(WS + "updateOrder/{}", this::updateOrder);
        routes.put(WS + "getDeliveryReceiptById/{}", this::deliveryReceipt);
        routes.put(WS + "getPendingBillsById/{}", q -> bills(q, text(self(q, q.arg), "id"), 0, "pending_bills"));
        routes.put(WS + "getOutstanding", q -> bills(q, me(q), number(q, "due_days"), "outstanding"));
        routes.put(WS + "getSaleReport", q -> report(q, "sale"));
        routes.put(WS + "getOrderReport", q -> report(q, "order"));
        routes.put(WS + "getPendingReport", q -> report(q, "pending"));
        routes.put(WS + "getCustomerTarget", this::target);
        routes.put(WS + "generatePdf", this::pdf);
    }

    Reply route(Req q) {
        String path = q.path.substring(1);
        if (path.startsWith("upload/")) return download(path);
        JsonObject maintenance = store.state.getAsJsonObject("maintenance");
        int code = num(maintenance, "code").intValue();
        if (code != 0) return Reply.json(code, maintenance);
        Handler handler = routes.get(path);
        int slash = path.lastIndexOf('/');
        if (handler == null && slash > 0) {
            q.arg = path.substring(slash + 1);
            handler = routes.get(path.substring(0, slash + 1) + "{}");
        }
        if (handler == null) return Reply.error(404, "not_found", "No endpoint " + path);
        if (!q.method.equals("POST")) return Reply.error(405, "method_not_allowed", "Use POST");
        if (!OPEN.contains(path)) {
            Session session = sessions.get(token(q));
            if (session == null || session.expires < System.currentTimeMillis()) {
                throw new ApiError(401, "invalid_token", "The access token is missing, unknown or expired.");
            }
            q.account = store.get("account", session.account);
        }
        return handler.handle(q);
    }

    // ---- accounts and tokens

    private static String token(Req q) {
        return q.authorization == null ? "" : q.authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
    }

    private JsonObject findAccount(Req q) {
        required(q, "username", "password");
        return store.rows("account").stream().filter(a -> text(a, "email").equalsIgnoreCase(q.field("username"))).findFirst().orElse(null);
    }

    private Reply login(Req q, JsonObject account) {
        if (account == null || !text(account, "password").equals(q.field("password"))) {
            return Reply.error(401, "invalid_credentials", "The user credentials were incorrect.");
        }
        if (!q.field("fcm_id").isEmpty()) account.addProperty("fcm_id", q.field("fcm_id"));
        return issue(account);
    }

    /** New access and refresh tokens for the account, with its profile: the app's User. */
    private Reply issue(JsonObject account) {
        if (num(account, "status") != 0) return Reply.error(403, "account_inactive", "This account is deactivated.");
        Session session = new Session(text(account, "id"), UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFE);
        sessions.put(session.access, session);
        JsonObject user = new JsonObject();
        user.addProperty("access_token", session.access);
        user.addProperty("token_type", "Bearer");
        user.addProperty("expires_in", TOKEN_LIFE / 1000);
        user.addProperty("refresh_token", session.refresh);
        user.addProperty("file_tenant", text(store.state, "tenant"));
        for (String key : new String[]{"latest_version", "version_desc", "software"}) user.add(key, store.state.get(key));
        user.add("company", store.rows("company").get(0));
        user.add("profile", profile(account));
        return Reply.json(200, user);
    }

    private Reply refresh(Req q) {
        required(q, "refresh_token", "username");
        Session old = sessions.values().stream().filter(s -> s.refresh.equals(q.field("refresh_token"))).findFirst().orElse(null);
        JsonObject account = old == null ? null : store.get("account", old.account);
        if (account == null || !text(account, "email").equalsIgnoreCase(q.field("username"))
                || !q.field("user_id").isEmpty() && !q.field("user_id").equals(text(account, "user_id"))) {
            return Reply.error(401, "invalid_grant", "The refresh token is invalid.");
        }
        sessions.remove(old.access);
        return issue(account);
    }

    private Reply forgotPassword(Req q) {
        required(q, "email");
        JsonObject account = store.rows("account").stream()
                .filter(a -> text(a, "email").equalsIgnoreCase(q.field("email"))).findFirst()
                .orElseThrow(() -> invalid("email", "We can't find a user with that e-mail address."));
        // Only a new reset token is stored on the account; no mail leaves this stub, though the
        // answer says a link was sent.
        account.addProperty("password_reset_token", UUID.randomUUID().toString());
        return ok("A password reset link has been sent to " + text(account, "email") + ".", true);
    }

    private Reply changePassword(Req q) {
        required(q, "email", "old_password", "new_password", "confirm_password");
        if (!q.field("email").equalsIgnoreCase(text(q.account, "email"))) throw invalid("email", "The e-mail is not this account's.");
        if (!q.field("old_password").equals(text(q.account, "password"))) throw invalid("old_password", "The old password is incorrect.");
        if (!q.field("new_password").equals(q.field("confirm_password"))) throw invalid("confirm_password", "The passwords do not match.");
        q.account.addProperty("password", q.field("new_password"));
        sessions.values().removeIf(s -> s.account.equals(me(q)));
        return ok("Your password has been changed. Please sign in again.", true);
    }

    /** The account's profile as the app reads it: no password, outstanding amounts from its bills. */
    private JsonObject profile(JsonObject account) {
        JsonObject profile = account.deepCopy();
        for (String key : new String[]{"password", "password_reset_token", "fcm_id"}) profile.remove(key);
        List<JsonObject> bills = store.select("bill", b -> text(b, "account_id").equals(text(account, "id")));
        profile.addProperty("outstanding_amount", bills.stream().mapToDouble(b -> num(b, "pending_amount")).sum());
        profile.addProperty("overdue_bill_amount", bills.stream().filter(b -> overdue(b) > 0).mapToDouble(b -> num(b, "pending_amount")).sum());
        profile.addProperty("outstanding_utp", bills.stream().map(b -> text(b, "utp")).max(Comparator.naturalOrder()).orElse(Store.now()));
        if (text(profile, "outstanding_utp").compareTo(text(profile, "utp")) > 0) profile.add("utp", profile.get("outstanding_utp"));
        profile.addProperty("currency_decimal_code", text(store.get("currency", text(account, "currency_id")), "decimal_code"));
        return profile;
    }

    // ---- sync

    private Reply sync(Req q, boolean first) {
        JsonObject data = new JsonObject(), out = new JsonObject();
        JsonArray tables = new JsonArray(), more = new JsonArray();
        for (JsonElement asked : parse(q, "tables").getAsJsonArray()) {
            JsonObject t = asked.getAsJsonObject();
            String name = text(t, "name"), utp = text(t, "utp");
            if (!SYNCED.contains(name)) throw new ApiError(422, "invalid_table", "Unknown table " + name);
            double last = num(t, "last_id");
            List<JsonObject> changed = sortById(visible(q, name, r -> utp.isEmpty() || text(r, "utp").compareTo(utp) >= 0), false);
            // No last_id means from the start: rows with text ids (currency codes) have no number to pass.
            List<JsonObject> rest = changed.stream().filter(r -> last == 0 || num(r, "id") > last).collect(Collectors.toList());
            List<JsonObject> page = rest.subList(0, Math.min(SYNC_PAGE, rest.size()));
            data.add(name, array(page));
            JsonObject state = new JsonObject();
            state.addProperty("name", name);
            if (rest.size() > page.size()) {
                state.add("last_id", page.get(page.size() - 1).get("id"));
                state.addProperty("utp", utp);
                more.add(state);
            } else {
                state.add("last_id", JsonNull.INSTANCE);
                state.addProperty("utp", changed.stream().map(r -> text(r, "utp")).max(Comparator.naturalOrder()).orElse(utp.isEmpty() ? Store.now() : utp));
            }
            tables.add(state);
        }
        out.addProperty("flag", more.size() > 0);
        out.add("data", data);
        if (first) {
            if (!q.field("fcm_id").isEmpty()) q.account.addProperty("fcm_id", q.field("fcm_id"));
            out.add("tables", more);
            out.addProperty("current_utp", Store.now());
            out.addProperty("file_tenant", text(store.state, "tenant"));
        } else {
            out.add("tables", tables);
            out.add("n_tables", more);
        }
        return Reply.json(200, out);
    }

    private static String me(Req q) {
        return text(q.account, "id");
    }

    /** Rows of the table that the account may see and that match where. */
    private List<JsonObject> visible(Req q, String table, Predicate<JsonObject> where) {
        if (table.equals("profile") || table.equals("account")) return new ArrayList<>(List.of(profile(q.account)));
        return store.select(table, r -> (!r.has("account_id") || text(r, "account_id").equals(me(q))) && where.test(r));
    }

    private JsonObject own(Req q, String table, String id) {
        JsonObject row = store.get(table, id);
        if (row == null || !text(row, "account_id").equals(me(q))) throw new ApiError(404, "not_found", "No " + table + " " + id);
        return row;
    }

    private JsonObject self(Req q, String accountId) {
        if (!accountId.equals(me(q))) throw new ApiError(403, "forbidden", "Account " + accountId + " is not yours.");
        return q.account;
    }

    // ---- module lists and details

    private Reply history(Req q, String table) {
        double min = number(q, "min_id");
        List<JsonObject> rows = sortById(visible(q, table, r -> min == 0 || num(r, "id") < min), true);
        List<JsonObject> page = rows.subList(0, Math.min(PAGE, rows.size()));
        JsonObject out = listing(table, page);
        if (!page.isEmpty()) out.add("min_id", page.get(page.size() - 1).get("id"));
        else if (min > 0) out.addProperty("min_id", (long) min);
        out.addProperty("min_utp", q.field("min_utp").isEmpty() ? Store.now() : q.field("min_utp"));
        return Reply.json(200, out);
    }

    /** The rows under the table's name, with their child rows, attribute values and activities. */
    private JsonObject listing(String table, List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        Set<String> ids = rows.stream().map(r -> text(r, "id")).collect(Collectors.toSet());
        out.add(table, array(decorate(table, rows)));
        for (String[] child : CHILDREN.getOrDefault(table, new String[0][])) {
            out.add(child[0], array(decorate(child[1], store.select(child[1], r -> ids.contains(text(r, child[2]))))));
        }
        if (!table.equals("message")) {
            out.add("attribute_value", array(attributeValues(MODULE.get(table), ids)));
            out.add("activity", array(decorate("activity", store.select("activity", r -> text(r, "module").equals(MODULE.get(table)) && ids.contains(text(r, "module_id"))))));
        }
        return out;
    }

    private List<JsonObject> attributeValues(String module, Set<String> ids) {
        return decorate("attribute_value", store.select("attribute_value", r -> ids.contains(text(r, "reference_id"))
                && text(store.get("attribute", text(r, "attribute_id")), "module").equals(module)));
    }

    /** Copies of the rows with the names the app shows joined on. */
    private List<JsonObject> decorate(String table, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            boolean fromUser = !table.equals("message") || text(row, "sender_type").equals("user");
            for (String[] l : fromUser ? LOOKUPS.getOrDefault(table, new String[0][]) : new String[0][]) {
                JsonObject ref = store.get(l[2], text(row, l[1]));
                if (ref != null && ref.has(l[3])) copy.add(l[0], ref.get(l[3]));
            }
            if (table.endsWith("_product")) {
                store.rows("product_image").stream().filter(i -> text(i, "product_id").equals(text(row, "product_id")) && num(i, "is_default") == 1)
                        .findFirst().ifPresent(i -> copy.add("image", i.get("url")));
            }
            if (table.equals("ordertab")) copy.addProperty("order_delivery_count", store.select("order_delivery", d -> text(d, "order_id").equals(text(row, "id"))).size());
            if (table.equals("order_delivery")) {
                List<JsonObject> lines = store.select("order_delivery_product", p -> text(p, "order_delivery_id").equals(text(row, "id")));
                copy.addProperty("product_count", lines.stream().mapToDouble(p -> num(p, "quantity")).sum());
                copy.add("order_delivery_product", array(decorate("order_delivery_product", lines)));
                copy.add("attribute_value", array(attributeValues("order_delivery", Set.of(text(row, "id")))));
            }
            out.add(copy);
        }
        return out;
    }

    /** One row of the module with its children folded in, as the detail screens read it. */
    private JsonObject detail(Req q, String table, String... requiredFields) {
        required(q, requiredFields);
        JsonObject list = listing(table, List.of(own(q, table, q.arg)));
        JsonObject row = list.remove(table).getAsJsonArray().get(0).getAsJsonObject();
        list.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        JsonArray activities = row.getAsJsonArray("activity"), undone = new JsonArray();
        activities.forEach(a -> {
            if (num(a.getAsJsonObject(), "done_status") != 1) undone.add(a);
        });
        row.add("activity", shownLog(row, activities));
        row.add("done_activity", row.get("activity"));
        row.add("undone_activity", undone);
        if (table.equals("complaint")) {
            for (String key : new String[]{"address", "address2", "address3", "area", "city", "contact_no", "country", "email", "name", "pincode", "state"}) {
                row.add("account_" + key, q.account.get(key));
            }
            row.add("account_outstanding_amount", profile(q.account).get("outstanding_amount"));
        }
        return row;
    }

    /**
     * The record's done log entries, newest first, as the app shows those of its own table: each text with
     * :module_name and :reference_name as the serial number, and each detail value, in order, in the first
     * status placeholder still there (only the five status keys give a value; the others clear one).
     */
    private JsonArray shownLog(JsonObject record, JsonArray activities) {
        List<String> placeholders = List.of(":order_status", ":order_dispatch", ":status", ":sales_return_status", ":complaint_status");
        List<JsonObject> log = new ArrayList<>();
        for (JsonElement a : activities) {
            JsonObject entry = a.getAsJsonObject().deepCopy();
            if (num(entry, "done_status") != 1 || !text(store.get("activity_type", text(entry, "activity_type_id")), "name").toLowerCase().contains("log")) continue;
            String serial = "<b>" + text(record, "serial_no") + "</b>", shown = text(entry, "activity").replace(":module_name", serial).replace(":reference_name", serial);
            JsonElement detail;
            try {
                detail = JsonParser.parseString(text(entry, "detail"));
            } catch (RuntimeException e) {
                detail = null;
            }
            for (Map.Entry<String, JsonElement> d : detail != null && detail.isJsonObject() ? detail.getAsJsonObject().entrySet() : Set.<Map.Entry<String, JsonElement>>of()) {
                String value = placeholders.contains(":" + d.getKey()) ? text(detail.getAsJsonObject(), d.getKey()) : "";
                String placeholder = placeholders.stream().filter(shown::contains).findFirst().orElse(null);
                if (placeholder != null) shown = shown.replace(placeholder, value.isEmpty() ? "" : "<b>" + value + "</b>");
            }
            entry.addProperty("activity", shown);
            log.add(entry);
        }
        log.sort(Comparator.comparing((JsonObject e) -> text(e, "done_date")).thenComparingDouble(e -> num(e, "id")).reversed());
        return array(log);
    }

    private Reply filter(Req q, String table, String... spec) {
        Predicate<JsonObject> where = r -> true;
        for (String s : spec) {
            String[] p = s.split(":");
            String value = q.field(p[0]);
            if (value.isEmpty() || value.equals("[]")) continue;
            String day = p[2].equals("from") || p[2].equals("to") ? day(value) : "";
            double bound = p[2].equals("min") || p[2].equals("max") ? number(q, p[0]) : 0;
            Predicate<JsonObject> match = switch (p[2]) {
                case "like" -> r -> List.of(p[1].split("\\|")).stream().anyMatch(c -> text(r, c).toLowerCase().contains(value.toLowerCase()));
                case "from" -> r -> day(text(r, p[1])).compareTo(day) >= 0;
                case "to" -> r -> day(text(r, p[1])).compareTo(day) <= 0;
                case "min" -> r -> num(r, p[1]) >= bound;
                case "max" -> r -> num(r, p[1]) <= bound;
                default -> r -> values(value).contains(text(r, p[1]).toLowerCase());
            };
            where = where.and(match);
        }
        if (!q.field("attribute").isEmpty()) {
            for (JsonElement a : parse(q, "attribute").getAsJsonArray()) {
                String attribute = text(a.getAsJsonObject(), "attribute_id");
                Set<String> options = values(text(a.getAsJsonObject(), "attribute_option_id"));
                where = where.and(r -> store.rows("attribute_value").stream().anyMatch(v -> text(v, "reference_id").equals(text(r, "id"))
                        && text(v, "attribute_id").equals(attribute) && options.contains(text(v, "attribute_option_id"))));
            }
        }
        int offset = (int) number(q, "offset");
        List<JsonObject> rows = sortById(visible(q, table, where), true);
        return Reply.json(200, listing(table, rows.subList(Math.min(offset, rows.size()), Math.min(offset + PAGE, rows.size()))));
    }

    /** A JSON array (or one value) as lower-case texts. */
    private static Set<String> values(String value) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(value);
        } catch (RuntimeException e) {
            parsed = null;
        }
        Set<String> out = new HashSet<>();
        if (parsed != null && parsed.isJsonArray()) parsed.getAsJsonArray().forEach(e -> out.add(e.getAsString().toLowerCase()));
        else out.add(value.toLowerCase());
        return out;
    }

    private JsonObject news() {
        JsonObject out = new JsonObject();
        out.add("news", array(sortById(store.select("news", n -> num(n, "status") == 0), true)));
        out.add("news_attachment", array(store.select("news_attachment", a -> num(a, "status") == 0)));
        return out;
    }

    // ---- uploads

    private Reply saveData(Req q) {
        JsonObject in = parse(q, "data").getAsJsonObject();
        for (String module : MODULE.values()) {
            JsonArray rows = in.has(module) ? in.getAsJsonArray(module) : new JsonArray();
            for (int i = 0; i < rows.size(); i++) check(module, rows.get(i).getAsJsonObject(), module + "[" + i + "]");
        }
        JsonObject data = new JsonObject();
        Map<String, JsonElement> serverIds = new HashMap<>();
        MODULE.forEach((table, module) -> {
            JsonArray answers = new JsonArray();
            if (in.has(module)) in.getAsJsonArray(module).forEach(r -> answers.add(save(q, table, r.getAsJsonObject(), serverIds)));
            data.add(module, answers);
        });
        JsonArray activities = new JsonArray();
        for (JsonElement e : in.has("activity") ? in.getAsJsonArray("activity") : new JsonArray()) {
            JsonObject sent = e.getAsJsonObject(), row = copy(sent, q.account.get("id")), activity = store.get("activity", text(sent, "id"));
            if (!MODULE.containsValue(text(sent, "module"))) throw new ApiError(422, "validation_error", "activity: unknown module " + text(sent, "module"));
            if (text(row, "module_id").isEmpty()) row.add("module_id", serverIds.get(text(sent, "module") + ":" + text(sent, "_module_id")));
            if (activity == null) {
                activity = store.insert("activity", row);
            } else {
                for (Map.Entry<String, JsonElement> f : row.entrySet()) activity.add(f.getKey(), f.getValue());
                Store.touch(activity);
            }
            activities.add(answer(sent, activity, "reference_id", "module_id", "module"));
        }
        data.add("activity", activities);
        JsonObject out = new JsonObject();
        out.addProperty("result", "success");
        out.add("data", data);
        return Reply.json(200, out);
    }

    /** Rejects a row the app could not have meant: missing lines, unknown references. */
    private void check(String module, JsonObject row, String where) {
        String lines = module.equals("order") ? "order_product" : module.equals("sales_return") ? "sales_return_product" : null;
        if (lines != null) {
            if (!row.has(lines) || row.getAsJsonArray(lines).isEmpty()) throw new ApiError(422, "validation_error", where + "." + lines + " is required");
            for (JsonElement l : row.getAsJsonArray(lines)) {
                if (store.get("product", text(l.getAsJsonObject(), "product_id")) == null || num(l.getAsJsonObject(), "quantity") <= 0) {
                    throw new ApiError(422, "validation_error", where + "." + lines + ": unknown product or no quantity");
                }
            }
        }
        if (module.equals("payment_collection") && store.get("payment_type", text(row, "payment_type_id")) == null
                || module.equals("complaint") && !text(row, "complaint_type_id").isEmpty() && store.get("complaint_type", text(row, "complaint_type_id")) == null) {
            throw new ApiError(422, "validation_error", where + ": unknown " + module.replace("payment_collection", "payment") + " type");
        }
        if (module.equals("payment_collection") && num(row, "amount") <= 0) throw new ApiError(422, "validation_error", where + ".amount must be above 0");
        if (module.equals("message") && text(row, "message").isEmpty() && text(row, "_attachment_url").isEmpty()) {
            throw new ApiError(422, "validation_error", where + ": a message or an attachment is required");
        }
        for (JsonElement a : row.has("attribute") ? row.getAsJsonArray("attribute") : new JsonArray()) {
            if (store.get("attribute", text(a.getAsJsonObject(), "attribute_id")) == null) throw new ApiError(422, "validation_error", where + ".attribute: unknown attribute");
        }
    }

    /** Stores one module row with its lines, attachments and attribute values; answers the ids given. */
    private JsonObject save(Req q, String table, JsonObject sent, Map<String, JsonElement> serverIds) {
        String module = MODULE.get(table);
        JsonObject row = copy(sent, q.account.get("id"));
        for (String[] child : CHILDREN.getOrDefault(table, new String[0][])) {
            if (child[0].endsWith("_product") && sent.has(child[0])) row.addProperty("amount", lines(sent.getAsJsonArray(child[0])));
        }
        if (table.equals("message")) {
            row.addProperty("attachment_url", text(sent, "_attachment_url"));
            row.addProperty("is_read", 1);
            keep(q, "message", text(sent, "_attachment_url"));
        }
        JsonObject stored = store.insert(table, row);
        if (!table.equals("message")) {
            stored.addProperty("serial_no", text(store.state.getAsJsonObject("serial_prefix"), table) + String.format("%04d", stored.get("id").getAsLong()));
            stored.add("tnc", store.state.getAsJsonObject("tnc").get(table));
        }
        String status = table.equals("ordertab") ? "order_status" : table.equals("sales_return") ? "sales_return_status" : table.equals("complaint") ? "complaint_status" : "status";
        if (text(stored, status).isEmpty()) stored.add(status, store.state.getAsJsonObject("new_status").get(table));
        serverIds.put(module + ":" + text(sent, "_id"), stored.get("id"));
        JsonObject answer = answer(sent, stored, "account_id", "serial_no", "tnc", "attachment_url");
        for (String[] child : CHILDREN.getOrDefault(table, new String[0][])) {
            if (!sent.has(child[0])) continue;
            JsonArray answers = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray(child[0])) {
                JsonObject line = copy(e.getAsJsonObject(), q.account.get("id"));
                line.add(child[2], stored.get("id"));
                if (text(line, "status").isEmpty()) line.addProperty("status", 0);
                if (table.equals("complaint")) {
                    line.addProperty("url", text(line, "name"));
                    keep(q, "complaint", text(line, "name"));
                }
                answers.add(answer(e.getAsJsonObject(), store.insert(child[1], line), child[2], "url"));
            }
            answer.add(child[0], answers);
        }
        answer.add("attribute", saveAttributes(q, sent, stored));
        return answer;
    }

    private JsonArray saveAttributes(Req q, JsonObject sent, JsonObject stored) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : sent.has("attribute") ? sent.getAsJsonArray("attribute") : new JsonArray()) {
            JsonObject value = copy(e.getAsJsonObject(), q.account.get("id"));
            value.add("reference_id", stored.get("id"));
            value.addProperty("status", 0);
            keep(q, "attribute_value", text(value, "value"));
            answers.add(answer(e.getAsJsonObject(), store.insert("attribute_value", value), "reference_id", "value", "date_value"));
        }
        return answers;
    }

    /** The sent row without its local ids and nested lists; an empty value is stored as no value (null). */
    private static JsonObject copy(JsonObject sent, JsonElement account) {
        JsonObject row = new JsonObject();
        sent.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_") && !e.getValue().isJsonArray()) row.add(e.getKey(), text(sent, e.getKey()).isEmpty() ? JsonNull.INSTANCE : e.getValue());
        });
        row.add("account_id", account);
        return row;
    }

    private static JsonObject answer(JsonObject sent, JsonObject stored, String... keys) {
        JsonObject answer = new JsonObject();
        answer.add("_id", sent.get("_id"));
        answer.add("id", stored.get("id"));
        answer.add("utp", stored.get("utp"));
        for (String key : keys) if (stored.has(key)) answer.add(key, stored.get(key));
        return answer;
    }

    /** Keeps an uploaded file of the request under folder/name; no part of that name, nothing kept. */
    private void keep(Req q, String folder, String name) {
        if (q.files.containsKey(name)) store.files.put(folder + "/" + name, q.files.get(name));
    }

    /** Fills each line's amounts from rate, discount, tax and quantity, unless sent; returns their sum. */
    private static double lines(JsonArray lines) {
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (!l.has("amount_with_tax")) {
                double rate = l.has("display_rate") ? num(l, "display_rate") : num(l, "rate");
                double quantity = l.has("display_quantity") ? num(l, "display_quantity") : num(l, "quantity");
                double net = Math.round(rate * (1 - num(l, "discount") / 100) * quantity * 100) / 100.0;
                double tax = Math.round(net * num(l, "tax")) / 100.0;
                l.addProperty("amount_without_tax", net);
                l.addProperty("tax_amount", tax);
                l.addProperty("amount_with_tax", net + tax);
            }
            total += num(l, "amount_with_tax");
        }
        return total;
    }

    private Reply updateOrder(Req q) {
        JsonObject order = own(q, "ordertab", q.arg);
        if (!text(order, "order_status").equalsIgnoreCase("pending")) throw new ApiError(422, "order_locked", "Only a pending order can be changed.");
        JsonObject sent = parse(q, "order").getAsJsonObject();
        check("order", sent, "order");
        for (String table : new String[]{"order_product", "attribute_value"}) {
            String parent = table.equals("order_product") ? "order_id" : "reference_id";
            store.select(table, r -> text(r, parent).equals(q.arg) && (table.equals("order_product")
                    || text(store.get("attribute", text(r, "attribute_id")), "module").equals("order"))).forEach(r -> {
                r.addProperty("status", 1);
                Store.touch(r);
            });
        }
        order.addProperty("amount", lines(sent.getAsJsonArray("order_product")));
        for (String key : new String[]{"currency_id", "currency_conversation_rate"}) if (sent.has(key)) order.add(key, sent.get(key));
        Store.touch(order);
        for (JsonElement e : sent.getAsJsonArray("order_product")) {
            JsonObject line = copy(e.getAsJsonObject(), q.account.get("id"));
            line.add("order_id", order.get("id"));
            line.addProperty("status", 0);
            store.insert("order_product", line);
        }
        saveAttributes(q, sent, order);
        JsonObject log = new JsonObject();
        log.add("order_id", order.get("id"));
        log.add("account_id", q.account.get("id"));
        log.addProperty("date", Store.now());
        log.addProperty("log_type", "updated");
        log.addProperty("log", "Order updated by the customer");
        store.insert("order_log", log);
        return ok("Order " + text(order, "serial_no") + " has been updated.", true);
    }

    private static Reply ok(String description, boolean success) {
        JsonObject body = new JsonObject();
        body.addProperty("success", String.valueOf(success));
        body.addProperty("success_description", description);
        return Reply.json(200, body);
    }

    // ---- receipts, bills, reports, targets and files

    private Reply deliveryReceipt(Req q) {
        JsonObject receipt = own(q, "delivery_receipt", q.arg).deepCopy();
        receipt.add("created_by_name", store.get("user", text(receipt, "created_by")).get("name"));
        JsonArray lines = new JsonArray();
        for (JsonObject l : store.select("delivery_receipt_product", p -> text(p, "delivery_receipt_id").equals(q.arg))) {
            JsonObject line = l.deepCopy(), product = store.get("product", text(l, "product_id")), unit = store.get("product_unit", text(l, "unit_id"));
            line.add("product_name", product.get("name"));
            line.add("display_unit_name", unit.get("name"));
            line.add("display_decimal_point", unit.get("decimal_point"));
            lines.add(line);
        }
        receipt.add("delivery_receipt_product", lines);
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        out.add("delivery_receipt", receipt);
        return Reply.json(200, out);
    }

    private static long overdue(JsonObject bill) {
        return ChronoUnit.DAYS.between(LocalDate.parse(day(text(bill, "due_date"))), LocalDate.now());
    }

    private Reply bills(Req q, String account, double dueDays, String key) {
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        out.add(key, array(billRows(q, account, dueDays, key.equals("outstanding"))));
        return Reply.json(200, out);
    }

    /** The account's unpaid bills, due_days or more overdue (all of them for 0); with heads, each company first with its total. */
    private List<JsonObject> billRows(Req q, String account, double dueDays, boolean heads) {
        List<JsonObject> bills = new ArrayList<>();
        Map<String, List<JsonObject>> byCompany = new LinkedHashMap<>();
        for (JsonObject b : store.select("bill", b -> text(b, "account_id").equals(account) && num(b, "pending_amount") != 0 && (dueDays <= 0 || overdue(b) >= dueDays))) {
            JsonObject bill = b.deepCopy();
            bill.addProperty("overdue_days", Math.max(0, overdue(b)));
            bill.add("account_name", q.account.get("name"));
            byCompany.computeIfAbsent(text(b, "company_name"), c -> new ArrayList<>()).add(bill);
        }
        byCompany.forEach((company, list) -> {
            if (heads) {
                JsonObject head = new JsonObject();
                head.addProperty("is_company", 1);
                head.addProperty("company_name", company);
                head.addProperty("total", String.format(java.util.Locale.ROOT, "%.2f", list.stream().mapToDouble(b -> num(b, "pending_amount")).sum()));
                bills.add(head);
            }
            bills.addAll(list);
        });
        return bills;
    }

    /** Per product: ordered (order, pending) and dispatched (sale, pending) quantities and amounts in the dates. */
    private Reply report(Req q, String kind) {
        self(q, String.valueOf((long) number(q, "account_id")));
        String sort = q.field("sort_by").isEmpty() ? "amount" : q.field("sort_by"), name = q.field("product_name").toLowerCase();
        if (!sort.equals("amount") && !sort.equals("quantity")) throw new ApiError(422, "validation_error", "sort_by must be quantity or amount");
        String from = day(q.field("from_date")), to = day(q.field("to_date"));
        Map<String, double[]> sums = new LinkedHashMap<>();
        String[][] sources = {{"ordertab", "order_product", "order_id", "0"}, {"order_delivery", "order_delivery_product", "order_delivery_id", "2"}};
        for (String[] s : sources) {
            if (kind.equals("sale") && s[0].equals("ordertab") || kind.equals("order") && s[0].equals("order_delivery")) continue;
            for (JsonObject head : visible(q, s[0], h -> (from.isEmpty() || day(text(h, "date")).compareTo(from) >= 0)
                    && (to.isEmpty() || day(text(h, "date")).compareTo(to) <= 0) && !text(h, "order_status").equalsIgnoreCase("cancelled"))) {
                for (JsonObject line : store.select(s[1], l -> text(l, s[2]).equals(text(head, "id")) && num(l, "status") == 0)) {
                    double[] sum = sums.computeIfAbsent(text(line, "product_id"), p -> new double[4]);
                    sum[Integer.parseInt(s[3])] += num(line, "quantity");
                    sum[Integer.parseInt(s[3]) + 1] += num(line, "amount_with_tax");
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        sums.forEach((id, sum) -> {
            JsonObject product = store.get("product", id), unit = store.get("product_unit", text(product, "product_unit_id"));
            boolean pending = kind.equals("pending");
            if (!text(product, "name").toLowerCase().contains(name) || pending && sum[0] <= sum[2]) return;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"name", "code"}) row.add(key, product.get(key));
            row.add("product_unit", unit.get("name"));
            row.add("decimal_point", unit.get("decimal_point"));
            store.rows("product_image").stream().filter(i -> text(i, "product_id").equals(id) && num(i, "is_default") == 1).findFirst().ifPresent(i -> row.add("url", i.get("url")));
            int at = kind.equals("sale") ? 2 : 0;
            row.addProperty("quantity", String.format(java.util.Locale.ROOT, "%." + num(unit, "decimal_point").intValue() + "f", pending ? sum[0] - sum[2] : sum[at]));
            row.addProperty("amount", sum[at + 1]);
            row.addProperty("o_qty", sum[0]);
            row.addProperty("d_qty", sum[2]);
            rows.add(row);
        });
        rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, sort)).reversed());
        int offset = (int) number(q, "offset");
        JsonObject out = new JsonObject();
        out.add("data", array(rows.subList(Math.min(offset, rows.size()), Math.min(offset + PAGE, rows.size()))));
        out.addProperty("total", String.valueOf(rows.stream().mapToDouble(r -> num(r, "amount")).sum()));
        return Reply.json(200, out);
    }

    /** The account's targets of the period, achieved by its orders and payments in that period. */
    private Reply target(Req q) {
        self(q, String.valueOf((long) number(q, "id")));
        LocalDate today = LocalDate.now(), month = today.withDayOfMonth(1), from, to;
        switch (q.field("period")) {
            case "today" -> from = to = today;
            case "this_week" -> to = (from = today.with(DayOfWeek.MONDAY)).plusDays(6);
            case "this_month" -> to = (from = month).plusMonths(1).minusDays(1);
            case "last_month" -> to = (from = month.minusMonths(1)).plusMonths(1).minusDays(1);
            case "this_quarter" -> to = (from = month.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1)).plusMonths(3).minusDays(1);
            case "this_year" -> to = (from = today.withDayOfYear(1)).plusYears(1).minusDays(1);
            case "last_year" -> to = (from = today.withDayOfYear(1).minusYears(1)).plusYears(1).minusDays(1);
            default -> throw invalid("period", "Unknown period " + q.field("period"));
        }
        String start = from.toString(), end = to.toString();
        Function<String, List<JsonObject>> inPeriod = table -> visible(q, table, r -> day(text(r, "date")).compareTo(start) >= 0
                && day(text(r, "date")).compareTo(end) <= 0 && !text(r, "order_status").equalsIgnoreCase("cancelled"));
        JsonArray data = new JsonArray();
        for (JsonObject t : store.select("customer_target", t -> text(t, "account_id").equals(me(q)) && text(t, "period").equals(q.field("period")))) {
            JsonObject row = t.deepCopy();
            List<JsonObject> orders = inPeriod.apply("ordertab");
            Set<String> ids = orders.stream().map(o -> text(o, "id")).collect(Collectors.toSet());
            row.addProperty("achievement", switch (text(t, "type")) {
                case "order_count" -> orders.size();
                case "order_quantity" -> store.select("order_product", l -> ids.contains(text(l, "order_id")) && num(l, "status") == 0).stream().mapToDouble(l -> num(l, "quantity")).sum();
                case "payment_amount" -> inPeriod.apply("payment_collection").stream().mapToDouble(p -> num(p, "amount")).sum();
                default -> orders.stream().mapToDouble(o -> num(o, "amount")).sum();
            });
            data.add(row);
        }
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        JsonObject out = new JsonObject();
        out.addProperty("period", from.format(shown) + " to " + to.format(shown));
        out.add("data", data);
        return Reply.json(200, out);
    }

    /** Writes a one-page PDF of the outstanding bills or of a payment collection and answers its URL. */
    private Reply pdf(Req q) {
        String module = q.field("module"), id = String.valueOf((long) number(q, "module_id"));
        List<String> lines = new ArrayList<>(List.of(text(store.rows("company").get(0), "name"), ""));
        if (module.equals("outstanding")) {
            self(q, id);
            lines.add("Outstanding of " + text(q.account, "name") + " (" + (long) number(q, "due_days") + "+ days overdue)");
            billRows(q, id, number(q, "due_days"), true).forEach(b -> {
                lines.add(num(b, "is_company") == 1 ? text(b, "company_name") + ": " + text(b, "total")
                        : "  " + text(b, "bill_no") + "  due " + text(b, "due_date") + "  pending " + text(b, "pending_amount"));
            });
        } else if (module.equals("payment_collection")) {
            JsonObject p = decorate(module, List.of(own(q, module, id))).get(0);
            for (String key : new String[]{"serial_no", "date", "account_name", "payment_type_name", "amount", "currency_id", "description"}) {
                lines.add(key.replace('_', ' ') + ": " + text(p, key));
            }
        } else {
            throw invalid("module", "Unknown module " + module);
        }
        String name = module + "-" + id + ".pdf";
        store.files.put("pdf/" + name, pdfOf(lines));
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        out.addProperty("file_name", name);
        out.addProperty("url", "http://" + q.host + "/upload/" + text(store.state, "tenant") + "/pdf/content/" + name);
        return Reply.json(200, out);
    }

    /** A one-page PDF (Helvetica, A4) showing the lines. */
    private static byte[] pdfOf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** upload/tenant/folder/(thumbnail|medium|content)/name: a stored or seeded file. */
    private Reply download(String path) {
        String[] p = path.split("/", 5);
        byte[] file = p.length == 5 && p[1].equals(text(store.state, "tenant")) && Set.of("thumbnail", "medium", "content").contains(p[3])
                ? store.files.get(p[2] + "/" + p[4]) : null;
        if (file == null) return Reply.error(404, "not_found", "No file " + path);
        String type = URLConnection.guessContentTypeFromName(p[4]);
        return new Reply(200, file, type == null ? "application/octet-stream" : type);
    }

    // ---- input

    private static void required(Req q, String... fields) {
        for (String field : fields) {
            if (q.field(field).isEmpty()) throw invalid(field, "The " + field.replace('_', ' ') + " field is required.");
        }
    }

    /** 422 with error_data.field = [message], the shape the app's validation readers take. */
    private static ApiError invalid(String field, String message) {
        JsonObject body = new JsonObject(), errors = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        errors.add(field, messages);
        body.addProperty("error", "validation_error");
        body.addProperty("error_description", message);
        body.add("error_data", errors);
        return new ApiError(Reply.json(422, body));
    }

    private static JsonElement parse(Req q, String field) {
        required(q, field);
        try {
            return JsonParser.parseString(q.field(field));
        } catch (RuntimeException e) {
            throw invalid(field, "The " + field + " field is not valid JSON.");
        }
    }

    private static double number(Req q, String field) {
        try {
            return number(q.field(field));
        } catch (NumberFormatException e) {
            throw invalid(field, "The " + field.replace('_', ' ') + " must be a number.");
        }
    }

    private static double number(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** A date as yyyy-MM-dd, from yyyy-MM-dd[ HH:mm:ss] or dd-MM-yyyy; "" for "". */
    static String day(String value) {
        if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) return value.substring(0, 10);
        if (value.matches("\\d{2}-\\d{2}-\\d{4}.*")) return value.substring(6, 10) + "-" + value.substring(3, 5) + "-" + value.substring(0, 2);
        if (value.isEmpty()) return "";
        throw new ApiError(422, "validation_error", "Not a date: " + value);
    }
}
