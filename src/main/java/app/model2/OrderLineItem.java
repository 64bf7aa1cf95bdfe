/*
 * Holds one order line from a GraphQL response as an immutable model for the Apollo runtime, with
 * nested classes for applied promotions, gifts, gift products, promotions, promotional products,
 * full product variants and bare variant ids. Each model class lists its wire fields in a static
 * RESPONSE_FIELDS array; its Mapper reads those entries by index from a ResponseReader and calls
 * the constructor, and marshaller() writes the same entries back through a ResponseWriter. Parents
 * hand nested objects and list elements to child mappers and marshallers, so reading and writing
 * recurse down the tree. Fragment-backed classes wrap a model from another class, read through
 * readConditional. Each model class caches its hash code and string form on first use.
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

/**
 * Top-level line model: __typename, variantId and quantity are required and rejected by the
 * constructor when null, while recommendId, the three prices, the product variant and the
 * promotion list may each be null and are kept as given.
 */
public class OrderLineItem {

    /**
     * Field table in wire order. The fourth argument of each factory is the optional flag, so only
     * the entries with false are required by the schema. The marshaller and mapper refer to
     * entries by position 0 to 8, so inserting or reordering an entry must be matched in both
     * places or values land under the wrong field. Quantity and prices are CustomType.LONG scalars
     * and pass through the client's scalar adapters instead of a plain number read.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("variantId", "variantId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recommendId", "recommendId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("quantity", "quantity", null, false, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("totalPrice", "totalPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("actualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("savingPrice", "savingPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("appliedPromotionForOrderItems", "appliedPromotionForOrderItems", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Type names this model stands for, as a one-entry list wrapped with
     * Collections.unmodifiableList, so any attempt to add or remove an entry throws
     * UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
            Arrays.asList(
                    "OrderLineItem"
            ));

    /**
     * Schema type name taken from __typename; it takes part in equals and hashCode like every
     * other field, so two lines differing only in type name are unequal.
     */
    final String typename;

    final String variantId;

    final String recommendId;

    /**
     * Boxed and never null once constructed; compare it with equals, since == on two Long objects
     * holding 1000 is false outside the small cached range.
     */
    final Long quantity;

    /**
     * totalPrice, actualPrice and savingPrice are read and stored independently; nothing in this
     * class derives one from another, so no relation between them is checked or enforced here.
     */
    final Long totalPrice;

    final Long actualPrice;

    final Long savingPrice;

    /**
     * Full variant data reached through a fragment; null when the response has no productVariant
     * object.
     */
    final ProductVariant productVariant;

    /**
     * Promotions applied to this line in response order; null and empty are different values for
     * equals and hashCode.
     */
    final List<AppliedPromotionForOrderItem> appliedPromotionForOrderItems;

