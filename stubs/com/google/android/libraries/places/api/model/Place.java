// Stand-in for the Places SDK (com.google.android.libraries.places, not served): a place from the
// stand-in's local place list, holding only the fields that were asked for.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Place {
  /**
   * Only four fields exist here; the SDK's Place.Field also names many others, such as LAT_LNG and
   * PHONE_NUMBER.
   */
  public enum Field {
    ID,
    NAME,
    ADDRESS,
    ADDRESS_COMPONENTS
  }

  private final String id;
  private final String name;
  private final String address;
  private final AddressComponents addressComponents;

  private Place(String id, String name, String address, AddressComponents addressComponents) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.addressComponents = addressComponents;
  }

  /**
   * Builds the place from one entry of the place list ({"id", "name", "address", "components":
   * [[type, shortName, longName]...]}), keeping only the requested fields.
   */
  public static Place fromEntry(JSONObject entry, List<Field> fields) throws JSONException {
    AddressComponents components = null;
    if (fields.contains(Field.ADDRESS_COMPONENTS)) {
      List<AddressComponent> list = new ArrayList<>();
      JSONArray array = entry.getJSONArray("components");
      for (int i = 0; i < array.length(); i++) {
        JSONArray item = array.getJSONArray(i);
        // Each component gets only its first type, and the long name at index 2 is dropped; SDK
        // components can carry several types.
        list.add(new AddressComponent(new ArrayList<>(Arrays.asList(item.getString(0))), item.getString(1)));
      }
      components = new AddressComponents(list);
    }
    return new Place(
        fields.contains(Field.ID) ? entry.getString("id") : null,
        fields.contains(Field.NAME) ? entry.getString("name") : null,
        fields.contains(Field.ADDRESS) ? entry.getString("address") : null,
        components);
  }

  @Nullable
  public String getId() {
    return id;
  }

  @Nullable
  public String getName() {
    return name;
  }

  @Nullable
  public String getAddress() {
    return address;
  }

  @Nullable
  public AddressComponents getAddressComponents() {
    return addressComponents;
  }
}
