/*
 * Turns one line-item error object from an Apollo GraphQL response into Java values and back.
 * LineItemErrorModelMapper reads each field through the index-addressed descriptor arrays and
 * hands the nested productVariant and productStockInfo objects to their own mappers, which in turn
 * read Product and the stock-info fragment. marshaller() writes the same fields in the same order
 * and delegates nested objects to their own marshallers. Every class keeps its data in final
 * fields, requires a non-null __typename, compares by value, and caches toString and hashCode
 * after first use.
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

/**
 * Value object for one error entry: it has getters but no setters, so an instance built by the
 * mapper never changes after construction.
 */
public class LineItemErrorModel {
    /**
     * Field descriptors, read and written by index: the marshaller and the mapper both address
     * them as fields[0]..fields[6], so reordering this array or inserting an entry silently shifts
     * every field onto the wrong value. Indexes 2 and 4 are cast to ResponseField.CustomTypeField elsewhere, so they
     * must stay custom-typed descriptors built with ResponseField.forCustomType.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
            , ResponseField.forString("variantId", "variantId", null, true, Collections.emptyList())
            , ResponseField.forCustomType("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
            , ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.emptyList())
            , ResponseField.forCustomType("availability", "availability", null, true, CustomType.LONG, Collections.emptyList())
            , ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList())
            , ResponseField.forObject("productStockInfo", "productStockInfo", null, true, Collections.emptyList())
    };
    /**
     * Holds the GraphQL __typename. The constructor guarantees it is non-null, which is why equals
     * and hashCode call methods on it without a null check.
     */
    final String typename;
    final String variantId;
    /**
     * errorCode and availability arrive through the LONG custom type, so the mapper casts them to
     * Long. Either may be null when the response leaves the value out.
     */
    final Long errorCode;
    final String errorMessage;
    final Long availability;
    /**
     * Both nested objects are null when the response has no value for them. marshaller then writes
     * a null object for that field instead of calling a nested marshaller.
     */
    final ProductVariant productVariant;
    final ProductStockInfo productStockInfo;

