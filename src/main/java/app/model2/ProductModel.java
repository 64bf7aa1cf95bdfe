/*
 * Holds an immutable tree of value objects for a GraphQL Product response and converts it to and
 * from Apollo's ResponseReader and ResponseWriter. Each nested class pairs a static FIELDS table
 * with a mapper that reads the keys in table order into its constructor, and with a marshaller()
 * that writes them back in that same order. The Mapper at the bottom drives parsing: it owns one
 * child mapper per nested type and hands each nested reader to it. Every class null-checks its
 * required members when constructed, compares member by member in equals, and caches hashCode and
 * toString after their first call.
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
 * Root value for one product. The constructor rejects null for typename, id, thumbnails,
 * defaultVariant, images, standards, variants, categories and productDetails, and every other
 * member may be null. Lists are stored as passed in, without a copy, so editing one after hashCode
 * or toString has run leaves their cached results out of date. Mapper builds it from a
 * ResponseReader and marshaller() writes it back.
 */
public class ProductModel {
  /**
   * Lists each response key in the order the marshaller writes them and Mapper reads them. Code
   * elsewhere indexes this array by position, so inserting or reordering an entry shifts every
   * FIELDS[n] after it and can make a (CustomTypeField) cast throw ClassCastException. The fourth
   * argument is the optional flag: false marks a key that the constructor also requires to be
   * non-null. Entry 10 exposes the server field alcoholPolicy under the response key policy.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forCustomType("origin", "origin", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
      ResponseField.forString("recommendId", "recommendId", null, true, Collections.emptyList()),
      ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
      ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
      ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
      ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.emptyList()),
      ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forObject("nutrition", "nutrition", null, true, Collections.emptyList()),
      ResponseField.forObject("company", "company", null, true, Collections.emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.emptyList()),
      ResponseField.forList("standards", "standards", null, false, Collections.emptyList()),
      ResponseField.forList("variants", "variants", null, false, Collections.emptyList()),
      ResponseField.forObject("brand", "brand", null, true, Collections.emptyList()),
      ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
      ResponseField.forList("productDetails", "productDetails", null, false, Collections.emptyList())
  };

  // GraphQL type names this model is read from
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Product"));

  /**
   * Value of __typename. It is required and compared first in equals, so objects read from
   * different GraphQL types never compare equal, even when their ids match.
   */
  final String typename;

  /**
   * Read through the CustomType.ID scalar but kept as a String. It is required, and equals and
   * hashCode use it without a null guard.
   */
  final String id;

  /**
   * Read through the I18NSTRING custom scalar into a plain String, and null when the response
   * omits it. origin and description use the same scalar.
   */
  final String name;

  final String origin;

  /**
   * Mapper builds this from the productType string with ProductType.safeValueOf, and the
   * marshaller writes it back with rawValue(). It stays null when the response has no value.
   */
  final ProductType productType;

  final String recommendId;

  /**
   * The one list member of this class that may be null, matching the optional flag on FIELDS[6].
   * equals and hashCode guard it, while they treat the other lists as always present.
   */
  final List<SaleTag> saleTags;

  final List<ThumbnailRoot> thumbnails;

  /**
   * Required. The marshaller calls its marshaller() without a null check and relies on the
   * constructor having rejected null.
   */
  final DefaultVariant defaultVariant;

  /**
   * Boxed so that an absent value can be told apart from false. Unboxing it while it is null
   * throws NullPointerException.
   */
  final Boolean available;

  /**
   * Filled from the server field alcoholPolicy, which FIELDS[10] exposes under the response key
   * policy.
   */
  final AlcoholPolicy policy;

  final String description;

  final Nutrition nutrition;

  final Company company;

  final List<Image> images;

  final List<ProductStandard> standards;

  final List<ProductVariant> variants;

  final Brand brand;

  final List<Category> categories;

  final List<ProductDetail> productDetails;

  /**
   * Holds the toString result, built on the first call and reused afterwards. It is volatile so a
   * string built on one thread is visible to others, and transient so default serialization skips
   * it.
   */
  private transient volatile String cachedString;

  /**
   * Memoized hashCode result. It is meaningful only once hashComputed is true.
   */
  private transient volatile int cachedHash;

  /**
   * A separate flag is used instead of testing cachedHash for 0, because 0 can be a real hash
   * result and would otherwise force a recomputation on every call.
   */
  private transient volatile boolean hashComputed;

