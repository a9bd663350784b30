/*
 * Stand-in for a polyline of the Google Maps renderer (see ShadowGoogleMap): its options.
 */
package com.dorrolia.map.stubs;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * attach must run first; the getters read its options, and remove drops this polyline from the
 * map's list.
 */
@Implements(Polyline.class)
public class ShadowPolyline {
  @RealObject private Polyline realPolyline;
  private ShadowGoogleMap map;
  private PolylineOptions options;

  void attach(ShadowGoogleMap map, PolylineOptions options) {
    this.map = map;
    this.options = options;
  }

  @Implementation
  protected List<LatLng> getPoints() {
    return options.getPoints();
  }

  @Implementation
  protected int getColor() {
    return options.getColor();
  }

  @Implementation
  protected float getWidth() {
    return options.getWidth();
  }

  @Implementation
  protected void remove() {
    map.polylines.removeIf(polyline -> polyline == realPolyline);
  }
}
