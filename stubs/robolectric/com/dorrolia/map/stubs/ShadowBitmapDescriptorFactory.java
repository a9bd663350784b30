/*
 * Stand-in for the marker icons of the Google Maps renderer (see ShadowGoogleMap): each icon
 * remembers what it was made from (a drawable id or a bitmap), which sourceOf tells.
 */
package com.dorrolia.map.stubs;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {
  private static final Map<BitmapDescriptor, Object> SOURCES = Collections.synchronizedMap(new WeakHashMap<>());

  @Implementation
  public static BitmapDescriptor fromResource(int resourceId) {
    return descriptor(resourceId);
  }

  @Implementation
  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return descriptor(bitmap);
  }

  public static Object sourceOf(BitmapDescriptor descriptor) {
    return SOURCES.get(descriptor);
  }

  private static BitmapDescriptor descriptor(Object source) {
    BitmapDescriptor descriptor = new BitmapDescriptor(ObjectWrapper.wrap(source));
    SOURCES.put(descriptor, source);
    return descriptor;
  }
}
