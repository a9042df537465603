/*
 * Stand-in for the app's remote API, which cannot be had here. A plain JDK HTTP server on
 * 127.0.0.1 that answers every endpoint of garteto.ApiService from the JSON files in
 * stubs/server/data/ ("{BASE}" replaced by its own base URL), builds database.zip (one entry,
 * database.db) from src/main/assets/database.sql and stubs/server/seed.sql with sqlite-jdbc and
 * serves it with Content-Length and Range, serves the reader's pages of its texts, and draws the
 * more-apps images.
 *
 * Alone: mvn -q compile exec:java [-Dexec.args="PORT [PROJECT_DIR]"] (port 8080 by default, 0 = any free port).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.sqlite.JDBC;

public final class StandInServer {

    /** The API key the app's settings hold by default; other keys get status "false". */
    public static final String API_KEY = "local";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private final HttpServer http;
    private final File projectDir;
    private byte[] databaseZip;
    private String adConfig;
    /** The reader's pages, /pages/<final_id>.html, made from the texts of the database it builds. */
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    private StandInServer(int port, File projectDir) throws IOException {
        this.projectDir = projectDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 = a free one), with the project's files under projectDir. */
    public static StandInServer start(int port, File projectDir) throws IOException {
        return new StandInServer(port, projectDir);
    }

    /** Starts the server on the port, with the project's files under the working directory. */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File("."));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "."));
        System.out.println("Stand-in API at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                String query = exchange.getRequestURI().getQuery();
                String json;
                if (!("&" + query + "&").contains("&api_key=" + API_KEY + "&")) {
                    json = "{\"status\":\"false\",\"items\":[],\"data\":[]}";
                } else if (path.equals("/api/ads")) {
                    json = adConfig();
                } else {
                    File file = new File(projectDir, "stubs/server/data/" + path.substring(5) + ".json");
                    json = file.isFile() ? dataFile(file) : null;
                }
                if (json == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/files/database.zip")) {
                sendDatabase(exchange, databaseZip());
            } else if (path.startsWith("/pages/")) {
                databaseZip();
                String page = pages.get(path);
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String dataFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{BASE}", getBaseUrl());
    }

    /** The whole file, or from byte N on for "Range: bytes=N-" (206). */
    private static void sendDatabase(HttpExchange exchange, byte[] zip) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (matcher == null || !matcher.lookingAt()) {
            send(exchange, 200, "application/zip", zip);
            return;
        }
        long start = Long.parseLong(matcher.group(1));
        if (start >= zip.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range",
                "bytes " + start + "-" + (zip.length - 1) + "/" + zip.length);
        byte[] tail = new byte[zip.length - (int) start];
        System.arraycopy(zip, (int) start, tail, 0, tail.length);
        send(exchange, 206, "application/zip", tail);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A solid square whose colour follows from the file name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The ads_info row of the database, so the settings keep to the schema's columns. */
    private synchronized String adConfig() throws Exception {
        if (adConfig == null) {
            databaseZip();
        }
        return adConfig;
    }

    /**
     * database.db from the schema and the seed (user_version = database_version of
     * data/database.json), zipped; built on first use.
     */
    private synchronized byte[] databaseZip() throws Exception {
        if (databaseZip != null) {
            return databaseZip;
        }
        String schema = dataFile(new File(projectDir, "src/main/assets/database.sql"));
        String seed = dataFile(new File(projectDir, "stubs/server/seed.sql"));
        JsonObject info = JsonParser.parseString(dataFile(new File(projectDir, "stubs/server/data/database.json")))
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        int version = Integer.parseInt(info.get("database_version").getAsString());
        File db = File.createTempFile("database", ".db");
        try {
            JsonObject row = new JsonObject();
            // The driver itself, not DriverManager: under Robolectric each sandbox has its own class loader.
            try (Connection connection = new JDBC().connect("jdbc:sqlite:" + db.getPath(), new Properties());
                 Statement statement = connection.createStatement()) {
                statement.executeUpdate(schema);
                statement.executeUpdate(seed);
                statement.executeUpdate("PRAGMA user_version = " + version);
                try (ResultSet rows = statement.executeQuery("SELECT final_id, final_title_bangla, final_data FROM final_data")) {
                    while (rows.next()) {
                        pages.put("/pages/" + rows.getString(1) + ".html", "<html><head><meta charset=\"utf-8\"></head><body><h2>"
                                + rows.getString(2) + "</h2>" + rows.getString(3) + "</body></html>");
                    }
                }
                try (ResultSet rows = statement.executeQuery("SELECT * FROM ads_info")) {
                    ResultSetMetaData columns = rows.getMetaData();
                    if (rows.next()) {
                        for (int i = 1; i <= columns.getColumnCount(); i++) {
                            row.addProperty(columns.getColumnName(i), rows.getString(i));
                        }
                    }
                }
            }
            adConfig = "{\"status\":\"true\",\"data\":[" + row + "]}";
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("database.db"));
                out.write(Files.readAllBytes(db.toPath()));
                out.closeEntry();
            }
            databaseZip = zip.toByteArray();
            return databaseZip;
        } finally {
            db.delete();
        }
    }
}
