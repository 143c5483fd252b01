/*
 * Returns the current Android Location on demand.
 */
package ads;

import android.location.Location;

public interface LocationProvider {

    Location getLocation();
}
