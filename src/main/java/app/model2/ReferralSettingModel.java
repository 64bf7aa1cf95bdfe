/*
 * Holds referral settings from a GraphQL response: a required typename plus four optional numbers
 * carried as LONG custom scalars. ReferralSettingMapper reads them in FIELDS order and builds the
 * model, and the marshaller writes them back in the same order, so both depend on the array
 * positions. The hash code and string form are computed on first use and cached. Equality compares
 * every field, with two nulls counting as equal.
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

public class ReferralSettingModel {
  /**
   * Entries 1 to 4 are custom-type fields. The marshaller and the mapper cast them to
   * CustomTypeField by position, so reordering entries here changes which value lands in which
   * field.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("rewardAmount", "rewardAmount", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forCustomType("discountAmount", "discountAmount", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forCustomType("minimumOrderRequired", "minimumOrderRequired", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forCustomType("limitRewardCount", "limitRewardCount", null, true, CustomType.LONG, Collections.emptyList())};

  /**
   * The single GraphQL type name this selection applies to, held in an unmodifiable list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections
      .unmodifiableList(Arrays.asList("ReferralSetting"));
  final String typename;

  final Long rewardAmount;

  /**
   * Unlike the other amounts, which are reached through getters, callers read this value directly
   * as a public field.
   */
  public final Long discountAmount;

  final Long minimumOrderRequired;

  final Long limitRewardCount;

  private transient volatile String stringCache;

  private transient volatile int hashCodeValue;

  private transient volatile boolean hashCodeComputed;

  /**
   * Only typename is checked; any amount may be null when absent from the response.
   */
  public ReferralSettingModel(String typename, Long rewardAmount, Long discountAmount,
      Long minimumOrderRequired, Long limitRewardCount) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.rewardAmount = rewardAmount;
    this.discountAmount = discountAmount;
    this.minimumOrderRequired = minimumOrderRequired;
    this.limitRewardCount = limitRewardCount;
  }

  public Long getLimitRewardCount() {
    return limitRewardCount;
  }

  public Long getMinimumOrderRequired() {
    return minimumOrderRequired;
  }

  public Long getRewardAmount() {
    return rewardAmount;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ReferralSettingModel.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ReferralSettingModel.this.rewardAmount);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ReferralSettingModel.this.discountAmount);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], ReferralSettingModel.this.minimumOrderRequired);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ReferralSettingModel.this.limitRewardCount);
      }
    };
  }

  @Override
  public int hashCode() {
    // Computed once and cached. If all four amounts are null, each later step multiplies by
    // 1000003 and XORs 0. The result is then (1000003 ^ typename.hashCode()) * 1000003^4, wrapped
    // to int. A non-null amount XORs in Long.hashCode, which folds the high and low 32 bits of the
    // value.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (rewardAmount == null) ? 0 : rewardAmount.hashCode();
      h *= 1000003;
      h ^= (discountAmount == null) ? 0 : discountAmount.hashCode();
      h *= 1000003;
      h ^= (minimumOrderRequired == null) ? 0 : minimumOrderRequired.hashCode();
      h *= 1000003;
      h ^= (limitRewardCount == null) ? 0 : limitRewardCount.hashCode();
      hashCodeValue = h;
      // The flag is set after the value, so a thread that reads it as true also sees
      // hashCodeValue.
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  @Override
  public String toString() {
    if (stringCache == null) {
      // The string is built on the first call and reused. Null amounts appear as the text "null".
      stringCache = "ReferralSettingModel{"
        + "__typename=" + typename + ", "
        + "rewardAmount=" + rewardAmount + ", "
        + "discountAmount=" + discountAmount + ", "
        + "minimumOrderRequired=" + minimumOrderRequired + ", "
        + "limitRewardCount=" + limitRewardCount
      + "}";
    }
    return stringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReferralSettingModel) {
      ReferralSettingModel that = (ReferralSettingModel) o;
      return this.typename.equals(that.typename)
       && ((this.rewardAmount == null) ? (that.rewardAmount == null) : this.rewardAmount.equals(that.rewardAmount))
       && ((this.discountAmount == null) ? (that.discountAmount == null) : this.discountAmount.equals(that.discountAmount))
       && ((this.minimumOrderRequired == null) ? (that.minimumOrderRequired == null) : this.minimumOrderRequired.equals(that.minimumOrderRequired))
       && ((this.limitRewardCount == null) ? (that.limitRewardCount == null) : this.limitRewardCount.equals(that.limitRewardCount));
    }
    return false;
  }

  public static final class ReferralSettingMapper implements ResponseFieldMapper<ReferralSettingModel> {
    @Override
    public ReferralSettingModel map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // readCustomType returns Object, and each amount is cast to Long. A value read as any other
      // type throws ClassCastException before the model is built.
      final Long rewardAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final Long discountAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final Long minimumOrderRequired = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final Long limitRewardCount = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      return new ReferralSettingModel(__typename, rewardAmount, discountAmount, minimumOrderRequired, limitRewardCount);
    }
  }
}
