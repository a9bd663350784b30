/*
 * Stand-in for Play services' fused location provider (not installed under Robolectric): the
 * client answers getCurrentLocation and getLastLocation with the device's newest last-known fix
 * from LocationManager (Robolectric's location manager is the device here); a cancelled token
 * gives a cancelled Task. Other calls are not supported.
 */
package com.dorrolia.map.stubs;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {

  @Implementation
  public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
    return client(activity);
  }

  @Implementation
  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return client(context);
  }

  private static FusedLocationProviderClient client(Context context) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Each Task comes back already completed, while Play services completes them asynchronously.
    return (FusedLocationProviderClient) Proxy.newProxyInstance(
        FusedLocationProviderClient.class.getClassLoader(),
        new Class<?>[] {FusedLocationProviderClient.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getCurrentLocation":
              // The first argument, which sets the priority or request, is ignored. A token
              // cancelled after this call has no effect, because the result is returned at once.
              CancellationToken token = (CancellationToken) args[1];
              if (token != null && token.isCancellationRequested()) {
                return Tasks.forCanceled();
              }
              return Tasks.forResult(newestFix(manager));
            case "getLastLocation":
              return Tasks.forResult(newestFix(manager));
            case "hashCode":
              return System.identityHashCode(proxy);
            case "equals":
              return proxy == args[0];
            case "toString":
              return "FusedLocationProviderClient stand-in";
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }

  private static Location newestFix(LocationManager manager) {
    Location newest = null;
    for (String provider : manager.getAllProviders()) {
      Location fix = manager.getLastKnownLocation(provider);
      if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
        newest = fix;
      }
    }
    return newest;
  }
}
