/*
 * Holds the typed result of a GraphQL selection for a recently viewed product, and converts it
 * both ways with the Apollo response API. On read, RecentViewProd.Mapper hands the reader to
 * Product.Mapper, which fans out to one mapper per nested type; each mapper reads its values in
 * the order of that class's static FIELDS array and passes them to a constructor that rejects
 * nulls in required fields. On write, each marshaller() walks the same tree and writes the values
 * in the same FIELDS order. The types that carry a fragment (ProductStockInfo, SaleTag, Thumbnail,
 * Image) take their body from a Fragments wrapper around a model class declared elsewhere. Every
 * class has final fields and caches its hashCode and toString on first use.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Root of the tree: a required __typename plus an optional product. Instances come from
 * RecentViewProd.Mapper and go back out through marshaller().
 */
public class RecentViewProd {
    
    /**
     * Index 0 is the required __typename and index 1 is the optional product; the fourth argument
     * of each factory is the optional flag. Both marshaller() and Mapper.map address these entries
     * by position, so reordering or inserting an entry means updating both in step.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    /**
     * Wrapped with Collections.unmodifiableList, so callers can read the type name but any add or
     * remove throws UnsupportedOperationException.
     */
    public static final java.util.List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ProductRecentViewed"));
    /**
     * Never null after construction, so equals and hashCode call its methods without a null guard.
     */
    final String __typename;
    /**
     * May be null, as FIELDS[1] is declared optional; every use below checks for null first.
     */
    public final Product product;
    
    /**
     * Lazily built text for toString. It is transient, so Java serialization skips it, and
     * volatile, so a value built on one thread is seen by others.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * Kept apart from $hashCode because a computed hash can legitimately be 0, so 0 cannot mean
     * "not yet computed". Two threads may both compute the hash the first time, but with final
     * fields they store the same value.
     */
    private transient volatile boolean $hashCodeMemoized;
    
    /**
     * Utils.checkNotNull fails with the given message when __typename is null; product is stored
     * unchecked because it is optional.
     */
    public RecentViewProd(final String __typename, final Product product){
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.product = product;
    }
    
    public Product product(){
        return this.product;
    }
    
