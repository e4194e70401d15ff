/*
 * Stand-in for the app's backend and the outside feedback page: a small HTTP server on the JDK alone.
 * POST .../audit answers {"data":{"audit_switch_info":{"is_show":N}}}, POST .../checkShowFace answers
 * {"show_a":M}, and .../feedback shows the form fields that were posted to it. Every request is logged
 * with its headers.
 * Run: java -cp target/classes backend.BackendServer [port=8765] [is_show=1] [show_a=1]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class BackendServer {
    private final HttpServer server;
    private final int isShow;
    private final int showA;

    public BackendServer(int port, int isShow, int showA) throws IOException {
        this.isShow = isShow;
        this.showA = showA;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " headers=" + exchange.getRequestHeaders().entrySet());
        int status = 200;
        String type = "application/json; charset=utf-8";
        String answer;
        if (path.endsWith("/audit")) {
            answer = "{\"data\":{\"audit_switch_info\":{\"is_show\":" + isShow + "}}}";
        } else if (path.endsWith("/checkShowFace")) {
            answer = "{\"show_a\":" + showA + "}";
        } else if (path.endsWith("/feedback")) {
            type = "text/html; charset=utf-8";
            StringBuilder page = new StringBuilder("<html><body><h3>意见反馈</h3>");
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    page.append("<p>").append(escape(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))).append(": ")
                            .append(escape(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "")).append("</p>");
                }
            }
            answer = page.append("</body></html>").toString();
        } else {
            status = 404;
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        int isShow = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        int showA = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        new BackendServer(port, isShow, showA);
        System.out.println("[backend] listening on 127.0.0.1:" + port + " is_show=" + isShow + " show_a=" + showA);
    }
}
