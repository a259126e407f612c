/*
 * Stand-in for the app's server (the endpoints in api/Const.java), which does not exist here: a
 * small HTTP server on loopback for the start and the tests. It reads its tables from
 * stubs/api-data.json and builds each answer in the form that its caller parses. Its settings answer
 * is that of a licence server that always refuses: the "app" value is never the hash that the
 * splash checks.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

public class ApiServer {
    private final JSONObject data;
    private final File images;
    private final HttpServer server;

    /**
     * Starts on a free loopback port with the tables of dataFile; images are served from the img
     * folder beside it.
     */
    public ApiServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        images = new File(dataFile.getParentFile(), "img");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/img/", this::image);
        server.start();
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            JSONObject answer;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "result.php":
                    answer = table("result", data.getJSONArray("result"), "id", "title", "today", "yesterday", "time", "status");
                    break;
                case "slider.php":
                    answer = table("slider", data.getJSONArray("slider"), "link", "image");
                    for (int i = 0; i < answer.getJSONArray("slider").length(); i++) {
                        JSONObject slide = answer.getJSONArray("slider").getJSONObject(i);
                        if (slide.getString("image").startsWith("/")) slide.put("image", root() + slide.getString("image"));
                    }
                    break;
                case "lucky.php":
                    answer = table("lucky", data.getJSONArray("lucky"), "id", "title", "msg", "link", "link_title", "link_enable", "pos", "status", "date");
                    break;
                case "single.php":
                    answer = table("single", data.getJSONArray("single"), "id", "title", "msg", "number", "timer", "date", "pos", "status");
                    break;
                case "month_chart.php":
                    answer = monthChart(param(query, "type"), param(query, "date"));
                    break;
                case "xxx.php":
                    answer = table("admin", new JSONArray().put(data.getJSONObject("admin")), "privacy", "ads_status", "ads_id", "ads_banner", "ads_int", "ads_native", "ads_rew", "ads_open");
                    // A licence server that refuses every app: it never computes the hash it would need.
                    answer.getJSONArray("admin").getJSONObject(0).put("app", "refused");
                    break;
                default:
                    answer = null;
            }
            if (answer == null) send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            else send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * type=filter lists the months that the chart rows hold, in their order; type=chart gives the
     * rows of the month in date.
     */
    private JSONObject monthChart(String type, String month) throws JSONException {
        JSONArray rows = data.getJSONArray("chart");
        if ("filter".equals(type)) {
            Set<String> months = new LinkedHashSet<>();
            for (int i = 0; i < rows.length(); i++) months.add(rows.getJSONObject(i).getString("month"));
            JSONArray filter = new JSONArray();
            for (String m : months) filter.put(new JSONObject().put("title", m));
            return new JSONObject().put("filter", filter);
        }
        if (!"chart".equals(type)) return null;
        JSONArray ofMonth = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("month").equals(month)) ofMonth.put(rows.getJSONObject(i));
        }
        return table("chart", ofMonth, "id", "one", "two", "three", "four", "chart_date", "type");
    }

    private static JSONObject table(String name, JSONArray rows, String... fields) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject();
            for (String field : fields) row.put(field, rows.getJSONObject(i).getString(field));
            out.put(row);
        }
        return new JSONObject().put(name, out);
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(images, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        else send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
