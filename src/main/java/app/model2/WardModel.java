/*
 * Holds one ward read from a GraphQL response: a required __typename and id, plus an optional
 * name, availability flag, code, priority and coordinates. WardModelMapper reads the eight values
 * from a ResponseReader by index into the static fields table and passes them to the constructor.
 * marshaller() writes them back at the same indices, so the table's order binds both. There are no
 * nested objects, and hashCode and toString are computed once and kept in transient volatile
 * fields.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WardModel {
  /**
   * Entries 1, 2 and 5 are custom-type fields, so the casts in the mapper and marshaller depend on
   * them staying forCustomType; priority uses CustomType.LONG and is read back into a Long. Only
   * __typename and id have the optional flag set to false, matching the constructor's null checks.
   */
  static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("priority", "priority", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  // GraphQL type names this model can be read from.
  public static final List<String> TYPE_NAMES = Collections.unmodifiableList(Arrays.asList(new String[]{"Ward"}));

  final String typename;

  final String id;

  final String name;

  /**
   * Boxed types keep an absent value as null rather than false, 0 or 0.0, so callers must check
   * for null before unboxing any of these fields.
   */
  final Boolean available;

  final String code;

  final Long priority;

  final Double longitude;

  final Double latitude;


  /**
   * Rejects a null __typename or id; the six other values are stored as given, null included.
   */
  public WardModel(String typename, String id, String name, Boolean available, String code, Long priority, Double longitude, Double latitude) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.available = available;
    this.code = code;
    this.priority = priority;
    this.longitude = longitude;
    this.latitude = latitude;
  }

  
  public Boolean getAvailable() {
    return this.available;
  }

  
  public String getCode() {
    return this.code;
  }

  
  public String getId() {
    return this.id;
  }

  
  public Double getLatitude() {
    return this.latitude;
  }

  
  public Double getLongitude() {
    return this.longitude;
  }

  
  public String getName() {
    return this.name;
  }

  
  public Long getPriority() {
    return this.priority;
  }

  /**
   * Compares every field, the optional ones null-safely. Longitude and latitude use Double.equals,
   * which treats two NaN values as equal and 0.0 and -0.0 as different.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WardModel) {
      WardModel that = (WardModel) o;
      return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) && ((this.code == null) ? (that.code == null) : this.code.equals(that.code)) && ((this.priority == null) ? (that.priority == null) : this.priority.equals(that.priority)) && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude)) && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude));
    }
    return false;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], WardModel.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], WardModel.this.id);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], WardModel.this.name);
          writer.writeBoolean(fields[3], WardModel.this.available);
          writer.writeString(fields[4], WardModel.this.code);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], WardModel.this.priority);
          writer.writeDouble(fields[6], WardModel.this.longitude);
          writer.writeDouble(fields[7], WardModel.this.latitude);
        }
      };
  }

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeCached;

  /**
   * Uses the same fold as the card models: multiply by 1000003, then XOR, over all eight fields in
   * equals order, with null optional fields adding 0. Boolean hashes to 1231 or 1237, and Double
   * hashes its bit pattern, which keeps the result consistent with equals for NaN and signed zero.
   */
  @Override
  public int hashCode() {
    if (this.hashCodeCached)
      return this.hashCodeCache;
    int h = 1;
    h *= 1000003;
    h ^= this.typename.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.available == null) ? 0 : this.available.hashCode();
    h *= 1000003;
    h ^= (this.code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (this.priority == null) ? 0 : this.priority.hashCode();
    h *= 1000003;
    h ^= (this.longitude == null) ? 0 : this.longitude.hashCode();
    h *= 1000003;
    h ^= (this.latitude == null) ? 0 : this.latitude.hashCode();
    this.hashCodeCache = h;
    this.hashCodeCached = true;
    return this.hashCodeCache;
  }

  @Override
  public String toString() {
    if (this.toStringCache == null) {
      this.toStringCache = "WardModel{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", available=" + this.available + ", code=" + this.code + ", priority=" + this.priority + ", longitude=" + this.longitude + ", latitude=" + this.latitude + "}";
    }
    return this.toStringCache;
  }


  
  /**
   * Keeps no state. It reads the eight fields by table index, with id, name and priority read
   * through readCustomType, whose result type is inferred from the local variable, and passes them
   * straight to the constructor.
   */
  public static final class WardModelMapper implements ResponseFieldMapper<WardModel> {
    @Override
    public WardModel map(ResponseReader reader) {
      final String typename = reader.readString(WardModel.fields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) WardModel.fields[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) WardModel.fields[2]);
      final Boolean available = reader.readBoolean(WardModel.fields[3]);
      final String code = reader.readString(WardModel.fields[4]);
      final Long priority = reader.readCustomType((ResponseField.CustomTypeField) WardModel.fields[5]);
      final Double longitude = reader.readDouble(WardModel.fields[6]);
      final Double latitude = reader.readDouble(WardModel.fields[7]);
      return new WardModel(typename, id, name, available, code, priority, longitude, latitude);
    }
  }
}
