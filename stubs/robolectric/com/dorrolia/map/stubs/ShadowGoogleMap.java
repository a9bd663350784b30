/*
 * Stand-in for the Google Maps renderer: a GoogleMap that keeps its map type, traffic layer,
 * markers, polylines, camera and listeners. A camera-change listener hears the current camera
 * once after it is set, and then each camera move, on the main thread, as the renderer does; a
 * test can tap the map or a marker through clickMap and clickMarker, and move the camera through
 * moveCameraTo.
 */
package com.dorrolia.map.stubs;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@SuppressWarnings("deprecation")
@Implements(GoogleMap.class)
public class ShadowGoogleMap {
  private int mapType = GoogleMap.MAP_TYPE_NORMAL;
  private boolean trafficEnabled;
  final List<Marker> markers = new ArrayList<>();
  final List<Polyline> polylines = new ArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
  private GoogleMap.OnCameraChangeListener cameraChangeListener;
  private GoogleMap.OnMapClickListener mapClickListener;
  private GoogleMap.OnMarkerClickListener markerClickListener;

  @Implementation
  protected int getMapType() {
    return mapType;
  }

  @Implementation
  protected void setMapType(int type) {
    mapType = type;
  }

  @Implementation
  protected boolean isTrafficEnabled() {
    return trafficEnabled;
  }

  @Implementation
  protected void setTrafficEnabled(boolean enabled) {
    trafficEnabled = enabled;
  }

  @Implementation
  protected Marker addMarker(MarkerOptions options) {
    Marker marker = Shadow.newInstanceOf(Marker.class);
    ShadowMarker shadow = Shadow.extract(marker);
    shadow.attach(this, options);
    markers.add(marker);
    return marker;
  }

  @Implementation
  protected Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = Shadow.newInstanceOf(Polyline.class);
    ShadowPolyline shadow = Shadow.extract(polyline);
    shadow.attach(this, options);
    polylines.add(polyline);
    return polyline;
  }

  @Implementation
  protected void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  @Implementation
  protected void moveCamera(CameraUpdate update) {
    ShadowCameraUpdate shadow = Shadow.extract(update);
    cameraPosition = shadow.applyTo(cameraPosition);
    CameraPosition moved = cameraPosition;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (cameraChangeListener != null) {
        cameraChangeListener.onCameraChange(moved);
      }
    });
  }

  @Implementation
  protected CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  @Implementation
  protected void clear() {
    markers.clear();
    polylines.clear();
  }

  @Implementation
  protected void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
    cameraChangeListener = listener;
    // The renderer reports the first camera once after the map is laid out.
    CameraPosition current = cameraPosition;
    if (listener != null) {
      new Handler(Looper.getMainLooper()).post(() -> listener.onCameraChange(current));
    }
  }

  @Implementation
  protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
    mapClickListener = listener;
  }

  @Implementation
  protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public List<Marker> getMarkers() {
    return new ArrayList<>(markers);
  }

  public List<Polyline> getPolylines() {
    return new ArrayList<>(polylines);
  }

  /** A tap on the map at the given point. */
  public void clickMap(LatLng point) {
    if (mapClickListener != null) {
      mapClickListener.onMapClick(point);
    }
  }

  /** A tap on a marker; true when the app's listener consumed it. */
  public boolean clickMarker(Marker marker) {
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }

  /** The user drags the map so that its centre is the given point. */
  public void moveCameraTo(LatLng target) {
    moveCamera(ShadowCameraUpdateFactory.newLatLng(target));
  }
}
