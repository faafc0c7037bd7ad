// Stands in for the app's HTTP server: starts and stops the local server on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The local server the app talks to (ApiService.baseUrl, system property "app.api.base_url",
 * default http://127.0.0.1:18080/). It listens on the loopback address only and keeps all its
 * state in memory ({@link #state()}); see {@link Dispatcher} for the protocol and
 * {@link ServerState} for the behaviour.
 *
 * <p>In a test: {@code LocalServer srv = LocalServer.start(0);
 * System.setProperty("app.api.base_url", srv.baseUrl()); ... srv.stop();}
 * <br>By hand: {@code java -cp <classes>:gson-2.11.0.jar server.LocalServer [port]} (default 18080).
 */
public final class LocalServer {
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerState state;
    private final Dispatcher dispatcher;

    private LocalServer(HttpServer http, ExecutorService pool, ServerState state, Dispatcher dispatcher) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        this.dispatcher = dispatcher;
    }

    /** Starts a server with fresh state on port (0: any free port) of 127.0.0.1. */
    public static LocalServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            });
            ServerState state = new ServerState();
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            Dispatcher dispatcher = new Dispatcher(state, baseUrl);
            http.createContext("/", dispatcher);
            http.setExecutor(pool);
            http.start();
            return new LocalServer(http, pool, state, dispatcher);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The server's state, for tests to read and to set up (coins, VIP, incoming calls, ...). */
    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the server until the process is killed; args[0] is the port (default 18080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalServer server = start(port);
        server.dispatcher.log = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
