package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's server, which cannot be had: on loopback, GET /codeuse/time answers its
 * clock in epoch milliseconds; POST /codeuse/use claims a CD-key from the codes file (stubs/codes.txt,
 * or the file that the system property xmxx.codes names) and answers errorCode 100 with the items,
 * 101 for an empty code, 102 for an unknown one, 106 for a used one, 107 for another game's.
 * start() points the game's setting xmxx.server at it. Alone: java device.GameServer [port]
 */
public class GameServer {

    private final Map<String, String[]> codes = new HashMap<>();
    private final Set<String> used = new HashSet<>();

    public static void main(String[] args) throws IOException {
        System.out.println(new GameServer().listen(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts one server for this process and points xmxx.server at it, if nothing else is set. */
    public static synchronized void start() {
        if (System.getProperty("xmxx.server") == null) {
            try {
                System.setProperty("xmxx.server", new GameServer().listen(0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private String listen(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("xmxx.codes", "stubs/codes.txt")), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length > 1 && !fields[0].startsWith("#")) {
                codes.put(fields[0], fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/codeuse/time", exchange -> answer(exchange, String.valueOf(System.currentTimeMillis())));
        server.createContext("/codeuse/use", exchange -> answer(exchange, use(form(exchange.getRequestBody()))));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized String use(Map<String, String> form) {
        String code = form.getOrDefault("code", "");
        String[] fields = codes.get(code);
        if (code.isEmpty()) {
            return "{\"errorCode\":101}";
        } else if (fields == null) {
            return "{\"errorCode\":102}";
        } else if (!fields[1].equals(form.get("gamecode"))) {
            return "{\"errorCode\":107}";
        } else if (!used.add(code)) {
            return "{\"errorCode\":106}";
        }
        StringBuilder comments = new StringBuilder();
        for (int i = 2; i < fields.length; i++) {
            String[] item = fields[i].split(":");
            comments.append(i > 2 ? "," : "").append("{\"item\":\"").append(item[0]).append("\",\"number\":").append(item[1]).append("}");
        }
        return "{\"errorCode\":100,\"comments\":[" + comments + "]}";
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