    /**
     * Lazily built text form. transient keeps it out of Java serialization and volatile makes a
     * string built by one thread visible to others; two threads racing may both build it, and they
     * produce the same text because every input field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is used instead of testing $hashCode for zero, so an object whose hash
     * really is 0 is still cached rather than recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * The checks run in argument order, so when several required values are missing the
     * NullPointerException names __typename first, then variantId, then quantity. Lists are stored
     * by reference without a copy; callers must not change them afterwards, because hashCode and
     * toString are cached on first use and would stop matching the contents.
     */
    public OrderLineItem(String typename,
                         String variantId,
                         String recommendId,
                         Long quantity,
                         Long totalPrice,
                         Long actualPrice,
                         Long savingPrice,
                         ProductVariant productVariant,
                         List<AppliedPromotionForOrderItem> appliedPromotionForOrderItems) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.variantId = Utils.checkNotNull(variantId, "variantId == null");
        this.recommendId = recommendId;
        this.quantity = Utils.checkNotNull(quantity, "quantity == null");
        this.totalPrice = totalPrice;
        this.actualPrice = actualPrice;
        this.savingPrice = savingPrice;
        this.productVariant = productVariant;
        this.appliedPromotionForOrderItems = appliedPromotionForOrderItems;
    }

    /**
     * The accessors return the stored values directly; every one may return null except
     * getVariantId and getQuantity, which the constructor guarantees.
     */
    public Long getActualPrice() {
        return this.actualPrice;
    }

    /**
     * Returns the very list given to the constructor, or null when the response had none; changing
     * it alters this object's contents after its hash may already be cached.
     */
    public List<AppliedPromotionForOrderItem> getAppliedPromotionForOrderItems() {
        return this.appliedPromotionForOrderItems;
    }

    public ProductVariant getProductVariant() {
        return this.productVariant;
    }

    public Long getQuantity() {
        return this.quantity;
    }

    public Long getSavingPrice() {
        return this.savingPrice;
    }

    public Long getTotalPrice() {
        return this.totalPrice;
    }

    public String getVariantId() {
        return this.variantId;
    }

    /**
     * Creates a new callback on each call; fields are read only when marshal runs, and they are
     * written in the same order as RESPONSE_FIELDS so a later reader sees them at matching
     * positions.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(RESPONSE_FIELDS[0], OrderLineItem.this.typename);
                writer.writeString(RESPONSE_FIELDS[1], OrderLineItem.this.variantId);
                writer.writeString(RESPONSE_FIELDS[2], OrderLineItem.this.recommendId);
                // Quantity and prices go through writeCustom with their CustomTypeField entries,
                // so the scalar adapter registered for CustomType.LONG turns each Long into its
                // wire form.
                writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], OrderLineItem.this.quantity);
                writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], OrderLineItem.this.totalPrice);
                writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], OrderLineItem.this.actualPrice);
                writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[6], OrderLineItem.this.savingPrice);
                // A null product variant is written as a null object; otherwise the nested
                // ProductVariant supplies its own marshaller, which in turn writes its fragment's
                // fields.
                writer.writeObject(RESPONSE_FIELDS[7], OrderLineItem.this.productVariant != null ? OrderLineItem.this.productVariant.marshaller() : null);
                // Each list element contributes its own marshaller; a null element would throw
                // NullPointerException at item.marshaller(), so the list must hold only non-null
                // items.
                writer.writeList(RESPONSE_FIELDS[8], OrderLineItem.this.appliedPromotionForOrderItems, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // The writer interface hands back a raw List, so it is cast to the element
                        // type; the cast holds because the list is the one passed to writeList
                        // just above.
                        for (AppliedPromotionForOrderItem item : (List<AppliedPromotionForOrderItem>) items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Multiply-then-XOR fold over all nine fields: each step multiplies by 1000003, wrapping
     * silently on int overflow, then XORs in the next field's hash, with 0 for a null optional
     * field. Worked start: h = 1, times 1000003 gives 1000003, XOR typename's hash; the next
     * multiply already exceeds the int range and wraps. Field order matters, so reordering the
     * steps changes every hash.
     */
    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= variantId.hashCode();
            h *= 1000003;
            h ^= (recommendId == null) ? 0 : recommendId.hashCode();
            h *= 1000003;
            h ^= quantity.hashCode();
            h *= 1000003;
            h ^= (totalPrice == null) ? 0 : totalPrice.hashCode();
            h *= 1000003;
            h ^= (actualPrice == null) ? 0 : actualPrice.hashCode();
            h *= 1000003;
            h ^= (savingPrice == null) ? 0 : savingPrice.hashCode();
            h *= 1000003;
            h ^= (productVariant == null) ? 0 : productVariant.hashCode();
            h *= 1000003;
            h ^= (appliedPromotionForOrderItems == null) ? 0 : appliedPromotionForOrderItems.hashCode();
            // The hash is stored before the flag; because both are volatile, a thread that reads
            // the flag as true also sees the finished hash, whereas setting the flag first could
            // let another thread return the unset value 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Built once and cached; nested models and lists contribute their own toString, so the first
     * call walks the whole tree below this line.
     */
    @Override
    public String toString() {
        if ($toString == null) {
            $toString = "OrderLineItemModel{"
                    + "__typename=" + typename + ", "
                    + "variantId=" + variantId + ", "
                    + "recommendId=" + recommendId + ", "
                    + "quantity=" + quantity + ", "
                    + "totalPrice=" + totalPrice + ", "
                    + "actualPrice=" + actualPrice + ", "
                    + "savingPrice=" + savingPrice + ", "
                    + "productVariant=" + productVariant + ", "
                    + "appliedPromotionForOrderItems=" + appliedPromotionForOrderItems
                    + "}";
        }
        return $toString;
    }

    /**
     * Compares the same fields that hashCode folds, so equal objects get equal hashes. Required
     * fields are compared directly since the constructor forbids null; optional ones count two
     * nulls as equal and null versus a value as unequal. Lists compare element by element in
     * order, so the same promotions in another order are not equal. A null argument fails
     * instanceof and returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OrderLineItem) {
            OrderLineItem that = (OrderLineItem) o;
            return ((this.typename.equals(that.typename)) && (this.variantId.equals(that.variantId)))
                    && (((this.recommendId == null) ? (that.recommendId == null) : this.recommendId.equals(that.recommendId))
                    && (this.quantity.equals(that.quantity)))
                    && (((this.totalPrice == null) ? (that.totalPrice == null) : this.totalPrice.equals(that.totalPrice))
                    && ((this.actualPrice == null) ? (that.actualPrice == null) : this.actualPrice.equals(that.actualPrice))
                    && ((this.savingPrice == null) ? (that.savingPrice == null) : this.savingPrice.equals(that.savingPrice))
                    && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant))
                    && ((this.appliedPromotionForOrderItems == null) ? (that.appliedPromotionForOrderItems == null) : this.appliedPromotionForOrderItems.equals(that.appliedPromotionForOrderItems)));
        }
        return false;
    }

    /**
     * Turns one response object into an OrderLineItem. Its two child mappers are created once per
     * mapper instance and reused for the nested variant and for every promotion element.
     */
    public static final class OrderLineItemMapper implements ResponseFieldMapper<OrderLineItem> {
        final ProductVariant.ProductVariantMapper productVariantFieldMapper = new ProductVariant.ProductVariantMapper();

        final AppliedPromotionForOrderItem.AppliedPromotionForOrderItemMapper appliedPromotionForOrderItemFieldMapper = new AppliedPromotionForOrderItem.AppliedPromotionForOrderItemMapper();

        @Override
        public OrderLineItem map(ResponseReader reader) {
            // Reads follow RESPONSE_FIELDS order by index; if the reader yields null for
            // __typename, variantId or quantity, the constructor's check throws
            // NullPointerException naming that field.
            final String __typename = reader.readString(RESPONSE_FIELDS[0]);
            final String variantId = reader.readString(RESPONSE_FIELDS[1]);
            final String recommendId = reader.readString(RESPONSE_FIELDS[2]);
            // readCustomType returns what the adapter for CustomType.LONG produces; assigning it
            // to Long depends on that adapter yielding a Long.
            final Long quantity = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
            final Long totalPrice = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
            final Long actualPrice = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
            final Long savingPrice = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[6]);
            // When the response holds null for productVariant, readObject returns null without
            // calling the inner reader, and the constructor accepts that null.
            final ProductVariant productVariant = reader.readObject(RESPONSE_FIELDS[7], new ResponseReader.ObjectReader<ProductVariant>() {
                @Override
                public ProductVariant read(ResponseReader reader) {
                    return productVariantFieldMapper.map(reader);
                }
            });
            // Each element is read as an object through the shared promotion mapper; the resulting
            // list keeps response order, which equals and hashCode then depend on.
            final List<AppliedPromotionForOrderItem> appliedPromotionForOrderItems = reader.readList(RESPONSE_FIELDS[8],
                    new ResponseReader.ListReader<AppliedPromotionForOrderItem>() {
                        @Override
                        public AppliedPromotionForOrderItem read(ResponseReader.ListItemReader listItemReader) {
                            return listItemReader.readObject(new ResponseReader.ObjectReader<AppliedPromotionForOrderItem>() {
                                @Override
                                public AppliedPromotionForOrderItem read(ResponseReader reader) {
                                    return appliedPromotionForOrderItemFieldMapper.map(reader);
                                }
                            });
                        }
                    });
            // Arguments must follow the constructor's declaration order; several share the type
            // Long, so swapping two prices would compile and still put each value under the wrong
            // name.
            return new OrderLineItem(__typename, variantId, recommendId, quantity, totalPrice, actualPrice, savingPrice, productVariant, appliedPromotionForOrderItems);
        }
    }

    /**
     * One promotion applied to the line: a required type name, an optional Promotion and an
     * optional list of gifts granted by it.
     */
    public static class AppliedPromotionForOrderItem {

        /**
         * Entries 0 to 2 are addressed by index in the marshaller and the mapper below, so the
         * array order is part of both.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("promotion", "promotion", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("giftForLineItems", "giftForLineItems", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final Promotion promotion;

        final List<GiftForLineItem> giftForLineItems;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename is checked; promotion and giftForLineItems may be null, and the gift list
         * is kept by reference.
         */
        public AppliedPromotionForOrderItem(String typename, Promotion promotion, List<GiftForLineItem> giftForLineItems) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.promotion = promotion;
            this.giftForLineItems = giftForLineItems;
        }

        public List<GiftForLineItem> getGiftForLineItems() {
            return this.giftForLineItems;
        }

        public Promotion getPromotion() {
            return this.promotion;
        }

        /**
         * Writes type name, promotion and gifts in table order; each gift writes itself through
         * its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], AppliedPromotionForOrderItem.this.typename);
                    // A missing promotion is written as a null object instead of calling a
                    // marshaller on null.
                    writer.writeObject(RESPONSE_FIELDS[1], AppliedPromotionForOrderItem.this.promotion != null ? AppliedPromotionForOrderItem.this.promotion.marshaller() : null);
                    // Every gift element is marshalled in list order; a null element would throw
                    // NullPointerException at item.marshaller().
                    writer.writeList(RESPONSE_FIELDS[2], AppliedPromotionForOrderItem.this.giftForLineItems, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GiftForLineItem item : (List<GiftForLineItem>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Three-step fold: h = 1000003 XOR hash(typename), then times 1000003 XOR hash(promotion)
         * or 0, then times 1000003 XOR hash(giftForLineItems) or 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (promotion == null) ? 0 : promotion.hashCode();
                h *= 1000003;
                h ^= (giftForLineItems == null) ? 0 : giftForLineItems.hashCode();
                // As in the outer class, the hash is stored before the volatile flag so a thread
                // that sees the flag also sees the value.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text in the form AppliedPromotionForOrderItem{__typename=..., promotion=...,
         * giftForLineItems=...}, with null printed for absent parts.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AppliedPromotionForOrderItem{"
                        + "__typename=" + typename + ", "
                        + "promotion=" + promotion + ", "
                        + "giftForLineItems=" + giftForLineItems
                        + "}";
            }
            return $toString;
        }

        /**
         * Null-tolerant comparison of the three fields; gift lists must match element by element
         * in the same order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AppliedPromotionForOrderItem) {
                AppliedPromotionForOrderItem that = (AppliedPromotionForOrderItem) o;
                return ((this.typename.equals(that.typename)))
                        && (((this.promotion == null) ? (that.promotion == null) : this.promotion.equals(that.promotion))
                        && ((this.giftForLineItems == null) ? (that.giftForLineItems == null) : this.giftForLineItems.equals(that.giftForLineItems)));
            }
            return false;
        }

        /**
         * Reusable mapper; its promotion and gift mappers are built once and shared across every
         * element it reads.
         */
        public static final class AppliedPromotionForOrderItemMapper implements ResponseFieldMapper<AppliedPromotionForOrderItem> {
            final Promotion.PromotionMapper promotionFieldMapper = new Promotion.PromotionMapper();

            final GiftForLineItem.GiftForLineItemMapper giftForLineItemFieldMapper = new GiftForLineItem.GiftForLineItemMapper();

            @Override
            public AppliedPromotionForOrderItem map(ResponseReader reader) {
                // __typename is required; a null here makes the constructor throw.
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // A null promotion in the response gives null here without calling the Promotion
                // mapper.
                final Promotion promotion = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Promotion>() {
                    @Override
                    public Promotion read(ResponseReader reader) {
                        return promotionFieldMapper.map(reader);
                    }
                });
                // Each gift element is read as an object and mapped by the shared gift mapper,
                // preserving response order.
                final List<GiftForLineItem> giftForLineItems = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<GiftForLineItem>() {
                    @Override
                    public GiftForLineItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GiftForLineItem>() {
                            @Override
                            public GiftForLineItem read(ResponseReader reader) {
                                return giftForLineItemFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Constructor argument order matches the field table: type name, promotion, gifts.
                return new AppliedPromotionForOrderItem(__typename, promotion, giftForLineItems);
            }
        }
    }

    /**
     * One gift granted by a promotion: a required type name, an optional gift product and an
     * optional gift quantity.
     */
    public static class GiftForLineItem {

        /**
         * The gift quantity is a CustomType.LONG scalar at index 2 and the product an object at
         * index 1; the marshaller and mapper rely on these positions.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("giftProduct", "giftProduct", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("quantityGift", "quantityGift", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final GiftProduct giftProduct;

        final Long quantityGift;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename is required; a gift with no product or no quantity is still a valid
         * object.
         */
        public GiftForLineItem(String typename, GiftProduct giftProduct, Long quantityGift) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.giftProduct = giftProduct;
            this.quantityGift = quantityGift;
        }

        public GiftProduct getGiftProduct() {
            return this.giftProduct;
        }

        public Long getQuantityGift() {
            return this.quantityGift;
        }

        /**
         * Writes type name, product and quantity in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], GiftForLineItem.this.typename);
                    // A null gift product is written as a null object; otherwise the product
                    // writes its type name followed by its fragment's fields.
                    writer.writeObject(RESPONSE_FIELDS[1], GiftForLineItem.this.giftProduct != null ? GiftForLineItem.this.giftProduct.marshaller() : null);
                    // The quantity passes through the adapter for CustomType.LONG, with null
                    // written as is.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], GiftForLineItem.this.quantityGift);
                }
            };
        }

        /**
         * Worked example for the last step: a quantityGift of 3 has Long hash 3, so after the
         * final multiply h is XORed with 3; a null quantity XORs 0 and leaves h unchanged.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (giftProduct == null) ? 0 : giftProduct.hashCode();
                h *= 1000003;
                h ^= (quantityGift == null) ? 0 : quantityGift.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text in the form GiftForLineItem{__typename=..., giftProduct=...,
         * quantityGift=...}.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GiftForLineItem{"
                        + "__typename=" + typename + ", "
                        + "giftProduct=" + giftProduct + ", "
                        + "quantityGift=" + quantityGift
                        + "}";
            }
            return $toString;
        }

        /**
         * Equal only when type name matches and product and quantity are both null or both equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GiftForLineItem) {
                GiftForLineItem that = (GiftForLineItem) o;
                return ((this.typename.equals(that.typename)))
                        && (((this.giftProduct == null) ? (that.giftProduct == null) : this.giftProduct.equals(that.giftProduct))
                        && ((this.quantityGift == null) ? (that.quantityGift == null) : this.quantityGift.equals(that.quantityGift)));
            }
            return false;
        }

        /**
         * Holds one GiftProduct mapper, reused for every gift read by this instance.
         */
        public static final class GiftForLineItemMapper implements ResponseFieldMapper<GiftForLineItem> {
            final GiftProduct.GiftProductMapper giftProductFieldMapper = new GiftProduct.GiftProductMapper();

            @Override
            public GiftForLineItem map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // A null giftProduct in the response gives null here and the product mapper is not
                // called.
                final GiftProduct giftProduct = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<GiftProduct>() {
                    @Override
                    public GiftProduct read(ResponseReader reader) {
                        return giftProductFieldMapper.map(reader);
                    }
                });
                // Read after the product so reads stay in table order; the value comes from the
                // CustomType.LONG adapter.
                final Long quantityGift = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
                return new GiftForLineItem(__typename, giftProduct, quantityGift);
            }
        }
    }

    /**
     * Gift product whose content arrives through a fragment on ProductVariant; both typename and
     * fragments are required, so a gift product always wraps an OrderProductVariant.
     */
    public static class GiftProduct {

        /**
         * The second entry is a fragment spread on __typename with ProductVariant as its type
         * condition, not a separate response key; its fields are read from and written to this
         * same object.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final GiftProductFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked, so a GiftProduct can never have null fragments and hashCode
         * and equals may dereference them directly.
         */
        public GiftProduct(String typename, GiftProductFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public GiftProductFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], GiftProduct.this.typename);
                    // The fragment writes its fields into the same writer right after __typename,
                    // flattening them into this object rather than nesting them under a key.
                    GiftProduct.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Two-step fold: h = 1000003 XOR hash(typename), then times 1000003 XOR hash(fragments);
         * no null branch is needed since both are required.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text in the form GiftProduct{__typename=..., fragments=Fragments{...}}.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GiftProduct{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Equal when type names match and the wrapped fragments are equal, which in turn compares
         * the two OrderProductVariant models.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GiftProduct) {
                GiftProduct that = (GiftProduct) o;
                return ((this.typename.equals(that.typename)))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Holds one fragments mapper, shared by every GiftProduct this instance reads.
         */
        public static final class GiftProductMapper implements ResponseFieldMapper<GiftProduct> {
            final GiftProductFragments.GiftProductFragmentsMapper giftProductFragmentsFieldMapper = new GiftProductFragments.GiftProductFragmentsMapper();

            @Override
            public GiftProduct map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // readConditional hands the callback the type name as conditionalType along with
                // the reader; the fragments mapper receives both.
                final GiftProductFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<GiftProductFragments>() {
                    @Override
                    public GiftProductFragments read(String conditionalType, ResponseReader reader) {
                        return giftProductFragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new GiftProduct(__typename, fragments);
            }
        }

        /**
         * Holder for the one fragment on a gift product, wrapping an OrderProductVariant model
         * from another class.
         */
        public static class GiftProductFragments {

            final OrderProductVariant orderProductVariant;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public GiftProductFragments(OrderProductVariant orderProductVariant) {
                // The wrapped model is required; a null here throws NullPointerException with the
                // message shown.
                this.orderProductVariant = Utils.checkNotNull(orderProductVariant, "orderProductVariant == null");
            }

            public OrderProductVariant getOrderProductVariant() {
                return this.orderProductVariant;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // When present, the wrapped model writes its own fields with the writer it
                        // is given, so nothing is nested under an extra key.
                        if (GiftProductFragments.this.orderProductVariant != null) {
                            GiftProductFragments.this.orderProductVariant.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Single step: the result is 1000003 XOR the wrapped model's hash, computed once and
             * then cached.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= orderProductVariant.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * The text label is Fragments{...}, the same label used by the other fragment holders,
             * so the text alone does not show which parent it came from.
             */
            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "orderProductVariant=" + orderProductVariant
                            + "}";
                }
                return $toString;
            }

            /**
             * Compares only the wrapped models; an instance of a different fragment holder class
             * never matches, even when it wraps an equal model.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof OrderLineItem.GiftProduct.GiftProductFragments) {
                    OrderLineItem.GiftProduct.GiftProductFragments that = (OrderLineItem.GiftProduct.GiftProductFragments) o;
                    return (this.orderProductVariant.equals(that.orderProductVariant));
                }
                return false;
            }

            /**
             * Not a ResponseFieldMapper because it takes the extra conditionalType argument from
             * readConditional.
             */
            public static final class GiftProductFragmentsMapper {
                final OrderProductVariant.OrderProductVariantMapper orderProductVariantFieldMapper = new OrderProductVariant.OrderProductVariantMapper();

                /**
                 * conditionalType is not consulted: the OrderProductVariant mapper always runs on
                 * the reader it is given, and its result is checked before wrapping.
                 */
                public GiftProductFragments map(ResponseReader reader, String conditionalType) {
                    OrderProductVariant orderProductVariant = orderProductVariantFieldMapper.map(reader);
                    // The check here throws before the constructor would, with the same message.
                    return new GiftProductFragments(Utils.checkNotNull(orderProductVariant, "orderProductVariant == null"));
                }
            }
        }
    }

    /**
     * Promotion applied to a line: a required type name, a required list of promotional products
     * and a required fragment holding the promotion model.
     */
    public static class Promotion {

        /**
         * Entry 1 is a non-optional list and entry 2 a fragment spread with Promotion as its type
         * condition; positions 0 to 2 are fixed by the marshaller and mapper.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("promotionalProducts", "promotionalProducts", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Promotion"))
        };

        final String typename;

        final List<PromotionalProduct> promotionalProducts;

        private final PromotionFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * All three arguments are required; an empty promotional product list is accepted, a null
         * one throws.
         */
        public Promotion(String typename, List<PromotionalProduct> promotionalProducts, PromotionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.promotionalProducts = Utils.checkNotNull(promotionalProducts, "promotionalProducts == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public PromotionFragments getFragments() {
            return this.fragments;
        }

        public List<PromotionalProduct> getPromotionalProducts() {
            return this.promotionalProducts;
        }

        /**
         * Writes type name and promotional products, then lets the fragment write its fields into
         * the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Promotion.this.typename);
                    // Each promotional product writes itself in list order; a null element would
                    // throw NullPointerException at item.marshaller().
                    writer.writeList(RESPONSE_FIELDS[1], Promotion.this.promotionalProducts, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (PromotionalProduct item : (List<PromotionalProduct>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    // Fragment output comes last, after the list, so its fields follow this
                    // object's own fields.
                    Promotion.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Three-step fold over typename, the product list and fragments with no null branches,
         * since the constructor rejects null for all three.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= promotionalProducts.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text in the form Promotion{__typename=..., promotionalProducts=[...],
         * fragments=Fragments{...}}.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Promotion{"
                        + "__typename=" + typename + ", "
                        + "promotionalProducts=" + promotionalProducts + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * All three fields must be equal; product lists must hold equal elements in the same
         * order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Promotion) {
                Promotion that = (Promotion) o;
                return ((this.typename.equals(that.typename)))
                        && (((this.promotionalProducts.equals(that.promotionalProducts)))
                        && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        /**
         * Builds a Promotion from a response object, reusing one promotional product mapper and
         * one fragments mapper for every read.
         */
        public static final class PromotionMapper implements ResponseFieldMapper<Promotion> {
            final PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new PromotionalProduct.PromotionalProductMapper();

            final PromotionFragments.PromotionFragmentsMapper promotionFragmentsFieldMapper = new PromotionFragments.PromotionFragmentsMapper();

            @Override
            public Promotion map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // Every element is read as an object and mapped by the shared promotional product
                // mapper, keeping response order.
                final List<PromotionalProduct> promotionalProducts = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<PromotionalProduct>() {
                    @Override
                    public PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProduct>() {
                            @Override
                            public PromotionalProduct read(ResponseReader reader) {
                                return promotionalProductFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The fragment is read through readConditional and mapped from the same reader, so
                // the promotion model sees the fields of this very object.
                final PromotionFragments fragments = reader.readConditional(RESPONSE_FIELDS[2], new ResponseReader.ConditionalTypeReader<PromotionFragments>() {
                    @Override
                    public PromotionFragments read(String conditionalType, ResponseReader reader) {
                        return promotionFragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // A null list or fragment at this point makes the constructor throw
                // NullPointerException.
                return new Promotion(__typename, promotionalProducts, fragments);
            }
        }

        /**
         * Holder for the promotion fragment, wrapping a PromotionModel from another class.
         */
        public static class PromotionFragments {

            final PromotionModel promotionModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * The wrapped model is required and checked here.
             */
            public PromotionFragments(PromotionModel promotionModel) {
                this.promotionModel = Utils.checkNotNull(promotionModel, "promotionModel == null");
            }

            public PromotionModel getPromotionModel() {
                return this.promotionModel;
            }

            /**
             * Delegates writing entirely to the wrapped model, which writes into the same writer
             * as the enclosing Promotion.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (PromotionFragments.this.promotionModel != null) {
                            PromotionFragments.this.promotionModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Single step: 1000003 XOR the wrapped model's hash, cached after the first call.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= promotionModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Prints as Fragments{promotionModel=...}.
             */
            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "promotionModel=" + promotionModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Equal only to another promotion fragment holder wrapping an equal PromotionModel.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof OrderLineItem.Promotion.PromotionFragments) {
                    OrderLineItem.Promotion.PromotionFragments that = (OrderLineItem.Promotion.PromotionFragments) o;
                    return (this.promotionModel.equals(that.promotionModel));
                }
                return false;
            }

            /**
             * Plain helper taking the conditional type name; it builds one PromotionModel mapper
             * per instance.
             */
            public static final class PromotionFragmentsMapper {
                /**
                 * The nested mapper class of PromotionModel is named PromotionMapper, so it must
                 * not be confused with this class's own Promotion.PromotionMapper.
                 */
                final PromotionModel.PromotionMapper promotionModelFieldMapper = new PromotionModel.PromotionMapper();

                /**
                 * conditionalType is not consulted; the PromotionModel mapper always runs and a
                 * null result throws before wrapping.
                 */
                public PromotionFragments map(ResponseReader reader, String conditionalType) {
                    PromotionModel promotionModel = promotionModelFieldMapper.map(reader);
                    return new PromotionFragments(Utils.checkNotNull(promotionModel, "promotionModel == null"));
                }
            }
        }
    }

    /**
     * Product tied to a promotion with availability and coupon or gift counts; only typename is
     * required and every other field may be null.
     */
    public static class PromotionalProduct {

        /**
         * Index 1 is a Boolean, indices 2 to 5 are CustomType.LONG counts and index 6 the variant
         * object; the marshaller and mapper use these exact positions.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("quantityToReceiveCoupon", "quantityToReceiveCoupon", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("quantityGiftForBoGo", "quantityGiftForBoGo", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("quantityCouponAvailable", "quantityCouponAvailable", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("quantityCouponUsed", "quantityCouponUsed", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final Boolean available;

        final Long quantityToReceiveCoupon;

        final Long quantityGiftForBoGo;

        final Long quantityCouponAvailable;

        final Long quantityCouponUsed;

        /**
         * Holds only the variant's type name and id, not the full fragment data kept by
         * ProductVariant.
         */
        final ProductVariantId productVariant;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename is checked; the six other arguments are stored as given, including null.
         */
        public PromotionalProduct(String typename, Boolean available, Long quantityToReceiveCoupon, Long quantityGiftForBoGo, Long quantityCouponAvailable, Long quantityCouponUsed, ProductVariantId productVariant) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.available = available;
            this.quantityToReceiveCoupon = quantityToReceiveCoupon;
            this.quantityGiftForBoGo = quantityGiftForBoGo;
            this.quantityCouponAvailable = quantityCouponAvailable;
            this.quantityCouponUsed = quantityCouponUsed;
            this.productVariant = productVariant;
        }

        /**
         * Each accessor returns the stored value, which may be null when the response omitted the
         * field.
         */
        public Boolean getAvailable() {
            return this.available;
        }

        public ProductVariantId getProductVariant() {
            return this.productVariant;
        }

        public Long getQuantityCouponAvailable() {
            return this.quantityCouponAvailable;
        }

        public Long getQuantityCouponUsed() {
            return this.quantityCouponUsed;
        }

        public Long getQuantityGiftForBoGo() {
            return this.quantityGiftForBoGo;
        }

        public Long getQuantityToReceiveCoupon() {
            return this.quantityToReceiveCoupon;
        }

        /**
         * Writes all seven entries in table order, passing the four counts through the
         * CustomType.LONG adapter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], PromotionalProduct.this.typename);
                    // available is a boxed Boolean, so null is written as null rather than false.
                    writer.writeBoolean(RESPONSE_FIELDS[1], PromotionalProduct.this.available);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], PromotionalProduct.this.quantityToReceiveCoupon);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], PromotionalProduct.this.quantityGiftForBoGo);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], PromotionalProduct.this.quantityCouponAvailable);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], PromotionalProduct.this.quantityCouponUsed);
                    // A null variant is written as a null object; otherwise it writes its type
                    // name and id.
                    writer.writeObject(RESPONSE_FIELDS[6], PromotionalProduct.this.productVariant != null ? PromotionalProduct.this.productVariant.marshaller() : null);
                }
            };
        }

        /**
         * Seven-step fold; Boolean hashes are fixed, so available = true XORs 1231, false XORs
         * 1237 and null XORs 0, making all three states hash differently at that step.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (available == null) ? 0 : available.hashCode();
                h *= 1000003;
                h ^= (quantityToReceiveCoupon == null) ? 0 : quantityToReceiveCoupon.hashCode();
                h *= 1000003;
                h ^= (quantityGiftForBoGo == null) ? 0 : quantityGiftForBoGo.hashCode();
                h *= 1000003;
                h ^= (quantityCouponAvailable == null) ? 0 : quantityCouponAvailable.hashCode();
                h *= 1000003;
                h ^= (quantityCouponUsed == null) ? 0 : quantityCouponUsed.hashCode();
                h *= 1000003;
                h ^= (productVariant == null) ? 0 : productVariant.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text listing every field by name, with null printed for absent values.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotionalProduct{"
                        + "__typename=" + typename + ", "
                        + "available=" + available + ", "
                        + "quantityToReceiveCoupon=" + quantityToReceiveCoupon + ", "
                        + "quantityGiftForBoGo=" + quantityGiftForBoGo + ", "
                        + "quantityCouponAvailable=" + quantityCouponAvailable + ", "
                        + "quantityCouponUsed=" + quantityCouponUsed + ", "
                        + "productVariant=" + productVariant
                        + "}";
            }
            return $toString;
        }

        /**
         * Each optional field is compared null-tolerantly: two nulls match, null versus a value
         * does not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PromotionalProduct) {
                PromotionalProduct that = (PromotionalProduct) o;
                return ((this.typename.equals(that.typename)))
                        && (((this.available == null) ? (that.available == null) : this.available.equals(that.available))
                        && ((this.quantityToReceiveCoupon == null) ? (that.quantityToReceiveCoupon == null) : this.quantityToReceiveCoupon.equals(that.quantityToReceiveCoupon))
                        && ((this.quantityGiftForBoGo == null) ? (that.quantityGiftForBoGo == null) : this.quantityGiftForBoGo.equals(that.quantityGiftForBoGo))
                        && ((this.quantityCouponAvailable == null) ? (that.quantityCouponAvailable == null) : this.quantityCouponAvailable.equals(that.quantityCouponAvailable))
                        && ((this.quantityCouponUsed == null) ? (that.quantityCouponUsed == null) : this.quantityCouponUsed.equals(that.quantityCouponUsed))
                        && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant)));
            }
            return false;
        }

        /**
         * Holds one variant id mapper, reused for every product this instance reads.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProduct> {
            final ProductVariantId.ProductVariantIdMapper productVariantIdFieldMapper = new ProductVariantId.ProductVariantIdMapper();

            @Override
            public PromotionalProduct map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // readBoolean returns a boxed Boolean, so an absent value stays null instead of
                // becoming false.
                final Boolean available = reader.readBoolean(RESPONSE_FIELDS[1]);
                final Long quantityToReceiveCoupon = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
                final Long quantityGiftForBoGo = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
                final Long quantityCouponAvailable = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
                final Long quantityCouponUsed = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
                // A null variant object gives null here and the id mapper is not called.
                final ProductVariantId productVariant = reader.readObject(RESPONSE_FIELDS[6], new ResponseReader.ObjectReader<ProductVariantId>() {
                    @Override
                    public ProductVariantId read(ResponseReader reader) {
                        return productVariantIdFieldMapper.map(reader);
                    }
                });
                // Four of the arguments share the type Long, so their order must match the
                // constructor exactly; a swap would compile and mislabel the counts.
                return new PromotionalProduct(__typename, available, quantityToReceiveCoupon, quantityGiftForBoGo, quantityCouponAvailable, quantityCouponUsed, productVariant);
            }
        }
    }

    /**
     * Full product variant reached through a fragment on ProductVariant; both typename and
     * fragments are required.
     */
    public static class ProductVariant {

        /**
         * Same shape as GiftProduct's table: a type name plus a fragment spread on __typename
         * restricted to ProductVariant.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final ProductVariantFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked, so hashCode, equals and the marshaller can use fragments
         * without a null test.
         */
        public ProductVariant(String typename, ProductVariantFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ProductVariantFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], ProductVariant.this.typename);
                    // The fragment's fields are written straight after __typename into the same
                    // writer.
                    ProductVariant.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Two-step fold: h = 1000003 XOR hash(typename), then times 1000003 XOR hash(fragments).
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text in the form ProductVariant{__typename=..., fragments=Fragments{...}}.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ProductVariant{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Never equal to a GiftProduct, even with identical contents, because the instanceof test
         * names this class.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof OrderLineItem.ProductVariant) {
                OrderLineItem.ProductVariant that = (OrderLineItem.ProductVariant) o;
                return ((this.typename.equals(that.typename)))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Shares one fragments mapper across every variant it reads.
         */
        public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
            final ProductVariantFragments.ProductVariantFragmentsMapper productVariantFragmentsFieldMapper = new ProductVariantFragments.ProductVariantFragmentsMapper();

            @Override
            public ProductVariant map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // The type name is passed along as conditionalType; the fragments mapper maps the
                // same reader into an OrderProductVariant.
                final ProductVariantFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductVariantFragments>() {
                    @Override
                    public ProductVariantFragments read(String conditionalType, ResponseReader reader) {
                        return productVariantFragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductVariant(__typename, fragments);
            }
        }

        /**
         * Holder for the variant fragment; it wraps an OrderProductVariant just as
         * GiftProductFragments does, but the two classes never compare equal.
         */
        public static class ProductVariantFragments {

            final OrderProductVariant orderProductVariant;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * The wrapped model is required and checked on construction.
             */
            public ProductVariantFragments(OrderProductVariant orderProductVariant) {
                this.orderProductVariant = Utils.checkNotNull(orderProductVariant, "orderProductVariant == null");
            }

            public OrderProductVariant getOrderProductVariant() {
                return this.orderProductVariant;
            }

            /**
             * Writing is delegated to the wrapped model, into the writer of the enclosing
             * ProductVariant.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductVariantFragments.this.orderProductVariant != null) {
                            ProductVariantFragments.this.orderProductVariant.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Single step: 1000003 XOR the wrapped model's hash, cached afterwards.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= orderProductVariant.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "orderProductVariant=" + orderProductVariant
                            + "}";
                }
                return $toString;
            }

            /**
             * Equal only to another ProductVariantFragments wrapping an equal model.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof OrderLineItem.ProductVariant.ProductVariantFragments) {
                    OrderLineItem.ProductVariant.ProductVariantFragments that = (OrderLineItem.ProductVariant.ProductVariantFragments) o;
                    return (this.orderProductVariant.equals(that.orderProductVariant));
                }
                return false;
            }

            /**
             * Plain helper taking the conditional type name; builds one OrderProductVariant mapper
             * per instance.
             */
            public static final class ProductVariantFragmentsMapper {
                final OrderProductVariant.OrderProductVariantMapper orderProductVariantFieldMapper = new OrderProductVariant.OrderProductVariantMapper();

                /**
                 * conditionalType is not consulted; the model is mapped from the reader and a null
                 * result throws before wrapping.
                 */
                public ProductVariantFragments map(ResponseReader reader, String conditionalType) {
                    OrderProductVariant orderProductVariant = orderProductVariantFieldMapper.map(reader);
                    return new ProductVariantFragments(Utils.checkNotNull(orderProductVariant, "orderProductVariant == null"));
                }
            }
        }
    }

    /**
     * Minimal variant reference used by promotional products: a required type name and a required
     * id.
     */
    public static class ProductVariantId {

        /**
         * The id is a CustomType.ID scalar and, like the type name, not optional.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required; either being null throws NullPointerException with the
         * matching message.
         */
        public ProductVariantId(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], ProductVariantId.this.typename);
                    // The id is written through the adapter for CustomType.ID instead of as a
                    // plain string.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], ProductVariantId.this.id);
                }
            };
        }

        /**
         * Two-step fold: h = 1000003 XOR hash(typename), then times 1000003, wrapping on overflow,
         * XOR hash(id).
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * The cached text begins with the label ProductVariant1, so printed output shows that
         * label rather than this class's name.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ProductVariant1{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        /**
         * Equal when both type name and id match; both are non-null, so no null branches are
         * needed.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof OrderLineItem.ProductVariantId) {
                OrderLineItem.ProductVariantId that = (OrderLineItem.ProductVariantId) o;
                return ((this.typename.equals(that.typename)))
                        && (this.id.equals(that.id));
            }
            return false;
        }

        /**
         * Holds no fields, so one instance can be shared freely.
         */
        public static final class ProductVariantIdMapper implements ResponseFieldMapper<ProductVariantId> {
            @Override
            public ProductVariantId map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // The id comes back from the CustomType.ID adapter and is assigned to String,
                // which depends on that adapter yielding a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                return new ProductVariantId(__typename, id);
            }
        }
    }
}
