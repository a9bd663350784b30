/*
 * Stand-in for a camera move of the Google Maps renderer (see ShadowGoogleMap): a new target,
 * and a zoom where the move gives one.
 */
package com.dorrolia.map.stubs;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import org.robolectric.annotation.Implements;

@Implements(CameraUpdate.class)
public class ShadowCameraUpdate {
  LatLng target;
  Float zoom;

  CameraPosition applyTo(CameraPosition current) {
    return new CameraPosition(target, zoom == null ? current.zoom : zoom, current.tilt, current.bearing);
  }
}