  /**
   * Validates and stores every member. Apollo's Utils.checkNotNull throws NullPointerException
   * with the given message, so a response lacking a required key fails here. Without these checks
   * it would fail later in equals, hashCode or the marshaller, which dereference those members
   * without guards.
   */
  public ProductModel(String typename, String id, String name, String origin,
      ProductType productType, String recommendId, List<SaleTag> saleTags,
      List<ThumbnailRoot> thumbnails, DefaultVariant defaultVariant,
      Boolean available, AlcoholPolicy policy, String description,
      Nutrition nutrition, Company company, List<Image> images,
      List<ProductStandard> standards, List<ProductVariant> variants,
      Brand brand, List<Category> categories,
      List<ProductDetail> productDetails) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.origin = origin;
    this.productType = productType;
    this.recommendId = recommendId;
    this.saleTags = saleTags;
    this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
    this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
    this.available = available;
    this.policy = policy;
    this.description = description;
    this.nutrition = nutrition;
    this.company = company;
    this.images = Utils.checkNotNull(images, "images == null");
    this.standards = Utils.checkNotNull(standards, "standards == null");
    this.variants = Utils.checkNotNull(variants, "variants == null");
    this.brand = brand;
    this.categories = Utils.checkNotNull(categories, "categories == null");
    this.productDetails = Utils.checkNotNull(productDetails, "productDetails == null");
  }

  public Boolean getAvailable() {
    return this.available;
  }

  public Brand getBrand() {
    return this.brand;
  }

  public String getDescription() {
    return this.description;
  }

  public String getId() {
    return this.id;
  }

  /**
   * Returns the stored list itself rather than a copy, so a change made through it alters this
   * product after construction and invalidates any cached hash or string.
   */
  public List<Image> getImages() {
    return this.images;
  }

  public String getName() {
    return this.name;
  }

  public Nutrition getNutrition() {
    return this.nutrition;
  }

  public String getOrigin() {
    return this.origin;
  }

  public AlcoholPolicy getPolicy() {
    return this.policy;
  }

  public List<ProductDetail> getProductDetails() {
    return this.productDetails;
  }

  public ProductType getProductType() {
    return this.productType;
  }

  public String getRecommendId() {
    return this.recommendId;
  }

  /**
   * May return null, unlike the other list getters of this class, which always return a non-null
   * list because the constructor checks them.
   */
  public List<SaleTag> getSaleTags() {
    return this.saleTags;
  }

  public List<ProductStandard> getStandards() {
    return this.standards;
  }

  public List<ThumbnailRoot> getThumbnails() {
    return this.thumbnails;
  }

  public List<ProductVariant> getVariants() {
    return this.variants;
  }

  /**
   * Returns a callback that emits every key in FIELDS order when the writer invokes it. The
   * callback reads the outer instance's members at marshal time instead of copying them. Nullable
   * nested objects are passed as null in place of a marshaller, so the writer records the object
   * as absent.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // The write method must fit the kind of FIELDS entry: writeString for forString entries,
        // and writeCustom with a cast for forCustomType entries.
        writer.writeString(FIELDS[0], ProductModel.this.typename);
        // The cast succeeds only because FIELDS[1] was built with forCustomType, so the id goes
        // out through the CustomType.ID scalar.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductModel.this.name);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], ProductModel.this.origin);
        // Enums go out as their raw string. A null productType writes null instead of calling
        // rawValue(), which would throw.
        writer.writeString(FIELDS[4], ProductModel.this.productType != null ? ProductModel.this.productType.rawValue() : null);
        writer.writeString(FIELDS[5], ProductModel.this.recommendId);
        // The ListWriter receives the list back as a raw List, so it casts each element to SaleTag
        // and writes it as a nested object through that element's own marshaller.
        writer.writeList(FIELDS[6], ProductModel.this.saleTags, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (SaleTag $item : ((List<SaleTag>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[7], ProductModel.this.thumbnails, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ThumbnailRoot $item : ((List<ThumbnailRoot>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // No null guard: the constructor requires defaultVariant. policy, nutrition, company and
        // brand are optional, so their writes check for null first.
        writer.writeObject(FIELDS[8], ProductModel.this.defaultVariant.marshaller());
        writer.writeBoolean(FIELDS[9], ProductModel.this.available);
        // The key written here is policy; per FIELDS[10] it corresponds to the server field
        // alcoholPolicy.
        writer.writeObject(FIELDS[10], ProductModel.this.policy != null ? ProductModel.this.policy.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], ProductModel.this.description);
        writer.writeObject(FIELDS[12], ProductModel.this.nutrition != null ? ProductModel.this.nutrition.marshaller() : null);
        writer.writeObject(FIELDS[13], ProductModel.this.company != null ? ProductModel.this.company.marshaller() : null);
        writer.writeList(FIELDS[14], ProductModel.this.images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Image $item : ((List<Image>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[15], ProductModel.this.standards, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ProductStandard $item : ((List<ProductStandard>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[16], ProductModel.this.variants, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ProductVariant $item : ((List<ProductVariant>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeObject(FIELDS[17], ProductModel.this.brand != null ? ProductModel.this.brand.marshaller() : null);
        writer.writeList(FIELDS[18], ProductModel.this.categories, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Category $item : ((List<Category>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // productDetails is the last FIELDS entry. A key added after it needs a matching write
        // here, a read in Mapper.map, a constructor parameter, and a term in equals, hashCode and
        // toString.
        writer.writeList(FIELDS[19], ProductModel.this.productDetails, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ProductDetail $item : ((List<ProductDetail>) items)) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Compares all twenty members. Required members are compared with equals directly, since the
   * constructor rules out null. For nullable members, two nulls count as equal and null against
   * non-null counts as unequal. Lists compare element by element in order through List.equals, so
   * the same items in a different order make two products unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false, and it also accepts subclass
    // instances.
    if (o instanceof ProductModel) {
      ProductModel that = (ProductModel) o;
      // && short-circuits, so the String comparisons on typename and id run first, and a mismatch
      // there returns false before any list or nested object is walked.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin))
       && ((this.productType == null) ? (that.productType == null) : this.productType.equals(that.productType))
       && ((this.recommendId == null) ? (that.recommendId == null) : this.recommendId.equals(that.recommendId))
       && ((this.saleTags == null) ? (that.saleTags == null) : this.saleTags.equals(that.saleTags))
       && this.thumbnails.equals(that.thumbnails)
       && this.defaultVariant.equals(that.defaultVariant)
       && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
       && ((this.policy == null) ? (that.policy == null) : this.policy.equals(that.policy))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.nutrition == null) ? (that.nutrition == null) : this.nutrition.equals(that.nutrition))
       && ((this.company == null) ? (that.company == null) : this.company.equals(that.company))
       && this.images.equals(that.images)
       && this.standards.equals(that.standards)
       && this.variants.equals(that.variants)
       && ((this.brand == null) ? (that.brand == null) : this.brand.equals(that.brand))
       && this.categories.equals(that.categories)
       && this.productDetails.equals(that.productDetails);
    }
    return false;
  }

  /**
   * Folds each member into h by multiplying by 1000003 and then XOR-ing in the member's hash, in
   * the same member order as equals; nulls contribute 0. Example: if typename hashed to 5, the
   * first steps give 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. The next multiply exceeds
   * the int range and wraps modulo 2^32, as Java int arithmetic does without error.
   */
  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (origin == null) ? 0 : origin.hashCode();
      h *= 1000003;
      h ^= (productType == null) ? 0 : productType.hashCode();
      h *= 1000003;
      h ^= (recommendId == null) ? 0 : recommendId.hashCode();
      h *= 1000003;
      h ^= (saleTags == null) ? 0 : saleTags.hashCode();
      h *= 1000003;
      h ^= thumbnails.hashCode();
      h *= 1000003;
      h ^= defaultVariant.hashCode();
      h *= 1000003;
      h ^= (available == null) ? 0 : available.hashCode();
      h *= 1000003;
      h ^= (policy == null) ? 0 : policy.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (nutrition == null) ? 0 : nutrition.hashCode();
      h *= 1000003;
      h ^= (company == null) ? 0 : company.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= standards.hashCode();
      h *= 1000003;
      h ^= variants.hashCode();
      h *= 1000003;
      h ^= (brand == null) ? 0 : brand.hashCode();
      h *= 1000003;
      h ^= categories.hashCode();
      h *= 1000003;
      h ^= productDetails.hashCode();
      // cachedHash is stored before hashComputed is set. Because both are volatile, a thread that
      // sees the flag as true also sees the finished hash. Two threads racing here may both
      // compute it, but they store the same number.
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  /**
   * Builds and caches a readable dump of all members. Nested objects and lists print through their
   * own toString, so the text of a large product includes every variant, image and detail beneath
   * it.
   */
  @Override
  public String toString() {
    // The null check doubles as the not-yet-built marker. The built string is never null, because
    // string concatenation turns null members into the text null.
    if (cachedString == null) {
      cachedString = "ProductModel{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "origin=" + origin + ", "
        + "productType=" + productType + ", "
        + "recommendId=" + recommendId + ", "
        + "saleTags=" + saleTags + ", "
        + "thumbnails=" + thumbnails + ", "
        + "defaultVariant=" + defaultVariant + ", "
        + "available=" + available + ", "
        + "policy=" + policy + ", "
        + "description=" + description + ", "
        + "nutrition=" + nutrition + ", "
        + "company=" + company + ", "
        + "images=" + images + ", "
        + "standards=" + standards + ", "
        + "variants=" + variants + ", "
        + "brand=" + brand + ", "
        + "categories=" + categories + ", "
        + "productDetails=" + productDetails
        + "}";
    }
    return cachedString;
  }

  /**
   * Category reference carrying only its __typename and required id. It has no getters, so code
   * outside app.model2 can use it only through equals, hashCode, toString or its marshaller.
   */
  public static class Category {
    /**
     * Both entries are non-optional, matching the constructor, which rejects a null for either
     * value.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Category(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Category.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Category.this.id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Category) {
        Category that = (Category) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    /**
     * With a typename hash t and an id hash i, this yields ((1000003 ^ t) * 1000003) ^ i in
     * wrapping int arithmetic. Swapping the two values changes the result, so the member order
     * matters.
     */
    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Category{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads the two keys in FIELDS order and passes them straight to the constructor, which throws
     * NullPointerException if either came back null.
     */
    public static final class CategoryMapper implements ResponseFieldMapper<Category> {
      @Override
      public Category map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Category(typename, id);
      }
    }
  }

  /**
   * Brand with a required id, a required list of logos and an optional localized name. equals
   * compares the logos in list order.
   */
  public static class Brand {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forList("logos", "logos", null, false, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String id;

    final List<Logo> logos;

    final String name;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Brand(String typename, String id, List<Logo> logos,
        String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // Required even when the brand has no logos; an empty list passes this check while null does
      // not.
      this.logos = Utils.checkNotNull(logos, "logos == null");
      this.name = name;
    }

    public String getId() {
      return this.id;
    }

    public List<Logo> getLogos() {
      return this.logos;
    }

    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Brand.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Brand.this.id);
          // logos is never null here, so writeList always receives a list, possibly an empty one,
          // and each Logo writes itself as a nested object.
          writer.writeList(FIELDS[2], Brand.this.logos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Logo $item : ((List<Logo>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], Brand.this.name);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Brand) {
        Brand that = (Brand) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.logos.equals(that.logos)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= logos.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Brand{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "logos=" + logos + ", "
          + "name=" + name
          + "}";
      }
      return cachedString;
    }

    /**
     * Keeps one LogoMapper and reuses it for every logo element. LogoMapper holds only its own
     * final child mapper and no per-call state, so one instance serves every element and every
     * brand.
     */
    public static final class BrandMapper implements ResponseFieldMapper<Brand> {
      final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

      @Override
      public Brand map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // readList calls this ListReader once per element. Each element is read as a nested
        // object, and its reader is handed to logoMapper.
        final List<Logo> logos = reader.readList(FIELDS[2], new ResponseReader.ListReader<Logo>() {
          @Override
          public Logo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Logo>() {
              @Override
              public Logo read(ResponseReader reader) {
                return logoMapper.map(reader);
              }
            });
          }
        });
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        return new Brand(typename, id, logos, name);
      }
    }
  }

  /**
   * Promotional product entry that keeps only its __typename itself. All of the object's other
   * fields live in a PromotionalFragments holder, filled from a fragment spread on the
   * PromotionalProduct type.
   */
  public static class PromotionalProductRef {
    /**
     * Entry 1 is a fragment descriptor rather than a key of its own. It reuses __typename and
     * lists PromotionalProduct as its type condition for readConditional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("PromotionalProduct"))
    };

    final String typename;

    /**
     * Private, but reachable through getFragments() and fragments(), which return the same object.
     */
    private final PromotionalFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public PromotionalProductRef(String typename, PromotionalFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PromotionalFragments getFragments() {
      return this.fragments;
    }

    public PromotionalFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then runs the fragment's marshaller on the same writer. The fragment's
     * fields therefore land flat in this object rather than nested under a key of their own.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PromotionalProductRef.this.typename);
          PromotionalProductRef.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PromotionalProductRef) {
        PromotionalProductRef that = (PromotionalProductRef) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // The label reads PromotionalProduct instead of the class name, so logged output shows the
        // GraphQL type.
        cachedString = "PromotionalProduct{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads typename and then resolves the fragment through readConditional. If that yields null,
     * the constructor's check on fragments throws NullPointerException.
     */
    public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProductRef> {
      final PromotionalFragments.PromotionalFragmentsMapper fragmentsMapper = new PromotionalFragments.PromotionalFragmentsMapper();

      @Override
      public PromotionalProductRef map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives the conditional type name and a reader, and forwards both to the
        // fragments mapper.
        PromotionalFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PromotionalFragments>() {
          @Override
          public PromotionalFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new PromotionalProductRef(typename, fragments);
      }
    }

    /**
     * Holds the single fragment model spread into a promotional product. The constructor rejects
     * null, so every instance carries a model.
     */
    public static class PromotionalFragments {
      final PromotionalProductModel promotionalProductModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public PromotionalFragments(PromotionalProductModel promotionalProductModel) {
        this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
      }

      public PromotionalProductModel getPromotionalProductModel() {
        return this.promotionalProductModel;
      }

      /**
       * The returned callback hands the same writer to the fragment model's marshaller, so the
       * model's fields are written at the level of the enclosing PromotionalProductRef.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final PromotionalProductModel $promotionalProductModel = PromotionalFragments.this.promotionalProductModel;
            if ($promotionalProductModel != null) {
              $promotionalProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PromotionalFragments) {
          PromotionalFragments that = (PromotionalFragments) o;
          return this.promotionalProductModel.equals(that.promotionalProductModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= promotionalProductModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "promotionalProductModel=" + promotionalProductModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Not a ResponseFieldMapper, because its map also takes the conditional type passed by
       * readConditional. It maps the reader with PromotionalProductModelMapper and wraps the
       * result, throwing NullPointerException if that mapper returns null.
       */
      public static final class PromotionalFragmentsMapper {
        final PromotionalProductModel.PromotionalProductModelMapper mapper = new PromotionalProductModel.PromotionalProductModelMapper();

        public PromotionalFragments map(ResponseReader reader, String conditionalType) {
          PromotionalProductModel promotionalProductModel = this.mapper.map(reader);
          return new PromotionalFragments(Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null"));
        }
      }
    }
  }

  /**
   * Combo entry of a variant. Like PromotionalProductRef, it keeps its __typename and defers all
   * other fields to a fragment holder, here filled from a spread on the ProductCombo type.
   */
  public static class ProductComboRef {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductCombo"))
    };

    final String typename;

    private final ComboFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ProductComboRef(String typename, ComboFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ComboFragments getFragments() {
      return this.fragments;
    }

    public ComboFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductComboRef.this.typename);
          // The combo model's fields are written into the same writer right after __typename,
          // mirroring how ProductComboMapper reads them from the same object.
          ProductComboRef.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductComboRef) {
        ProductComboRef that = (ProductComboRef) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "ProductCombo{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    public static final class ProductComboMapper implements ResponseFieldMapper<ProductComboRef> {
      final ComboFragments.ComboFragmentsMapper fragmentsMapper = new ComboFragments.ComboFragmentsMapper();

      @Override
      public ProductComboRef map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The fragment is resolved through readConditional with the ProductCombo type condition
        // from FIELDS[1]. A null result makes the constructor throw.
        ComboFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ComboFragments>() {
          @Override
          public ComboFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ProductComboRef(typename, fragments);
      }
    }

    /**
     * Holds the ProductComboModel spread into a combo entry. equals and hashCode depend only on
     * that model, so two holders are equal exactly when their models are equal.
     */
    public static class ComboFragments {
      final ProductComboModel productComboModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public ComboFragments(ProductComboModel productComboModel) {
        this.productComboModel = Utils.checkNotNull(productComboModel, "productComboModel == null");
      }

      public ProductComboModel getProductComboModel() {
        return this.productComboModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductComboModel $productComboModel = ComboFragments.this.productComboModel;
            if ($productComboModel != null) {
              $productComboModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ComboFragments) {
          ComboFragments that = (ComboFragments) o;
          return this.productComboModel.equals(that.productComboModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= productComboModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "productComboModel=" + productComboModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Maps the reader with ProductComboModelMapper and wraps the result. The second checkNotNull
       * gives a clear message if that mapper yields null before the constructor repeats the same
       * check.
       */
      public static final class ComboFragmentsMapper {
        final ProductComboModel.ProductComboModelMapper mapper = new ProductComboModel.ProductComboModelMapper();

        public ComboFragments map(ResponseReader reader, String conditionalType) {
          ProductComboModel productComboModel = this.mapper.map(reader);
          return new ComboFragments(Utils.checkNotNull(productComboModel, "productComboModel == null"));
        }
      }
    }
  }

  /**
   * Stock information reference of a variant. It keeps __typename and defers the remaining fields
   * to a StockFragments holder, filled from a spread on the ProductStockInfo type.
   */
  public static class ProductStockInfoRef {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))
    };

    final String typename;

    private final StockFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ProductStockInfoRef(String typename, StockFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A reference without a fragment cannot be built; the check throws NullPointerException with
      // the message fragments == null.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public StockFragments getFragments() {
      return this.fragments;
    }

    public StockFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductStockInfoRef.this.typename);
          ProductStockInfoRef.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductStockInfoRef) {
        ProductStockInfoRef that = (ProductStockInfoRef) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "ProductStockInfo{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfoRef> {
      final StockFragments.StockFragmentsMapper fragmentsMapper = new StockFragments.StockFragmentsMapper();

      @Override
      public ProductStockInfoRef map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional hands the fragment callback a reader for this object. The callback
        // forwards it with the type name to the stock fragments mapper.
        StockFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<StockFragments>() {
          @Override
          public StockFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ProductStockInfoRef(typename, fragments);
      }
    }

    /**
     * Holds the ProductStockInfo model spread into the stock reference. Its null-check message
     * names productStockInfo, while the member itself is productStockInfoModel.
     */
    public static class StockFragments {
      final ProductStockInfo productStockInfoModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public StockFragments(ProductStockInfo productStockInfoModel) {
        this.productStockInfoModel = Utils.checkNotNull(productStockInfoModel, "productStockInfo == null");
      }

      public ProductStockInfo getProductStockInfoModel() {
        return this.productStockInfoModel;
      }

      /**
       * Same result as getProductStockInfoModel(); both accessors return the stored model.
       */
      public ProductStockInfo productStockInfoModel() {
        return this.productStockInfoModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductStockInfo $productStockInfo = StockFragments.this.productStockInfoModel;
            if ($productStockInfo != null) {
              $productStockInfo.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof StockFragments) {
          StockFragments that = (StockFragments) o;
          return this.productStockInfoModel.equals(that.productStockInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= productStockInfoModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "productStockInfo=" + productStockInfoModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Maps the reader with ProductStockInfoModelMapper and wraps the result, failing with
       * NullPointerException when that mapper returns null.
       */
      public static final class StockFragmentsMapper {
        final ProductStockInfo.ProductStockInfoModelMapper mapper = new ProductStockInfo.ProductStockInfoModelMapper();

        public StockFragments map(ResponseReader reader, String conditionalType) {
          ProductStockInfo productStockInfo = this.mapper.map(reader);
          return new StockFragments(Utils.checkNotNull(productStockInfo, "productStockInfo == null"));
        }
      }
    }
  }

  /**
   * Compact product view nested under a variant, holding the id, the availability flag and the
   * product type. Its toString labels the text Product rather than the class name.
   */
  public static class ProductAvailability {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
        ResponseField.forString("productType", "productType", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Boolean available;

    final ProductType productType;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ProductAvailability(String typename, String id, Boolean available,
        ProductType productType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.available = available;
      this.productType = productType;
    }

    public Boolean getAvailable() {
      return this.available;
    }

    public ProductType getProductType() {
      return this.productType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductAvailability.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductAvailability.this.id);
          writer.writeBoolean(FIELDS[2], ProductAvailability.this.available);
          writer.writeString(FIELDS[3], ProductAvailability.this.productType != null ? ProductAvailability.this.productType.rawValue() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductAvailability) {
        ProductAvailability that = (ProductAvailability) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && ((this.productType == null) ? (that.productType == null) : this.productType.equals(that.productType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, and a null flag contributes 0, so
      // the three states of available feed different values into h.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (productType == null) ? 0 : productType.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Product{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "available=" + available + ", "
          + "productType=" + productType
          + "}";
      }
      return cachedString;
    }

    public static final class ProductAvailabilityMapper implements ResponseFieldMapper<ProductAvailability> {
      @Override
      public ProductAvailability map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean available = reader.readBoolean(FIELDS[2]);
        final String productTypeStr = reader.readString(FIELDS[3]);
        // A null productType string stays null without calling safeValueOf. Any non-null string is
        // converted by ProductType.safeValueOf before construction.
        return new ProductAvailability(typename, id, available, productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null);
      }
    }
  }

  /**
   * Sellable variant of a product, holding prices, media, stock, combo and promotion references,
   * plus a BrivinixBoxModel fragment spread into the same object. The constructor requires
   * typename, id, images, thumbnails, productStockInfo, productCombos and fragments.
   * promotionalProducts is the only list here that may be null.
   */
  public static class ProductVariant {
    /**
     * Entries 4 and 5 read the same server field, actualPrice, under two response keys,
     * displayActualPrice and serverActualPrice, so both Longs come from one source field. Prices
     * and discountPercentage pass through CustomType.LONG. Entry 16 is the fragment descriptor for
     * the ProductVariant type condition and has no key of its own.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
        ResponseField.forList("images", "images", null, false, Collections.emptyList()),
        ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
        ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
        ResponseField.forObject("product", "product", null, true, Collections.emptyList()),
        ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
        ResponseField.forList("productCombos", "productCombos", null, false, Collections.emptyList()),
        ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
    };

    final String typename;

    final String id;

    final String name;

    final Long discountPercentage;

    final Long displayActualPrice;

    final Long serverActualPrice;

    final Long originPrice;

    final String displayPackaging;

    final Boolean available;

    /**
     * The only instance member in this file declared public, so it can be read directly as well as
     * through getImageFiles().
     */
    public final List<ImageOne> images;

    final List<ThumbnailOne> thumbnails;

    final String sku;

    final ProductAvailability product;

    final ProductStockInfoRef productStockInfo;

    final List<ProductComboRef> productCombos;

    final List<PromotionalProductRef> promotionalProducts;

    /**
     * Private holder for the spread fragment. It is reachable through getFragments() or
     * fragments(), and the marshaller always writes it.
     */
    private final VariantFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ProductVariant(String typename, String id, String name,
        Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice,
        String displayPackaging, Boolean available, List<ImageOne> images,
        List<ThumbnailOne> thumbnails, String sku, ProductAvailability product,
        ProductStockInfoRef productStockInfo, List<ProductComboRef> productCombos,
        List<PromotionalProductRef> promotionalProducts,
        VariantFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.discountPercentage = discountPercentage;
      this.displayActualPrice = displayActualPrice;
      this.serverActualPrice = serverActualPrice;
      this.originPrice = originPrice;
      this.displayPackaging = displayPackaging;
      this.available = available;
      this.images = Utils.checkNotNull(images, "images == null");
      this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
      this.sku = sku;
      this.product = product;
      this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      this.productCombos = Utils.checkNotNull(productCombos, "productCombos == null");
      this.promotionalProducts = promotionalProducts;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Boolean getAvailable() {
      return this.available;
    }

    public Long getDiscountPercentage() {
      return this.discountPercentage;
    }

    public Long getDisplayActualPrice() {
      return this.displayActualPrice;
    }

    public String getDisplayPackaging() {
      return this.displayPackaging;
    }

    public VariantFragments getFragments() {
      return this.fragments;
    }

    public VariantFragments fragments() {
      return this.fragments;
    }

    public String getId() {
      return this.id;
    }

    /**
     * The name differs from the member's, but this returns the same images list, not a copy.
     */
    public List<ImageOne> getImageFiles() {
      return this.images;
    }

    public String getName() {
      return this.name;
    }

    public Long getOriginPrice() {
      return this.originPrice;
    }

    public ProductAvailability getProduct() {
      return this.product;
    }

    public List<ProductComboRef> getProductCombos() {
      return this.productCombos;
    }

    public ProductStockInfoRef getProductStockInfo() {
      return this.productStockInfo;
    }

    public List<PromotionalProductRef> getPromotionalProducts() {
      return this.promotionalProducts;
    }

    public Long getServerActualPrice() {
      return this.serverActualPrice;
    }

    public String getSku() {
      return this.sku;
    }

    public List<ThumbnailOne> getThumbnails() {
      return this.thumbnails;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductVariant.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductVariant.this.id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductVariant.this.name);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], ProductVariant.this.discountPercentage);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ProductVariant.this.displayActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], ProductVariant.this.serverActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], ProductVariant.this.originPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], ProductVariant.this.displayPackaging);
          writer.writeBoolean(FIELDS[8], ProductVariant.this.available);
          writer.writeList(FIELDS[9], ProductVariant.this.images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ImageOne $item : ((List<ImageOne>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[10], ProductVariant.this.thumbnails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ThumbnailOne $item : ((List<ThumbnailOne>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[11], ProductVariant.this.sku);
          writer.writeObject(FIELDS[12], ProductVariant.this.product != null ? ProductVariant.this.product.marshaller() : null);
          // productStockInfo is required, so its marshaller is called without the null guard that
          // the optional product key just before it uses.
          writer.writeObject(FIELDS[13], ProductVariant.this.productStockInfo.marshaller());
          writer.writeList(FIELDS[14], ProductVariant.this.productCombos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ProductComboRef $item : ((List<ProductComboRef>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // promotionalProducts is passed to writeList as stored, null included, because the
          // constructor does not check it.
          writer.writeList(FIELDS[15], ProductVariant.this.promotionalProducts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PromotionalProductRef $item : ((List<PromotionalProductRef>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Written last, so the fragment's fields follow the variant's own keys in the same
          // writer; the mapper reads the fragment last as well.
          ProductVariant.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        // The two actualPrice-derived prices are compared separately, so instances built by hand
        // with different display and server prices are unequal, even though a mapped response
        // fills both from one field.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage))
         && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice))
         && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice))
         && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice))
         && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging.equals(that.displayPackaging))
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && this.images.equals(that.images)
         && this.thumbnails.equals(that.thumbnails)
         && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku))
         && ((this.product == null) ? (that.product == null) : this.product.equals(that.product))
         && this.productStockInfo.equals(that.productStockInfo)
         && this.productCombos.equals(that.productCombos)
         && ((this.promotionalProducts == null) ? (that.promotionalProducts == null) : this.promotionalProducts.equals(that.promotionalProducts))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Long.hashCode is (int)(value ^ (value >>> 32)), so a price of 15000 contributes 15000, and a
     * null price contributes 0. Both make that step reduce to h ^ 15000 or h ^ 0 after the
     * multiply.
     */
    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
        h *= 1000003;
        h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
        h *= 1000003;
        h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
        h *= 1000003;
        h ^= (originPrice == null) ? 0 : originPrice.hashCode();
        h *= 1000003;
        h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        h *= 1000003;
        h ^= thumbnails.hashCode();
        h *= 1000003;
        h ^= (sku == null) ? 0 : sku.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        h *= 1000003;
        h ^= productStockInfo.hashCode();
        h *= 1000003;
        h ^= productCombos.hashCode();
        h *= 1000003;
        h ^= (promotionalProducts == null) ? 0 : promotionalProducts.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // The label reads Variant, and nested product, stock and combo objects print inside it
        // through their own toString.
        cachedString = "Variant{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "discountPercentage=" + discountPercentage + ", "
          + "displayActualPrice=" + displayActualPrice + ", "
          + "serverActualPrice=" + serverActualPrice + ", "
          + "originPrice=" + originPrice + ", "
          + "displayPackaging=" + displayPackaging + ", "
          + "available=" + available + ", "
          + "images=" + images + ", "
          + "thumbnails=" + thumbnails + ", "
          + "sku=" + sku + ", "
          + "product=" + product + ", "
          + "productStockInfo=" + productStockInfo + ", "
          + "productCombos=" + productCombos + ", "
          + "promotionalProducts=" + promotionalProducts + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Keeps one child mapper per nested type and reuses each for every variant in a product's
     * list. None of these mappers stores per-call state in its fields.
     */
    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
      final ImageOne.ImageOneMapper imageOneMapper = new ImageOne.ImageOneMapper();

      final ThumbnailOne.ThumbnailOneMapper thumbnailOneMapper = new ThumbnailOne.ThumbnailOneMapper();

      final ProductAvailability.ProductAvailabilityMapper productAvailabilityMapper = new ProductAvailability.ProductAvailabilityMapper();

      final ProductStockInfoRef.ProductStockInfoMapper productStockInfoMapper = new ProductStockInfoRef.ProductStockInfoMapper();

      final ProductComboRef.ProductComboMapper productComboMapper = new ProductComboRef.ProductComboMapper();

      final PromotionalProductRef.PromotionalProductMapper promotionalProductMapper = new PromotionalProductRef.PromotionalProductMapper();

      final VariantFragments.VariantFragmentsMapper variantFragmentsMapper = new VariantFragments.VariantFragmentsMapper();

      @Override
      public ProductVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // readCustomType is generic, so the LONG scalar's result is cast to Long at this
        // assignment. A scalar that produced another type would throw ClassCastException here.
        final Long discountPercentage = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final Long displayActualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Long serverActualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Long originPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String displayPackaging = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        final Boolean available = reader.readBoolean(FIELDS[8]);
        final List<ImageOne> images = reader.readList(FIELDS[9], new ResponseReader.ListReader<ImageOne>() {
          @Override
          public ImageOne read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ImageOne>() {
              @Override
              public ImageOne read(ResponseReader reader) {
                return imageOneMapper.map(reader);
              }
            });
          }
        });
        final List<ThumbnailOne> thumbnails = reader.readList(FIELDS[10], new ResponseReader.ListReader<ThumbnailOne>() {
          @Override
          public ThumbnailOne read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ThumbnailOne>() {
              @Override
              public ThumbnailOne read(ResponseReader reader) {
                return thumbnailOneMapper.map(reader);
              }
            });
          }
        });
        final String sku = reader.readString(FIELDS[11]);
        // product is optional; the constructor accepts a null ProductAvailability.
        final ProductAvailability product = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<ProductAvailability>() {
          @Override
          public ProductAvailability read(ResponseReader reader) {
            return productAvailabilityMapper.map(reader);
          }
        });
        // productStockInfo is required: if this read yields null, the constructor throws with the
        // message productStockInfo == null.
        final ProductStockInfoRef productStockInfo = reader.readObject(FIELDS[13], new ResponseReader.ObjectReader<ProductStockInfoRef>() {
          @Override
          public ProductStockInfoRef read(ResponseReader reader) {
            return productStockInfoMapper.map(reader);
          }
        });
        final List<ProductComboRef> productCombos = reader.readList(FIELDS[14], new ResponseReader.ListReader<ProductComboRef>() {
          @Override
          public ProductComboRef read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ProductComboRef>() {
              @Override
              public ProductComboRef read(ResponseReader reader) {
                return productComboMapper.map(reader);
              }
            });
          }
        });
        final List<PromotionalProductRef> promotionalProducts = reader.readList(FIELDS[15], new ResponseReader.ListReader<PromotionalProductRef>() {
          @Override
          public PromotionalProductRef read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProductRef>() {
              @Override
              public PromotionalProductRef read(ResponseReader reader) {
                return promotionalProductMapper.map(reader);
              }
            });
          }
        });
        // The fragment is read after every key of the variant. Its holder goes to the constructor,
        // which rejects null.
        VariantFragments fragments = reader.readConditional(FIELDS[16], new ResponseReader.ConditionalTypeReader<VariantFragments>() {
          @Override
          public VariantFragments read(String conditionalType, ResponseReader reader) {
            return variantFragmentsMapper.map(reader, conditionalType);
          }
        });
        // Arguments follow the constructor's parameter order. The four adjacent Long prices share
        // one type, so swapping two of them would compile and silently mix up prices.
        return new ProductVariant(typename, id, name, discountPercentage, displayActualPrice, serverActualPrice, originPrice, displayPackaging, available, images, thumbnails, sku, product, productStockInfo, productCombos, promotionalProducts, fragments);
      }
    }

    /**
     * Holds the single BrivinixBoxModel fragment that the variant spreads.
     */
    public static class VariantFragments {
      final BrivinixBoxModel brivinixBoxModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public VariantFragments(BrivinixBoxModel brivinixBoxModel) {
        this.brivinixBoxModel = Utils.checkNotNull(brivinixBoxModel, "brivinixBoxModel == null");
      }

      public BrivinixBoxModel getBrivinixBoxModel() {
        return this.brivinixBoxModel;
      }

      /**
       * The returned callback writes the BrivinixBoxModel's fields into the variant's own writer,
       * so they appear beside the variant's keys rather than under a key of their own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BrivinixBoxModel $brivinixBoxModel = VariantFragments.this.brivinixBoxModel;
            if ($brivinixBoxModel != null) {
              $brivinixBoxModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof VariantFragments) {
          VariantFragments that = (VariantFragments) o;
          return this.brivinixBoxModel.equals(that.brivinixBoxModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= brivinixBoxModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "brivinixBoxModel=" + brivinixBoxModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Maps the reader with BrivinixBoxModelMapper and wraps the result in a holder, throwing
       * NullPointerException if that mapper returns null.
       */
      public static final class VariantFragmentsMapper {
        final BrivinixBoxModel.BrivinixBoxModelMapper brivinixBoxModelMapper = new BrivinixBoxModel.BrivinixBoxModelMapper();

        public VariantFragments map(ResponseReader reader,
            String conditionalType) {
          BrivinixBoxModel brivinixBoxModel = this.brivinixBoxModelMapper.map(reader);
          return new VariantFragments(Utils.checkNotNull(brivinixBoxModel, "brivinixBoxModel == null"));
        }
      }
    }
  }

  /**
   * One detail section of a product, with an optional title object and optional localized content;
   * only __typename is required.
   */
  public static class ProductDetail {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("title", "title", null, true, Collections.emptyList()),
        ResponseField.forCustomType("content", "content", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final Title title;

    final String content;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ProductDetail(String typename, Title title, String content) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = title;
      this.content = content;
    }

    public String getContent() {
      return this.content;
    }

    public Title getTitle() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductDetail.this.typename);
          // A missing title is written as a null object instead of calling marshaller() on null.
          writer.writeObject(FIELDS[1], ProductDetail.this.title != null ? ProductDetail.this.title.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductDetail.this.content);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductDetail) {
        ProductDetail that = (ProductDetail) o;
        return this.typename.equals(that.typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "ProductDetail{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "content=" + content
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads __typename, then the nested title through one shared TitleMapper, then the localized
     * content, and builds the detail from the three values.
     */
    public static final class ProductDetailMapper implements ResponseFieldMapper<ProductDetail> {
      final Title.TitleMapper titleMapper = new Title.TitleMapper();

      @Override
      public ProductDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Title title = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleMapper.map(reader);
          }
        });
        final String content = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new ProductDetail(typename, title, content);
      }
    }
  }

  /**
   * Heading of a detail section: optional localized text and a required list of icons, which may
   * be empty but not null.
   */
  public static class Title {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forList("icons", "icons", null, false, Collections.emptyList())
    };

    final String typename;

    final String title;

    final List<IconWithFile> icons;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Title(String typename, String title, List<IconWithFile> icons) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = title;
      // icons is checked while title is not, matching the optional flags false and true on
      // FIELDS[2] and FIELDS[1].
      this.icons = Utils.checkNotNull(icons, "icons == null");
    }

    public List<IconWithFile> getIcons() {
      return this.icons;
    }

    public String getTitle() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Title.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Title.this.title);
          writer.writeList(FIELDS[2], Title.this.icons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (IconWithFile $item : ((List<IconWithFile>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.typename.equals(that.typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && this.icons.equals(that.icons);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= icons.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Title{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "icons=" + icons
          + "}";
      }
      return cachedString;
    }

    /**
     * Every icon element of every title goes through the single IconWithFileMapper held in this
     * field.
     */
    public static final class TitleMapper implements ResponseFieldMapper<Title> {
      final IconWithFile.IconWithFileMapper iconMapper = new IconWithFile.IconWithFileMapper();

      @Override
      public Title map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String title = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final List<IconWithFile> icons = reader.readList(FIELDS[2], new ResponseReader.ListReader<IconWithFile>() {
          @Override
          public IconWithFile read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<IconWithFile>() {
              @Override
              public IconWithFile read(ResponseReader reader) {
                return iconMapper.map(reader);
              }
            });
          }
        });
        return new Title(typename, title, icons);
      }
    }
  }

  /**
   * Icon entry of a detail title, wrapping an optional FileF that carries a URL. Its toString
   * label is Icon1.
   */
  public static class IconWithFile {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final FileF file;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public IconWithFile(String typename, FileF file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public FileF getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], IconWithFile.this.typename);
          writer.writeObject(FIELDS[1], IconWithFile.this.file != null ? IconWithFile.this.file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IconWithFile) {
        IconWithFile that = (IconWithFile) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Icon1{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads __typename and then the optional file object through one shared FileFMapper; a null
     * file is stored as null.
     */
    public static final class IconWithFileMapper implements ResponseFieldMapper<IconWithFile> {
      final FileF.FileFMapper fileMapper = new FileF.FileFMapper();

      @Override
      public IconWithFile map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final FileF file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileF>() {
          @Override
          public FileF read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new IconWithFile(typename, file);
      }
    }
  }

  /**
   * Leaf holding __typename and an optional url, both read and written as plain strings with no
   * custom scalar.
   */
  public static class FileF {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FileF(String typename, String url) {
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
          writer.writeString(FIELDS[0], FileF.this.typename);
          writer.writeString(FIELDS[1], FileF.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileF) {
        FileF that = (FileF) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * With url null the second term is 0, so the hash is (1000003 ^ typename hash) * 1000003. With
     * url "ab", String.hashCode gives 97 * 31 + 98 = 3105, which is XOR-ed into that product.
     */
    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File6{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileFMapper implements ResponseFieldMapper<FileF> {
      @Override
      public FileF map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new FileF(typename, url);
      }
    }
  }

  /**
   * Logo of a brand, wrapping an optional FileE that carries a URL.
   */
  public static class Logo {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final FileE file;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Logo(String typename, FileE file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public FileE getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Logo.this.typename);
          writer.writeObject(FIELDS[1], Logo.this.file != null ? Logo.this.file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Logo) {
        Logo that = (Logo) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Logo{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return cachedString;
    }

    /**
     * The logo's file is read through one FileEMapper shared by every logo this mapper reads.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final FileE.FileEMapper fileMapper = new FileE.FileEMapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final FileE file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileE>() {
          @Override
          public FileE read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new Logo(typename, file);
      }
    }
  }

  /**
   * URL leaf used only by Logo. Its shape matches the other File and Origin leaves, but instanceof
   * in equals keeps it unequal to them even with identical values.
   */
  public static class FileE {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FileE(String typename, String url) {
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
          writer.writeString(FIELDS[0], FileE.this.typename);
          writer.writeString(FIELDS[1], FileE.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileE) {
        FileE that = (FileE) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File5{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileEMapper implements ResponseFieldMapper<FileE> {
      @Override
      public FileE map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new FileE(typename, url);
      }
    }
  }

  /**
   * Quality standard attached to a product, with a required id, a required icon list and optional
   * localized name, short description and description.
   */
  public static class ProductStandard {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forList("icons", "icons", null, false, Collections.emptyList()),
        ResponseField.forCustomType("shortDescription", "shortDescription", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final List<IconFile> icons;

    final String shortDescription;

    final String description;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    /**
     * Only typename, id and icons are checked. The three I18NSTRING values are stored as given,
     * null included.
     */
    public ProductStandard(String typename, String id, String name,
        List<IconFile> icons, String shortDescription, String description) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.icons = Utils.checkNotNull(icons, "icons == null");
      this.shortDescription = shortDescription;
      this.description = description;
    }

    public List<IconFile> getIcons() {
      return this.icons;
    }

    public String getId() {
      return this.id;
    }

    public String getShortDescription() {
      return this.shortDescription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductStandard.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductStandard.this.id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductStandard.this.name);
          writer.writeList(FIELDS[3], ProductStandard.this.icons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (IconFile $item : ((List<IconFile>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ProductStandard.this.shortDescription);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], ProductStandard.this.description);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductStandard) {
        ProductStandard that = (ProductStandard) o;
        // Icons are compared in list order, so the same icons in another order make two standards
        // unequal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && this.icons.equals(that.icons)
         && ((this.shortDescription == null) ? (that.shortDescription == null) : this.shortDescription.equals(that.shortDescription))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= icons.hashCode();
        h *= 1000003;
        h ^= (shortDescription == null) ? 0 : shortDescription.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Standard{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "icons=" + icons + ", "
          + "shortDescription=" + shortDescription + ", "
          + "description=" + description
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads the six keys in FIELDS order. Each icon element is mapped by the one IconFileMapper
     * held in this field.
     */
    public static final class ProductStandardMapper implements ResponseFieldMapper<ProductStandard> {
      final IconFile.IconFileMapper iconMapper = new IconFile.IconFileMapper();

      @Override
      public ProductStandard map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final List<IconFile> icons = reader.readList(FIELDS[3], new ResponseReader.ListReader<IconFile>() {
          @Override
          public IconFile read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<IconFile>() {
              @Override
              public IconFile read(ResponseReader reader) {
                return iconMapper.map(reader);
              }
            });
          }
        });
        final String shortDescription = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        return new ProductStandard(typename, id, name, icons, shortDescription, description);
      }
    }
  }

  /**
   * Icon of a standard, wrapping an optional FileB. Its toString label is Icon.
   */
  public static class IconFile {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final FileB file;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public IconFile(String typename, FileB file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public FileB getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], IconFile.this.typename);
          writer.writeObject(FIELDS[1], IconFile.this.file != null ? IconFile.this.file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IconFile) {
        IconFile that = (IconFile) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Icon{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return cachedString;
    }

    public static final class IconFileMapper implements ResponseFieldMapper<IconFile> {
      final FileB.FileBMapper fileMapper = new FileB.FileBMapper();

      @Override
      public IconFile map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final FileB file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileB>() {
          @Override
          public FileB read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new IconFile(typename, file);
      }
    }
  }

  /**
   * URL leaf referenced only by IconFile. Its toString label is File2, which helps tell it apart
   * from the other URL leaves in logs.
   */
  public static class FileB {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FileB(String typename, String url) {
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
          writer.writeString(FIELDS[0], FileB.this.typename);
          writer.writeString(FIELDS[1], FileB.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileB) {
        FileB that = (FileB) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File2{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileBMapper implements ResponseFieldMapper<FileB> {
      @Override
      public FileB map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new FileB(typename, url);
      }
    }
  }

  /**
   * Company reference with only __typename and a required id, and no getters.
   */
  public static class Company {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Company(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Company.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Company.this.id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Company) {
        Company that = (Company) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Company{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedString;
    }

    /**
     * Both values are required, so a response that lacks either key makes the constructor throw
     * rather than produce a partial company.
     */
    public static final class CompanyMapper implements ResponseFieldMapper<Company> {
      @Override
      public Company map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Company(typename, id);
      }
    }
  }

  /**
   * Nutrition facts of a product: optional net weight, calories and unit, plus a required list of
   * nutrients, which may be empty but not null.
   */
  public static class Nutrition {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forDouble("netWeight", "netWeight", null, true, Collections.emptyList()),
        ResponseField.forDouble("calories", "calories", null, true, Collections.emptyList()),
        ResponseField.forObject("unit", "unit", null, true, Collections.emptyList()),
        ResponseField.forList("nutrients", "nutrients", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Read with readDouble and boxed, so an absent value stays null instead of becoming 0.0.
     */
    final Double netWeight;

    final Double calories;

    final Unit unit;

    final List<Nutrient> nutrients;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Nutrition(String typename, Double netWeight, Double calories, Unit unit,
        List<Nutrient> nutrients) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.netWeight = netWeight;
      this.calories = calories;
      this.unit = unit;
      this.nutrients = Utils.checkNotNull(nutrients, "nutrients == null");
    }

    public Double getCalories() {
      return this.calories;
    }

    public Double getNetWeight() {
      return this.netWeight;
    }

    public List<Nutrient> getNutrients() {
      return this.nutrients;
    }

    public Unit getUnit() {
      return this.unit;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Nutrition.this.typename);
          // The nullable Doubles go to writeDouble as they are, null included.
          writer.writeDouble(FIELDS[1], Nutrition.this.netWeight);
          writer.writeDouble(FIELDS[2], Nutrition.this.calories);
          writer.writeObject(FIELDS[3], Nutrition.this.unit != null ? Nutrition.this.unit.marshaller() : null);
          writer.writeList(FIELDS[4], Nutrition.this.nutrients, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Nutrient $item : ((List<Nutrient>) items)) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Nutrition) {
        Nutrition that = (Nutrition) o;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while two NaN
        // values are equal. hashCode agrees: 0.0 hashes to 0 and -0.0 to -2147483648.
        return this.typename.equals(that.typename)
         && ((this.netWeight == null) ? (that.netWeight == null) : this.netWeight.equals(that.netWeight))
         && ((this.calories == null) ? (that.calories == null) : this.calories.equals(that.calories))
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
         && this.nutrients.equals(that.nutrients);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (netWeight == null) ? 0 : netWeight.hashCode();
        h *= 1000003;
        h ^= (calories == null) ? 0 : calories.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        h *= 1000003;
        h ^= nutrients.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Nutrition{"
          + "__typename=" + typename + ", "
          + "netWeight=" + netWeight + ", "
          + "calories=" + calories + ", "
          + "unit=" + unit + ", "
          + "nutrients=" + nutrients
          + "}";
      }
      return cachedString;
    }

    /**
     * Holds one UnitMapper and one NutrientMapper, reused for the unit object and for every
     * element of the nutrient list.
     */
    public static final class NutritionMapper implements ResponseFieldMapper<Nutrition> {
      final Unit.UnitMapper unitMapper = new Unit.UnitMapper();

      final Nutrient.NutrientMapper nutrientMapper = new Nutrient.NutrientMapper();

      @Override
      public Nutrition map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Double netWeight = reader.readDouble(FIELDS[1]);
        final Double calories = reader.readDouble(FIELDS[2]);
        final Unit unit = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Unit>() {
          @Override
          public Unit read(ResponseReader reader) {
            return unitMapper.map(reader);
          }
        });
        final List<Nutrient> nutrients = reader.readList(FIELDS[4], new ResponseReader.ListReader<Nutrient>() {
          @Override
          public Nutrient read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Nutrient>() {
              @Override
              public Nutrient read(ResponseReader reader) {
                return nutrientMapper.map(reader);
              }
            });
          }
        });
        return new Nutrition(typename, netWeight, calories, unit, nutrients);
      }
    }
  }

  /**
   * Unit of a Nutrition with an optional code string. It has the same shape as UnitOne but is a
   * separate class, so the two never compare equal.
   */
  public static class Unit {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("code", "code", null, true, Collections.emptyList())
    };

    final String typename;

    final String code;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Unit(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    public String getCode() {
      return this.code;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Unit.this.typename);
          writer.writeString(FIELDS[1], Unit.this.code);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Unit) {
        Unit that = (Unit) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Unit{"
          + "__typename=" + typename + ", "
          + "code=" + code
          + "}";
      }
      return cachedString;
    }

    public static final class UnitMapper implements ResponseFieldMapper<Unit> {
      @Override
      public Unit map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        return new Unit(typename, code);
      }
    }
  }

  /**
   * One nutrient entry: an optional weight, an optional UnitOne and an optional NutrientType; only
   * __typename is required.
   */
  public static class Nutrient {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forDouble("weight", "weight", null, true, Collections.emptyList()),
        ResponseField.forObject("unit", "unit", null, true, Collections.emptyList()),
        ResponseField.forObject("nutrientType", "nutrientType", null, true, Collections.emptyList())
    };

    final String typename;

    final Double weight;

    /**
     * Typed as UnitOne, not Unit, so the unit of a nutrient and the unit of the enclosing
     * Nutrition use different mappers and never compare equal to each other.
     */
    final UnitOne unit;

    final NutrientType nutrientType;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Nutrient(String typename, Double weight, UnitOne unit,
        NutrientType nutrientType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.weight = weight;
      this.unit = unit;
      this.nutrientType = nutrientType;
    }

    public NutrientType getNutrientType() {
      return this.nutrientType;
    }

    public UnitOne getUnit() {
      return this.unit;
    }

    public Double getWeight() {
      return this.weight;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Nutrient.this.typename);
          writer.writeDouble(FIELDS[1], Nutrient.this.weight);
          writer.writeObject(FIELDS[2], Nutrient.this.unit != null ? Nutrient.this.unit.marshaller() : null);
          writer.writeObject(FIELDS[3], Nutrient.this.nutrientType != null ? Nutrient.this.nutrientType.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Nutrient) {
        Nutrient that = (Nutrient) o;
        return this.typename.equals(that.typename)
         && ((this.weight == null) ? (that.weight == null) : this.weight.equals(that.weight))
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
         && ((this.nutrientType == null) ? (that.nutrientType == null) : this.nutrientType.equals(that.nutrientType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (weight == null) ? 0 : weight.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        h *= 1000003;
        h ^= (nutrientType == null) ? 0 : nutrientType.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Nutrient{"
          + "__typename=" + typename + ", "
          + "weight=" + weight + ", "
          + "unit=" + unit + ", "
          + "nutrientType=" + nutrientType
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads the weight as a boxed Double, then the unit and the nutrient type through the two
     * child mappers held in its fields.
     */
    public static final class NutrientMapper implements ResponseFieldMapper<Nutrient> {
      final UnitOne.UnitOneMapper unitMapper = new UnitOne.UnitOneMapper();

      final NutrientType.NutrientTypeMapper nutrientTypeMapper = new NutrientType.NutrientTypeMapper();

      @Override
      public Nutrient map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Double weight = reader.readDouble(FIELDS[1]);
        final UnitOne unit = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<UnitOne>() {
          @Override
          public UnitOne read(ResponseReader reader) {
            return unitMapper.map(reader);
          }
        });
        final NutrientType nutrientType = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<NutrientType>() {
          @Override
          public NutrientType read(ResponseReader reader) {
            return nutrientTypeMapper.map(reader);
          }
        });
        return new Nutrient(typename, weight, unit, nutrientType);
      }
    }
  }

  /**
   * Unit attached to a Nutrient. Its toString label is Unit1.
   */
  public static class UnitOne {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("code", "code", null, true, Collections.emptyList())
    };

    final String typename;

    final String code;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public UnitOne(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    public String getCode() {
      return this.code;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UnitOne.this.typename);
          writer.writeString(FIELDS[1], UnitOne.this.code);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UnitOne) {
        UnitOne that = (UnitOne) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Unit1{"
          + "__typename=" + typename + ", "
          + "code=" + code
          + "}";
      }
      return cachedString;
    }

    public static final class UnitOneMapper implements ResponseFieldMapper<UnitOne> {
      @Override
      public UnitOne map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        return new UnitOne(typename, code);
      }
    }
  }

  /**
   * Kind of nutrient, with an optional localized name and an optional basic flag.
   */
  public static class NutrientType {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forBoolean("basic", "basic", null, true, Collections.emptyList())
    };

    final String typename;

    final String name;

    final Boolean basic;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public NutrientType(String typename, String name, Boolean basic) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.basic = basic;
    }

    /**
     * Returns the boxed flag, which may be null as well as true or false.
     */
    public Boolean getBasic() {
      return this.basic;
    }

    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], NutrientType.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], NutrientType.this.name);
          writer.writeBoolean(FIELDS[2], NutrientType.this.basic);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NutrientType) {
        NutrientType that = (NutrientType) o;
        return this.typename.equals(that.typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.basic == null) ? (that.basic == null) : this.basic.equals(that.basic));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (basic == null) ? 0 : basic.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "NutrientType{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "basic=" + basic
          + "}";
      }
      return cachedString;
    }

    public static final class NutrientTypeMapper implements ResponseFieldMapper<NutrientType> {
      @Override
      public NutrientType map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean basic = reader.readBoolean(FIELDS[2]);
        return new NutrientType(typename, name, basic);
      }
    }
  }

  /**
   * Product-level image with an optional file and an optional origin. Image, ImageOne,
   * ThumbnailOne and ThumbnailRoot share this three-key shape but are distinct classes, so equals
   * never matches across them.
   */
  public static class Image {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList()),
        ResponseField.forObject("origin", "origin", null, true, Collections.emptyList())
    };

    final String typename;

    final File1 file;

    final Origin1 origin;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Image(String typename, File1 file, Origin1 origin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
      this.origin = origin;
    }

    public File1 getFile() {
      return this.file;
    }

    public Origin1 getOrigin() {
      return this.origin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Image.this.typename);
          writer.writeObject(FIELDS[1], Image.this.file != null ? Image.this.file.marshaller() : null);
          writer.writeObject(FIELDS[2], Image.this.origin != null ? Image.this.origin.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file))
         && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        h *= 1000003;
        h ^= (origin == null) ? 0 : origin.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Image{"
          + "__typename=" + typename + ", "
          + "file=" + file + ", "
          + "origin=" + origin
          + "}";
      }
      return cachedString;
    }

    /**
     * Holds a File1Mapper and an Origin1Mapper, reused for the file and origin of every image in
     * the product's list.
     */
    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final File1.File1Mapper fileMapper = new File1.File1Mapper();

      final Origin1.Origin1Mapper originMapper = new Origin1.Origin1Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final File1 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File1>() {
          @Override
          public File1 read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        final Origin1 origin = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Origin1>() {
          @Override
          public Origin1 read(ResponseReader reader) {
            return originMapper.map(reader);
          }
        });
        return new Image(typename, file, origin);
      }
    }
  }

  /**
   * URL leaf referenced by ImageOne. Its toString label is File3.
   */
  public static class FileC {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FileC(String typename, String url) {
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
          writer.writeString(FIELDS[0], FileC.this.typename);
          writer.writeString(FIELDS[1], FileC.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileC) {
        FileC that = (FileC) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File3{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileCMapper implements ResponseFieldMapper<FileC> {
      @Override
      public FileC map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new FileC(typename, url);
      }
    }
  }

  /**
   * Origin URL leaf referenced by ImageOne. Its toString label is Origin2.
   */
  public static class OriginB {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public OriginB(String typename, String url) {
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
          writer.writeString(FIELDS[0], OriginB.this.typename);
          writer.writeString(FIELDS[1], OriginB.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OriginB) {
        OriginB that = (OriginB) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Origin2{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class OriginBMapper implements ResponseFieldMapper<OriginB> {
      @Override
      public OriginB map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new OriginB(typename, url);
      }
    }
  }

  /**
   * Pointer to a product's default variant, holding only a required id. The product requires this
   * object, and this object requires its id.
   */
  public static class DefaultVariant {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public DefaultVariant(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], DefaultVariant.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], DefaultVariant.this.id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DefaultVariant) {
        DefaultVariant that = (DefaultVariant) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "DefaultVariant{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedString;
    }

    /**
     * Returns a DefaultVariant only when both keys are present; otherwise the constructor throws
     * NullPointerException.
     */
    public static final class DefaultVariantMapper implements ResponseFieldMapper<DefaultVariant> {
      @Override
      public DefaultVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new DefaultVariant(typename, id);
      }
    }
  }

  /**
   * Thumbnail of a variant, with an optional FileD and an optional OriginC. Its toString label is
   * Thumbnail1.
   */
  public static class ThumbnailOne {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList()),
        ResponseField.forObject("origin", "origin", null, true, Collections.emptyList())
    };

    final String typename;

    final FileD file;

    final OriginC origin;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ThumbnailOne(String typename, FileD file, OriginC origin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
      this.origin = origin;
    }

    public FileD getFile() {
      return this.file;
    }

    public OriginC getOrigin() {
      return this.origin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ThumbnailOne.this.typename);
          writer.writeObject(FIELDS[1], ThumbnailOne.this.file != null ? ThumbnailOne.this.file.marshaller() : null);
          writer.writeObject(FIELDS[2], ThumbnailOne.this.origin != null ? ThumbnailOne.this.origin.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ThumbnailOne) {
        ThumbnailOne that = (ThumbnailOne) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file))
         && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        h *= 1000003;
        h ^= (origin == null) ? 0 : origin.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Thumbnail1{"
          + "__typename=" + typename + ", "
          + "file=" + file + ", "
          + "origin=" + origin
          + "}";
      }
      return cachedString;
    }

    /**
     * The file and origin are read through separate child mappers held in fields, one per nested
     * type.
     */
    public static final class ThumbnailOneMapper implements ResponseFieldMapper<ThumbnailOne> {
      final FileD.FileDMapper fileMapper = new FileD.FileDMapper();

      final OriginC.OriginCMapper originMapper = new OriginC.OriginCMapper();

      @Override
      public ThumbnailOne map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final FileD file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileD>() {
          @Override
          public FileD read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        final OriginC origin = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<OriginC>() {
          @Override
          public OriginC read(ResponseReader reader) {
            return originMapper.map(reader);
          }
        });
        return new ThumbnailOne(typename, file, origin);
      }
    }
  }

  /**
   * URL leaf referenced by ThumbnailOne. Its toString label is File4.
   */
  public static class FileD {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FileD(String typename, String url) {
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
          writer.writeString(FIELDS[0], FileD.this.typename);
          writer.writeString(FIELDS[1], FileD.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileD) {
        FileD that = (FileD) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File4{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileDMapper implements ResponseFieldMapper<FileD> {
      @Override
      public FileD map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new FileD(typename, url);
      }
    }
  }

  /**
   * Origin URL leaf referenced by ThumbnailOne. Its toString label is Origin3.
   */
  public static class OriginC {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public OriginC(String typename, String url) {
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
          writer.writeString(FIELDS[0], OriginC.this.typename);
          writer.writeString(FIELDS[1], OriginC.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OriginC) {
        OriginC that = (OriginC) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Origin3{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class OriginCMapper implements ResponseFieldMapper<OriginC> {
      @Override
      public OriginC map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new OriginC(typename, url);
      }
    }
  }

  /**
   * Image of a variant, with an optional FileC and an optional OriginB. Its toString label is
   * Image1.
   */
  public static class ImageOne {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList()),
        ResponseField.forObject("origin", "origin", null, true, Collections.emptyList())
    };

    final String typename;

    final FileC file;

    final OriginB origin;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ImageOne(String typename, FileC file, OriginB origin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
      this.origin = origin;
    }

    public FileC getFile() {
      return this.file;
    }

    public OriginB getOrigin() {
      return this.origin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ImageOne.this.typename);
          writer.writeObject(FIELDS[1], ImageOne.this.file != null ? ImageOne.this.file.marshaller() : null);
          writer.writeObject(FIELDS[2], ImageOne.this.origin != null ? ImageOne.this.origin.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ImageOne) {
        ImageOne that = (ImageOne) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file))
         && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        h *= 1000003;
        h ^= (origin == null) ? 0 : origin.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Image1{"
          + "__typename=" + typename + ", "
          + "file=" + file + ", "
          + "origin=" + origin
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads __typename, then the optional file and origin objects, each through its own child
     * mapper.
     */
    public static final class ImageOneMapper implements ResponseFieldMapper<ImageOne> {
      final FileC.FileCMapper fileMapper = new FileC.FileCMapper();

      final OriginB.OriginBMapper originMapper = new OriginB.OriginBMapper();

      @Override
      public ImageOne map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final FileC file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileC>() {
          @Override
          public FileC read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        final OriginB origin = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<OriginB>() {
          @Override
          public OriginB read(ResponseReader reader) {
            return originMapper.map(reader);
          }
        });
        return new ImageOne(typename, file, origin);
      }
    }
  }

  /**
   * Alcohol policy object of a product. It keeps __typename and defers its remaining fields to a
   * PolicyModel fragment spread on the AlcoholPolicy type.
   */
  public static class AlcoholPolicy {
    /**
     * Entry 1 shares the __typename key with entry 0 and serves only as the fragment descriptor,
     * carrying the AlcoholPolicy type condition.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AlcoholPolicy"))
    };

    final String typename;

    private final PolicyFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public AlcoholPolicy(String typename, PolicyFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PolicyFragments getFragments() {
      return this.fragments;
    }

    public PolicyFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], AlcoholPolicy.this.typename);
          // The policy model writes its fields flat into the same writer, directly after
          // __typename.
          AlcoholPolicy.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AlcoholPolicy) {
        AlcoholPolicy that = (AlcoholPolicy) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Policy{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Resolves the PolicyModel fragment through readConditional. A null result makes the
     * constructor throw with the message fragments == null.
     */
    public static final class AlcoholPolicyMapper implements ResponseFieldMapper<AlcoholPolicy> {
      final PolicyFragments.PolicyFragmentsMapper fragmentsMapper = new PolicyFragments.PolicyFragmentsMapper();

      @Override
      public AlcoholPolicy map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        PolicyFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PolicyFragments>() {
          @Override
          public PolicyFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AlcoholPolicy(typename, fragments);
      }
    }

    /**
     * Holds the PolicyModel spread into an AlcoholPolicy. Its toString label is Fragments, like
     * every fragment holder in this file.
     */
    public static class PolicyFragments {
      final PolicyModel policyModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public PolicyFragments(PolicyModel policyModel) {
        this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
      }

      public PolicyModel getPolicyModel() {
        return this.policyModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final PolicyModel $policyModel = PolicyFragments.this.policyModel;
            if ($policyModel != null) {
              $policyModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PolicyFragments) {
          PolicyFragments that = (PolicyFragments) o;
          return this.policyModel.equals(that.policyModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= policyModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "policyModel=" + policyModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Maps the reader with PolicyModel's PolicyMapper and wraps the result, throwing
       * NullPointerException if that mapper returns null.
       */
      public static final class PolicyFragmentsMapper {
        final PolicyModel.PolicyMapper mapper = new PolicyModel.PolicyMapper();

        public PolicyFragments map(ResponseReader reader, String conditionalType) {
          PolicyModel policyModel = this.mapper.map(reader);
          return new PolicyFragments(Utils.checkNotNull(policyModel, "policyModel == null"));
        }
      }
    }
  }

  /**
   * Sale tag of a product. It keeps __typename and defers its other fields to a SaleTagModel
   * fragment spread on the SaleTag type.
   */
  public static class SaleTag {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("SaleTag"))
    };

    final String typename;

    private final SaleTagFragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    /**
     * Both the typename and the fragment holder are required, so a tag can be built only once its
     * fragment has resolved.
     */
    public SaleTag(String typename, SaleTagFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SaleTagFragments getFragments() {
      return this.fragments;
    }

    public SaleTagFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], SaleTag.this.typename);
          SaleTag.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaleTag) {
        SaleTag that = (SaleTag) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "SaleTag{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads typename, then resolves the fragment with readConditional. The callback forwards the
     * type name and reader to the one SaleTagFragmentsMapper held in this field.
     */
    public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
      final SaleTagFragments.SaleTagFragmentsMapper fragmentsMapper = new SaleTagFragments.SaleTagFragmentsMapper();

      @Override
      public SaleTag map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        SaleTagFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SaleTagFragments>() {
          @Override
          public SaleTagFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new SaleTag(typename, fragments);
      }
    }

    /**
     * Holds the SaleTagModel spread into a SaleTag. equals and hashCode depend only on that model.
     */
    public static class SaleTagFragments {
      final SaleTagModel saleTagModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public SaleTagFragments(SaleTagModel saleTagModel) {
        this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
      }

      public SaleTagModel getSaleTagModel() {
        return this.saleTagModel;
      }

      /**
       * Same result as getSaleTagModel(); both accessors return the stored model.
       */
      public SaleTagModel saleTagModel() {
        return this.saleTagModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final SaleTagModel $saleTagModel = SaleTagFragments.this.saleTagModel;
            if ($saleTagModel != null) {
              $saleTagModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SaleTagFragments) {
          SaleTagFragments that = (SaleTagFragments) o;
          return this.saleTagModel.equals(that.saleTagModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= saleTagModel.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "saleTagModel=" + saleTagModel
            + "}";
        }
        return cachedString;
      }

      /**
       * Maps the reader with SaleTagModel's SaleTagMapper and wraps the result, throwing
       * NullPointerException if that mapper returns null.
       */
      public static final class SaleTagFragmentsMapper {
        final SaleTagModel.SaleTagMapper mapper = new SaleTagModel.SaleTagMapper();

        public SaleTagFragments map(ResponseReader reader, String conditionalType) {
          SaleTagModel saleTagModel = this.mapper.map(reader);
          return new SaleTagFragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
        }
      }
    }
  }

  /**
   * Origin URL leaf referenced by ThumbnailRoot.
   */
  public static class Origin {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Origin(String typename, String url) {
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
          writer.writeString(FIELDS[0], Origin.this.typename);
          writer.writeString(FIELDS[1], Origin.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Origin) {
        Origin that = (Origin) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Origin{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class OriginMapper implements ResponseFieldMapper<Origin> {
      @Override
      public Origin map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Origin(typename, url);
      }
    }
  }

  /**
   * URL leaf referenced by ThumbnailRoot. Within this file, File refers to this nested class.
   */
  public static class File {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public File(String typename, String url) {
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
          writer.writeString(FIELDS[0], File.this.typename);
          writer.writeString(FIELDS[1], File.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File) {
        File that = (File) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class FileMapper implements ResponseFieldMapper<File> {
      @Override
      public File map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new File(typename, url);
      }
    }
  }

  /**
   * Product-level thumbnail with an optional File and an optional Origin. Instances fill the
   * product's required thumbnails list.
   */
  public static class ThumbnailRoot {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList()),
        ResponseField.forObject("origin", "origin", null, true, Collections.emptyList())
    };

    final String typename;

    final File file;

    final Origin origin;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public ThumbnailRoot(String typename, File file, Origin origin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
      this.origin = origin;
    }

    public File getFile() {
      return this.file;
    }

    public Origin getOrigin() {
      return this.origin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ThumbnailRoot.this.typename);
          writer.writeObject(FIELDS[1], ThumbnailRoot.this.file != null ? ThumbnailRoot.this.file.marshaller() : null);
          writer.writeObject(FIELDS[2], ThumbnailRoot.this.origin != null ? ThumbnailRoot.this.origin.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ThumbnailRoot) {
        ThumbnailRoot that = (ThumbnailRoot) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file))
         && ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        h *= 1000003;
        h ^= (origin == null) ? 0 : origin.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Thumbnail{"
          + "__typename=" + typename + ", "
          + "file=" + file + ", "
          + "origin=" + origin
          + "}";
      }
      return cachedString;
    }

    /**
     * Holds one FileMapper and one OriginMapper, reused for every thumbnail of a product.
     */
    public static final class ThumbnailRootMapper implements ResponseFieldMapper<ThumbnailRoot> {
      final File.FileMapper fileMapper = new File.FileMapper();

      final Origin.OriginMapper originMapper = new Origin.OriginMapper();

      @Override
      public ThumbnailRoot map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final File file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File>() {
          @Override
          public File read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        final Origin origin = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Origin>() {
          @Override
          public Origin read(ResponseReader reader) {
            return originMapper.map(reader);
          }
        });
        return new ThumbnailRoot(typename, file, origin);
      }
    }
  }

  /**
   * URL leaf referenced by Image. Its toString label is File1.
   */
  public static class File1 {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public File1(String typename, String url) {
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
          writer.writeString(FIELDS[0], File1.this.typename);
          writer.writeString(FIELDS[1], File1.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File1) {
        File1 that = (File1) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "File1{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class File1Mapper implements ResponseFieldMapper<File1> {
      @Override
      public File1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new File1(typename, url);
      }
    }
  }

  /**
   * Origin URL leaf referenced by Image. Its toString label is Origin1.
   */
  public static class Origin1 {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Origin1(String typename, String url) {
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
          writer.writeString(FIELDS[0], Origin1.this.typename);
          writer.writeString(FIELDS[1], Origin1.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Origin1) {
        Origin1 that = (Origin1) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Origin1{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedString;
    }

    public static final class Origin1Mapper implements ResponseFieldMapper<Origin1> {
      @Override
      public Origin1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new Origin1(typename, url);
      }
    }
  }

  /**
   * Entry point for parsing a whole product: call map with a reader for a Product object. It reads
   * the scalar keys directly and hands each nested object or list element to a child mapper held
   * in a field. One Mapper instance can therefore parse many products, since none of these mappers
   * stores per-call state.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductModel> {
    final SaleTag.SaleTagMapper saleTagMapper = new SaleTag.SaleTagMapper();

    final ThumbnailRoot.ThumbnailRootMapper thumbnailMapper = new ThumbnailRoot.ThumbnailRootMapper();

    final DefaultVariant.DefaultVariantMapper defaultVariantMapper = new DefaultVariant.DefaultVariantMapper();

    final AlcoholPolicy.AlcoholPolicyMapper alcoholPolicyMapper = new AlcoholPolicy.AlcoholPolicyMapper();

    final Nutrition.NutritionMapper nutritionMapper = new Nutrition.NutritionMapper();

    final Company.CompanyMapper companyMapper = new Company.CompanyMapper();

    final Image.ImageMapper imageMapper = new Image.ImageMapper();

    final ProductStandard.ProductStandardMapper productStandardMapper = new ProductStandard.ProductStandardMapper();

    final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

    final Brand.BrandMapper brandMapper = new Brand.BrandMapper();

    final Category.CategoryMapper categoryMapper = new Category.CategoryMapper();

    final ProductDetail.ProductDetailMapper productDetailMapper = new ProductDetail.ProductDetailMapper();

    /**
     * Reads all twenty keys in FIELDS order and builds the product in one constructor call. Any
     * required key that comes back null makes that constructor throw NullPointerException, so no
     * partly filled product is returned.
     */
    @Override
    public ProductModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final String origin = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      // The raw string is read first and converted only when non-null, so a missing productType
      // yields null without calling ProductType.safeValueOf.
      final String productTypeStr = reader.readString(FIELDS[4]);
      final ProductType productType = productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null;
      final String recommendId = reader.readString(FIELDS[5]);
      // saleTags may come back null, and the constructor stores that null without a check.
      final List<SaleTag> saleTags = reader.readList(FIELDS[6], new ResponseReader.ListReader<SaleTag>() {
        @Override
        public SaleTag read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<SaleTag>() {
            @Override
            public SaleTag read(ResponseReader reader) {
              return saleTagMapper.map(reader);
            }
          });
        }
      });
      final List<ThumbnailRoot> thumbnails = reader.readList(FIELDS[7], new ResponseReader.ListReader<ThumbnailRoot>() {
        @Override
        public ThumbnailRoot read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ThumbnailRoot>() {
            @Override
            public ThumbnailRoot read(ResponseReader reader) {
              return thumbnailMapper.map(reader);
            }
          });
        }
      });
      // defaultVariant is required: if this read yields null, the constructor throws with the
      // message defaultVariant == null.
      final DefaultVariant defaultVariant = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<DefaultVariant>() {
        @Override
        public DefaultVariant read(ResponseReader reader) {
          return defaultVariantMapper.map(reader);
        }
      });
      final Boolean available = reader.readBoolean(FIELDS[9]);
      // Reads the key policy, which FIELDS[10] maps to the server field alcoholPolicy.
      final AlcoholPolicy policy = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<AlcoholPolicy>() {
        @Override
        public AlcoholPolicy read(ResponseReader reader) {
          return alcoholPolicyMapper.map(reader);
        }
      });
      final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
      final Nutrition nutrition = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Nutrition>() {
        @Override
        public Nutrition read(ResponseReader reader) {
          return nutritionMapper.map(reader);
        }
      });
      final Company company = reader.readObject(FIELDS[13], new ResponseReader.ObjectReader<Company>() {
        @Override
        public Company read(ResponseReader reader) {
          return companyMapper.map(reader);
        }
      });
      final List<Image> images = reader.readList(FIELDS[14], new ResponseReader.ListReader<Image>() {
        @Override
        public Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            @Override
            public Image read(ResponseReader reader) {
              return imageMapper.map(reader);
            }
          });
        }
      });
      final List<ProductStandard> standards = reader.readList(FIELDS[15], new ResponseReader.ListReader<ProductStandard>() {
        @Override
        public ProductStandard read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ProductStandard>() {
            @Override
            public ProductStandard read(ResponseReader reader) {
              return productStandardMapper.map(reader);
            }
          });
        }
      });
      // Each variant element is parsed by the shared ProductVariantMapper, which in turn reads
      // that variant's images, thumbnails, stock, combos, promotions and fragment.
      final List<ProductVariant> variants = reader.readList(FIELDS[16], new ResponseReader.ListReader<ProductVariant>() {
        @Override
        public ProductVariant read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ProductVariant>() {
            @Override
            public ProductVariant read(ResponseReader reader) {
              return productVariantMapper.map(reader);
            }
          });
        }
      });
      final Brand brand = reader.readObject(FIELDS[17], new ResponseReader.ObjectReader<Brand>() {
        @Override
        public Brand read(ResponseReader reader) {
          return brandMapper.map(reader);
        }
      });
      final List<Category> categories = reader.readList(FIELDS[18], new ResponseReader.ListReader<Category>() {
        @Override
        public Category read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
            @Override
            public Category read(ResponseReader reader) {
              return categoryMapper.map(reader);
            }
          });
        }
      });
      final List<ProductDetail> productDetails = reader.readList(FIELDS[19], new ResponseReader.ListReader<ProductDetail>() {
        @Override
        public ProductDetail read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ProductDetail>() {
            @Override
            public ProductDetail read(ResponseReader reader) {
              return productDetailMapper.map(reader);
            }
          });
        }
      });
      // Arguments follow the constructor's order, which here matches FIELDS order. Several
      // adjacent parameters share a type, such as String or List, so swapping two of them would
      // still compile.
      return new ProductModel(typename, id, name, origin, productType, recommendId, saleTags, thumbnails,
          defaultVariant, available, policy, description, nutrition, company, images, standards, variants, brand,
          categories, productDetails);
    }
  }
}
