/*
 * Holds one ShippingError GraphQL result, a numeric errorCode, as an immutable value.
 * ShippingErrorMapper reads __typename and the LONG custom-type errorCode from a ResponseReader,
 * and marshaller writes them back by the same positions in FIELDS. equals compares both fields,
 * and hashCode and toString are computed once and then cached.
 */
package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ShippingErrorModel {
  /**
   * Index 0, __typename, is required. Index 1, errorCode, is an optional LONG custom type, so it
   * is cast to CustomTypeField on both read and write.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "ShippingError"
  ));

  final String typename;

  /**
   * Boxed so that a missing errorCode can be held as null.
   */
  final Long errorCode;

  public ShippingErrorModel(String typename, Long errorCode) {
    // Fails on a null __typename, because equals and hashCode call its methods without a null
    // check.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.errorCode = errorCode;
  }

  public Long getErrorCode() {
    return errorCode;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter responseWriter) {
        responseWriter.writeString(FIELDS[0], typename);
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], errorCode);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShippingErrorModel) {
      ShippingErrorModel that = (ShippingErrorModel) o;
      return this.typename.equals(that.typename)
          && ((this.errorCode == null) ? (that.errorCode == null) : this.errorCode.equals(that.errorCode));
    }
    return false;
  }

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // Example: with errorCode null, h ends as (1000003 XOR typename.hashCode()) multiplied by
      // 1000003, wrapping on overflow, then XOR 0.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (errorCode == null) ? 0 : errorCode.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      // Built once and then reused; a null errorCode prints as null.
      StringBuilder sb = new StringBuilder("ShippingErrorModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("errorCode=").append(errorCode);
      sb.append("}");
      cachedToString = sb.toString();
    }
    return cachedToString;
  }

  public static final class ShippingErrorMapper implements ResponseFieldMapper<ShippingErrorModel> {
    @Override
    public ShippingErrorModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final Long errorCode = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      return new ShippingErrorModel(typename, errorCode);
    }
  }
}
