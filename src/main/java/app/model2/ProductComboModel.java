/*
 * Models one "ProductCombo" response object as a tree of immutable value classes, and converts
 * that tree to and from Apollo response readers and writers. The top object holds an optional
 * quantity and an optional SubVariant. A SubVariant holds thumbnails and an optional Product, and
 * a Product holds its own thumbnails and variants. Each class declares a FIELDS array whose
 * positions are shared by its nested Mapper, which reads the values, and by its marshaller(),
 * which writes them back in the same order. Parent mappers hold child mapper instances and call
 * them from reader callbacks, so one ProductComboModelMapper.map call builds the whole tree.
 * equals, hashCode and toString compare or print every field, and hashCode and toString keep their
 * first result for later calls.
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
 * Root value of the tree. Only typename must be non-null; quantity and subVariant may each be
 * null, and that null is kept through both mapping and marshalling.
 */
public class ProductComboModel {
  /**
   * Entries are addressed by index: 0 is __typename, 1 is quantity and 2 is subVariant, in both
   * marshaller() and ProductComboModelMapper. Reordering or inserting an entry silently shifts
   * which value each call reads or writes. The boolean argument is the optional flag: false only
   * for __typename, which matches the single constructor null check.
   */
  static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forObject("subVariant", "subVariant", null, true, Collections.emptyList())};
  
  /**
   * Wrapped with unmodifiableList, so callers of this public constant can read its single entry
   * but cannot add or remove entries.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {
      "ProductCombo"
    }));
  
  /**
   * Part of equality, so two models with the same quantity and subVariant but different typename
   * strings are not equal.
   */
  final String typename;
  
  final Long quantity;
  
  final SubVariant subVariant;
  
  /**
   * A null value means the string has not been built yet. transient keeps the cache out of Java
   * serialization, and volatile makes a string built by one thread visible to others.
   */
  private transient volatile String cachedToString;
  
  /**
   * Meaningful only after hashCodeComputed is true. A separate flag is needed because 0 is a valid
   * hash, so testing this field against 0 would recompute the hash on every call for such objects.
   */
  private transient volatile int cachedHashCode;
  
  private transient volatile boolean hashCodeComputed;
  
  /**
   * Only typename is null-checked, and a null value fails here with the message "__typename ==
   * null". The other two arguments are stored as given.
   */
  public ProductComboModel(String typename, Long quantity, SubVariant subVariant) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.quantity = quantity;
    this.subVariant = subVariant;
  }
  
  public Long getQuantity() {
    return this.quantity;
  }
  
  public SubVariant getSubVariant() {
    return this.subVariant;
  }
  
  /**
   * Each call returns a new marshaller that reads the fields only when marshal runs. It writes
   * them in FIELDS order and delegates the nested subVariant to that object's own marshaller.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductComboModel.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], ProductComboModel.this.quantity);
          // The null check avoids calling marshaller() on a missing subVariant. In that case a
          // null object is written for the optional field.
          writer.writeObject(FIELDS[2], (ProductComboModel.this.subVariant != null) ? ProductComboModel.this.subVariant.marshaller() : null);
        }
      };
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (o instanceof ProductComboModel) {
      ProductComboModel that = (ProductComboModel)o;
      // Nullable fields count as equal when both are null. For example, two models with the same
      // typename and subVariant, where one quantity is null and the other is 0L, compare unequal.
      return (this.typename.equals(that.typename) && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity)) && ((this.subVariant == null) ? (that.subVariant == null) : this.subVariant.equals(that.subVariant)));
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    // The hash is computed on the first call and reused afterwards. If two threads race here, both
    // compute the same value from the final fields.
    if (!this.hashCodeComputed) {
      int h = 1;
      // Worked trace: h starts at 1 and becomes 1000003, which is then XORed with the typename
      // hash. The result is multiplied again, with int overflow wrapping, before the next field is
      // mixed in. A null field contributes 0, so a null quantity and a quantity whose hash is 0
      // mix in identically.
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= ((this.quantity == null) ? 0 : this.quantity.hashCode());
      h *= 1000003;
      h ^= ((this.subVariant == null) ? 0 : this.subVariant.hashCode());
      // The hash must be stored before the flag is set. A thread that reads the volatile flag as
      // true is then guaranteed to see the stored hash. Swapping these two lines could let another
      // thread return the default 0.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    } 
    return this.cachedHashCode;
  }
  
  @Override
  public String toString() {
    // The string is built on the first call only. Because it concatenates subVariant, that first
    // call also triggers toString across the entire nested tree.
    if (this.cachedToString == null)
      this
        
        .cachedToString = "ProductComboModel{__typename=" + this.typename + ", quantity=" + this.quantity + ", subVariant=" + this.subVariant + "}"; 
    return this.cachedToString;
  }
  
  /**
   * Identifies one product variant by id. Unlike its sibling classes, both fields are required, so
   * a response lacking id fails in the constructor rather than yielding a null.
   */
  public static class Variant {
    /**
     * id is declared with the optional flag false and the ID custom type. Index 1 is what the
     * marshaller and VariantMapper both use.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())};
    
    final String typename;
    
    final String id;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    public Variant(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A null id fails here with the message "id == null", so every constructed Variant has a
      // comparable, hashable id.
      this.id = Utils.checkNotNull(id, "id == null");
    }
    
    /**
     * Writes typename as a plain string and id through the custom-type path, because FIELDS[1] was
     * built as a custom-type field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.Variant.FIELDS[0], ProductComboModel.Variant.this.typename);
            writer.writeCustom((ResponseField.CustomTypeField)ProductComboModel.Variant.FIELDS[1], ProductComboModel.Variant.this.id);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Variant) {
        Variant that = (Variant)o;
        // Neither field can be null after construction, so plain equals calls are used here
        // without null guards.
        return (this.typename.equals(that.typename) && this.id
          .equals(that.id));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // No null guard is needed here, because the constructor already rejected a null id.
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Variant{__typename=" + this.typename + ", id=" + this.id + "}"; 
      return this.cachedToString;
    }
    
    /**
     * Keeps no state, so one instance can serve any number of reads, as ProductMapper does with
     * its shared variantMapper.
     */
    public static final class VariantMapper implements ResponseFieldMapper<Variant> {
      @Override
      public ProductComboModel.Variant map(ResponseReader reader) {
        // Reads follow FIELDS order, typename first and id second, which mirrors the order the
        // marshaller writes them.
        String typename = reader.readString(ProductComboModel.Variant.FIELDS[0]);
        // The cast relies on FIELDS[1] having been declared through ResponseField.forCustomType with CustomType.ID.
        // Changing that declaration changes what this read returns.
        String id = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductComboModel.Variant.FIELDS[1]);
        // A null typename or id from the reader reaches this constructor and is rejected there.
        return new ProductComboModel.Variant(typename, id);
      }
    }
  }
  
  /**
   * Holds the optional url of the file attached to a VariantThumbnail. Its shape matches
   * ThumbnailFile, but because equals tests instanceof its own class, instances of the two classes
   * never compare equal.
   */
  public static class VariantFile {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
    
    final String typename;
    
    final String url;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    /**
     * url is stored without a check, so a missing url stays null through equals, hashCode and
     * marshalling.
     */
    public VariantFile(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }
    
    public String getUrl() {
      return this.url;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.VariantFile.FIELDS[0], ProductComboModel.VariantFile.this.typename);
            // url goes through writeString, not the custom path, because FIELDS[1] was declared
            // with forString.
            writer.writeString(ProductComboModel.VariantFile.FIELDS[1], ProductComboModel.VariantFile.this.url);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof VariantFile) {
        VariantFile that = (VariantFile)o;
        return (this.typename.equals(that.typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.url == null) ? 0 : this.url.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      // The printed label is "File1", not the class name, so log output for this type shows up
      // under that prefix.
      if (this.cachedToString == null)
        this
          
          .cachedToString = "File1{__typename=" + this.typename + ", url=" + this.url + "}"; 
      return this.cachedToString;
    }
    
    /**
     * Reads the two string fields positionally and passes them straight to the constructor, which
     * enforces only the typename.
     */
    public static final class VariantFileMapper implements ResponseFieldMapper<VariantFile> {
      @Override
      public ProductComboModel.VariantFile map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.VariantFile.FIELDS[0]);
        String url = reader.readString(ProductComboModel.VariantFile.FIELDS[1]);
        return new ProductComboModel.VariantFile(typename, url);
      }
    }
  }
  
  /**
   * Thumbnail entry inside Product.thumbnails. It wraps an optional VariantFile, which is mapped
   * and marshalled through that class's own mapper and marshaller.
   */
  public static class VariantThumbnail {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList())};
    
    final String typename;
    
    final VariantFile file;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    public VariantThumbnail(String typename, VariantFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }
    
    public VariantFile getFile() {
      return this.file;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.VariantThumbnail.FIELDS[0], ProductComboModel.VariantThumbnail.this.typename);
            // A null file is written as a null object. Otherwise the nested marshaller writes the
            // file's typename and url.
            writer.writeObject(ProductComboModel.VariantThumbnail.FIELDS[1], (ProductComboModel.VariantThumbnail.this.file != null) ? ProductComboModel.VariantThumbnail.this.file.marshaller() : null);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof VariantThumbnail) {
        VariantThumbnail that = (VariantThumbnail)o;
        // Comparing the nested file relies on VariantFile.equals, so thumbnails are equal only
        // when their file urls and typenames match or both files are null.
        return (this.typename.equals(that.typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.file == null) ? 0 : this.file.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Thumbnail1{__typename=" + this.typename + ", file=" + this.file + "}"; 
      return this.cachedToString;
    }
    
    public static final class VariantThumbnailMapper implements ResponseFieldMapper<VariantThumbnail> {
      /**
       * Created once per mapper and reused for every nested read, since VariantFileMapper holds no
       * per-read state.
       */
      final ProductComboModel.VariantFile.VariantFileMapper variantFileMapper = new ProductComboModel.VariantFile.VariantFileMapper();
      
      @Override
      public ProductComboModel.VariantThumbnail map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.VariantThumbnail.FIELDS[0]);
        // readObject hands the nested object's reader to this callback. The callback adapts the
        // shared variantFileMapper to the ObjectReader interface, and the result is null when the
        // field is absent or null.
        ProductComboModel.VariantFile file = reader.readObject(ProductComboModel.VariantThumbnail.FIELDS[1], new ResponseReader.ObjectReader<ProductComboModel.VariantFile>() {
              @Override
              public ProductComboModel.VariantFile read(ResponseReader reader) {
                return ProductComboModel.VariantThumbnail.VariantThumbnailMapper.this.variantFileMapper.map(reader);
              }
            });
        return new ProductComboModel.VariantThumbnail(typename, file);
      }
    }
  }
  
  /**
   * Product information nested in a SubVariant. name may be null, while thumbnails and variants
   * must be non-null lists that may be empty.
   */
  public static class Product {
    /**
     * Both lists are declared with the optional flag false, matching the constructor checks at
     * indices 2 and 3. name at index 1 uses the I18NSTRING custom type.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()), ResponseField.forList("variants", "variants", null, false, Collections.emptyList())};
    
    final String typename;
    
    final String name;
    
    final List<VariantThumbnail> thumbnails;
    
    final List<Variant> variants;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    /**
     * The list references are stored as passed, and their contents are what equals, hashCode and
     * the marshaller see later.
     */
    public Product(String typename, String name, List<VariantThumbnail> thumbnails, List<Variant> variants) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
      this.variants = Utils.checkNotNull(variants, "variants == null");
    }
    
    public String getName() {
      return this.name;
    }
    
    public List<VariantThumbnail> getThumbnails() {
      return this.thumbnails;
    }
    
    /**
     * Writes the four fields in FIELDS order. Each list is written item by item, and every element
     * contributes its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.Product.FIELDS[0], ProductComboModel.Product.this.typename);
            writer.writeCustom((ResponseField.CustomTypeField)ProductComboModel.Product.FIELDS[1], ProductComboModel.Product.this.name);
            writer.writeList(ProductComboModel.Product.FIELDS[2], ProductComboModel.Product.this.thumbnails, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    // The raw List is cast back to the element type. This works because writeList
                    // passes this.thumbnails, the list given as its second argument, into the
                    // callback.
                    for (ProductComboModel.VariantThumbnail item : (List<ProductComboModel.VariantThumbnail>)items)
                      listItemWriter.writeObject(item.marshaller()); 
                  }
                });
            writer.writeList(ProductComboModel.Product.FIELDS[3], ProductComboModel.Product.this.variants, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    // The same pattern applies to variants: each element's marshaller writes its
                    // typename and its required id.
                    for (ProductComboModel.Variant item : (List<ProductComboModel.Variant>)items)
                      listItemWriter.writeObject(item.marshaller()); 
                  }
                });
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Product) {
        Product that = (Product)o;
        // List.equals compares element by element in order, so the same thumbnails or variants in
        // a different order make two products unequal.
        return (this.typename.equals(that.typename) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && this.thumbnails
          
          .equals(that.thumbnails) && this.variants
          .equals(that.variants));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.name == null) ? 0 : this.name.hashCode());
        h *= 1000003;
        // List.hashCode is order-dependent and combines the cached element hashes, which keeps it
        // consistent with the order-sensitive equals above.
        h ^= this.thumbnails.hashCode();
        h *= 1000003;
        h ^= this.variants.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Product{__typename=" + this.typename + ", name=" + this.name + ", thumbnails=" + this.thumbnails + ", variants=" + this.variants + "}"; 
      return this.cachedToString;
    }
    
    /**
     * Holds one child mapper for each list element type. Both are created when this mapper is
     * constructed and reused on every map call.
     */
    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      final ProductComboModel.VariantThumbnail.VariantThumbnailMapper variantThumbnailMapper = new ProductComboModel.VariantThumbnail.VariantThumbnailMapper();
      
      final ProductComboModel.Variant.VariantMapper variantMapper = new ProductComboModel.Variant.VariantMapper();
      
      @Override
      public ProductComboModel.Product map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.Product.FIELDS[0]);
        // name is read as a custom type and cast to String. The cast fails unless the value
        // produced for the I18NSTRING field is a String or null.
        String name = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductComboModel.Product.FIELDS[1]);
        // readList calls this ListReader once per element. Each element is then read as an object
        // and passed to the shared variantThumbnailMapper.
        List<ProductComboModel.VariantThumbnail> thumbnails = reader.readList(ProductComboModel.Product.FIELDS[2], new ResponseReader.ListReader<ProductComboModel.VariantThumbnail>() {
              @Override
              public ProductComboModel.VariantThumbnail read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<ProductComboModel.VariantThumbnail>() {
                      @Override
                      public ProductComboModel.VariantThumbnail read(ResponseReader reader) {
                        return ProductComboModel.Product.ProductMapper.this.variantThumbnailMapper.map(reader);
                      }
                    });
              }
            });
        // Variant elements are read the same way, and each call to variantMapper.map enforces a
        // non-null id for its element.
        List<ProductComboModel.Variant> variants = reader.readList(ProductComboModel.Product.FIELDS[3], new ResponseReader.ListReader<ProductComboModel.Variant>() {
              @Override
              public ProductComboModel.Variant read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<ProductComboModel.Variant>() {
                      @Override
                      public ProductComboModel.Variant read(ResponseReader reader) {
                        return ProductComboModel.Product.ProductMapper.this.variantMapper.map(reader);
                      }
                    });
              }
            });
        // If the reader yields null for either list, the constructor's checks reject it, so a
        // Product never holds a null list.
        return new ProductComboModel.Product(typename, name, thumbnails, variants);
      }
    }
  }
  
  /**
   * File attached to a SubVariant Thumbnail. It has the same fields and rules as VariantFile: a
   * required typename and an optional url.
   */
  public static class ThumbnailFile {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
    
    final String typename;
    
    final String url;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    public ThumbnailFile(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // As with VariantFile, url is kept as given, including null.
      this.url = url;
    }
    
    public String getUrl() {
      return this.url;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.ThumbnailFile.FIELDS[0], ProductComboModel.ThumbnailFile.this.typename);
            writer.writeString(ProductComboModel.ThumbnailFile.FIELDS[1], ProductComboModel.ThumbnailFile.this.url);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof ThumbnailFile) {
        ThumbnailFile that = (ThumbnailFile)o;
        return (this.typename.equals(that.typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.url == null) ? 0 : this.url.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "File{__typename=" + this.typename + ", url=" + this.url + "}"; 
      return this.cachedToString;
    }
    
    /**
     * Stateless positional reader, used by ThumbnailMapper for the nested file object.
     */
    public static final class ThumbnailFileMapper implements ResponseFieldMapper<ThumbnailFile> {
      @Override
      public ProductComboModel.ThumbnailFile map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.ThumbnailFile.FIELDS[0]);
        String url = reader.readString(ProductComboModel.ThumbnailFile.FIELDS[1]);
        return new ProductComboModel.ThumbnailFile(typename, url);
      }
    }
  }
  
  /**
   * Thumbnail entry directly under SubVariant.thumbnails. It wraps an optional ThumbnailFile
   * rather than the VariantFile used by VariantThumbnail.
   */
  public static class Thumbnail {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList())};
    
    final String typename;
    
    final ThumbnailFile file;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    public Thumbnail(String typename, ThumbnailFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }
    
    public ThumbnailFile getFile() {
      return this.file;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.Thumbnail.FIELDS[0], ProductComboModel.Thumbnail.this.typename);
            // Mirrors VariantThumbnail: a missing file is written as a null object, and a present
            // file writes its own fields.
            writer.writeObject(ProductComboModel.Thumbnail.FIELDS[1], (ProductComboModel.Thumbnail.this.file != null) ? ProductComboModel.Thumbnail.this.file.marshaller() : null);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail)o;
        return (this.typename.equals(that.typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.file == null) ? 0 : this.file.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Thumbnail{__typename=" + this.typename + ", file=" + this.file + "}"; 
      return this.cachedToString;
    }
    
    public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
      /**
       * Created once alongside this mapper, and reused for each thumbnail element that
       * SubVariantMapper passes through.
       */
      final ProductComboModel.ThumbnailFile.ThumbnailFileMapper thumbnailFileMapper = new ProductComboModel.ThumbnailFile.ThumbnailFileMapper();
      
      @Override
      public ProductComboModel.Thumbnail map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.Thumbnail.FIELDS[0]);
        // The callback delegates to thumbnailFileMapper, and the file stays null when the nested
        // object is absent.
        ProductComboModel.ThumbnailFile file = reader.readObject(ProductComboModel.Thumbnail.FIELDS[1], new ResponseReader.ObjectReader<ProductComboModel.ThumbnailFile>() {
              @Override
              public ProductComboModel.ThumbnailFile read(ResponseReader reader) {
                return ProductComboModel.Thumbnail.ThumbnailMapper.this.thumbnailFileMapper.map(reader);
              }
            });
        return new ProductComboModel.Thumbnail(typename, file);
      }
    }
  }
  
  /**
   * Middle layer of the tree. Its name and displayPackaging are optional, thumbnails is a required
   * list, and product is an optional nested Product.
   */
  public static class SubVariant {
    /**
     * Positions 0 to 4 are shared by the marshaller and SubVariantMapper. Only __typename and
     * thumbnails carry the optional flag false, matching the two constructor checks.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()), ResponseField.forObject("product", "product", null, true, Collections.emptyList())};
    
    final String typename;
    
    final String name;
    
    final String displayPackaging;
    
    final List<Thumbnail> thumbnails;
    
    final Product product;
    
    private transient volatile String cachedToString;
    
    private transient volatile int cachedHashCode;
    
    private transient volatile boolean hashCodeComputed;
    
    /**
     * Only typename and thumbnails are checked. A null product is accepted and written back as a
     * null object.
     */
    public SubVariant(String typename, String name, String displayPackaging, List<Thumbnail> thumbnails, Product product) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.displayPackaging = displayPackaging;
      this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
      this.product = product;
    }
    
    public String getDisplayPackaging() {
      return this.displayPackaging;
    }
    
    public String getName() {
      return this.name;
    }
    
    public Product getProduct() {
      return this.product;
    }
    
    public List<Thumbnail> getThumbnails() {
      return this.thumbnails;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(ProductComboModel.SubVariant.FIELDS[0], ProductComboModel.SubVariant.this.typename);
            // name and displayPackaging share the I18NSTRING custom type. They are written through
            // the custom-field path with a cast to ResponseField.CustomTypeField.
            writer.writeCustom((ResponseField.CustomTypeField)ProductComboModel.SubVariant.FIELDS[1], ProductComboModel.SubVariant.this.name);
            writer.writeCustom((ResponseField.CustomTypeField)ProductComboModel.SubVariant.FIELDS[2], ProductComboModel.SubVariant.this.displayPackaging);
            // Every Thumbnail in the list writes itself through its own marshaller. An empty list
            // writes no items.
            writer.writeList(ProductComboModel.SubVariant.FIELDS[3], ProductComboModel.SubVariant.this.thumbnails, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (ProductComboModel.Thumbnail item : (List<ProductComboModel.Thumbnail>)items)
                      listItemWriter.writeObject(item.marshaller()); 
                  }
                });
            // The null guard is needed because product is optional. A present product writes its
            // whole subtree, including both of its lists.
            writer.writeObject(ProductComboModel.SubVariant.FIELDS[4], (ProductComboModel.SubVariant.this.product != null) ? ProductComboModel.SubVariant.this.product.marshaller() : null);
          }
        };
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof SubVariant) {
        SubVariant that = (SubVariant)o;
        // All five fields take part in equality. The thumbnails list is compared element by
        // element in order, and product comparison descends into Product.equals and its lists.
        return (this.typename.equals(that.typename) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging
          .equals(that.displayPackaging)) && this.thumbnails
          .equals(that.thumbnails) && ((this.product == null) ? (that.product == null) : this.product
          .equals(that.product)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      // The first call computes product.hashCode() and the list hashes, which walks the subtree
      // once. Later calls return the cached value.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.name == null) ? 0 : this.name.hashCode());
        h *= 1000003;
        h ^= ((this.displayPackaging == null) ? 0 : this.displayPackaging.hashCode());
        h *= 1000003;
        // thumbnails is known non-null from the constructor, so it gets no null guard, unlike the
        // three optional fields around it.
        h ^= this.thumbnails.hashCode();
        h *= 1000003;
        h ^= ((this.product == null) ? 0 : this.product.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      // Concatenating thumbnails and product here calls their toString methods, so the first call
      // renders the whole subtree.
      if (this.cachedToString == null)
        this.cachedToString = "SubVariant{__typename=" + this.typename + ", name=" + this.name + ", displayPackaging=" + this.displayPackaging + ", thumbnails=" + this.thumbnails + ", product=" + this.product + "}"; 
      return this.cachedToString;
    }
    
    public static final class SubVariantMapper implements ResponseFieldMapper<SubVariant> {
      /**
       * Constructing this mapper also constructs a ProductMapper, which builds its own child
       * mappers. One SubVariantMapper therefore carries the entire chain of mappers below it.
       */
      final ProductComboModel.Thumbnail.ThumbnailMapper thumbnailMapper = new ProductComboModel.Thumbnail.ThumbnailMapper();
      
      final ProductComboModel.Product.ProductMapper productMapper = new ProductComboModel.Product.ProductMapper();
      
      @Override
      public ProductComboModel.SubVariant map(ResponseReader reader) {
        String typename = reader.readString(ProductComboModel.SubVariant.FIELDS[0]);
        // Both I18NSTRING fields are read through readCustomType and cast to String, in FIELDS
        // order, before the list and object fields.
        String name = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductComboModel.SubVariant.FIELDS[1]);
        String displayPackaging = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductComboModel.SubVariant.FIELDS[2]);
        // Each list element is read as an object by thumbnailMapper. A null list from the reader
        // is then rejected by the constructor.
        List<ProductComboModel.Thumbnail> thumbnails = reader.readList(ProductComboModel.SubVariant.FIELDS[3], new ResponseReader.ListReader<ProductComboModel.Thumbnail>() {
              @Override
              public ProductComboModel.Thumbnail read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<ProductComboModel.Thumbnail>() {
                      @Override
                      public ProductComboModel.Thumbnail read(ResponseReader reader) {
                        return ProductComboModel.SubVariant.SubVariantMapper.this.thumbnailMapper.map(reader);
                      }
                    });
              }
            });
        // The product is read last, matching FIELDS index 4, and stays null when the response
        // omits it.
        ProductComboModel.Product product = reader.readObject(ProductComboModel.SubVariant.FIELDS[4], new ResponseReader.ObjectReader<ProductComboModel.Product>() {
              @Override
              public ProductComboModel.Product read(ResponseReader reader) {
                return ProductComboModel.SubVariant.SubVariantMapper.this.productMapper.map(reader);
              }
            });
        return new ProductComboModel.SubVariant(typename, name, displayPackaging, thumbnails, product);
      }
    }
  }
  
  /**
   * Entry point for mapping a ProductCombo response. It holds a SubVariantMapper, which brings
   * along the mappers for every level beneath it.
   */
  public static final class ProductComboModelMapper implements ResponseFieldMapper<ProductComboModel> {
    final ProductComboModel.SubVariant.SubVariantMapper subVariantMapper = new ProductComboModel.SubVariant.SubVariantMapper();
    
    @Override
    public ProductComboModel map(ResponseReader reader) {
      String typename = reader.readString(ProductComboModel.FIELDS[0]);
      // The cast succeeds only if the value produced for this LONG custom field is a Long or null.
      // A null quantity is passed through unchanged.
      Long quantity = (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductComboModel.FIELDS[1]);
      // The nested subVariant is read through the shared subVariantMapper, which recursively maps
      // thumbnails, product, and the product's own lists.
      ProductComboModel.SubVariant subVariant = reader.readObject(ProductComboModel.FIELDS[2], new ResponseReader.ObjectReader<ProductComboModel.SubVariant>() {
            @Override
            public ProductComboModel.SubVariant read(ResponseReader reader) {
              return ProductComboModel.ProductComboModelMapper.this.subVariantMapper.map(reader);
            }
          });
      // The constructor checks only typename. A missing quantity or subVariant yields a model with
      // that field null.
      return new ProductComboModel(typename, quantity, subVariant);
    }
  }
}
