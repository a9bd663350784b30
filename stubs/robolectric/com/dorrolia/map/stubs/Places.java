/*
 * The place table (stubs/data/places.csv) that the geocoding and time-zone stand-ins answer from.
 */
package com.dorrolia.map.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Places {
  /** Reverse lookups find the nearest place within this distance. */
  private static final double NEAR_KM = 50;

  public static final class Place {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final String state;
    public final String country;
    public final String timeZoneId;

    Place(String[] row) {
      name = row[0];
      latitude = Double.parseDouble(row[1]);
      longitude = Double.parseDouble(row[2]);
      state = row[3];
      country = row[4];
      timeZoneId = row[5];
    }
  }

  private static List<Place> places;

  private Places() {}

  public static synchronized List<Place> all() {
    if (places == null) {
      List<Place> rows = new ArrayList<>();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(
          Places.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          if (!line.isBlank() && !line.startsWith("#")) {
            rows.add(new Place(line.split(",")));
          }
        }
      } catch (IOException e) {
        throw new IllegalStateException("places.csv", e);
      }
      places = Collections.unmodifiableList(rows);
    }
    return places;
  }

  /** Places whose name holds the query (ignoring case), best match (same name) first. */
  public static List<Place> named(String query) {
    String wanted = query.trim().toLowerCase(Locale.ROOT);
    List<Place> found = new ArrayList<>();
    for (Place place : all()) {
      String name = place.name.toLowerCase(Locale.ROOT);
      if (name.equals(wanted)) {
        found.add(0, place);
      } else if (!wanted.isEmpty() && (name.contains(wanted) || wanted.contains(name))) {
        found.add(place);
      }
    }
    return found;
  }

  /** The nearest place to the point, or null when none lies within NEAR_KM. */
  public static Place near(double latitude, double longitude) {
    Place nearest = null;
    double best = NEAR_KM;
    for (Place place : all()) {
      double km = distanceKm(latitude, longitude, place.latitude, place.longitude);
      if (km <= best) {
        best = km;
        nearest = place;
      }
    }
    return nearest;
  }

  static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }
}
