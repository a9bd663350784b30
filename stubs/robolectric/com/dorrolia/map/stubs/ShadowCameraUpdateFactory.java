/*
 * Stand-in for the camera moves of the Google Maps renderer (see ShadowGoogleMap).
 */
package com.dorrolia.map.stubs;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {

  @Implementation
  public static CameraUpdate newLatLng(LatLng target) {
    return update(target, null);
  }

  @Implementation
  public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
    return update(target, zoom);
  }

  @Implementation
  public static CameraUpdate newCameraPosition(CameraPosition position) {
    // Only target and zoom are kept here, so the position's tilt and bearing are dropped, which
    // Google Maps would apply.
    return update(position.target, position.zoom);
  }

  private static CameraUpdate update(LatLng target, Float zoom) {
    CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
    ShadowCameraUpdate shadow = Shadow.extract(update);
    shadow.target = target;
    shadow.zoom = zoom;
    return update;
  }
}
