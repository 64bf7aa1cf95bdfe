/*
 * Holds one AlcoholPolicy GraphQL result as immutable values: a name, an attention text, a detail
 * URL and a required age. PolicyMapper reads these from a ResponseReader by their position in
 * FIELDS, and marshaller writes them back in the same order. The three text fields are declared as
 * the I18NSTRING custom type but are held as plain Strings, and the age uses LONG. equals compares
 * all five fields, while hashCode and toString are computed once and then cached.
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

public class PolicyModel {
  /**
   * Index 0, __typename, is the only required field. Indexes 1 to 4 are custom-type entries, so
   * marshaller and mapper cast them to ResponseField.CustomTypeField, and reordering the entries
   * would misalign both.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forCustomType("attention", "attention", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forCustomType("policyDetailUrl", "policyDetailUrl", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forCustomType("requireAgeOver", "requireAgeOver", null, true, CustomType.LONG, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "AlcoholPolicy"
  ));

  final String typename;

  final String name;

  final String attention;

  final String policyDetailUrl;

  /**
   * Value of requireAgeOver, boxed so that it can be null when the response leaves it out.
   */
  final Long requireAgeOver;

  public PolicyModel(String typename, String name, String attention,
      String policyDetailUrl, Long requireAgeOver) {
    // A null __typename is rejected here, because equals and hashCode use it without a null check.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.name = name;
    this.attention = attention;
    this.policyDetailUrl = policyDetailUrl;
    this.requireAgeOver = requireAgeOver;
  }

  public String getAttention() {
    return attention;
  }

  public String getName() {
    return name;
  }

  public String getPolicyDetailUrl() {
    return policyDetailUrl;
  }

  public Long getRequireAgeOver() {
    return requireAgeOver;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter responseWriter) {
        responseWriter.writeString(FIELDS[0], typename);
        // Each I18NSTRING value is written as the plain String held in this object.
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[2], attention);
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[3], policyDetailUrl);
        responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[4], requireAgeOver);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PolicyModel) {
      PolicyModel that = (PolicyModel) o;
      return this.typename.equals(that.typename)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.attention == null) ? (that.attention == null) : this.attention.equals(that.attention))
          && ((this.policyDetailUrl == null) ? (that.policyDetailUrl == null) : this.policyDetailUrl.equals(that.policyDetailUrl))
          && ((this.requireAgeOver == null) ? (that.requireAgeOver == null) : this.requireAgeOver.equals(that.requireAgeOver));
    }
    return false;
  }

  /**
   * These caches are set on first use and never reset, because every field they depend on is
   * final.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  @Override
  public int hashCode() {
    // For each of the five fields in FIELDS order, multiply by 1000003 and then XOR in the field's
    // hash, or 0 for a null. The int overflows and wraps without error.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (attention == null) ? 0 : attention.hashCode();
      h *= 1000003;
      h ^= (policyDetailUrl == null) ? 0 : policyDetailUrl.hashCode();
      h *= 1000003;
      h ^= (requireAgeOver == null) ? 0 : requireAgeOver.hashCode();
      // The hash is stored before the flag. Both are volatile, so any thread that reads the flag
      // as true also reads this hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      StringBuilder sb = new StringBuilder("PolicyModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("name=").append(name).append(", ");
      sb.append("attention=").append(attention).append(", ");
      sb.append("policyDetailUrl=").append(policyDetailUrl).append(", ");
      sb.append("requireAgeOver=").append(requireAgeOver);
      sb.append("}");
      cachedToString = sb.toString();
    }
    return cachedToString;
  }

  public static final class PolicyMapper implements ResponseFieldMapper<PolicyModel> {
    @Override
    public PolicyModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // Each custom value is assigned straight to the type declared for it: String for the
      // I18NSTRING fields and Long for the LONG field.
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String attention = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final String policyDetailUrl = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final Long requireAgeOver = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      return new PolicyModel(typename, name, attention, policyDetailUrl, requireAgeOver);
    }
  }
}
