/*
 * Stand-in for a marker of the Google Maps renderer (see ShadowGoogleMap): its options and tag.
 */
package com.dorrolia.map.stubs;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * attach must run first; the getters read its options, and remove drops this marker from the map's
 * list.
 */
@Implements(Marker.class)
public class ShadowMarker {
  @RealObject private Marker realMarker;
  private ShadowGoogleMap map;
  private MarkerOptions options;
  private Object tag;

  void attach(ShadowGoogleMap map, MarkerOptions options) {
    this.map = map;
    this.options = options;
  }

  @Implementation
  protected LatLng getPosition() {
    return options.getPosition();
  }

  @Implementation
  protected String getTitle() {
    return options.getTitle();
  }

  @Implementation
  protected Object getTag() {
    return tag;
  }

  @Implementation
  protected void setTag(Object tag) {
    this.tag = tag;
  }

  @Implementation
  protected void remove() {
    map.markers.removeIf(marker -> marker == realMarker);
  }

  public BitmapDescriptor getIcon() {
    return options.getIcon();
  }
}
