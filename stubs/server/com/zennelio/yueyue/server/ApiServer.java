// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's API server, in process: JDK HttpServer on 127.0.0.1 with a free port, one context "/"
 * dispatching on the exact path the app sends (no leading slash, case as written). Each group of
 * endpoints lives in its own class and is registered by one line in the constructor.
 *
 * <pre>
 *   ApiServer server = new ApiServer();
 *   String base = server.start();          // "http://127.0.0.1:PORT/"
 *   ... server.lastSmsCode("13800138000") ...
 *   server.stop();
 * </pre>
 */
public final class ApiServer {
    /** Handles one request of a route and computes its reply. */
    public interface Handler {
        Reply handle(ApiRequest req);
    }

    private static final class Route {
        final boolean checked;
        final Handler handler;

        Route(boolean checked, Handler handler) {
            this.checked = checked;
            this.handler = handler;
        }
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final ChatSocket socket = new ChatSocket(this);
    private final GiftApi gifts = new GiftApi(this);
    private final FriendApi friends = new FriendApi(this);
    private final ConversationApi conversations = new ConversationApi(this);
    private final DateApi dates = new DateApi(this);
    private final MineApi mine = new MineApi(this);
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    private String socketUrl;

    public ApiServer() {
        // One line per group of endpoints.
        new AccountApi(this).register();
        new HomeApi(this).register();
        new PhoneApi(this).register();
        gifts.register();
        new MovieApi(this).register();
        friends.register();
        new ChatApi(this).register();
        conversations.register();
        dates.register();
        mine.register();
    }

    /**
     * Registers an endpoint. {@code checked} routes need the uid and token of a signed-in user
     * (form fields or multipart text parts); a bad or missing pair answers code "201", and the
     * handler finds the user in {@link ApiRequest#user()}.
     */
    public synchronized void route(String path, boolean checked, Handler handler) {
        if (routes.put(path, new Route(checked, handler)) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    public Store store() {
        return store;
    }

    /** Gifts, beans and pay orders (a test marks an order paid here). */
    public GiftApi gifts() {
        return gifts;
    }

    /** Friends and friend requests. */
    public FriendApi friends() {
        return friends;
    }

    /** Chat history, uploads, chat settings and reports (a test reads a report here). */
    public ConversationApi conversations() {
        return conversations;
    }

    /** Sign-ups and tickets (a test reads a sign-up's state here). */
    public DateApi dates() {
        return dates;
    }

    /** Feedback, photo uploads and the app's releases. */
    public MineApi mine() {
        return mine;
    }

    /** The SMS code last sent to this mobile, or null if none was. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    /** The chat websocket. */
    public ChatSocket socket() {
        return socket;
    }

    /**
     * Binds 127.0.0.1 on a free port and returns the base URL, "http://127.0.0.1:PORT/"; starts
     * the chat socket too (see socketUrl).
     */
    public synchronized String start() throws IOException {
        if (http != null) {
            return baseUrl;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            socketUrl = socket.begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return baseUrl;
    }

    /** "http://127.0.0.1:PORT/" once started, else null. */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** "ws://127.0.0.1:PORT/", the chat socket's URL, once started, else null. */
    public synchronized String socketUrl() {
        return socketUrl;
    }

    /** The absolute URL of a server path such as "uploads/header/1.jpg". */
    public String urlOf(String path) {
        return baseUrl() + path;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
            baseUrl = null;
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            socketUrl = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Route route;
            synchronized (this) {
                route = routes.get(path);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (route == null) {
                Store.StoredFile f = store.file(path);
                if (f != null && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                    send(ex, 200, f.contentType, f.bytes);
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            ApiRequest req = ApiRequest.parse(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply;
            if (route.checked && (req.user = store.check(req.field("uid"), req.field("token"))) == null) {
                reply = Reply.fail("201", "请重新登录");
            } else {
                reply = route.handler.handle(req);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