    public Long getAvailability() {
        return availability;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ProductStockInfo getProductStockInfo() {
        return productStockInfo;
    }

    public ProductVariant getProductVariant() {
        return productVariant;
    }

    /**
     * Built lazily by toString. Because all data fields are final, the string computed on the
     * first call stays valid for the object's whole life. Being transient, it is left out of Java
     * serialization.
     */
    private transient volatile String toStringCache;
    /**
     * hashCodeCache means something only once hashCodeComputed is true. The separate flag lets a
     * real hash of 0 be told apart from a hash that has not been computed yet.
     */
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;
    /**
     * GraphQL type names this model stands for. The list is wrapped as unmodifiable, so callers
     * cannot change it.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[]{"LineItemError"}));

    /**
     * Only the type name is required; every other field may be null. A null type name makes the
     * Utils.checkNotNull check fail here, before the object exists.
     */
    public LineItemErrorModel(String typename, String variantId, Long errorCode, String errorMessage, Long availability, ProductVariant productVariant, ProductStockInfo productStockInfo) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.variantId = variantId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.availability = availability;
        this.productVariant = productVariant;
        this.productStockInfo = productStockInfo;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter responseWriter) {
                // Writes follow descriptor order and use the same descriptors the mapper reads, so
                // whatever is written here can be read back by LineItemErrorModelMapper.
                responseWriter.writeString(fields[0], LineItemErrorModel.this.typename);
                responseWriter.writeString(fields[1], LineItemErrorModel.this.variantId);
                responseWriter.writeCustom((ResponseField.CustomTypeField) fields[2], LineItemErrorModel.this.errorCode);
                responseWriter.writeString(fields[3], LineItemErrorModel.this.errorMessage);
                responseWriter.writeCustom((ResponseField.CustomTypeField) fields[4], LineItemErrorModel.this.availability);
                // For each nested object, a null value is passed straight to writeObject.
                // Otherwise that object's own marshaller writes its fields inside this field.
                ResponseField i = fields[5];
                ProductVariant i2 = LineItemErrorModel.this.productVariant;
                responseWriter.writeObject(i, i2 != null ? i2.marshaller() : null);
                ResponseField i3 = fields[6];
                ProductStockInfo i4 = LineItemErrorModel.this.productStockInfo;
                responseWriter.writeObject(i3, i4 != null ? i4.marshaller() : null);
            }
        };
    }

    public String getVariantId() {
        return variantId;
    }

    public String toString() {
        // Checks and stores the cache through a volatile field without locking. Two threads may
        // both build the string; the later write simply replaces the earlier one.
        if (this.toStringCache == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("LineItemErrorModel{");
            sb.append("__typename=");
            sb.append(this.typename);
            sb.append(", variantId=");
            sb.append(this.variantId);
            sb.append(", errorCode=");
            sb.append(this.errorCode);
            sb.append(", errorMessage=");
            sb.append(this.errorMessage);
            sb.append(", availability=");
            sb.append(this.availability);
            sb.append(", productVariant=");
            sb.append(this.productVariant);
            sb.append(", productStockInfo=");
            sb.append(this.productStockInfo);
            sb.append("}");
            this.toStringCache = sb.toString();
        }
        return this.toStringCache;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LineItemErrorModel)) {
            return false;
        }
        LineItemErrorModel lineItemErrorModel = (LineItemErrorModel) obj;
        // typename is compared without a null guard because the constructor rejects null. Every
        // later field is compared null-safely: two nulls count as equal, and a null never equals a
        // value. The fields compared are exactly those hashed in hashCode, so equal objects get
        // equal hashes.
        if (this.typename.equals(lineItemErrorModel.typename)) {
            String str = this.variantId;
            if (str != null ? str.equals(lineItemErrorModel.variantId) : lineItemErrorModel.variantId == null) {
                Long l = this.errorCode;
                if (l != null ? l.equals(lineItemErrorModel.errorCode) : lineItemErrorModel.errorCode == null) {
                    String str2 = this.errorMessage;
                    if (str2 != null ? str2.equals(lineItemErrorModel.errorMessage) : lineItemErrorModel.errorMessage == null) {
                        Long l2 = this.availability;
                        if (l2 != null ? l2.equals(lineItemErrorModel.availability) : lineItemErrorModel.availability == null) {
                            ProductVariant productVariant2 = this.productVariant;
                            if (productVariant2 != null ? productVariant2.equals(lineItemErrorModel.productVariant) : lineItemErrorModel.productVariant == null) {
                                ProductStockInfo productStockInfo2 = this.productStockInfo;
                                // This is the last field. The result stays true only if
                                // productStockInfo also matches, and any earlier mismatch falls
                                // through to the final return false.
                                if (productStockInfo2 != null) {
                                    if (!productStockInfo2.equals(lineItemErrorModel.productStockInfo)) {
                                        z = false;
                                    }
                                } else if (lineItemErrorModel.productStockInfo != null) {
                                    z = false;
                                }
                                return z;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Each step XORs the running value with one field's hash (0 for null) and multiplies
            // by 1000003, with int overflow wrapping silently. The last field is XORed without a
            // final multiply. For example, if t is typename's hash and every other field is null,
            // the result is (1000003 ^ t) multiplied by 1000003 six times, wrapped to 32 bits.
            int hashCode = (1000003 ^ this.typename.hashCode()) * 1000003;
            String str = this.variantId;
            int i = 0;
            int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
            Long l = this.errorCode;
            int hashCode3 = (hashCode2 ^ (l == null ? 0 : l.hashCode())) * 1000003;
            String str2 = this.errorMessage;
            int hashCode4 = (hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
            Long l2 = this.availability;
            int hashCode5 = (hashCode4 ^ (l2 == null ? 0 : l2.hashCode())) * 1000003;
            ProductVariant productVariant2 = this.productVariant;
            int hashCode6 = (hashCode5 ^ (productVariant2 == null ? 0 : productVariant2.hashCode())) * 1000003;
            ProductStockInfo productStockInfo2 = this.productStockInfo;
            if (productStockInfo2 != null) {
                i = productStockInfo2.hashCode();
            }
            // The cached value is stored before the volatile flag is set. A thread that sees
            // hashCodeComputed as true therefore also sees the finished value. Reversing these two
            // writes could let another thread return the default 0.
            this.hashCodeCache = hashCode6 ^ i;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    /**
     * Builds a LineItemErrorModel from the current response object. The two nested mappers are
     * created once with this mapper and reused on every map call.
     */
    public static final class LineItemErrorModelMapper implements ResponseFieldMapper<LineItemErrorModel> {
        final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

        final ProductStockInfo.ProductStockInfoMapper productStockInfoMapper = new ProductStockInfo.ProductStockInfoMapper();

        public LineItemErrorModel map(ResponseReader responseReader) {
            // Arguments are read in descriptor order 0 to 6 and passed straight to the
            // constructor, so a response without __typename fails in the constructor's null check.
            // The Long casts expect the LONG custom type to decode to Long; any other decoded type
            // throws ClassCastException. For a null nested object, readObject yields null, which
            // the constructor accepts.
            return new LineItemErrorModel(responseReader.readString(fields[0]), responseReader.readString(fields[1]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) fields[2]), responseReader.readString(fields[3]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) fields[4]), responseReader.readObject(fields[5], new ResponseReader.ObjectReader<ProductVariant>() {
                public ProductVariant read(ResponseReader responseReader) {
                    return LineItemErrorModelMapper.this.productVariantMapper.map(responseReader);
                }
            }), responseReader.readObject(fields[6], new ResponseReader.ObjectReader<ProductStockInfo>() {
                public ProductStockInfo read(ResponseReader responseReader) {
                    return LineItemErrorModelMapper.this.productStockInfoMapper.map(responseReader);
                }
            }));
        }
    }

    /**
     * Nested variant inside a line-item error, holding a localized name and an optional Product.
     * It follows the same read, write, compare and cache pattern as the outer class.
     */
    public static class ProductVariant {
        /**
         * Index 1 is the I18NSTRING custom type and is cast to CustomTypeField in both the
         * marshaller and the mapper. The order must match those index uses.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                , ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
                , ResponseField.forObject("product", "product", null, true, Collections.emptyList())
        };
        final String typename;
        final String name;

        public String getName() {
            return name;
        }

        public Product getProduct() {
            return product;
        }

        /**
         * May be null when the response has no product. The marshaller and equals both handle that
         * case.
         */
        final Product product;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public ProductVariant(String typename, String name, Product product) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.product = product;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(fields[0], ProductVariant.this.typename);
                    // name goes through writeCustom rather than writeString because its descriptor
                    // is a custom type, so Apollo's custom-type handling for I18NSTRING encodes
                    // it.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) fields[1], ProductVariant.this.name);
                    ResponseField i = fields[2];
                    Product i2 = ProductVariant.this.product;
                    responseWriter.writeObject(i, i2 != null ? i2.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ProductVariant{");
                sb.append("__typename=");
                sb.append(this.typename);
                sb.append(", name=");
                sb.append(this.name);
                sb.append(", product=");
                sb.append(this.product);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        /**
         * Compares typename, name and product, the same three fields that hashCode mixes. name and
         * product are compared null-safely.
         */
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProductVariant)) {
                return false;
            }
            ProductVariant productVariant = (ProductVariant) obj;
            if (this.typename.equals(productVariant.typename)) {
                String str = this.name;
                if (str != null ? str.equals(productVariant.name) : productVariant.name == null) {
                    Product product2 = this.product;
                    if (product2 != null) {
                        if (!product2.equals(productVariant.product)) {
                            z = false;
                        }
                    } else if (productVariant.product != null) {
                        z = false;
                    }
                    return z;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Uses the same scheme as the outer hashCode: two multiplies by 1000003, then an
                // XOR with product's hash, or with 0 when product is null. With a null name and a
                // null product, the result is (1000003 ^ t) * 1000003 * 1000003 wrapped to 32
                // bits, t being typename's hash.
                int hashCode = (1000003 ^ this.typename.hashCode()) * 1000003;
                String str = this.name;
                int i = 0;
                int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                Product product2 = this.product;
                if (product2 != null) {
                    i = product2.hashCode();
                }
                this.hashCodeCache = hashCode2 ^ i;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
            final Product.ProductMapper productMapper = new Product.ProductMapper();

            public ProductVariant map(ResponseReader responseReader) {
                // The I18NSTRING value is cast to String, so its decoded form must be a String.
                // The Product reader runs the shared productMapper on the nested object.
                return new ProductVariant(responseReader.readString(fields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[1]), responseReader.readObject(fields[2], new ResponseReader.ObjectReader<Product>() {
                    public Product read(ResponseReader responseReader) {
                        return ProductVariantMapper.this.productMapper.map(responseReader);
                    }
                }));
            }
        }
    }

    /**
     * Wrapper for the productStockInfo field. Apart from __typename, all of its data lives in a
     * fragment decoded by the top-level app.model2.ProductStockInfo class and reached through
     * fragments.
     */
    public static class ProductStockInfo {
        /**
         * The second descriptor is a fragment condition whose type-name list holds only
         * ProductStockInfo. The mapper passes it to readConditional.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ProductStockInfo"}))};
        final String typename;

        public ProductStockInfoFragments getFragments() {
            return fragments;
        }

        private final ProductStockInfoFragments fragments;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public ProductStockInfo(String typename, ProductStockInfoFragments productStockInfoFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike the other nested values, fragments is required, so a null fragment bundle
            // fails here.
            this.fragments = Utils.checkNotNull(productStockInfoFragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(fields[0], ProductStockInfo.this.typename);
                    // The fragment's fields go into the same writer right after __typename, not as
                    // a nested object. This mirrors how the mapper reads them from the same level.
                    ProductStockInfo.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ProductStockInfo{");
                sb.append("__typename=");
                sb.append(this.typename);
                sb.append(", fragments=");
                sb.append(this.fragments);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProductStockInfo)) {
                return false;
            }
            ProductStockInfo productStockInfo = (ProductStockInfo) obj;
            // Both fields are non-null by construction, so they are compared directly without null
            // guards.
            if (!this.typename.equals(productStockInfo.typename) || !this.fragments.equals(productStockInfo.fragments)) {
                z = false;
            }
            return z;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // The hash is (1000003 ^ typename's hash) * 1000003, then XORed with the
                // fragments' hash. It is cached behind the flag in the same order as the outer
                // class.
                this.hashCodeCache = ((1000003 ^ this.typename.hashCode()) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
            final ProductStockInfoFragments.ProductStockInfoFragmentsMapper fragmentsMapper = new ProductStockInfoFragments.ProductStockInfoFragmentsMapper();

            public ProductStockInfo map(ResponseReader responseReader) {
                // readConditional hands the reader a conditional type name together with the same
                // ResponseReader, so the fragment mapper reads its fields from this object's
                // level.
                return new ProductStockInfo(responseReader.readString(fields[0]), responseReader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ProductStockInfoFragments>() {
                    public ProductStockInfoFragments read(String conditionalType, ResponseReader responseReader) {
                        return ProductStockInfoMapper.this.fragmentsMapper.map(responseReader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Holds the decoded fragment. Its constructor rejects a null fragment, so
         * getProductStockInfo never returns null.
         */
        public static class ProductStockInfoFragments {
            private transient volatile String stringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;
            /**
             * Fully qualified because the enclosing nested class is also named ProductStockInfo
             * and would otherwise shadow the top-level type.
             */
            final app.model2.ProductStockInfo productStockInfo;

            public ProductStockInfoFragments(app.model2.ProductStockInfo productStockInfo) {
                this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            }

            public app.model2.ProductStockInfo getProductStockInfo() {
                return productStockInfo;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        app.model2.ProductStockInfo fragment = ProductStockInfoFragments.this.productStockInfo;
                        if (fragment != null) {
                            fragment.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ProductStockInfoFragments)) {
                    return false;
                }
                ProductStockInfoFragments other = (ProductStockInfoFragments) obj;
                return this.productStockInfo.equals(other.productStockInfo);
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // With only one field, the hash is 1000003 XOR the fragment's hash, with no
                    // multiply.
                    this.hashCodeCache = 1000003 ^ this.productStockInfo.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.hashCodeCache;
            }

            public String toString() {
                if (this.stringCache == null) {
                    this.stringCache = "Fragments{productStockInfo=" + this.productStockInfo + "}";
                }
                return this.stringCache;
            }

            /**
             * Not a ResponseFieldMapper: its map method takes the conditional type as an extra
             * argument because it is called from the readConditional reader.
             */
            public static final class ProductStockInfoFragmentsMapper {
                final app.model2.ProductStockInfo.ProductStockInfoModelMapper productStockInfoFragmentMapper = new app.model2.ProductStockInfo.ProductStockInfoModelMapper();

                public ProductStockInfoFragments map(ResponseReader responseReader, String conditionalType) {
                    // Reads the fragment's fields from the same reader the wrapper used. A null
                    // result fails the check below before the bundle is built.
                    app.model2.ProductStockInfo fragment = productStockInfoFragmentMapper.map(responseReader);
                    return new ProductStockInfoFragments(Utils.checkNotNull(fragment, "productStockInfo == null"));
                }
            }
        }
    }

    /**
     * Innermost nested object, reached through ProductVariant.product. It holds no nested objects,
     * so its mapper needs no sub-mappers.
     */
    public static class Product {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                , ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
        };
        final String typename;

        public String getName() {
            return name;
        }

        final String name;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Product(String typename, String name) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(fields[0], Product.this.typename);
                    // As in ProductVariant, name is a custom-typed descriptor, so it is written
                    // with writeCustom through a CustomTypeField cast.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) fields[1], Product.this.name);
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Product{");
                sb.append("__typename=");
                sb.append(this.typename);
                sb.append(", name=");
                sb.append(this.name);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Product)) {
                return false;
            }
            Product product = (Product) obj;
            // Equal only when typename matches and name matches null-safely. These are the two
            // fields hashCode uses.
            if (this.typename.equals(product.typename)) {
                String str = this.name;
                if (str != null ? str.equals(product.name) : product.name == null) {
                    return z;
                }
            }
            z = false;
            return z;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int hashCode = (1000003 ^ this.typename.hashCode()) * 1000003;
                String str = this.name;
                // Only two fields: (1000003 ^ typename's hash) * 1000003, XORed with the name's
                // hash, or with 0 when name is null.
                this.hashCodeCache = hashCode ^ (str == null ? 0 : str.hashCode());
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            public Product map(ResponseReader responseReader) {
                // Both values are read from the current object. A missing __typename makes the
                // constructor throw, while a missing name gives null.
                return new Product(responseReader.readString(fields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[1]));
            }
        }
    }
}
