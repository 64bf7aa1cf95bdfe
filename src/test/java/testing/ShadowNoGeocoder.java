/*
 * Robolectric calls getFromLocationName here instead of Geocoder's, and it returns an empty list
 * at once, one that cannot be added to, whatever the name or maximum.
 */
package testing;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device geocoder of a machine with no geocoding backend: it finds no address. (Under SDK 35
 * Robolectric's own geocoder waits a minute for a backend that is not there.)
 */
@Implements(Geocoder.class)
public class ShadowNoGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return Collections.emptyList();
    }
}
