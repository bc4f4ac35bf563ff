package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's back end (not part of the app): the in-memory state of the stand-in
 * server. Tables are lists of JSON rows keyed by table name, with the column names the app reads;
 * files are kept by "folder/name". Everything is seeded from seed.json beside this file.
 */
public class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Server settings: maintenance, app version, tenant, terms and serial prefixes. */
    public final JsonObject state;
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        state = root.getAsJsonObject("state");
        for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                JsonObject r = row.getAsJsonObject();
                if (!r.has("utp")) r.addProperty("utp", now());
                if (!r.has("itp")) r.add("itp", r.get("utp"));
                rows(table.getKey()).add(r);
            }
        }
        for (Map.Entry<String, JsonElement> file : root.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> where) {
        return rows(table).stream().filter(where).collect(Collectors.toList());
    }

    /** The row whose id is {@code id} (compared as text, currency ids are codes), or null. */
    public JsonObject get(String table, Object id) {
        if (id == null) return null;
        for (JsonObject row : rows(table)) {
            if (row.has("id") && !row.get("id").isJsonNull() && row.get("id").getAsString().equals(id.toString())) return row;
        }
        return null;
    }

    /** Adds the row under the next id, stamped with insert and update times. */
    public JsonObject insert(String table, JsonObject row) {
        long id = rows(table).stream().mapToLong(r -> num(r, "id").longValue()).max().orElse(0) + 1;
        row.addProperty("id", id);
        row.addProperty("itp", now());
        row.addProperty("utp", now());
        rows(table).add(row);
        return row;
    }

    public static void touch(JsonObject row) {
        row.addProperty("utp", now());
    }

    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The number under key; 0 when absent, empty or not a number. */
    public static Double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    public static List<JsonObject> sortById(List<JsonObject> rows, boolean descending) {
        Comparator<JsonObject> byId = Comparator.comparingDouble(r -> num(r, "id"));
        rows.sort(descending ? byId.reversed() : byId);
        return rows;
    }
}
