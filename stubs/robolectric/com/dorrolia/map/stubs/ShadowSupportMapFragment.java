/*
 * Stand-in for the Google Maps renderer (Play services is not installed under Robolectric):
 * getMapAsync hands the app a GoogleMap kept by ShadowGoogleMap, on the main thread.
 */
package com.dorrolia.map.stubs;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
  private GoogleMap map;

  @Implementation
  protected void getMapAsync(OnMapReadyCallback callback) {
    if (map == null) {
      map = Shadow.newInstanceOf(GoogleMap.class);
    }
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }
}
