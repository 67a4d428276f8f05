package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Replacement for the servers the app fetches from, none of which can be had here: the content
 * server (the initial and update feed and the rating popup of each language, and the item images),
 * the hotel search API (/xml/bookings.getHotelsGeoCoord, behind HTTP Basic authentication), the
 * weather RSS (/forecastrss?w=&u=), the map tile server (/{z}/{x}/{y}.png) and the place-details
 * API (/place/details/json?reference=). It is one JDK HTTP server on a loopback port; its data are
 * the text files beside this class, and the URLs in its answers name the server itself. Point the
 * app's server setting (SharedPreferences "nbtc.visitholland", key "ServerUrl") at url().
 */
public class ReplacementServer {

    private static final DateTimeFormatter FEED_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts a server on the port, or on a free one when the port is 0.
     */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the server on the port given as the first argument (a free one without it) until the
     * process ends.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : url();
        String[] parts = path.split("/");
        try {
            if (path.matches("/feeds/\\w+/(initial|update)\\.xml")) {
                send(exchange, 200, "text/xml", feed(base, parts[2], parts[3].startsWith("update")));
            } else if (path.matches("/feeds/\\w+/rating\\.xml")) {
                send(exchange, 200, "text/xml", rating(parts[2]));
            } else if (path.matches("/images/[\\w-]+\\.png")) {
                // Every image, whatever its id, is a 320×240 PNG of one flat colour (the low 24
                // bits of the path's hash), not a picture.
                send(exchange, 200, "image/png", png(320, 240, path.hashCode()));
            } else if (path.equals("/xml/bookings.getHotelsGeoCoord")) {
                if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"hotels\"");
                    send(exchange, 401, "text/plain", "Authentication required".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/xml", hotels(base, query));
                }
            } else if (path.equals("/forecastrss")) {
                byte[] rss = weather(query.get("w"), "f".equals(query.get("u")));
                send(exchange, rss != null ? 200 : 404, "text/xml", rss != null ? rss : new byte[0]);
            } else if (path.equals("/place/details/json")) {
                send(exchange, 200, "application/json", place(base, query.get("reference")));
            } else if (path.matches("/\\d+/\\d+/\\d+\\.png") && tileExists(parts)) {
                int z = Integer.parseInt(parts[1]), x = Integer.parseInt(parts[2]), y = Integer.parseInt(parts[3].split("\\.")[0]);
                // Map tiles are flat colours checkered by x+y and darkened by 0x040404 per zoom
                // level: at z=2 an even square is 0xe8e0d0 − 0x080808 = 0xe0d8c8.
                send(exchange, 200, "image/png", png(256, 256, (x + y) % 2 == 0 ? 0xe8e0d0 - z * 0x040404 : 0xc8d8b8 - z * 0x040404));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The content feed: every item of items.txt that the feed holds (column 2: b both feeds, i the
     * initial feed only, which the update feed marks DELETED, u the update feed only). An event
     * (column 3: days from today to its start / its length in days) gets its dates and the English
     * names of the months it spans as terms. Column 11, when there, lists what else the place has:
     * email, website, a video (a YouTube page) or nophone.
     */
    private byte[] feed(String base, String language, boolean update) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MediaData>\n");
        LocalDate today = LocalDate.now();
        for (String[] item : lines("items.txt")) {
            if (!update && item[1].equals("u")) {
                continue;
            }
            String id = item[0];
            String title = escape(item[3]);
            String terms = item[9];
            String dates = "";
            if (item[2].length() > 0) {
                String[] when = item[2].split("/");
                LocalDate start = today.plusDays(Integer.parseInt(when[0]));
                LocalDate end = start.plusDays(Integer.parseInt(when[1]));
                for (LocalDate month = start.withDayOfMonth(1); !month.isAfter(end); month = month.plusMonths(1)) {
                    terms += ", " + month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                }
                dates = "<startDate>" + start.format(FEED_DATE) + "</startDate><endDate>" + end.format(FEED_DATE) + "</endDate>";
            }
            String[] address = item[7].split(" (?=\\S+$)");
            List<String> extras = Arrays.asList(item.length > 10 ? item[10].split(",") : new String[0]);
            xml.append("<MediaItemInformation><id>").append(id).append("</id><state>")
                    .append(update && item[1].equals("i") ? "DELETED" : "PUBLISHED")
                    .append("</state><language>").append(language)
                    .append("</language><mediaItemType>").append(dates.length() > 0 ? "EVENT" : "BIT")
                    .append("</mediaItemType><title>").append(title).append("</title><teaserTitle>").append(title)
                    .append("</teaserTitle><teaserDescription>").append(title).append(", ").append(item[6])
                    .append("</teaserDescription><metaDescription>").append(title)
                    .append("</metaDescription><bodyText><![CDATA[<p>").append(title).append(" in ").append(item[6])
                    .append(".</p>]]></bodyText><mobileContent><![CDATA[<p>").append(title)
                    .append("</p>]]></mobileContent><canonicalTagUrl>").append(base).append("/items/").append(id)
                    .append("</canonicalTagUrl><image>").append(base).append("/images/").append(id)
                    .append(".png</image><terms>").append(escape(terms)).append("</terms>").append(dates)
                    .append("<street>").append(escape(address[0])).append("</street><housenumber>")
                    .append(address.length > 1 ? address[1] : "").append("</housenumber><zipcode>").append(item[8])
                    .append("</zipcode><city>").append(item[6]).append("</city><latitude>").append(item[4])
                    .append("</latitude><longitude>").append(item[5]).append("</longitude>");
            if (!extras.contains("nophone")) {
                xml.append("<phoneGeneral>+31 20 555 ").append(id).append("</phoneGeneral>");
            }
            if (extras.contains("email")) {
                xml.append("<email>info").append(id).append("@example.org</email>");
            }
            if (extras.contains("website")) {
                xml.append("<website>").append(base).append("/sites/").append(id).append("</website>");
            }
            for (int media = 1; media <= 2; media++) {
                xml.append("<mediaItems><mediaURL>").append(base).append("/images/").append(id).append("-").append(media)
                        .append(".png</mediaURL><mediaType>PHOTO</mediaType><mediaAltType>").append(title)
                        .append("</mediaAltType><priority>").append(media).append("</priority></mediaItems>");
            }
            if (extras.contains("video")) {
                xml.append("<mediaItems><mediaURL>").append(base).append("/youtube/watch?v=video").append(id)
                        .append("</mediaURL><mediaType>VIDEO</mediaType><mediaAltType/><priority>3</priority></mediaItems>");
            }
            xml.append("</MediaItemInformation>\n");
        }
        return xml.append("</MediaData>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The rating popup of the language, or of "*" when rating.txt has no line for it.
     */
    private byte[] rating(String language) {
        String[] popup = null;
        for (String[] line : lines("rating.txt")) {
            if (line[0].equals(language) || popup == null && line[0].equals("*")) {
                popup = line;
            }
        }
        return ("<popup><content><title>" + escape(popup[1]) + "</title><text>" + escape(popup[2]) + "</text><open>"
                + popup[3] + "</open></content><button_1><title>" + escape(popup[4]) + "</title><link>" + escape(popup[5])
                + "</link></button_1><button_2><title>" + escape(popup[6]) + "</title></button_2></popup>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Any user name and password will do, as long as the request carries them.
     */
    private static boolean authorized(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        // No credentials are checked. Any user:password passes as long as the user is non-empty
        // (the colon is not first), even with an empty password; Base64 that won't decode throws,
        // so it gives 500, not 401.
        return pair.indexOf(':') > 0;
    }

    /**
     * The hotels of hotels.txt within radius km of latitude/longitude, nearest first, at most rows.
     */
    private byte[] hotels(String base, Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        double radius = Double.parseDouble(query.getOrDefault("radius", "30"));
        int rows = Integer.parseInt(query.getOrDefault("rows", "100"));
        List<String[]> found = new ArrayList<>();
        for (String[] hotel : lines("hotels.txt")) {
            double km = distanceKm(latitude, longitude, Double.parseDouble(hotel[5]), Double.parseDouble(hotel[6]));
            if (km <= radius) {
                String[] row = Arrays.copyOf(hotel, hotel.length + 1);
                row[hotel.length] = String.format(Locale.ROOT, "%.2f", km);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble(row -> Double.parseDouble(row[10])));
        StringBuilder xml = new StringBuilder("<getHotelsGeoCoord>\n");
        for (String[] hotel : found.subList(0, Math.min(rows, found.size()))) {
            String id = hotel[0];
            // Type 14, preferred 1 and EUR are the same for every hotel, and the distance is the
            // rounded km computed here.
            xml.append("<result><hotel_id>").append(id).append("</hotel_id><id>").append(id).append("</id><name>")
                    .append(escape(hotel[1])).append("</name><address>").append(escape(hotel[2])).append("</address><zip>")
                    .append(hotel[3]).append("</zip><city>").append(hotel[4]).append("</city><currency>EUR</currency><distance>")
                    .append(hotel[10])
                    .append("</distance><hoteltype_id>14</hoteltype_id><preferred>1</preferred><url>").append(base)
                    .append("/hotel.html?hotel_id=").append(id).append("</url><image>").append(base).append("/images/hotel-").append(id)
                    .append(".png</image><latitude>").append(hotel[5]).append("</latitude><longitude>").append(hotel[6])
                    .append("</longitude><price><min>").append(hotel[7]).append("</min></price><review><number>")
                    .append(hotel[9]).append("</number><score>").append(hotel[8]).append("</score></review></result>\n");
        }
        return xml.append("</getHotelsGeoCoord>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The forecast RSS of the woeid from weather.txt (°C), converted to °F when asked; null for an
     * unknown woeid.
     */
    private byte[] weather(String woeId, boolean fahrenheit) {
        for (String[] line : lines("weather.txt")) {
            if (line[0].equals(woeId)) {
                StringBuilder rss = new StringBuilder("<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel><title>")
                        .append(escape(line[1])).append("</title><item>");
                LocalDate day = LocalDate.now();
                for (int i = 2; i < 8; i += 3, day = day.plusDays(1)) {
                    rss.append("<yweather:forecast day=\"").append(day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))
                            .append("\" date=\"").append(day.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)))
                            .append("\" low=\"").append(degrees(line[i], fahrenheit)).append("\" high=\"")
                            .append(degrees(line[i + 1], fahrenheit)).append("\" code=\"").append(line[i + 2]).append("\"/>");
                }
                return rss.append("</item></channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static long degrees(String celsius, boolean fahrenheit) {
        int value = Integer.parseInt(celsius);
        return fahrenheit ? Math.round(value * 9 / 5.0 + 32) : value;
    }

    /**
     * The details of the place in places.txt, or status NOT_FOUND for an unknown one.
     */
    private byte[] place(String base, String reference) {
        String json = "{\"status\":\"NOT_FOUND\"}";
        for (String[] line : lines("places.txt")) {
            if (line[0].equals(reference)) {
                // Details are fixed JSON per reference from places.txt, with {base} swapped for
                // this server; if several lines match, the last one wins.
                json = "{\"status\":\"OK\",\"result\":" + line[1].replace("{base}", base) + "}";
            }
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private static boolean tileExists(String[] parts) {
        int z = Integer.parseInt(parts[1]);
        return z <= 20 && Integer.parseInt(parts[2]) < 1 << z && Integer.parseInt(parts[3].split("\\.")[0]) < 1 << z;
    }

    /**
     * A PNG of one colour.
     */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int i = 0; i < width; i++) {
            row[1 + 3 * i] = (byte) (rgb >> 16);
            row[2 + 3 * i] = (byte) (rgb >> 8);
            row[3 + 3 * i] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(name).put(data).putInt((int) crc.getValue());
        out.write(chunk.array(), 0, chunk.capacity());
    }

    /**
     * The lines of a data file beside this class, split at "|"; blank lines and # comments left out.
     */
    private static List<String[]> lines(String file) {
        List<String[]> result = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ReplacementServer.class.getResourceAsStream(file), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().length() > 0 && !line.startsWith("#")) {
                    result.add(line.split("\\|", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return result;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                result.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
