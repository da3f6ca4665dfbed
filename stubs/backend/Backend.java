// Stand-in for the app's PHP backend (/zaban/*.php): a small JDK HTTP server over the data set in stubs/backend/data.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Answers the requests the app sends under /zaban/ in the JSON shapes its handlers read ("Suceess", "Book" arrays).
 * The data folder (system property backend.data, default stubs/backend/data) is copied to a temporary folder at
 * start; the server reads and writes the copy, so the committed data stays as it is.
 * Tables are tab-separated files with a header line: users.tsv, parts.tsv (books and their parts with prices),
 * ads.tsv, dic_versions.tsv (files get_dic_id.php hands out, with their version), purchases.tsv; terms.txt holds
 * the terms; files/ the files served under /zaban/files/.
 */
public final class Backend {
    private static HttpServer server;
    private static Path dir;
    private static volatile Request last;

    /** A request as received: method, path and form fields (query and body). */
    public record Request(String method, String path, Map<String, String> fields) {
    }

    private Backend() {
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) and returns its base URL, e.g. http://127.0.0.1:8080/. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) stop();
        Path source = Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
        if (!Files.isDirectory(source)) throw new IOException("no backend data folder: " + source.toAbsolutePath());
        dir = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = dir.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target);
            }
        }
        last = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Stops the server and removes its copy of the data. The server stops outside the lock: it waits for a request
     * being handled, which may be waiting for the lock.
     */
    public static void stop() throws IOException {
        HttpServer s;
        synchronized (Backend.class) {
            s = server;
            server = null;
        }
        if (s == null) return;
        s.stop(0);
        synchronized (Backend.class) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
            }
        }
    }

    /**
     * Test-only: marks a part of a book paid by the user (Id or phone number), valid daysLeft more days (0 or less:
     * bought but expired). No HTTP path reaches this; the payment page pays nothing.
     */
    public static synchronized void markPaid(String user, String book, String part, int daysLeft) throws IOException {
        String[] u = user(user);
        if (u == null || part(book, part) == null) throw new IllegalArgumentException("no user or part: " + user + " " + book + "/" + part);
        append("purchases.tsv", "-", u[0], book, part, "", "paid", LocalDate.now().plusDays(daysLeft).toString());
    }

    /** Test-only: the last request the server received (null before the first). No HTTP path reaches this. */
    public static Request lastRequest() {
        return last;
    }

    /** Test-only: sets the price of a part of a book ("0" makes it free). */
    public static synchronized void setPrice(String book, String part, String price) throws IOException {
        List<String[]> rows = read("parts.tsv");
        for (String[] r : rows) if (r[0].equals(book) && r[1].equals(part)) r[4] = price;
        write("parts.tsv", rows);
    }

    public static void main(String[] args) throws IOException {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));
        System.out.println("backend replacement at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
        try {
            Map<String, String> f = fields(ex);
            last = new Request(ex.getRequestMethod(), path, f);
            if (path.startsWith("/zaban/files/")) {
                Path file = dir.resolve("files").resolve(path.substring("/zaban/files/".length())).normalize();
                if (!file.startsWith(dir.resolve("files")) || !Files.isRegularFile(file)) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                return;
            }
            String json;
            synchronized (Backend.class) {
                switch (path) {
                    case "/zaban/Sign_In.php": json = signIn(f); break;
                    case "/zaban/Sign_Up.php": json = signUp(f); break;
                    case "/zaban/shart.php": json = "{\"Suceess\":true,\"Book\":[" + obj("shart",
                            new String(Files.readAllBytes(dir.resolve("terms.txt")), StandardCharsets.UTF_8).trim()) + "]}"; break;
                    case "/zaban/Part.php": json = parts(f); break;
                    case "/zaban/get_dic_id.php": json = dicVersions(base); break;
                    case "/zaban/get_tablighat.php": json = ads(); break;
                    case "/zaban/add_req_buy.php": json = buyRequest(f); break;
                    case "/zaban/bay_pro/Pey/request.php": paymentPage(ex, f.getOrDefault("Auth", "")); return;
                    default: send(ex, 404, "text/plain", "not found"); return;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json);
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static String signIn(Map<String, String> f) {
        String[] u = user(f.getOrDefault("Number", "").trim());
        if (u == null || !u[2].equals(f.getOrDefault("Password", ""))) return "{\"Suceess\":false}";
        return userJson(u);
    }

    private static String signUp(Map<String, String> f) throws IOException {
        String number = f.getOrDefault("Number", "").trim();
        String password = f.getOrDefault("Password", "");
        if (number.isEmpty() || password.isEmpty() || user(number) != null) return "{\"Suceess\":false}";
        int id = 0;
        for (String[] r : read("users.tsv")) id = Math.max(id, Integer.parseInt(r[0]));
        String[] u = {String.valueOf(id + 1), number, password, f.getOrDefault("Name", "").trim(),
                f.getOrDefault("Email", "").trim(), f.getOrDefault("Number_moaref", "").trim(), f.getOrDefault("Province", "").trim()};
        append("users.tsv", u);
        return userJson(u);
    }

    private static String userJson(String[] u) {
        return "{\"Suceess\":true," + obj("Id", u[0], "Number", u[1], "Name", u[3], "Email", u[4], "Number_moaref", u[5],
                "State", u[6]).substring(1);
    }

    /** The parts of book id_book with the user's purchase state; an unknown book or one without parts: no success. */
    private static String parts(Map<String, String> f) throws IOException {
        String[] u = user(f.getOrDefault("User", ""));
        List<String> items = new ArrayList<>();
        for (String[] p : read("parts.tsv")) {
            if (!p[0].equals(f.getOrDefault("id_book", ""))) continue;
            LocalDate until = null;
            for (String[] b : read("purchases.tsv")) {
                if (u != null && b[1].equals(u[0]) && b[2].equals(p[0]) && b[3].equals(p[1]) && b[5].equals("paid")) {
                    LocalDate d = LocalDate.parse(b[6]);
                    if (until == null || d.isAfter(until)) until = d;
                }
            }
            long left = until == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), until));
            items.add(obj("Original_Book", p[0], "Original_Part", p[1], "Title_FA", p[2], "Title_EN", p[3], "Price", p[4],
                    "takhfif", p[5], "expiration", p[6], "Buy", String.valueOf(until != null),
                    "exp_off_on", String.valueOf(left > 0), "date_to_end_day", String.valueOf(left)));
        }
        return "{\"Suceess\":" + !items.isEmpty() + ",\"Book\":[" + String.join(",", items) + "]}";
    }

    private static String dicVersions(String base) throws IOException {
        List<String> items = new ArrayList<>();
        for (String[] r : read("dic_versions.tsv")) items.add(obj("db_dic", base + "zaban/files/" + r[0], "id_download", r[1]));
        return "{\"Suceess\":" + !items.isEmpty() + ",\"Book\":[" + String.join(",", items) + "]}";
    }

    private static String ads() throws IOException {
        List<String> items = new ArrayList<>();
        for (String[] r : read("ads.tsv")) items.add(obj("matn", r[0], "id_click", r[1], "Name", r[2], "Text", r[3]));
        return "{\"Suceess\":" + !items.isEmpty() + ",\"Book\":[" + String.join(",", items) + "]}";
    }

    /** A purchase request of a known user for a priced part at its charged price (discount if set) gets a token. */
    private static String buyRequest(Map<String, String> f) throws IOException {
        String[] u = user(f.getOrDefault("User", ""));
        String[] p = part(f.getOrDefault("Book", ""), f.getOrDefault("Part", ""));
        if (u == null || p == null || p[4].equals("0")) return "{\"Suceess\":false}";
        String charged = p[5].equals("0") ? p[4] : p[5];
        if (!charged.equals(f.getOrDefault("Price", ""))) return "{\"Suceess\":false}";
        String token = UUID.randomUUID().toString().replace("-", "");
        append("purchases.tsv", token, u[0], p[0], p[1], charged, "pending", "");
        return "{\"Suceess\":true," + obj("token", token).substring(1);
    }

    /** The payment page the browser opens: it names the request and pays nothing. */
    private static void paymentPage(HttpExchange ex, String token) throws IOException {
        String[] req = null;
        for (String[] b : read("purchases.tsv")) if (b[0].equals(token) && b[5].equals("pending")) req = b;
        if (req == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><p>Unknown payment request.</p></body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Payment</h1><p>Request " + token + ": book " + req[2]
                + ", part " + req[3] + ", amount " + req[4] + ".</p><p>This stand-in of the payment gateway takes no"
                + " payment; nothing is paid.</p></body></html>");
    }

    private static String[] user(String idOrNumber) {
        try {
            for (String[] r : read("users.tsv")) if (r[0].equals(idOrNumber) || r[1].equals(idOrNumber)) return r;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private static String[] part(String book, String part) throws IOException {
        for (String[] r : read("parts.tsv")) if (r[0].equals(book) && r[1].equals(part)) return r;
        return null;
    }

    /** Form fields of the body and query parameters, URL-decoded. */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String s : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (s.isEmpty()) continue;
            int i = s.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? s : s.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(s.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A JSON object of string values from key, value pairs. */
    private static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : ",").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        return b.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** Rows of a table without its header; each row has as many cells as the header. */
    private static List<String[]> read(String table) throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve(table), StandardCharsets.UTF_8);
        int columns = lines.get(0).split("\t", -1).length;
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] cells = java.util.Arrays.copyOf(line.split("\t", -1), columns);
            for (int i = 0; i < columns; i++) if (cells[i] == null) cells[i] = "";
            rows.add(cells);
        }
        return rows;
    }

    private static void append(String table, String... cells) throws IOException {
        Files.write(dir.resolve(table), (line(cells) + "\n").getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.APPEND);
    }

    private static void write(String table, List<String[]> rows) throws IOException {
        StringBuilder b = new StringBuilder(Files.readAllLines(dir.resolve(table), StandardCharsets.UTF_8).get(0)).append('\n');
        for (String[] r : rows) b.append(line(r)).append('\n');
        Files.write(dir.resolve(table), b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Cells joined by tabs; tabs and line breaks inside a cell become spaces. */
    private static String line(String... cells) {
        String[] clean = new String[cells.length];
        for (int i = 0; i < cells.length; i++) clean[i] = cells[i].replaceAll("[\t\r\n]", " ");
        return String.join("\t", clean);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
