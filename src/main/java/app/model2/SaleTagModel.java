/*
 * Holds one SaleTag GraphQL result, a localized name and a backgroundColor string, as immutable
 * values. SaleTagMapper reads them from a ResponseReader by their position in FIELDS, and
 * marshaller writes them back in the same order. name goes through the I18NSTRING custom type,
 * while backgroundColor is a plain string. equals, hashCode and toString cover all three fields,
 * and the latter two cache their result after the first call.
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

public class SaleTagModel {
  /**
   * Index 0 is __typename, 1 is name and 2 is backgroundColor. Only __typename is required, and
   * only index 1 is a custom-type entry, so only that one is cast.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "SaleTag"
  ));

  final String typename;

  final String name;

  final String backgroundColor;

  public SaleTagModel(String typename, String name, String backgroundColor) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.name = name;
    this.backgroundColor = backgroundColor;
  }

  /**
   * getBackgroundColor and backgroundColor return the same field, as do getName and name.
   */
  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String backgroundColor() {
    return backgroundColor;
  }

  public String getName() {
    return name;
  }

  public String name() {
    return name;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter responseWriter) {
        responseWriter.writeString(FIELDS[0], typename);
        // name is written with writeCustom because index 1 is declared as I18NSTRING;
        // backgroundColor at index 2 is written as a plain string.
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
        responseWriter.writeString(FIELDS[2], backgroundColor);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SaleTagModel) {
      SaleTagModel that = (SaleTagModel) o;
      return this.typename.equals(that.typename)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor));
    }
    return false;
  }

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  @Override
  public int hashCode() {
    // Three rounds of multiply by 1000003 and XOR, one each for __typename, name and
    // backgroundColor, with 0 for a null field.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    // Built once and then reused; a null name or color prints as null.
    if (cachedToString == null) {
      StringBuilder sb = new StringBuilder("SaleTagModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("name=").append(name).append(", ");
      sb.append("backgroundColor=").append(backgroundColor);
      sb.append("}");
      cachedToString = sb.toString();
    }
    return cachedToString;
  }

  public static final class SaleTagMapper implements ResponseFieldMapper<SaleTagModel> {
    @Override
    public SaleTagModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String backgroundColor = reader.readString(FIELDS[2]);
      return new SaleTagModel(typename, name, backgroundColor);
    }
  }
}
