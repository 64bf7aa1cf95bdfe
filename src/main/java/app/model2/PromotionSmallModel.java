/*
 * Holds one GraphQL "Promotion" object. The nested Mapper reads eleven fields from an Apollo
 * ResponseReader by FIELDS index and builds the model, and marshaller() writes them back by the
 * same indexes. The type and valueUnit fields travel as strings and become PromotionType and
 * PromotionValueUnit on read, then go back out as their rawValue on write. Amounts and slots are
 * LONG custom scalars, and name and description are I18NSTRING custom scalars, handled through
 * CustomTypeField casts. Equality, hash and text are value based over all fields and cached per
 * instance.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.PromotionType;
import com.sylatra.data.type.PromotionValueUnit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class PromotionSmallModel {
  /**
   * The marshaller and the Mapper rely on this index order, and only __typename and id are
   * non-optional. type and valueUnit are declared as plain strings, so the conversion to their
   * types happens in this class rather than in the reader.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.emptyList()),
      ResponseField.forString("valueUnit", "valueUnit", null, true, Collections.emptyList()),
      ResponseField.forCustomType("promotionValue", "promotionValue", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("minOrderAmount", "minOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("buySlot", "buySlot", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("giftSlot", "giftSlot", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
  };

  /**
   * The single GraphQL type name this model maps, exposed as an unmodifiable list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Promotion"}));

  final String typename;

  final String id;

  final String name;

  final PromotionType type;

  final PromotionValueUnit valueUnit;

  /**
   * Boxed so that null stays distinct from 0 in equals and in toString output. The same applies to
   * the other three Long fields.
   */
  final Long promotionValue;

  final Long minOrderAmount;

  final Long buySlot;

  final Long giftSlot;

  final String description;

  /**
   * Boxed Boolean, so null, true and false are three distinct values for equals.
   */
  final Boolean available;

  /**
   * The same lazy caches as in the Featured model. The hashCodeComputed flag separates a computed
   * hash of 0 from no hash at all.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename and id must be non-null and fail fast through Utils.checkNotNull; every other field may be null,
   * and the equality, hash and text code accepts that.
   */
  public PromotionSmallModel(String typename, String id, String name,
      PromotionType type, PromotionValueUnit valueUnit,
      Long promotionValue, Long minOrderAmount, Long buySlot,
      Long giftSlot, String description, Boolean available) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.type = type;
    this.valueUnit = valueUnit;
    this.promotionValue = promotionValue;
    this.minOrderAmount = minOrderAmount;
    this.buySlot = buySlot;
    this.giftSlot = giftSlot;
    this.description = description;
    this.available = available;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(final ResponseWriter writer) {
        writer.writeString(FIELDS[0], PromotionSmallModel.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PromotionSmallModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], PromotionSmallModel.this.name);
        // type and valueUnit go out as their rawValue string. A null value writes a null string
        // instead of dereferencing it.
        writer.writeString(FIELDS[3], PromotionSmallModel.this.type != null ? PromotionSmallModel.this.type.rawValue() : null);
        writer.writeString(FIELDS[4], PromotionSmallModel.this.valueUnit != null ? PromotionSmallModel.this.valueUnit.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], PromotionSmallModel.this.promotionValue);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], PromotionSmallModel.this.minOrderAmount);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], PromotionSmallModel.this.buySlot);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], PromotionSmallModel.this.giftSlot);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], PromotionSmallModel.this.description);
        // The only boolean field, written at index 10 with writeBoolean.
        writer.writeBoolean(FIELDS[10], PromotionSmallModel.this.available);
      }
    };
  }

  /**
   * Compares all eleven fields. Every field except typename and id may be null, and a null matches
   * only another null. type and valueUnit compare through their own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionSmallModel) {
      PromotionSmallModel that = (PromotionSmallModel) o;
      return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
          && ((this.valueUnit == null) ? (that.valueUnit == null) : this.valueUnit.equals(that.valueUnit))
          && ((this.promotionValue == null) ? (that.promotionValue == null) : this.promotionValue.equals(that.promotionValue))
          && ((this.minOrderAmount == null) ? (that.minOrderAmount == null) : this.minOrderAmount.equals(that.minOrderAmount))
          && ((this.buySlot == null) ? (that.buySlot == null) : this.buySlot.equals(that.buySlot))
          && ((this.giftSlot == null) ? (that.giftSlot == null) : this.giftSlot.equals(that.giftSlot))
          && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
          && ((this.available == null) ? (that.available == null) : this.available.equals(that.available));
    }
    return false;
  }

  /**
   * Eleven steps in field order, each multiplying by 1000003 and then XORing in the field's hash,
   * with null contributing 0. Example: Long.hashCode of 0 is 0, so a promotionValue of 0 and a
   * null promotionValue hash the same, while equals still tells them apart.
   */
  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (valueUnit == null) ? 0 : valueUnit.hashCode();
      h *= 1000003;
      h ^= (promotionValue == null) ? 0 : promotionValue.hashCode();
      h *= 1000003;
      h ^= (minOrderAmount == null) ? 0 : minOrderAmount.hashCode();
      h *= 1000003;
      h ^= (buySlot == null) ? 0 : buySlot.hashCode();
      h *= 1000003;
      h ^= (giftSlot == null) ? 0 : giftSlot.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (available == null) ? 0 : available.hashCode();
      // The hash is stored before the flag, so a reader that sees the flag set also sees the
      // finished value.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // Built on the first call. type and valueUnit appear through their own toString, not their
    // rawValue.
    if (toStringCache == null) {
      toStringCache = "PromotionSmallModel{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "valueUnit=" + valueUnit + ", "
          + "promotionValue=" + promotionValue + ", "
          + "minOrderAmount=" + minOrderAmount + ", "
          + "buySlot=" + buySlot + ", "
          + "giftSlot=" + giftSlot + ", "
          + "description=" + description + ", "
          + "available=" + available
          + "}";
    }
    return toStringCache;
  }

  /**
   * Reads in FIELDS order and needs no child mappers, because every field is a scalar or a
   * string-backed converted type.
   */
  public static final class Mapper implements ResponseFieldMapper<PromotionSmallModel> {
    @Override
    public PromotionSmallModel map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final String typeStr = reader.readString(FIELDS[3]);
      // A null string stays null without calling safeValueOf. Only a non-null string is converted.
      final PromotionType type = typeStr != null ? PromotionType.safeValueOf(typeStr) : null;
      final String valueUnitStr = reader.readString(FIELDS[4]);
      final PromotionValueUnit valueUnit = valueUnitStr != null ? PromotionValueUnit.safeValueOf(valueUnitStr) : null;
      // The generic readCustomType result is taken as Long here, matching the LONG custom type
      // declared at FIELDS 5 to 8.
      final Long promotionValue = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      final Long minOrderAmount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
      final Long buySlot = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
      final Long giftSlot = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
      final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
      // Read with readBoolean at index 10 to match the forBoolean entry in FIELDS.
      final Boolean available = reader.readBoolean(FIELDS[10]);
      return new PromotionSmallModel(__typename, id, name, type, valueUnit, promotionValue,
          minOrderAmount, buySlot, giftSlot, description, available);
    }
  }
}
