/*
 * Holds one GraphQL DiscountCode object: a required __typename, an optional code, value and
 * discountType, and an optional nested Campaign. DiscountCodeMapper builds an instance from a
 * ResponseReader, reading fields in FIELDS order and handing the campaign sub-object to
 * Campaign.CampaignMapper. marshaller() writes the same fields back through a ResponseWriter under
 * the same FIELDS indices, so reading and writing mirror each other. Both the outer class and
 * Campaign are immutable and cache their hashCode and toString results on first use. Equality
 * compares every field, and DiscountCode relies on Campaign.equals for the nested object.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.DiscountType;
import com.sylatra.data.type.DiscountUnit;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscountCode {
    /**
     * Field descriptors addressed by position: the mapper and the marshaller both use FIELDS[0] to
     * FIELDS[4], so reordering this array means changing both, including the CustomTypeField cast
     * at index 2. The fourth argument marks a field optional; only __typename is non-optional,
     * which matches the constructor's null check.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("code", "code", null, true, Collections.emptyList()), ResponseField.forCustomType("value", "value", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forString("discountType", "discountType", null, true, Collections.emptyList()), ResponseField.forObject("campaign", "campaign", null, true, Collections.emptyList())};
    /**
     * GraphQL type names this model applies to; here only DiscountCode.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("DiscountCode"));
    /**
     * Lazily filled caches for toString and hashCode; every data field is final, so once a value
     * is computed it never goes stale.
     */
    private transient volatile String toStringCache;
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;
    final Campaign campaign;
    final String code;
    final DiscountType discountType;
    final String typename;
    final Long value;

    /**
     * Nested campaign details with a required __typename and optional discountUnit, discountInfo
     * and endTime; discountInfo and endTime are read as custom scalars but held as plain strings.
     */
    public static class Campaign {
        /**
         * Indices 0 to 3 are shared by CampaignMapper and the marshaller; FIELDS[2] and FIELDS[3]
         * must stay custom-type fields because both sides cast them to CustomTypeField.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("discountUnit", "discountUnit", null, true, Collections.emptyList()), ResponseField.forCustomType("discountInfo", "discountInfo", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.DATETIME, Collections.emptyList())};
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        final String discountInfo;
        final DiscountUnit discountUnit;
        final String endTime;
        final String typename;

        public static final class CampaignMapper implements ResponseFieldMapper<Campaign> {
            @Override
            public Campaign map(ResponseReader reader) {
                String typename = reader.readString(Campaign.FIELDS[0]);
                String discountUnitValue = reader.readString(Campaign.FIELDS[1]);
                // A null raw discountUnit stays null, and any other string goes through
                // DiscountUnit.safeValueOf. The two custom-scalar results are cast to String, so a
                // scalar adapter that produced another type would throw ClassCastException here.
                return new Campaign(typename, discountUnitValue != null ? DiscountUnit.safeValueOf(discountUnitValue) : null, (String) reader.readCustomType((ResponseField.CustomTypeField) Campaign.FIELDS[2]), (String) reader.readCustomType((ResponseField.CustomTypeField) Campaign.FIELDS[3]));
            }
        }

        public Campaign(String typename, DiscountUnit discountUnit, String discountInfo, String endTime) {
            // __typename is the only required value: a null one makes Utils.checkNotNull throw
            // NullPointerException with this message, which lets equals and hashCode dereference
            // typename without a null check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.discountUnit = discountUnit;
            this.discountInfo = discountInfo;
            this.endTime = endTime;
        }

        public DiscountUnit getDiscountUnit() {
            return this.discountUnit;
        }

        public String getDiscountInfo() {
            return this.discountInfo;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Campaign.FIELDS[0], Campaign.this.typename);
                    // Writes the enum's raw string form, which is what the mapper converts back
                    // with safeValueOf; a null unit is written as null.
                    writer.writeString(Campaign.FIELDS[1], Campaign.this.discountUnit != null ? Campaign.this.discountUnit.rawValue() : null);
                    writer.writeCustom((ResponseField.CustomTypeField) Campaign.FIELDS[2], Campaign.this.discountInfo);
                    writer.writeCustom((ResponseField.CustomTypeField) Campaign.FIELDS[3], Campaign.this.endTime);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (o instanceof Campaign) {
                Campaign campaign = (Campaign) o;
                // typename is compared first, then discountUnit and discountInfo, where null
                // equals only null; endTime is checked last below, and any mismatch returns false.
                if (this.typename.equals(campaign.typename) && (this.discountUnit == null ? campaign.discountUnit == null : this.discountUnit.equals(campaign.discountUnit)) && (this.discountInfo == null ? campaign.discountInfo == null : this.discountInfo.equals(campaign.discountInfo))) {
                    if (this.endTime == null) {
                        if (campaign.endTime == null) {
                            return z;
                        }
                    } else if (this.endTime.equals(campaign.endTime)) {
                        return z;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Computed once and cached
            if (!this.hashCodeComputed) {
                // Folds each field in declaration order by xor, then multiply by 1000003, with
                // null counting as 0 and int overflow wrapping. For a campaign whose optional
                // fields are all null, the result is (typename.hashCode() ^ 1000003) * 1000003 *
                // 1000003 * 1000003, since each xor with 0 leaves the value unchanged and the
                // final endTime xor adds nothing.
                int result = (this.typename.hashCode() ^ 1000003) * 1000003;
                int hashCode = this.discountUnit == null ? 0 : this.discountUnit.hashCode();
                result = (result ^ hashCode) * 1000003;
                hashCode = this.discountInfo == null ? 0 : this.discountInfo.hashCode();
                hashCode = (result ^ hashCode) * 1000003;
                if (this.endTime != null) {
                    i = this.endTime.hashCode();
                }
                // The cache is stored before the volatile flag is set, so a caller that reads
                // hashCodeComputed as true also sees the stored hash. Two first calls running at
                // once may both compute it, but they get the same value.
                this.hashCodeCache = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Built once and reused; the instance is immutable, so the cached text stays
                // accurate.
                this.toStringCache = "Campaign{__typename=" + this.typename + ", discountUnit=" + this.discountUnit + ", discountInfo=" + this.discountInfo + ", endTime=" + this.endTime + "}";
            }
            return this.toStringCache;
        }
    }

    public static final class DiscountCodeMapper implements ResponseFieldMapper<DiscountCode> {
        /**
         * One CampaignMapper is kept per DiscountCodeMapper and reused for every nested campaign
         * it reads.
         */
        final Campaign.CampaignMapper campaignMapper = new Campaign.CampaignMapper();

        @Override
        public DiscountCode map(ResponseReader reader) {
            String typename = reader.readString(DiscountCode.FIELDS[0]);
            String code = reader.readString(DiscountCode.FIELDS[1]);
            // value is a LONG custom scalar; the cast expects the registered adapter to yield a
            // Long.
            Long value = (Long) reader.readCustomType((ResponseField.CustomTypeField) DiscountCode.FIELDS[2]);
            String discountTypeValue = reader.readString(DiscountCode.FIELDS[3]);
            // The campaign object is read through an ObjectReader that passes the nested reader to
            // campaignMapper. The scalar fields before it have already been read in FIELDS order.
            return new DiscountCode(typename, code, value, discountTypeValue != null ? DiscountType.safeValueOf(discountTypeValue) : null, reader.readObject(DiscountCode.FIELDS[4], new ResponseReader.ObjectReader<Campaign>() {
                @Override
                public Campaign read(ResponseReader reader) {
                    return DiscountCodeMapper.this.campaignMapper.map(reader);
                }
            }));
        }
    }

    public DiscountCode(String typename, String code, Long value, DiscountType discountType, Campaign campaign) {
        // Only typename is checked; code, value, discountType and campaign may all be null, and
        // every later method handles those nulls.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.code = code;
        this.value = value;
        this.discountType = discountType;
        this.campaign = campaign;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(DiscountCode.FIELDS[0], DiscountCode.this.typename);
                writer.writeString(DiscountCode.FIELDS[1], DiscountCode.this.code);
                writer.writeCustom((ResponseField.CustomTypeField) DiscountCode.FIELDS[2], DiscountCode.this.value);
                writer.writeString(DiscountCode.FIELDS[3], DiscountCode.this.discountType != null ? DiscountCode.this.discountType.rawValue() : null);
                // The nested campaign is written with its own marshaller, so the Campaign.FIELDS
                // layout decides the sub-object's shape; a null campaign writes a null object.
                writer.writeObject(DiscountCode.FIELDS[4], DiscountCode.this.campaign != null ? DiscountCode.this.campaign.marshaller() : null);
            }
        };
    }

    public String getCode() {
        return this.code;
    }

    public Long getValue() {
        return this.value;
    }

    public DiscountType getDiscountType() {
        return this.discountType;
    }

    public Campaign getCampaign() {
        return this.campaign;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof DiscountCode) {
            DiscountCode discountCode = (DiscountCode) o;
            if (!this.typename.equals(discountCode.typename)) {
                return false;
            }
            // Each optional field is compared with nulls handled: null equals only null, and the
            // first mismatch returns false.
            if (this.code == null ? discountCode.code != null : !this.code.equals(discountCode.code)) {
                return false;
            }
            if (this.value == null ? discountCode.value != null : !this.value.equals(discountCode.value)) {
                return false;
            }
            if (this.discountType == null ? discountCode.discountType != null : !this.discountType.equals(discountCode.discountType)) {
                return false;
            }
            // campaign is compared through Campaign.equals, which checks all four campaign fields.
            if (this.campaign == null) {
                if (discountCode.campaign != null) {
                    z = false;
                }
            } else if (!this.campaign.equals(discountCode.campaign)) {
                return false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Computed once and cached
        if (!this.hashCodeComputed) {
            // Uses the same xor-and-multiply fold as Campaign.hashCode, over typename, code, value
            // and discountType, and then xors in the campaign's own cached hash. Two codes that
            // differ only in their campaigns therefore usually hash differently.
            int result = (this.typename.hashCode() ^ 1000003) * 1000003;
            int hashCode = this.code == null ? 0 : this.code.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.value == null ? 0 : this.value.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.discountType == null ? 0 : this.discountType.hashCode();
            hashCode = (result ^ hashCode) * 1000003;
            if (this.campaign != null) {
                i = this.campaign.hashCode();
            }
            this.hashCodeCache = hashCode ^ i;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.toStringCache == null) {
            // Printed under the label DiscountCodeModel; the nested campaign is printed through
            // Campaign.toString.
            this.toStringCache = "DiscountCodeModel{__typename=" + this.typename + ", code=" + this.code + ", value=" + this.value + ", discountType=" + this.discountType + ", campaign=" + this.campaign + "}";
        }
        return this.toStringCache;
    }
}
