package ipecho;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the public-IP lookup service the network screens ask (R.string.ip_lookup_base_url):
 * a small local HTTP server that answers with the address each request came from.
 * GET /ip gives {"ipaddr": "..."}; GET /ipv6 gives {"ipaddr": "...", "ipv6": true|false}.
 * Start it with: java stubs/ipecho/IpEchoServer.java [port] (default 8642; 0 picks a free port).
 */
public final class IpEchoServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/ip", exchange -> answer(exchange, false));
        server.createContext("/ipv6", exchange -> answer(exchange, true));
        server.start();
        return server;
    }

    public static void answer(HttpExchange exchange, boolean withFamily) throws IOException {
        InetAddress caller = exchange.getRemoteAddress().getAddress();
        String address = caller.getHostAddress();
        int zone = address.indexOf('%');
        if (zone >= 0) {
            address = address.substring(0, zone);
        }
        String json = "{\"ipaddr\": \"" + address + "\""
                + (withFamily ? ", \"ipv6\": " + (caller instanceof Inet6Address) : "") + "}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        System.out.println("IP echo server on port " + server.getAddress().getPort());
    }
}
