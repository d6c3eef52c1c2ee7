/*
 * Stand-in for the three servers that the app was written for and that no longer exist: the
 * horoscope server (AztroService: POST / with the query parameters sign and day), the zodiac
 * server (HerokuZodiacService: GET /api/ answers the twelve signs' profiles) and the astrologer
 * server (TheAstrologerService: GET /api/horoscope/{sunsign}/{day}). Every answer is worked out
 * from the request and the date; an unknown sign or day is refused with status 400.
 * Start: java -cp target/classes standin.HoroscopeServer [port]   (it listens on 127.0.0.1)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HoroscopeServer {

    private static final String[] SIGNS = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    private static final String[] RANGES = {"Jan 20 - Feb 18", "Feb 19 - Mar 20",
            "Mar 21 - Apr 20", "Apr 21 - May 20", "May 21 - Jun 21", "Jun 22 - Jul 22",
            "Jul 23 - Aug 22", "Aug 23 - Sep 22", "Sep 23 - Oct 22", "Oct 23 - Nov 22",
            "Nov 23 - Dec 21", "Dec 22 - Jan 19"};
    private static final String[] SYMBOLS = {"Water Bearer", "Fish", "Ram", "Bull", "Twins", "Crab",
            "Lion", "Maiden", "Scales", "Scorpion", "Archer", "Goat"};
    private static final String[] PLANETS = {"Uranus", "Neptune", "Mars", "Venus", "Mercury",
            "Moon", "Sun", "Mercury", "Venus", "Pluto", "Jupiter", "Saturn"};
    /** In sign order the elements and the cardinalities repeat. */
    private static final String[] ELEMENTS = {"Air", "Water", "Fire", "Earth"};
    private static final String[] CARDINALITIES = {"Fixed", "Mutable", "Cardinal"};
    private static final String[] DAYS = {"yesterday", "today", "tomorrow"};

    private static final String[] MOODS = {"Calm", "Bold", "Curious", "Cheerful", "Thoughtful",
            "Restless", "Hopeful"};
    private static final String[] COLORS = {"Blue", "Gold", "Green", "Silver", "Red", "Violet",
            "Orange", "Teal"};
    private static final String[] THEMES = {"work", "friendship", "money", "home", "love",
            "health", "travel"};
    private static final String[] ADVICE = {"Take the first step.", "Listen before you speak.",
            "Finish what you started.", "Say yes to something new.", "Rest counts as progress.",
            "Ask for the help you need."};

    private final HttpServer server;

    public HoroscopeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        final HoroscopeServer server = new HoroscopeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Horoscope stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String method = exchange.getRequestMethod();
        if (path.equals("/") && method.equals("POST")) {
            final Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            final int sign = indexOfIgnoreCase(SIGNS, query.get("sign"));
            final int day = indexOfIgnoreCase(DAYS, query.get("day"));
            if (sign < 0 || day < 0) {
                send(exchange, 400, "{\"error\":\"unknown sign or day\"}");
            } else {
                send(exchange, 200, horoscope(sign, LocalDate.now().plusDays(day - 1)));
            }
        } else if (path.startsWith("/api/horoscope/") && method.equals("GET")) {
            final String[] parts = path.substring("/api/horoscope/".length()).split("/", -1);
            final int sign = indexOfIgnoreCase(SIGNS, parts[0]);
            final int day = parts.length == 2 ? indexOfIgnoreCase(DAYS, parts[1]) : -1;
            if (sign < 0 || day < 0) {
                send(exchange, 400, "{\"error\":\"unknown sign or day\"}");
            } else {
                send(exchange, 200, astrologerHoroscope(parts[0], sign, LocalDate.now().plusDays(day - 1)));
            }
        } else if (path.equals("/api/") && method.equals("GET")) {
            final StringBuilder profiles = new StringBuilder("[");
            for (int sign = 0; sign < SIGNS.length; sign++) {
                profiles.append(sign == 0 ? "" : ",").append(profile(sign));
            }
            send(exchange, 200, profiles.append(']').toString());
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /**
     * One sign's horoscope for one date; the fields that vary are picked from the sign and date.
     */
    private static String horoscope(int sign, LocalDate date) {
        final int seed = seed(sign, date);
        final Map<String, String> fields = new HashMap<>();
        fields.put("date_range", RANGES[sign]);
        fields.put("current_date", date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)));
        fields.put("description", description(sign, date));
        fields.put("compatibility", SIGNS[(sign + 1 + seed % 11) % SIGNS.length]);
        fields.put("mood", MOODS[(seed / 11) % MOODS.length]);
        fields.put("color", COLORS[(seed / 13) % COLORS.length]);
        fields.put("lucky_number", String.valueOf(seed % 99 + 1));
        fields.put("lucky_time", (seed % 12 + 1) + (seed % 2 == 0 ? "am" : "pm"));
        final StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append(quote(field.getKey())).append(':')
                    .append(quote(field.getValue()));
        }
        return json.append('}').toString();
    }

    /**
     * The astrologer server's answer for one sign and date: the sign as asked, the date as
     * "2018-01-15", and meta with a lowercase mood and an intensity such as "75%".
     */
    private static String astrologerHoroscope(String sunsign, int sign, LocalDate date) {
        final int seed = seed(sign, date);
        return "{\"date\":" + quote(date.toString())
                + ",\"sunsign\":" + quote(sunsign)
                + ",\"horoscope\":" + quote(description(sign, date))
                + ",\"meta\":{\"mood\":" + quote(MOODS[(seed / 11) % MOODS.length].toLowerCase(Locale.US))
                + ",\"intensity\":" + quote((seed % 100 + 1) + "%") + "}}";
    }

    private static int seed(int sign, LocalDate date) {
        return Objects.hash(sign, date.toEpochDay()) & 0x7fffffff;
    }

    private static String description(int sign, LocalDate date) {
        final int seed = seed(sign, date);
        return SIGNS[sign] + ", this " + date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US)
                + " puts " + THEMES[seed % THEMES.length] + " first. " + ADVICE[(seed / 7) % ADVICE.length];
    }

    /**
     * One sign's profile; compatible signs are those of the same element.
     */
    private static String profile(int sign) {
        final String[] dates = RANGES[sign].split(" - ");
        return "{\"id\":" + quote(String.valueOf(sign + 1))
                + ",\"name\":" + quote(SIGNS[sign])
                + ",\"symbol\":" + quote(SYMBOLS[sign])
                + ",\"element\":" + quote(ELEMENTS[sign % ELEMENTS.length])
                + ",\"cardinality\":" + quote(CARDINALITIES[sign % CARDINALITIES.length])
                + ",\"ruling_planets\":[" + quote(PLANETS[sign]) + "]"
                + ",\"sun_dates\":[" + quote(dates[0]) + "," + quote(dates[1]) + "]"
                + ",\"compatibility\":[" + quote(SIGNS[(sign + 4) % 12]) + "," + quote(SIGNS[(sign + 8) % 12]) + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static int indexOfIgnoreCase(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) return i;
        }
        return -1;
    }

    private static Map<String, String> query(String rawQuery) {
        final Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            final String[] parts = pair.split("=", 2);
            try {
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
