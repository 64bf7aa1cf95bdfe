/*
 * Holds one applied discount code read from a GraphQL response: a required type name plus an
 * optional code, type and LONG custom-typed value. The nested mapper builds an instance by reading
 * FIELDS in index order, and marshaller() writes the same fields back in the same order, so the
 * FIELDS indexes tie both directions together. Equality is value-based, and the hash and string
 * forms are computed lazily and cached.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppliedDiscountCodeModel {
  /**
   * marshaller() and the mapper address these entries by index: 0 to 3 are typename, code, type
   * and value. The boolean argument marks a field optional, so only __typename is required, and
   * value is decoded through the LONG custom type rather than read as a plain string.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("value", "value", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Lists the GraphQL type names this model can represent; here there is only one.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "AppliedDiscountCode"
  ));

  final String typename;

  final String code;

  final String type;

  final Long value;

  private transient volatile String stringCache;

  private transient volatile int hashCode;

  /**
   * Kept apart from hashCode because a computed hash of 0 would otherwise look the same as one not
   * yet computed.
   */
  private transient volatile boolean hashCodeComputed;

  public AppliedDiscountCodeModel(String typename, String code, String type, Long value) {
    // Only __typename is null-checked, matching the single non-optional entry in FIELDS; code,
    // type and value may all be null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.code = code;
    this.type = type;
    this.value = value;
  }

  public String getCode() {
    return code;
  }

  public Long getValue() {
    return value;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(final ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], code);
        writer.writeString(FIELDS[2], type);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], value);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppliedDiscountCodeModel) {
      AppliedDiscountCodeModel that = (AppliedDiscountCodeModel) o;
      return this.typename.equals(that.typename)
       && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
       && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
       && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and then cached. The fields are final, so a second computation by a racing
    // thread yields the same value. Each step multiplies by 1000003 and then XORs in one field's
    // hash, with a null field contributing 0; int overflow simply wraps.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (code == null) ? 0 : code.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (value == null) ? 0 : value.hashCode();
      hashCode = h;
      hashCodeComputed = true;
    }
    return hashCode;
  }

  @Override
  public String toString() {
    // Built on the first call. Concurrent callers may both build it, but they produce equal
    // strings.
    if (stringCache == null) {
      stringCache = "AppliedDiscountCodeModel{"
        + "__typename=" + typename + ", "
        + "code=" + code + ", "
        + "type=" + type + ", "
        + "value=" + value
        + "}";
    }
    return stringCache;
  }

  public static final class AppliedDiscountCodeModelMapper implements ResponseFieldMapper<AppliedDiscountCodeModel> {
    @Override
    public AppliedDiscountCodeModel map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String code = reader.readString(FIELDS[1]);
      final String type = reader.readString(FIELDS[2]);
      final Long value = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      return new AppliedDiscountCodeModel(__typename, code, type, value);
    }
  }
}
