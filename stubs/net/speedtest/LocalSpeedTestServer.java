// Stand-in for the speedtest.net servers the speed test talks to: the server list
// (/api/js/servers) and, on each listed host, /hello (ping), /download?size=N (N bytes streamed)
// and /upload (takes a body). It runs on this machine so the test works without the real service.
// The app reaches it through a setting, not a code change: the system property speedtest.base.url,
// e.g. System.setProperty("speedtest.base.url", server.baseUrl()); the listed hosts are the address
// the client used for the list, so every later request comes back here.
package net.speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalSpeedTestServer {
    /** Pacing both ways: one chunk of this many bytes every PACE_MS, about 52 Mbit/s. */
    private static final int CHUNK = 64 * 1024;
    private static final long PACE_MS = 10;
    /** The rate /upload reads at; a test may set a slower line before the upload starts. */
    public volatile long uploadBytesPerSecond = CHUNK * 1000L / PACE_MS;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Binds to 127.0.0.1 on the given port; 0 picks a free one (see port()). */
    public LocalSpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/js/servers", this::servers);
        server.createContext("/hello", this::hello);
        server.createContext("/download", this::download);
        server.createContext("/upload", this::upload);
        server.setExecutor(executor);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for speedtest.base.url. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static String query(HttpExchange exchange, String name, String fallback) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return fallback;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The server list, in the shape of the real one; every entry names the host asked. */
    private void servers(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + port();
        }
        int limit;
        try {
            limit = Math.max(1, Integer.parseInt(query(exchange, "limit", "3")));
        } catch (NumberFormatException e) {
            limit = 3;
        }
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < limit; i++) {
            if (i > 0) json.append(',');
            json.append("{\"url\":\"http://").append(host).append("/upload\",")
                    .append("\"lat\":\"0.0000\",\"lon\":\"0.0000\",\"distance\":").append(i).append(',')
                    .append("\"name\":\"Local ").append(i + 1).append("\",\"country\":\"Local\",\"cc\":\"LO\",")
                    .append("\"sponsor\":\"Local speed test\",\"id\":\"").append(1000 + i).append("\",")
                    .append("\"preferred\":0,\"https_functional\":0,")
                    .append("\"host\":\"").append(host).append("\",\"force_ping_select\":0}");
        }
        json.append(']');
        send(exchange, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void hello(HttpExchange exchange) throws IOException {
        send(exchange, "text/plain", "hello 2.9 (local) 2024-01-01.0000.0000000".getBytes(StandardCharsets.UTF_8));
    }

    /** Streams size bytes (default 25,000,000), paced so the client sees a steady rate. */
    private void download(HttpExchange exchange) throws IOException {
        long size;
        try {
            size = Long.parseLong(query(exchange, "size", "25000000"));
        } catch (NumberFormatException e) {
            size = 25000000L;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[CHUNK];
        for (int i = 0; i < chunk.length; i++) {
            chunk[i] = (byte) ('a' + i % 26);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            long left = size;
            while (left > 0) {
                int n = (int) Math.min(chunk.length, left);
                out.write(chunk, 0, n);
                out.flush();
                left -= n;
                Thread.sleep(PACE_MS);
            }
        } catch (IOException e) {
            // The client stops reading after its last sample; the rest is not needed.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reads the body at the paced rate (the client may close it early) and answers with the byte
     * count.
     */
    private void upload(HttpExchange exchange) throws IOException {
        long total = 0;
        byte[] buffer = new byte[CHUNK];
        long start = System.nanoTime();
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                total += n;
                // Waits until the bytes so far have taken as long as they take at the set rate.
                Thread.sleep(Math.max(0, total * 1000 / uploadBytesPerSecond - (System.nanoTime() - start) / 1_000_000));
            }
        } catch (IOException e) {
            // An upload cut short still counts what arrived.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {
            send(exchange, "text/plain", ("size=" + total).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            exchange.close();
        }
    }

    /** Runs the server until the process is stopped; the first argument is the port (0 = free). */
    public static void main(String[] args) throws IOException {
        LocalSpeedTestServer server = new LocalSpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("speedtest.base.url=" + server.baseUrl());
    }
}
