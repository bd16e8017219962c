// Stand-in: the app's content server (catalogue, theme zips, previews, background images, sticker and ABC packs,
// home/promo config, version answer), on the JDK's com.sun.net.httpserver, serving the files of its data folder.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Serves the files under its data folder by URL path, for every host the app names (they all point at this
 * machine). Two answers are not files: the catalogue ("catalog.json"), built from the packs the folder holds,
 * and the first-run "setdownload" POST, answered with an empty JSON object.
 * A path a test puts in {@link #cutOff} is answered with half its file before the connection closes.
 * Start alone: {@code java -cp <android-all jar> stubs/contentserver/ContentServer.java [port] [data folder]
 * [address]} (org.json comes from android-all), or from a test through {@link #start(String, int, File)}.
 */
public class ContentServer {
    public static final String[] THEME_CATEGORIES = {"Lomo", "Vintage", "Vistrom"};
    public static final String[][] IMAGE_CATEGORIES = {
            {"Backgrounds", "Background"}, {"Textures", "Texture"}, {"Patterns", "Pattern"}, {"Gradiants", "Gradiant"}};

    /** URL paths whose transfers break off halfway, as when the connection drops; a test adds and removes them. */
    public static final Set<String> cutOff = ConcurrentHashMap.newKeySet();

    private final HttpServer server;
    private final File data;

    private ContentServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    public static ContentServer start(String address, int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        ContentServer content = new ContentServer(server, data);
        server.createContext("/", content::handle);
        server.start();
        return content;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/setdownload")) {
            send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/catalog.json")) {
            send(exchange, 200, "application/json", catalog().toString().getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(data, path);
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (cutOff.contains(path)) {
                // Half the file, then the connection closes before the chunked answer ends: the client's read throws.
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(bytes, 0, bytes.length / 2);
                exchange.getResponseBody().flush();
                throw new IOException("transfer cut off: " + path);
            } else {
                send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String type(String name) {
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        return name.contains(".") ? "application/octet-stream" : "application/json";
    }

    /** The catalogue: the ten arrays the app reads, built from the packs in the data folder. */
    JSONObject catalog() throws IOException {
        try {
            JSONObject catalog = new JSONObject();
            catalog.put("MagicEffects", items(new File(data, "PhotoFrames/Primed"), "Theme", ".zip"));
            for (String category : THEME_CATEGORIES) {
                catalog.put(category, items(new File(data, "PhotoFrames/" + category), "Theme", ".zip"));
            }
            for (String[] category : IMAGE_CATEGORIES) {
                catalog.put(category[0], items(new File(data, category[0]), category[1], ""));
            }
            catalog.put("StickerCategories", packs(new File(data, "Stickers"), "StickerCategories", "Sticker"));
            catalog.put("ABCCategories", packs(new File(data, "ABC"), "ABCCategories", "ABC"));
            return catalog;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONArray items(File folder, String key, String suffix) throws org.json.JSONException {
        JSONArray array = new JSONArray();
        for (String name : sorted(folder)) {
            if (new File(folder, name).isFile() && name.endsWith(suffix)) {
                array.put(new JSONObject().put(key, name));
            }
        }
        return array;
    }

    /** One entry a pack folder, listing the sticker files of its 256.zip. */
    private static JSONArray packs(File folder, String nameKey, String listKey) throws IOException, org.json.JSONException {
        JSONArray array = new JSONArray();
        for (String name : sorted(folder)) {
            File zip = new File(folder, name + "/256.zip");
            if (!zip.isFile()) continue;
            JSONArray stickers = new JSONArray();
            try (ZipFile file = new ZipFile(zip)) {
                for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                    if (entry.getName().startsWith("256/") && !entry.isDirectory()) {
                        stickers.put(new JSONObject().put("DirName", entry.getName().substring(4)));
                    }
                }
            }
            array.put(new JSONObject().put(nameKey, name).put(listKey, stickers));
        }
        return array;
    }

    private static String[] sorted(File folder) {
        String[] names = folder.list();
        if (names == null) return new String[0];
        Arrays.sort(names);
        return names;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File data = new File(args.length > 1 ? args[1] : "stubs/contentserver/data");
        String address = args.length > 2 ? args[2] : "127.0.0.1";
        ContentServer server = start(address, port, data);
        System.out.println("Content server on " + address + ":" + server.port() + " serving " + data.getAbsolutePath());
    }
}
