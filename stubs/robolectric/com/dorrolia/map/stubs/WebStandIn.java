/*
 * Stand-in for the outside web services the app calls (OpenWeather's weather and icons, Google's
 * elevation, geocoding and time-zone APIs, YouTube thumbnails): one small HTTP server on
 * 127.0.0.1 that computes each answer from the request, places from the place table (Places).
 * start() points the app's settings "origin.<host>" at it. setUnavailable(true) makes it answer
 * 503 to everything, as a service that is down.
 */
package com.dorrolia.map.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * One static loopback server is created per process and shared by every caller, and each request
 * is routed by its path. start must run before the app calls out. The unavailable flag is read on
 * each request, so a test can flip it while the server runs.
 */
public final class WebStandIn {
  private static final String[] ORIGINS = {
    "api.openweathermap.org", "openweathermap.org", "maps.googleapis.com", "maps.google.com", "img.youtube.com"
  };
  private static HttpServer server;
  private static volatile boolean unavailable;

  private WebStandIn() {}

  /** Starts the server once per process and points every outside origin at it. */
  public static synchronized void start() throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", WebStandIn::handle);
      server.start();
    }
    for (String host : ORIGINS) {
      System.setProperty("origin." + host, "http://127.0.0.1:" + server.getAddress().getPort());
    }
  }

  public static void setUnavailable(boolean down) {
    unavailable = down;
  }

  private static void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    // No handler reads an API key (appid or key), so requests without one succeed, whereas
    // OpenWeather and Google reject them.
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    try {
      if (unavailable) {
        send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
      } else if (path.equals("/data/2.5/weather")) {
        json(exchange, weather(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))));
      } else if (path.equals("/maps/api/elevation/json")) {
        double[] point = point(query.get("locations"));
        json(exchange, String.format(Locale.ROOT,
            "{\"results\":[{\"elevation\":%.4f,\"location\":{\"lat\":%s,\"lng\":%s}}],\"status\":\"OK\"}",
            elevation(point[0], point[1]), point[0], point[1]));
      } else if (path.equals("/maps/api/geocode/json")) {
        json(exchange, geocode(query.getOrDefault("address", "")));
      } else if (path.equals("/maps/api/timezone/json")) {
        double[] point = point(query.get("location"));
        // The answer has only timeZoneId and status, whereas Google's Time Zone API also returns
        // dstOffset, rawOffset and timeZoneName.
        json(exchange, "{\"timeZoneId\":\"" + timeZone(point[0], point[1]) + "\",\"status\":\"OK\"}");
      } else if (path.startsWith("/vi/") || path.startsWith("/img/w/")) {
        send(exchange, 200, "image/png", image(path));
      } else {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      }
    } catch (RuntimeException e) {
      json(exchange, 400, "{\"status\":\"INVALID_REQUEST\",\"error_message\":\"" + e.getMessage() + "\"}");
    }
  }

  /** Current weather in OpenWeather's shape: warmer nearer the equator, temperatures in Kelvin. */
  static String weather(double lat, double lon) {
    Places.Place place = Places.near(lat, lon);
    String name = place == null ? String.format(Locale.ROOT, "%.2f,%.2f", lat, lon) : place.name;
    double temp = 303.15 - Math.abs(lat) * 0.45;
    long now = System.currentTimeMillis() / 1000;
    long dayStart = now - Math.floorMod(now, 86400);
    // solar noon moves 4 minutes per degree of longitude
    long noon = dayStart + 43200 - Math.round(lon * 240);
    String sky = temp > 295 ? "clear sky" : "scattered clouds";
    String icon = temp > 295 ? "01d" : "03d";
    return String.format(Locale.ROOT,
        "{\"name\":\"%s\",\"dt\":%d,\"weather\":[{\"description\":\"%s\",\"icon\":\"%s\"}],"
            + "\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,"
            + "\"pressure\":%d,\"humidity\":%d},\"sys\":{\"sunrise\":%d,\"sunset\":%d},"
            + "\"wind\":{\"speed\":%.1f},\"clouds\":{\"all\":%d}}",
        name, now, sky, icon, temp, temp - 1.5, temp - 2, temp + 2,
        1013 - Math.round(Math.abs(lat) / 10), 40 + (int) Math.round(Math.abs(lon)) % 50,
        noon - 6 * 3600, noon + 6 * 3600, 2 + Math.abs(lat) / 10, temp > 295 ? 0 : 40);
  }

  public static double elevation(double lat, double lon) {
    return 50 + 900 * Math.abs(Math.sin(Math.toRadians(lat * 3)) * Math.cos(Math.toRadians(lon * 2)));
  }

  private static String geocode(String address) {
    StringBuilder results = new StringBuilder();
    // Results carry only formatted_address and geometry, whereas Google's Geocoding API also
    // returns address_components and place_id.
    for (Places.Place place : Places.named(address)) {
      if (results.length() > 0) {
        results.append(',');
      }
      results.append(String.format(Locale.ROOT,
          "{\"formatted_address\":\"%s, %s\",\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}}}",
          place.name, place.country, place.latitude, place.longitude));
    }
    return "{\"results\":[" + results + "],\"status\":\"" + (results.length() > 0 ? "OK" : "ZERO_RESULTS") + "\"}";
  }

  /** The zone of the nearest known place, else the whole-hour zone of the longitude. */
  private static String timeZone(double lat, double lon) {
    Places.Place place = Places.near(lat, lon);
    if (place != null) {
      return place.timeZoneId;
    }
    long hours = Math.round(lon / 15);
    // Where no place is known, Google would give a regional zone, but here longitude 75 gives
    // hours 5 and so Etc/GMT-5, the tz name for UTC+5.
    return hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours);
  }

  /** A plain picture whose colour comes from the requested name (video id or icon). */
  private static byte[] image(String path) throws IOException {
    BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
    Color color = new Color(path.hashCode() | 0x404040);
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        image.setRGB(x, y, color.getRGB());
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static double[] point(String text) {
    String[] parts = text.split(",");
    double lat = Double.parseDouble(parts[0].trim());
    double lon = Double.parseDouble(parts[1].trim());
    if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
      throw new IllegalArgumentException("location out of range");
    }
    return new double[] {lat, lon};
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> values = new HashMap<>();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        int equals = pair.indexOf('=');
        if (equals > 0) {
          values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
              URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return values;
  }

  private static void json(HttpExchange exchange, String body) throws IOException {
    json(exchange, 200, body);
  }

  private static void json(HttpExchange exchange, int status, String body) throws IOException {
    send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
