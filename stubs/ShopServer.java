/*
 * Stand-in for the shop's server, for runs and tests only (the real one cannot be had here).
 * It serves the app's API under /api/ from its own data file, stubs/shop-data.txt.
 * Start it from the project's root: java stubs/ShopServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private final List<String[]> data = new ArrayList<>();

    /** Serves the data file on 127.0.0.1 at the port (0 takes a free one). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        ShopServer shop = new ShopServer();
        for (String line : Files.readAllLines(dataFile)) {
            if (!line.isBlank() && !line.startsWith("#")) shop.data.add(line.split("\\|", -1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", shop::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of("stubs/shop-data.txt"));
        System.out.println("Shop server stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : (query + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        int code = HttpURLConnection.HTTP_OK;
        String answer;
        try {
            answer = answer(path, params);
            if (answer == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                answer = "{\"error\":" + code + ",\"message\":" + quote("Unknown path " + path) + "}";
            }
        } catch (IllegalArgumentException e) {
            code = HttpURLConnection.HTTP_BAD_REQUEST;
            answer = "{\"error\":" + code + ",\"message\":" + quote(e.getMessage()) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The answer to a known path, or null. */
    private String answer(String path, Map<String, String> params) {
        switch (path) {
            case "api_get_category.php":
                return list(rows("category", 0, null), "cat_id", 1, "cat_name", 2);
            case "api_get_products.php":
                return list(rows("product", 2, need(params, "cat_id")), "prod_id", 1, "prod_name", 3);
            case "api_get_units.php":
                return list(rows("unit", 2, need(params, "prod_id")), "unit_id", 1, "unit_name", 3);
            case "api_get_tax.php":
                return list(rows("tax", 0, null), "tax_id", 1, "tax_name", 2);
            case "api_get_rate.php":
                for (String[] product : rows("product", 1, need(params, "prod_id"))) {
                    if (!product[4].isEmpty()) return "{\"error\":true,\"rate\":" + quote(product[4]) + "}";
                }
                return notFound("No rate for this product");
            case "api_driver_login.php":
                String mobNo = need(params, "mob_no");
                String password = need(params, "password");
                for (String[] user : rows("user", 2, mobNo)) {
                    if (user[3].equals(password)) {
                        return "{\"error\":true,\"tbl_app_user_id\":" + quote(user[1]) + ",\"desig_id\":" + quote(user[4]) + "}";
                    }
                }
                return notFound("Invalid mobile number or password");
            case "api_get_clients.php":
                return "{\"error\":true,\"data\":" + array(rows("client", 0, null), "client_id", 1, "client_name", 2) + "}";
            case "api_get_dashbaord_cnt.php":
                String salesId = need(params, "sales_id");
                if (rows("user", 1, salesId).isEmpty()) return notFound("No such sales user");
                return "{\"error\":true,\"client_cnt\":" + quote(String.valueOf(rows("client", 3, salesId).size())) + "}";
            default:
                return null;
        }
    }

    /** The rows of the table whose field at column equals value (all of them for a null value). */
    private List<String[]> rows(String table, int column, String value) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : data) {
            if (row[0].equals(table) && (value == null || row[column].equals(value))) found.add(row);
        }
        return found;
    }

    private static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(name + " is required");
        return value;
    }

    private static String list(List<String[]> rows, String idKey, int idColumn, String nameKey, int nameColumn) {
        return "{\"error\":200,\"data\":" + array(rows, idKey, idColumn, nameKey, nameColumn) + "}";
    }

    private static String array(List<String[]> rows, String idKey, int idColumn, String nameKey, int nameColumn) {
        List<String> objects = new ArrayList<>();
        for (String[] row : rows) {
            objects.add("{" + quote(idKey) + ":" + quote(row[idColumn]) + "," + quote(nameKey) + ":" + quote(row[nameColumn]) + "}");
        }
        return "[" + String.join(",", objects) + "]";
    }

    private static String notFound(String message) {
        return "{\"error\":false,\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