    /**
     * Builds a new marshaller on every call and writes nothing until marshal(writer) runs. The
     * writes follow the FIELDS order, the same order the mapper reads.
     */
    public ResponseFieldMarshaller marshaller(){
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                writer.writeString(RecentViewProd.FIELDS[0], RecentViewProd.this.__typename);
                // A null product is written as a null object; calling product.marshaller() on it
                // would throw.
                writer.writeObject(RecentViewProd.FIELDS[1], RecentViewProd.this.product != null ? RecentViewProd.this.product.marshaller() : null);
            }
        };
    }
    
    /**
     * Two instances are equal when both __typename values match and their products match. Two null
     * products count as equal, and a null never equals a non-null product.
     */
    @Override
    public boolean equals(final Object o){
        if(o == this){
            return true;
        }
        if(o instanceof RecentViewProd){
            RecentViewProd o1 = (RecentViewProd) o;
            return this.__typename.equals(o1.__typename) && ((this.product == null) ? (o1.product == null) : this.product.equals(o1.product));
        }
        return false;
    }
    
    /**
     * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash; a
     * null product adds 0. Int overflow wraps silently, which is harmless for a hash. The result
     * is cached, so it stays correct only while nothing inside product changes its own hash after
     * the first call.
     */
    @Override
    public int hashCode(){
        if(!this.$hashCodeMemoized){
            int $h = 1;
            $h *= 1000003;
            $h ^= this.__typename.hashCode();
            $h *= 1000003;
            $h ^= (this.product == null) ? 0 : this.product.hashCode();
            this.$hashCode = $h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
    
    /**
     * The string is built once and reused, so it shows the nested objects as they rendered on the
     * first call.
     */
    @Override
    public String toString(){
        if(this.$toString == null){
            this.$toString = "RecentViewProd{" + "__typename=" + this.__typename + ", " + "product=" + this.product + "}";
        }
        return this.$toString;
    }
    
    /**
     * Main product record. id, categories, variants, defaultVariant, thumbnails and images are
     * required. name, productType, available and saleTags may be null.
     */
    public static class Product {
        
        /**
         * Eleven entries addressed by index 0 to 10 in marshaller() and Mapper.map. id and name
         * are custom-type fields (ID and I18NSTRING), so the reader and writer convert them
         * through whatever adapter is registered for those types. categories, variants, saleTags,
         * thumbnails and images are lists of objects; defaultVariant is a single object.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("productType", "productType", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("variants", "variants", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("saleTags", "saleTags", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        public final String id;
        public final String name;
        /**
         * Held as the ProductType enum but sent and received as a plain string; Mapper.map
         * converts on read and marshaller() writes rawValue() back.
         */
        public final ProductType productType;
        /**
         * A nullable Boolean, so null (absent) is distinct from false.
         */
        public final Boolean available;
        public final java.util.List<Category> categories;
        public final java.util.List<Variant> variants;
        public final DefaultVariant defaultVariant;
        public final java.util.List<SaleTag> saleTags;
        public final java.util.List<Thumbnail> thumbnails;
        /**
         * Package-private with no accessor, unlike the other lists; outside this package it is
         * reached only through marshalling, equals, hashCode or toString.
         */
        final java.util.List<Image> images;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Each required argument is checked in declaration order, so the first missing one names
         * itself in the failure message. The optional ones (name, productType, available,
         * saleTags) are stored even when null.
         */
        public Product(final String __typename, final String id, final String name, final ProductType productType, final Boolean available, final java.util.List<Category> categories, final java.util.List<Variant> variants, final DefaultVariant defaultVariant, final java.util.List<SaleTag> saleTags, final java.util.List<Thumbnail> thumbnails, final java.util.List<Image> images){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.productType = productType;
            this.available = available;
            this.categories = Utils.checkNotNull(categories, "categories == null");
            this.variants = Utils.checkNotNull(variants, "variants == null");
            this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
            this.saleTags = saleTags;
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.images = Utils.checkNotNull(images, "images == null");
        }
        
        public Boolean available(){
            return this.available;
        }
        
        public java.util.List<Category> categories(){
            return this.categories;
        }
        
        public DefaultVariant defaultVariant(){
            return this.defaultVariant;
        }
        
        public String id(){
            return this.id;
        }
        
        public String name(){
            return this.name;
        }
        
        public ProductType productType(){
            return this.productType;
        }
        
        public java.util.List<SaleTag> saleTags(){
            return this.saleTags;
        }
        
        public java.util.List<Thumbnail> thumbnails(){
            return this.thumbnails;
        }
        
        public java.util.List<Variant> variants(){
            return this.variants;
        }
        
        /**
         * Writes all eleven values by position. Enum and list values are turned into wire form
         * here: productType becomes its raw string and each list element writes itself through its
         * own marshaller.
         */
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Product.FIELDS[0], Product.this.__typename);
                    // The cast holds only because FIELDS[1] was built with forCustomType; pointing
                    // this at a plain field would throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) Product.FIELDS[1], Product.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) Product.FIELDS[2], Product.this.name);
                    // A null productType is written as null instead of calling rawValue() on it.
                    writer.writeString(Product.FIELDS[3], Product.this.productType != null ? Product.this.productType.rawValue() : null);
                    writer.writeBoolean(Product.FIELDS[4], Product.this.available);
                    // The writer passes the same list back as a raw List, which is why the loop
                    // casts it to List<Category>; each item contributes one object entry.
                    writer.writeList(Product.FIELDS[5], Product.this.categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final java.util.List listItems, final ResponseWriter.ListItemWriter listItemWriter) {
                            for(final Category $item : ((java.util.List<Category>) listItems)){
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(Product.FIELDS[6], Product.this.variants, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final java.util.List listItems, final ResponseWriter.ListItemWriter listItemWriter) {
                            for(final Variant $item : ((java.util.List<Variant>) listItems)){
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // No null guard, because the constructor already rejected a null
                    // defaultVariant.
                    writer.writeObject(Product.FIELDS[7], Product.this.defaultVariant.marshaller());
                    // saleTags is optional, so this list may be null; the loop runs only for the
                    // items the writer hands back.
                    writer.writeList(Product.FIELDS[8], Product.this.saleTags, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final java.util.List listItems, final ResponseWriter.ListItemWriter listItemWriter) {
                            for(final SaleTag $item : ((java.util.List<SaleTag>) listItems)){
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(Product.FIELDS[9], Product.this.thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final java.util.List listItems, final ResponseWriter.ListItemWriter listItemWriter) {
                            for(final Thumbnail $item : ((java.util.List<Thumbnail>) listItems)){
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(Product.FIELDS[10], Product.this.images, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final java.util.List listItems, final ResponseWriter.ListItemWriter listItemWriter) {
                            for(final Image $item : ((java.util.List<Image>) listItems)){
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }
        
        /**
         * Required fields are compared with equals directly, and the optional ones use a
         * null-aware check. Lists are compared with List.equals, which checks element by element
         * in order, so the same items in a different order make two products unequal.
         */
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Product){
                Product o1 = (Product) o;
                return this.__typename.equals(o1.__typename) && this.id.equals(o1.id) && ((this.name == null) ? (o1.name == null) : this.name.equals(o1.name)) && ((this.productType == null) ? (o1.productType == null) : this.productType.equals(o1.productType)) && ((this.available == null) ? (o1.available == null) : this.available.equals(o1.available)) && this.categories.equals(o1.categories) && this.variants.equals(o1.variants) && this.defaultVariant.equals(o1.defaultVariant) && ((this.saleTags == null) ? (o1.saleTags == null) : this.saleTags.equals(o1.saleTags)) && this.thumbnails.equals(o1.thumbnails) && this.images.equals(o1.images);
            }
            return false;
        }
        
        /**
         * Same multiply-by-1000003-then-XOR scheme as RecentViewProd.hashCode, applied to all
         * eleven fields in declaration order, with 0 for each null optional field. Because the
         * list fields feed in their current hashes, changing a list after the first call leaves
         * the cached value stale.
         */
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.id.hashCode();
                $h *= 1000003;
                $h ^= (this.name == null) ? 0 : this.name.hashCode();
                $h *= 1000003;
                $h ^= (this.productType == null) ? 0 : this.productType.hashCode();
                $h *= 1000003;
                $h ^= (this.available == null) ? 0 : this.available.hashCode();
                $h *= 1000003;
                $h ^= this.categories.hashCode();
                $h *= 1000003;
                $h ^= this.variants.hashCode();
                $h *= 1000003;
                $h ^= this.defaultVariant.hashCode();
                $h *= 1000003;
                $h ^= (this.saleTags == null) ? 0 : this.saleTags.hashCode();
                $h *= 1000003;
                $h ^= this.thumbnails.hashCode();
                $h *= 1000003;
                $h ^= this.images.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        /**
         * The list fields render through their own toString, which in turn calls each element's
         * cached toString.
         */
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Product{" + "__typename=" + this.__typename + ", " + "id=" + this.id + ", " + "name=" + this.name + ", " + "productType=" + this.productType + ", " + "available=" + this.available + ", " + "categories=" + this.categories + ", " + "variants=" + this.variants + ", " + "defaultVariant=" + this.defaultVariant + ", " + "saleTags=" + this.saleTags + ", " + "thumbnails=" + this.thumbnails + ", " + "images=" + this.images + "}";
            }
            return this.$toString;
        }
        
        /**
         * Holds one mapper per nested type. They are created once with this Mapper and reused for
         * every element of every list it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Product> {
            
            final Category.Mapper categoryMapper = new Category.Mapper();
            final Variant.Mapper variantMapper = new Variant.Mapper();
            final DefaultVariant.Mapper defaultVariantMapper = new DefaultVariant.Mapper();
            final SaleTag.Mapper saleTagMapper = new SaleTag.Mapper();
            final Thumbnail.Mapper thumbnailMapper = new Thumbnail.Mapper();
            final Image.Mapper imageMapper = new Image.Mapper();
            
            @Override
            public Product map(final ResponseReader reader){
                // Reads in FIELDS order. Every value goes into a local first and is validated only
                // when the constructor runs at the end.
                ResponseField[] fields = Product.FIELDS;
                String __typename = reader.readString(fields[0]);
                String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String name = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                String productTypeValue = reader.readString(fields[3]);
                // Only a non-null raw string is passed to safeValueOf; a missing productType stays
                // null.
                ProductType productType = productTypeValue != null ? ProductType.safeValueOf(productTypeValue) : null;
                Boolean available = reader.readBoolean(fields[4]);
                // readList calls the ListReader once per element, and each element is read as a
                // nested object by the shared categoryMapper.
                List<Category> categories = reader.readList(fields[5], new ResponseReader.ListReader<Category>() {
                    @Override
                    public Category read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
                            @Override
                            public Category read(final ResponseReader reader) {
                                return Mapper.this.categoryMapper.map(reader);
                            }
                        });
                    }
                });
                List<Variant> variants = reader.readList(fields[6], new ResponseReader.ListReader<Variant>() {
                    @Override
                    public Variant read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Variant>() {
                            @Override
                            public Variant read(final ResponseReader reader) {
                                return Mapper.this.variantMapper.map(reader);
                            }
                        });
                    }
                });
                // Read as a single object. If the response lacks it, the constructor call below
                // rejects the null.
                DefaultVariant defaultVariant = reader.readObject(fields[7], new ResponseReader.ObjectReader<DefaultVariant>() {
                    @Override
                    public DefaultVariant read(final ResponseReader reader) {
                        return Mapper.this.defaultVariantMapper.map(reader);
                    }
                });
                // saleTags may be absent; whatever readList returns, including null, goes to the
                // constructor, which accepts null here.
                List<SaleTag> saleTags = reader.readList(fields[8], new ResponseReader.ListReader<SaleTag>() {
                    @Override
                    public SaleTag read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SaleTag>() {
                            @Override
                            public SaleTag read(final ResponseReader reader) {
                                return Mapper.this.saleTagMapper.map(reader);
                            }
                        });
                    }
                });
                List<Thumbnail> thumbnails = reader.readList(fields[9], new ResponseReader.ListReader<Thumbnail>() {
                    @Override
                    public Thumbnail read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
                            @Override
                            public Thumbnail read(final ResponseReader reader) {
                                return Mapper.this.thumbnailMapper.map(reader);
                            }
                        });
                    }
                });
                // Each image is read with its origin object and its Asset fragment; see
                // Image.Mapper.
                List<Image> images = reader.readList(fields[10], new ResponseReader.ListReader<Image>() {
                    @Override
                    public Image read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                            @Override
                            public Image read(final ResponseReader reader) {
                                return Mapper.this.imageMapper.map(reader);
                            }
                        });
                    }
                });
                // Argument order must match the constructor's parameter order; two swapped lists
                // of different element types would still compile, since the constructor takes
                // generic List parameters.
                return new Product(__typename, id, name, productType, available, categories, variants, defaultVariant, saleTags, thumbnails, images);
            }
        }
    }
    
    /**
     * Minimal reference with a required __typename and a required id; both are checked in the
     * constructor.
     */
    public static class Category {
        
        /**
         * Index 1 is an ID custom type, so the id string passes through the registered ID adapter.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        public final String id;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public Category(final String __typename, final String id){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }
        
        public String id(){
            return this.id;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Category.FIELDS[0], Category.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) Category.FIELDS[1], Category.this.id);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Category){
                Category o1 = (Category) o;
                return this.__typename.equals(o1.__typename) && this.id.equals(o1.id);
            }
            return false;
        }
        
        /**
         * Worked example of the scheme: if __typename hashed to 5 and id to 7, then 1*1000003 =
         * 1000003, XOR 5 = 1000006, times 1000003 wraps to -718379950, and XOR 7 gives -718379947.
         */
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.id.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Category{" + "__typename=" + this.__typename + ", " + "id=" + this.id + "}";
            }
            return this.$toString;
        }
        
        /**
         * Stateless; it builds a Category straight from the two values read.
         */
        public static final class Mapper implements ResponseFieldMapper<Category> {
            
            @Override
            public Category map(final ResponseReader reader){
                ResponseField[] fields = Category.FIELDS;
                // Java evaluates arguments left to right, so __typename is read before id,
                // matching the FIELDS order.
                return new Category(reader.readString(fields[0]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[1]));
            }
        }
    }
    
    /**
     * Variant record whose fields are all package-private with no accessors; name and available
     * may be null, while __typename and id are required.
     */
    public static class Variant {
        
        /**
         * name uses the I18NSTRING custom type, so its value goes through that adapter rather than
         * being read as a plain string.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        final String id;
        final String name;
        final Boolean available;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Only __typename and id are checked; a null name or available is stored as is.
         */
        public Variant(final String __typename, final String id, final String name, final Boolean available){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.available = available;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Variant.FIELDS[0], Variant.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) Variant.FIELDS[1], Variant.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) Variant.FIELDS[2], Variant.this.name);
                    writer.writeBoolean(Variant.FIELDS[3], Variant.this.available);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Variant){
                Variant o1 = (Variant) o;
                // name and available are compared null-aware, so two variants that both lack a
                // name are still equal.
                return this.__typename.equals(o1.__typename) && this.id.equals(o1.id) && ((this.name == null) ? (o1.name == null) : this.name.equals(o1.name)) && ((this.available == null) ? (o1.available == null) : this.available.equals(o1.available));
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.id.hashCode();
                $h *= 1000003;
                $h ^= (this.name == null) ? 0 : this.name.hashCode();
                $h *= 1000003;
                $h ^= (this.available == null) ? 0 : this.available.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Variant{" + "__typename=" + this.__typename + ", " + "id=" + this.id + ", " + "name=" + this.name + ", " + "available=" + this.available + "}";
            }
            return this.$toString;
        }
        
        public static final class Mapper implements ResponseFieldMapper<Variant> {
            
            @Override
            public Variant map(final ResponseReader reader){
                ResponseField[] fields = Variant.FIELDS;
                // Reads the four values left to right in FIELDS order, from __typename through
                // available.
                return new Variant(reader.readString(fields[0]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[1]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[2]), reader.readBoolean(fields[3]));
            }
        }
    }
    
    /**
     * Variant chosen as the product's default. It adds prices, a display packaging text and a
     * required stock-info object.
     */
    public static class DefaultVariant {
        
        /**
         * originPrice and actualPrice use the LONG custom type and arrive as Long.
         * displayPackaging uses I18NSTRING. productStockInfo is a required nested object.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("actualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        public final String id;
        public final String name;
        /**
         * A boxed Long so that an absent price stays null instead of becoming 0.
         */
        public final Long originPrice;
        public final Long actualPrice;
        public final String displayPackaging;
        public final Boolean available;
        /**
         * Package-private with no accessor; it is still checked for null in the constructor and
         * written by the marshaller.
         */
        final ProductStockInfo productStockInfo;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Only __typename, id and productStockInfo are checked for null; the prices, name,
         * packaging text and available may be null.
         */
        public DefaultVariant(final String __typename, final String id, final String name, final Long originPrice, final Long actualPrice, final String displayPackaging, final Boolean available, final ProductStockInfo productStockInfo){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.originPrice = originPrice;
            this.actualPrice = actualPrice;
            this.displayPackaging = displayPackaging;
            this.available = available;
            this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
        }
        
        public Long actualPrice(){
            return this.actualPrice;
        }
        
        public Boolean available(){
            return this.available;
        }
        
        public String displayPackaging(){
            return this.displayPackaging;
        }
        
        public String id(){
            return this.id;
        }
        
        public String name(){
            return this.name;
        }
        
        public Long originPrice(){
            return this.originPrice;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(DefaultVariant.FIELDS[0], DefaultVariant.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) DefaultVariant.FIELDS[1], DefaultVariant.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) DefaultVariant.FIELDS[2], DefaultVariant.this.name);
                    // Both prices go through writeCustom, so the LONG adapter turns each Long back
                    // into its wire form.
                    writer.writeCustom((ResponseField.CustomTypeField) DefaultVariant.FIELDS[3], DefaultVariant.this.originPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) DefaultVariant.FIELDS[4], DefaultVariant.this.actualPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) DefaultVariant.FIELDS[5], DefaultVariant.this.displayPackaging);
                    writer.writeBoolean(DefaultVariant.FIELDS[6], DefaultVariant.this.available);
                    // Called without a null guard, which relies on the constructor check on
                    // productStockInfo.
                    writer.writeObject(DefaultVariant.FIELDS[7], DefaultVariant.this.productStockInfo.marshaller());
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof DefaultVariant){
                DefaultVariant o1 = (DefaultVariant) o;
                // Prices are compared with Long.equals, which compares values, not references, so
                // two separately boxed equal prices match.
                return this.__typename.equals(o1.__typename) && this.id.equals(o1.id) && ((this.name == null) ? (o1.name == null) : this.name.equals(o1.name)) && ((this.originPrice == null) ? (o1.originPrice == null) : this.originPrice.equals(o1.originPrice)) && ((this.actualPrice == null) ? (o1.actualPrice == null) : this.actualPrice.equals(o1.actualPrice)) && ((this.displayPackaging == null) ? (o1.displayPackaging == null) : this.displayPackaging.equals(o1.displayPackaging)) && ((this.available == null) ? (o1.available == null) : this.available.equals(o1.available)) && this.productStockInfo.equals(o1.productStockInfo);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.id.hashCode();
                $h *= 1000003;
                $h ^= (this.name == null) ? 0 : this.name.hashCode();
                $h *= 1000003;
                $h ^= (this.originPrice == null) ? 0 : this.originPrice.hashCode();
                $h *= 1000003;
                $h ^= (this.actualPrice == null) ? 0 : this.actualPrice.hashCode();
                $h *= 1000003;
                $h ^= (this.displayPackaging == null) ? 0 : this.displayPackaging.hashCode();
                $h *= 1000003;
                $h ^= (this.available == null) ? 0 : this.available.hashCode();
                $h *= 1000003;
                $h ^= this.productStockInfo.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "DefaultVariant{" + "__typename=" + this.__typename + ", " + "id=" + this.id + ", " + "name=" + this.name + ", " + "originPrice=" + this.originPrice + ", " + "actualPrice=" + this.actualPrice + ", " + "displayPackaging=" + this.displayPackaging + ", " + "available=" + this.available + ", " + "productStockInfo=" + this.productStockInfo + "}";
            }
            return this.$toString;
        }
        
        /**
         * Owns a single ProductStockInfo.Mapper reused for each defaultVariant it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<DefaultVariant> {
            
            final ProductStockInfo.Mapper productStockInfoMapper = new ProductStockInfo.Mapper();
            
            @Override
            public DefaultVariant map(final ResponseReader reader){
                ResponseField[] fields = DefaultVariant.FIELDS;
                // All eight values are read inline as constructor arguments. Left-to-right
                // evaluation keeps the reads in FIELDS order, ending with the nested stock-info
                // object.
                return new DefaultVariant(reader.readString(fields[0]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[1]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[2]), reader.<Long>readCustomType((ResponseField.CustomTypeField) fields[3]), reader.<Long>readCustomType((ResponseField.CustomTypeField) fields[4]), reader.<String>readCustomType((ResponseField.CustomTypeField) fields[5]), reader.readBoolean(fields[6]), reader.readObject(fields[7], new ResponseReader.ObjectReader<ProductStockInfo>() {
                    @Override
                    public ProductStockInfo read(final ResponseReader reader) {
                        return Mapper.this.productStockInfoMapper.map(reader);
                    }
                }));
            }
        }
    }
    
    /**
     * Stock information whose body comes entirely from a fragment; only __typename is read as a
     * plain field.
     */
    public static class ProductStockInfo {
        
        /**
         * Index 1 is a fragment entry tied to the type name "ProductStockInfo"; it reuses
         * "__typename" as its key because a fragment has no field of its own.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))
        };
        final String __typename;
        /**
         * Required; it holds the parsed fragment model that supplies every stock value.
         */
        final Fragments fragments;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public ProductStockInfo(final String __typename, final Fragments fragments){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(ProductStockInfo.FIELDS[0], ProductStockInfo.this.__typename);
                    // The fragment writes into the same writer instead of a nested object, so its
                    // fields land at the same level as __typename.
                    ProductStockInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof ProductStockInfo){
                ProductStockInfo o1 = (ProductStockInfo) o;
                return this.__typename.equals(o1.__typename) && this.fragments.equals(o1.fragments);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "ProductStockInfo{" + "__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }
        
        public static final class Mapper implements ResponseFieldMapper<ProductStockInfo> {
            
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();
            
            @Override
            public ProductStockInfo map(final ResponseReader reader){
                ResponseField[] fields = ProductStockInfo.FIELDS;
                // readConditional hands over the resolved type name together with a reader
                // positioned on this same object, and fragmentsMapper builds the fragment from
                // that reader.
                return new ProductStockInfo(reader.readString(fields[0]), reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
        
        /**
         * Wrapper around the single fragment model that ProductStockInfo carries; equals, hashCode
         * and toString all defer to that model.
         */
        public static class Fragments {
            
            final ProductStockInfoV2 productStockInfoModel;
            
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(final ProductStockInfoV2 productStockInfoModel){
                // The model is required, so equals and hashCode below can call its methods
                // directly.
                this.productStockInfoModel = Utils.checkNotNull(productStockInfoModel, "productStockInfoModel == null");
            }
            
            public ResponseFieldMarshaller marshaller(){
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final ProductStockInfoV2 $productStockInfoModel = Fragments.this.productStockInfoModel;
                        if($productStockInfoModel != null){
                            // Lets the fragment model write its own fields into the caller's
                            // writer.
                            $productStockInfoModel.marshaller().marshal(writer);
                        }
                    }
                };
            }
            
            @Override
            public boolean equals(final Object o){
                if(o == this){
                    return true;
                }
                if(o instanceof Fragments){
                    Fragments o1 = (Fragments) o;
                    return this.productStockInfoModel.equals(o1.productStockInfoModel);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
                if(!this.$hashCodeMemoized){
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.productStockInfoModel.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
            
            @Override
            public String toString(){
                if(this.$toString == null){
                    this.$toString = "Fragments{" + "productStockInfoModel=" + this.productStockInfoModel + "}";
                }
                return this.$toString;
            }
            
            /**
             * Not a ResponseFieldMapper; its map also takes the conditional type name supplied by
             * readConditional.
             */
            public static final class Mapper {
                
                final ProductStockInfoV2.ProductStockInfoV2Mapper productStockInfoModelMapper = new ProductStockInfoV2.ProductStockInfoV2Mapper();
                
                /**
                 * The fragment model is read from the same reader as the enclosing object. A null
                 * result fails here, before the Fragments constructor runs its own check.
                 */
                public Fragments map(final ResponseReader responseReader, final String conditionalType){
                    final ProductStockInfoV2 productStockInfoModel = this.productStockInfoModelMapper.map(responseReader);
                    return new Fragments(Utils.checkNotNull(productStockInfoModel, "productStockInfoModel == null"));
                }
            }
        }
    }
    
    /**
     * A sale tag. Like ProductStockInfo, it is a __typename plus a fragment, here tied to the type
     * "SaleTag".
     */
    public static class SaleTag {
        
        /**
         * Fragment entry at index 1; SaleTag.Mapper reads it through readConditional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("SaleTag"))
        };
        final String __typename;
        public final Fragments fragments;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public SaleTag(final String __typename, final Fragments fragments){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        public Fragments fragments(){
            return this.fragments;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(SaleTag.FIELDS[0], SaleTag.this.__typename);
                    // The fragment writes its fields at this object's own level, directly after
                    // __typename.
                    SaleTag.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof SaleTag){
                SaleTag o1 = (SaleTag) o;
                // Equality rests on the type name and on SaleTagModel.equals through the Fragments
                // wrapper.
                return this.__typename.equals(o1.__typename) && this.fragments.equals(o1.fragments);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "SaleTag{" + "__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }
        
        /**
         * One Fragments.Mapper is created per SaleTag.Mapper and reused for every tag in a
         * product's saleTags list.
         */
        public static final class Mapper implements ResponseFieldMapper<SaleTag> {
            
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();
            
            @Override
            public SaleTag map(final ResponseReader reader){
                ResponseField[] fields = SaleTag.FIELDS;
                // __typename is read first and the fragment second, the same order marshaller()
                // writes them.
                return new SaleTag(reader.readString(fields[0]), reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
        
        /**
         * Holds the parsed SaleTagModel and exposes it through saleTagModel().
         */
        public static class Fragments {
            
            public final SaleTagModel saleTagModel;
            
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(final SaleTagModel saleTagModel){
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }
            
            public SaleTagModel saleTagModel(){
                return this.saleTagModel;
            }
            
            public ResponseFieldMarshaller marshaller(){
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final SaleTagModel $saleTagModel = Fragments.this.saleTagModel;
                        if($saleTagModel != null){
                            // Writing is delegated to SaleTagModel's own marshaller, so the tag's
                            // actual fields are defined by that model.
                            $saleTagModel.marshaller().marshal(writer);
                        }
                    }
                };
            }
            
            @Override
            public boolean equals(final Object o){
                if(o == this){
                    return true;
                }
                if(o instanceof Fragments){
                    Fragments o1 = (Fragments) o;
                    return this.saleTagModel.equals(o1.saleTagModel);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
                if(!this.$hashCodeMemoized){
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.saleTagModel.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
            
            @Override
            public String toString(){
                if(this.$toString == null){
                    this.$toString = "Fragments{" + "saleTagModel=" + this.saleTagModel + "}";
                }
                return this.$toString;
            }
            
            public static final class Mapper {
                
                final SaleTagModel.SaleTagMapper saleTagModelMapper = new SaleTagModel.SaleTagMapper();
                
                /**
                 * SaleTagModel.SaleTagMapper reads from the reader given by readConditional; a
                 * null model is rejected with the "saleTagModel == null" message.
                 */
                public Fragments map(final ResponseReader responseReader, final String conditionalType){
                    final SaleTagModel saleTagModel = this.saleTagModelMapper.map(responseReader);
                    return new Fragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }
    
    /**
     * Thumbnail entry whose content is an "Asset" fragment; __typename is the only plain field.
     */
    public static class Thumbnail {
        
        /**
         * The fragment is tied to the type name "Asset"; its fields are read by
         * AssetsModel.AssetsModelMapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Asset"))
        };
        final String __typename;
        public final Fragments fragments;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public Thumbnail(final String __typename, final Fragments fragments){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        public Fragments fragments(){
            return this.fragments;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Thumbnail.FIELDS[0], Thumbnail.this.__typename);
                    // The asset's fields are written at the same level as __typename, not as a
                    // nested object.
                    Thumbnail.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Thumbnail){
                Thumbnail o1 = (Thumbnail) o;
                return this.__typename.equals(o1.__typename) && this.fragments.equals(o1.fragments);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Thumbnail{" + "__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }
        
        /**
         * One Fragments.Mapper, and through it one AssetsModel mapper, is reused for every
         * thumbnail in the list.
         */
        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();
            
            @Override
            public Thumbnail map(final ResponseReader reader){
                ResponseField[] fields = Thumbnail.FIELDS;
                // Builds the Thumbnail from __typename and the fragment read through
                // readConditional, in FIELDS order.
                return new Thumbnail(reader.readString(fields[0]), reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
        
        /**
         * Holds the AssetsModel parsed from the "Asset" fragment and exposes it through
         * assetModel().
         */
        public static class Fragments {
            
            final AssetsModel assetModel;
            
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(final AssetsModel assetModel){
                // The check message spells "assetsModel", while the field is named assetModel; the
                // toString label at 1091 uses the same "assetsModel" spelling.
                this.assetModel = Utils.checkNotNull(assetModel, "assetsModel == null");
            }
            
            public AssetsModel assetModel(){
                return this.assetModel;
            }
            
            public ResponseFieldMarshaller marshaller(){
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final AssetsModel $assetModel = Fragments.this.assetModel;
                        if($assetModel != null){
                            // All of the thumbnail's asset fields come from AssetsModel's own
                            // marshaller.
                            $assetModel.marshaller().marshal(writer);
                        }
                    }
                };
            }
            
            @Override
            public boolean equals(final Object o){
                if(o == this){
                    return true;
                }
                if(o instanceof Fragments){
                    Fragments o1 = (Fragments) o;
                    return this.assetModel.equals(o1.assetModel);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
                if(!this.$hashCodeMemoized){
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.assetModel.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
            
            @Override
            public String toString(){
                if(this.$toString == null){
                    this.$toString = "Fragments{" + "assetsModel=" + this.assetModel + "}";
                }
                return this.$toString;
            }
            
            public static final class Mapper {
                
                final AssetsModel.AssetsModelMapper assetModelMapper = new AssetsModel.AssetsModelMapper();
                
                /**
                 * The asset model is read from the same reader as the thumbnail, and a null result
                 * fails the check before the wrapper is built.
                 */
                public Fragments map(final ResponseReader responseReader, final String conditionalType){
                    final AssetsModel assetModel = this.assetModelMapper.map(responseReader);
                    return new Fragments(Utils.checkNotNull(assetModel, "assetsModel == null"));
                }
            }
        }
    }
    
    /**
     * Product image made of an optional origin object plus the same "Asset" fragment that
     * Thumbnail uses; it has no public accessors.
     */
    public static class Image {
        
        /**
         * Three entries: __typename, the optional origin object and the Asset fragment. The mapper
         * reads them and the marshaller writes them in this index order.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("origin", "origin", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Asset"))
        };
        final String __typename;
        final Origin origin;
        final Fragments fragments;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public Image(final String __typename, final Origin origin, final Fragments fragments){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // origin is stored even when null, as FIELDS[1] marks it optional; fragments is
            // required.
            this.origin = origin;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Image.FIELDS[0], Image.this.__typename);
                    // A null origin is written as a null object; otherwise Origin writes its own
                    // __typename and url.
                    writer.writeObject(Image.FIELDS[1], Image.this.origin != null ? Image.this.origin.marshaller() : null);
                    // The fragment is written last, after origin, into the image's own level of
                    // the writer.
                    Image.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Image){
                Image o1 = (Image) o;
                // origin is compared null-aware, while fragments are compared directly because the
                // constructor guarantees they are present.
                return this.__typename.equals(o1.__typename) && ((this.origin == null) ? (o1.origin == null) : this.origin.equals(o1.origin)) && this.fragments.equals(o1.fragments);
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                // A missing origin adds 0 at its position, so two images that differ only in one
                // having no origin usually hash differently, since the later steps still mix in
                // the other fields.
                $h ^= (this.origin == null) ? 0 : this.origin.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Image{" + "__typename=" + this.__typename + ", " + "origin=" + this.origin + ", " + "fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }
        
        /**
         * Holds one Origin.Mapper and one Fragments.Mapper, each reused for every image in the
         * product's images list.
         */
        public static final class Mapper implements ResponseFieldMapper<Image> {
            
            final Origin.Mapper originMapper = new Origin.Mapper();
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();
            
            @Override
            public Image map(final ResponseReader reader){
                ResponseField[] fields = Image.FIELDS;
                // Arguments are evaluated left to right: __typename, then the optional origin
                // object, then the conditional Asset fragment, matching FIELDS indices 0, 1 and 2.
                return new Image(reader.readString(fields[0]), reader.readObject(fields[1], new ResponseReader.ObjectReader<Origin>() {
                    @Override
                    public Origin read(final ResponseReader reader) {
                        return Mapper.this.originMapper.map(reader);
                    }
                }), reader.readConditional(fields[2], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }
        
        /**
         * Same shape as Thumbnail.Fragments: a required AssetsModel. It is a separate class, so an
         * Image.Fragments never equals a Thumbnail.Fragments holding an equal model.
         */
        public static class Fragments {
            
            final AssetsModel assetModel;
            
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(final AssetsModel assetModel){
                this.assetModel = Utils.checkNotNull(assetModel, "assetsModel == null");
            }
            
            public ResponseFieldMarshaller marshaller(){
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final AssetsModel $assetModel = Fragments.this.assetModel;
                        if($assetModel != null){
                            // Hands the writer to AssetsModel's marshaller, which writes the asset
                            // fields alongside the image's own fields.
                            $assetModel.marshaller().marshal(writer);
                        }
                    }
                };
            }
            
            @Override
            public boolean equals(final Object o){
                if(o == this){
                    return true;
                }
                if(o instanceof Fragments){
                    Fragments o1 = (Fragments) o;
                    return this.assetModel.equals(o1.assetModel);
                }
                return false;
            }
            
            @Override
            public int hashCode(){
                if(!this.$hashCodeMemoized){
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.assetModel.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
            
            @Override
            public String toString(){
                if(this.$toString == null){
                    this.$toString = "Fragments{" + "assetsModel=" + this.assetModel + "}";
                }
                return this.$toString;
            }
            
            public static final class Mapper {
                
                final AssetsModel.AssetsModelMapper assetModelMapper = new AssetsModel.AssetsModelMapper();
                
                /**
                 * Reads the AssetsModel from the reader given by readConditional; a null model
                 * fails with "assetsModel == null".
                 */
                public Fragments map(final ResponseReader responseReader, final String conditionalType){
                    final AssetsModel assetModel = this.assetModelMapper.map(responseReader);
                    return new Fragments(Utils.checkNotNull(assetModel, "assetsModel == null"));
                }
            }
        }
    }
    
    /**
     * Origin record with a required __typename and an optional url string.
     */
    public static class Origin {
        
        /**
         * url is declared as a plain optional string, not a custom type, so it needs no adapter.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final String __typename;
        final String url;
        
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        
        public Origin(final String __typename, final String url){
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // url may be null and is written as null by the marshaller.
            this.url = url;
        }
        
        public ResponseFieldMarshaller marshaller(){
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Origin.FIELDS[0], Origin.this.__typename);
                    writer.writeString(Origin.FIELDS[1], Origin.this.url);
                }
            };
        }
        
        @Override
        public boolean equals(final Object o){
            if(o == this){
                return true;
            }
            if(o instanceof Origin){
                Origin o1 = (Origin) o;
                // url is compared null-aware, so two origins with no url and the same __typename
                // are equal.
                return this.__typename.equals(o1.__typename) && ((this.url == null) ? (o1.url == null) : this.url.equals(o1.url));
            }
            return false;
        }
        
        @Override
        public int hashCode(){
            if(!this.$hashCodeMemoized){
                int $h = 1;
                $h *= 1000003;
                $h ^= this.__typename.hashCode();
                $h *= 1000003;
                $h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        @Override
        public String toString(){
            if(this.$toString == null){
                this.$toString = "Origin{" + "__typename=" + this.__typename + ", " + "url=" + this.url + "}";
            }
            return this.$toString;
        }
        
        /**
         * Stateless; it reads __typename and then url, in FIELDS order.
         */
        public static final class Mapper implements ResponseFieldMapper<Origin> {
            
            @Override
            public Origin map(final ResponseReader reader){
                ResponseField[] fields = Origin.FIELDS;
                return new Origin(reader.readString(fields[0]), reader.readString(fields[1]));
            }
        }
    }
    
    /**
     * Entry point for reading: it reads __typename, then delegates the optional product object to
     * its single Product.Mapper, which in turn owns every nested mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<RecentViewProd> {
        
        final Product.Mapper productMapper = new Product.Mapper();
        
        @Override
        public RecentViewProd map(final ResponseReader reader){
            ResponseField[] fields = RecentViewProd.FIELDS;
            // If product is absent, readObject's result goes straight to the constructor, which
            // accepts a null product; a missing __typename is rejected there instead.
            return new RecentViewProd(reader.readString(fields[0]), reader.readObject(fields[1], new ResponseReader.ObjectReader<Product>() {
                @Override
                public Product read(final ResponseReader reader) {
                    return Mapper.this.productMapper.map(reader);
                }
            }));
        }
    }
}
