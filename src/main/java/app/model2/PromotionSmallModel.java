package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.PromotionType;
import com.sylatra.data.type.PromotionValueUnit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.g_2;

public class PromotionSmallModel {
  /**
   * Field descriptors, indexed by position: the marshaller writes FIELDS[i] and the Mapper reads
   * FIELDS[i] for the same property, so reordering or inserting an entry shifts every index in
   * both places. Only __typename and id are declared non-nullable, matching the two constructor
   * checks.
   */
  static final l_2[] FIELDS = {
      l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      l_2.k("type", "type", null, true, Collections.emptyList()),
      l_2.k("valueUnit", "valueUnit", null, true, Collections.emptyList()),
      l_2.e("promotionValue", "promotionValue", null, true, CustomType.LONG, Collections.emptyList()),
      l_2.e("minOrderAmount", "minOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
      l_2.e("buySlot", "buySlot", null, true, CustomType.LONG, Collections.emptyList()),
      l_2.e("giftSlot", "giftSlot", null, true, CustomType.LONG, Collections.emptyList()),
      l_2.e("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      l_2.d("available", "available", null, true, Collections.emptyList()),
  };

  /**
   * The only __typename value listed for this model.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Promotion"}));

  final String typename;

  final String id;

  final String name;

  final PromotionType type;

  final PromotionValueUnit valueUnit;

  final Long promotionValue;

  final Long minOrderAmount;

  final Long buySlot;

  final Long giftSlot;

  final String description;

  final Boolean available;

  /**
   * Lazily filled on first toString call. Several threads may build it at once, but every fields
   * is final, so each builds the same string.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename and id must be non-null and fail fast through g_2.b; every other field may be null,
   * and the equality, hash and text code accepts that.
   */
  public PromotionSmallModel(String typename, String id, String name,
      PromotionType type, PromotionValueUnit valueUnit,
      Long promotionValue, Long minOrderAmount, Long buySlot,
      Long giftSlot, String description, Boolean available) {
    this.typename = g_2.b(typename, "__typename == null");
    this.id = g_2.b(id, "id == null");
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

  public n_2 marshaller() {
    return new n_2() {
      @Override
      public void a(final p_2 writer) {
        writer.a(FIELDS[0], PromotionSmallModel.this.typename);
        writer.d((l_2.c_2) FIELDS[1], PromotionSmallModel.this.id);
        writer.d((l_2.c_2) FIELDS[2], PromotionSmallModel.this.name);
        // Enums go on the wire as their raw string, not the Java constant name; a null enum is
        // written as null.
        writer.a(FIELDS[3], PromotionSmallModel.this.type != null ? PromotionSmallModel.this.type.rawValue() : null);
        writer.a(FIELDS[4], PromotionSmallModel.this.valueUnit != null ? PromotionSmallModel.this.valueUnit.rawValue() : null);
        writer.d((l_2.c_2) FIELDS[5], PromotionSmallModel.this.promotionValue);
        writer.d((l_2.c_2) FIELDS[6], PromotionSmallModel.this.minOrderAmount);
        writer.d((l_2.c_2) FIELDS[7], PromotionSmallModel.this.buySlot);
        writer.d((l_2.c_2) FIELDS[8], PromotionSmallModel.this.giftSlot);
        writer.d((l_2.c_2) FIELDS[9], PromotionSmallModel.this.description);
        writer.b(FIELDS[10], PromotionSmallModel.this.available);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionSmallModel) {
      PromotionSmallModel that = (PromotionSmallModel) o;
      // typename and id are dereferenced directly because the constructor never lets them be null.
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

  @Override
  public int hashCode() {
    // Computed once. Two threads racing here each produce the same value from final fields, so the
    // unsynchronized check is harmless. hashCodeCache is written before hashCodeComputed so that,
    // with both volatile, a reader seeing the flag also sees the value.
    if (!hashCodeComputed) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs the next field's hash in declaration order, with
      // a null field counting as 0; int overflow simply wraps. Example: the first step gives 1 *
      // 1000003 = 1000003 before typename's hash is mixed in.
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
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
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
   * Reads fields in the same index order as FIELDS. Enum strings are only converted when present,
   * so an absent type or valueUnit stays null rather than going through safeValueOf.
   */
  public static final class Mapper implements m_2<PromotionSmallModel> {
    @Override
    public PromotionSmallModel a(o_2 reader) {
      final String __typename = reader.b(FIELDS[0]);
      final String id = reader.f((l_2.c_2) FIELDS[1]);
      final String name = reader.f((l_2.c_2) FIELDS[2]);
      final String typeStr = reader.b(FIELDS[3]);
      // safeValueOf is given the raw string; a null string never reaches it.
      final PromotionType type = typeStr != null ? PromotionType.safeValueOf(typeStr) : null;
      final String valueUnitStr = reader.b(FIELDS[4]);
      final PromotionValueUnit valueUnit = valueUnitStr != null ? PromotionValueUnit.safeValueOf(valueUnitStr) : null;
      final Long promotionValue = reader.f((l_2.c_2) FIELDS[5]);
      final Long minOrderAmount = reader.f((l_2.c_2) FIELDS[6]);
      final Long buySlot = reader.f((l_2.c_2) FIELDS[7]);
      final Long giftSlot = reader.f((l_2.c_2) FIELDS[8]);
      final String description = reader.f((l_2.c_2) FIELDS[9]);
      final Boolean available = reader.g(FIELDS[10]);
      return new PromotionSmallModel(__typename, id, name, type, valueUnit, promotionValue,
          minOrderAmount, buySlot, giftSlot, description, available);
    }
  }
}
