/*
 * Stand-in for the app's server, which can't be had here. From data/chapters.tsv (year, chapter,
 * PDF file) it serves GET /years, POST /chapters (form field id; 404 for an unknown year) and the
 * PDFs, GET /pdf/NAME. From the project's root: java stubs/server/Server.java [port, 8080]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Server {

    static final Path DATA = Paths.get("stubs/server/data");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on http://localhost:" + server.getAddress().getPort());
    }

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/years", exchange -> {
            StringJoiner years = new StringJoiner(",", "{\"years\":[", "]}");
            rows().map(row -> quote(row[0])).distinct().forEach(years::add);
            send(exchange, 200, "application/json", years.toString().getBytes(UTF_8));
        });
        server.createContext("/chapters", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String id = URLDecoder.decode(form.replaceFirst("^(.*&)?id=([^&]*).*$", "$2"), UTF_8);
            String pdfs = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pdf/";
            StringJoiner chapters = new StringJoiner(",", "[", "]");
            rows().filter(row -> row[0].equals(id))
                    .forEach(row -> chapters.add("{\"name\":" + quote(row[1]) + ",\"url\":" + quote(pdfs + row[2]) + "}"));
            boolean found = chapters.length() > 2;
            send(exchange, found ? 200 : 404, "application/json", chapters.toString().getBytes(UTF_8));
        });
        server.createContext("/pdf/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/pdf/".length());
            boolean listed = rows().anyMatch(row -> row[2].equals(name));
            send(exchange, listed ? 200 : 404, "application/pdf", listed ? Files.readAllBytes(DATA.resolve(name)) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static Stream<String[]> rows() throws IOException {
        return Files.readAllLines(DATA.resolve("chapters.tsv"), UTF_8).stream().map(line -> line.split("\t"));
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
