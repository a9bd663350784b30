/*
 * Stand-in for the device's geocoding service under Robolectric: Geocoder answers from the
 * place table (Places), a name with the places of that name, a point with the nearest place.
 */
package com.dorrolia.map.stubs;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers from Places: a point gives the nearest place, a name gives its matches, capped by
 * maxResults; the listener forms pass on the same list.
 */
@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {

  @Implementation
  protected static boolean isPresent() {
    // Fixed true, whereas Android reports whether a geocoding backend exists.
    return true;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    Places.Place place = Places.near(latitude, longitude);
    return place == null || maxResults < 1
        ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(address(place)));
  }

  @Implementation
  protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
    listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
  }

  @Implementation
  protected List<Address> getFromLocationName(String locationName, int maxResults) {
    List<Address> addresses = new ArrayList<>();
    for (Places.Place place : Places.named(locationName)) {
      if (addresses.size() < maxResults) {
        addresses.add(address(place));
      }
    }
    return addresses;
  }

  @Implementation
  protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
    listener.onGeocode(getFromLocationName(locationName, maxResults));
  }

  private static Address address(Places.Place place) {
    Address address = new Address(Locale.getDefault());
    address.setLatitude(place.latitude);
    address.setLongitude(place.longitude);
    address.setLocality(place.name);
    address.setAdminArea(place.state);
    address.setCountryName(place.country);
    address.setAddressLine(0, place.name + ", " + place.state + ", " + place.country);
    return address;
  }
}
