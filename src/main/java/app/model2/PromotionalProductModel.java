/*
 * Holds promotion data attached to a product and reads it from and writes it to GraphQL responses
 * through the Apollo runtime. PromotionalProductModelMapper reads a boolean, five counters and the
 * nested promotion in FIELDS order, and marshaller() writes them back in the same order. The
 * nested Promotion carries its __typename plus a Fragments wrapper. PromotionModel parses and
 * writes its fields directly on the Promotion's own reader and writer, so those fields sit beside
 * __typename instead of in a sub-object. Each level caches its hash code and string form after
 * first computing them.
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

public class PromotionalProductModel {
    /**
     * Index 0 is the required __typename, 1 is a boolean, 2 through 6 are optional LONG custom
     * scalars read as Long, and 7 is the optional nested promotion object. The mapper and the
     * marshaller both address entries by these positions.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()), ResponseField.forCustomType("totalQuantityPromotionalProduct", "totalQuantityPromotionalProduct", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityToReceiveCoupon", "quantityToReceiveCoupon", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityGiftForBoGo", "quantityGiftForBoGo", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityCouponAvailable", "quantityCouponAvailable", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityCouponUsed", "quantityCouponUsed", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forObject("promotion", "promotion", null, true, Collections.emptyList())};
    /**
     * GraphQL type names this model may be built from, kept in an unmodifiable list so callers
     * cannot change it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"PromotionalProduct"}));
    final Boolean available;
    final String typename;
    final Long quantityToReceiveCoupon;
    final Long totalQuantityPromotionalProduct;
    final Long quantityGiftForBoGo;
    final Long quantityCouponAvailable;
    final Long quantityCouponUsed;
    /**
     * Optional; when it is absent the marshaller writes a null object for index 7.
     */
    final Promotion promotion;
    /**
     * Lazily filled caches for hashCode and toString, excluded from serialization and visible
     * across threads through volatile.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeCache;
    private transient volatile String stringCache;

    /**
     * Only __typename is required; available, the five counters and promotion may each be null and
     * are stored as passed.
     */
    public PromotionalProductModel(String __typename, Boolean available, Long totalQuantityPromotionalProduct, Long quantityToReceiveCoupon, Long quantityGiftForBoGo, Long quantityCouponAvailable, Long quantityCouponUsed, Promotion promotion) { this.typename = (String)Utils.checkNotNull(__typename, "__typename == null"); this.available = available; this.totalQuantityPromotionalProduct = totalQuantityPromotionalProduct; this.quantityToReceiveCoupon = quantityToReceiveCoupon; this.quantityGiftForBoGo = quantityGiftForBoGo; this.quantityCouponAvailable = quantityCouponAvailable; this.quantityCouponUsed = quantityCouponUsed; this.promotion = promotion; }

    public Boolean getAvailable() {
        return this.available;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public Long getQuantityCouponAvailable() {
        return quantityCouponAvailable;
    }

    public Long getQuantityCouponUsed() {
        return quantityCouponUsed;
    }

    public Long getQuantityGiftForBoGo() {
        return quantityGiftForBoGo;
    }

    public Long getQuantityToReceiveCoupon() {
        return quantityToReceiveCoupon;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                // Writes FIELDS indexes 0 through 7 in order, and the mapper reads the same
                // indexes, so a new field means extending FIELDS, this writer and the mapper
                // together.
                writer.writeString(PromotionalProductModel.FIELDS[0], PromotionalProductModel.this.typename);
                writer.writeBoolean(PromotionalProductModel.FIELDS[1], PromotionalProductModel.this.available);
                writer.writeCustom((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[2], PromotionalProductModel.this.totalQuantityPromotionalProduct);
                writer.writeCustom((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[3], PromotionalProductModel.this.quantityToReceiveCoupon);
                writer.writeCustom((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[4], PromotionalProductModel.this.quantityGiftForBoGo);
                writer.writeCustom((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[5], PromotionalProductModel.this.quantityCouponAvailable);
                writer.writeCustom((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[6], PromotionalProductModel.this.quantityCouponUsed);
                // A null promotion is written as a null object instead of calling its marshaller.
                writer.writeObject(PromotionalProductModel.FIELDS[7], PromotionalProductModel.this.promotion != null?PromotionalProductModel.this.promotion.marshaller():null);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PromotionalProductModel) {
            PromotionalProductModel that = (PromotionalProductModel) o;
            // typename is compared directly because the constructor forbids null; every other
            // field uses a null-aware check in which two nulls are equal.
            return this.typename.equals(that.typename)
                    && (this.available == null ? that.available == null : this.available.equals(that.available))
                    && (this.totalQuantityPromotionalProduct == null ? that.totalQuantityPromotionalProduct == null : this.totalQuantityPromotionalProduct.equals(that.totalQuantityPromotionalProduct))
                    && (this.quantityToReceiveCoupon == null ? that.quantityToReceiveCoupon == null : this.quantityToReceiveCoupon.equals(that.quantityToReceiveCoupon))
                    && (this.quantityGiftForBoGo == null ? that.quantityGiftForBoGo == null : this.quantityGiftForBoGo.equals(that.quantityGiftForBoGo))
                    && (this.quantityCouponAvailable == null ? that.quantityCouponAvailable == null : this.quantityCouponAvailable.equals(that.quantityCouponAvailable))
                    && (this.quantityCouponUsed == null ? that.quantityCouponUsed == null : this.quantityCouponUsed.equals(that.quantityCouponUsed))
                    && (this.promotion == null ? that.promotion == null : this.promotion.equals(that.promotion));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // computed once, then cached
        if (!hashCodeComputed) {
            // For each field in declaration order, multiplies by 1000003 and then XORs in that
            // field's hash, with a null field contributing 0. Because later steps multiply the
            // running value, a field's position changes its effect, so reordering these lines
            // changes every hash.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : available.hashCode();
            h *= 1000003;
            h ^= (totalQuantityPromotionalProduct == null) ? 0 : totalQuantityPromotionalProduct.hashCode();
            h *= 1000003;
            h ^= (quantityToReceiveCoupon == null) ? 0 : quantityToReceiveCoupon.hashCode();
            h *= 1000003;
            h ^= (quantityGiftForBoGo == null) ? 0 : quantityGiftForBoGo.hashCode();
            h *= 1000003;
            h ^= (quantityCouponAvailable == null) ? 0 : quantityCouponAvailable.hashCode();
            h *= 1000003;
            h ^= (quantityCouponUsed == null) ? 0 : quantityCouponUsed.hashCode();
            h *= 1000003;
            h ^= (promotion == null) ? 0 : promotion.hashCode();
            // hashCodeCache is stored before the volatile flag is set, so a thread that reads the
            // flag as true also reads the finished value.
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        if (stringCache == null) {
            // Cached after the first call. A model with only __typename set renders as
            // PromotionalProductModel{__typename=..., available=null, ..., promotion=null}, and a
            // present promotion contributes its own cached text.
            stringCache = "PromotionalProductModel{__typename=" + typename + ", available=" + available + ", totalQuantityPromotionalProduct="
                    + totalQuantityPromotionalProduct + ", quantityToReceiveCoupon=" + quantityToReceiveCoupon + ", quantityGiftForBoGo=" + quantityGiftForBoGo + ", quantityCouponAvailable="
                    + quantityCouponAvailable + ", quantityCouponUsed=" + quantityCouponUsed + ", promotion=" + promotion + "}";
        }
        return stringCache;
    }

    public static final class PromotionalProductModelMapper implements ResponseFieldMapper<PromotionalProductModel> {
        /**
         * Created once per mapper and reused for every nested promotion it reads.
         */
        final PromotionalProductModel.Promotion.PromotionMapper promotionFieldMapper = new PromotionalProductModel.Promotion.PromotionMapper();

        public PromotionalProductModelMapper() {
        }

        public PromotionalProductModel map(ResponseReader reader) {
            // Java evaluates these arguments left to right, so the reads happen in FIELDS order 0
            // through 7, which is also the constructor's parameter order. The promotion is parsed
            // by promotionFieldMapper inside readObject's callback.
            return new PromotionalProductModel(reader.readString(PromotionalProductModel.FIELDS[0]), reader.readBoolean(PromotionalProductModel.FIELDS[1]), (Long)reader.readCustomType((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[2]), (Long)reader.readCustomType((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[3]), (Long)reader.readCustomType((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[4]), (Long)reader.readCustomType((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[5]), (Long)reader.readCustomType((ResponseField.CustomTypeField)PromotionalProductModel.FIELDS[6]), (PromotionalProductModel.Promotion)reader.readObject(PromotionalProductModel.FIELDS[7], new ResponseReader.ObjectReader<PromotionalProductModel.Promotion>() {
                public PromotionalProductModel.Promotion read(ResponseReader reader) {
                    return PromotionalProductModel.PromotionalProductModelMapper.this.promotionFieldMapper.map(reader);
                }
            }));
        }
    }

    /**
     * Nested promotion made of a required __typename and a required Fragments that holds the
     * PromotionModel parsed from the same object.
     */
    public static class Promotion {
        /**
         * Index 1 is a fragment entry keyed on __typename with the type condition Promotion.
         * PromotionMapper passes it to readConditional, which supplies a type name and the reader
         * to the fragment callback.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Promotion"}))};
        final String typename;
        private final Fragments fragments;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;
        private transient volatile String stringCache;

        public Promotion(String __typename, Fragments fragments) {
            this.typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            // Fragments is required, so a Promotion always has a PromotionModel to marshal and
            // compare.
            this.fragments = (Fragments)Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(PromotionalProductModel.Promotion.FIELDS[0], PromotionalProductModel.Promotion.this.typename);
                    // The fragment writes its fields through this same writer right after
                    // __typename, so they land in the promotion object itself, not in a nested
                    // one.
                    PromotionalProductModel.Promotion.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Promotion) {
                Promotion that = (Promotion) o;
                // Both fields are required, so plain equals is used on each.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // For two fields the trace is 1 * 1000003 = 1000003, XOR typename's hash, multiply
                // by 1000003, then XOR the fragments' hash.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Promotion{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return stringCache;
        }

        public static final class PromotionMapper implements ResponseFieldMapper<PromotionalProductModel.Promotion> {
            final PromotionalProductModel.Promotion.Fragments.FragmentsMapper fragmentsFieldMapper = new PromotionalProductModel.Promotion.Fragments.FragmentsMapper();

            public PromotionMapper() {
            }

            public PromotionalProductModel.Promotion map(ResponseReader reader) {
                String __typename = reader.readString(PromotionalProductModel.Promotion.FIELDS[0]);
                // The callback receives the type name and the same reader, so the fragment reads
                // from the promotion object's own fields.
                Fragments fragments = (Fragments)reader.readConditional(PromotionalProductModel.Promotion.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return PromotionalProductModel.Promotion.PromotionMapper.this.fragmentsFieldMapper.mapFragments(reader, conditionalType);
                    }
                });
                // If readConditional yields null, the constructor's check on fragments rejects the
                // promotion.
                return new PromotionalProductModel.Promotion(__typename, fragments);
            }
        }

        /**
         * Wraps the PromotionModel parsed from a Promotion's fields; the constructor requires the
         * model.
         */
        public static class Fragments {
            final PromotionModel promotionModel;
            private transient volatile boolean hashCodeComputed;
            private transient volatile int hashCodeCache;
            private transient volatile String stringCache;

            public Fragments(PromotionModel promotionModel) {
                this.promotionModel = (PromotionModel)Utils.checkNotNull(promotionModel, "promotionModel == null");
            }

            public PromotionModel getPromotionModel() {
                return this.promotionModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if(PromotionalProductModel.Promotion.Fragments.this.promotionModel != null) {
                            // Delegates to PromotionModel's marshaller on the caller's writer, so
                            // its fields are written at the current object level.
                            PromotionalProductModel.Promotion.Fragments.this.promotionModel.marshaller().marshal(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // promotionModel is the only field, so equality and the hash depend on it
                    // alone.
                    return this.promotionModel.equals(that.promotionModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    // 1 * 1000003 = 1000003, then XOR with promotionModel's hash; the result is
                    // cached the same way as in the outer classes.
                    int h = 1;
                    h *= 1000003;
                    h ^= promotionModel.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
                    stringCache = "Fragments{promotionModel=" + promotionModel + "}";
                }
                return stringCache;
            }

            public static final class FragmentsMapper {
                final PromotionModel.PromotionMapper promotionModelFieldMapper = new PromotionModel.PromotionMapper();

                public FragmentsMapper() {
                }

                public PromotionalProductModel.Promotion.Fragments mapFragments(ResponseReader reader, String conditionalType) {
                    // PromotionModel is mapped from the same reader that holds the promotion's
                    // fields, and the result is checked non-null before it is wrapped.
                    PromotionModel promotionModel = this.promotionModelFieldMapper.map(reader);
                    return new PromotionalProductModel.Promotion.Fragments((PromotionModel)Utils.checkNotNull(promotionModel, "promotionModel == null"));
                }
            }
        }
    }
}
