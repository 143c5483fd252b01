/*
 * Returns the last GPS position that the system has cached, without asking for a new fix, so the
 * result may be stale. It returns null when there is no location service or GPS provider, when
 * neither location permission is granted on API 23 and above, when no position is cached, or when
 * either coordinate is exactly 0.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.auto.market.QuameDexPlayApplication;

public class LocationUtils {
    public static Location getGpsLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return null;
        }
        // Below API 23, permissions are granted at install time, so the runtime check is skipped.
        // Either the fine or the coarse permission passes.
        if (Build.VERSION.SDK_INT >= 23) {
            if (QuameDexPlayApplication.appHolder.getInstance().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && QuameDexPlayApplication.appHolder.getInstance().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A zero latitude or longitude alone counts as no fix; for example, (0.0, 31.2) is
        // rejected.
        if (lastKnownLocation == null || lastKnownLocation.getLatitude() == 0.0d || lastKnownLocation.getLongitude() == 0.0d) {
            return null;
        }
        return lastKnownLocation;
    }
}
