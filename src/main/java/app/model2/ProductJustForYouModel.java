/*
 * Holds a personalised product section from a GraphQL response: an id, an optional localised name
 * and description, and a paged list of products. ProductJustForYouModelMapper reads the scalar
 * fields and hands each list item to ProductMapper. ProductMapper reads the item's typename and
 * resolves its Product fragment through ProductFragmentsMapper, which builds a ProductSmallModel
 * from the same item. marshaller() writes the tree back in the same order, with each product's
 * fragment fields written flat beside its typename. Each class lazily caches its hash code and
 * string form.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductJustForYouModel {
  /**
   * Index order 0 __typename, 1 id, 2 name, 3 description and 4 products is shared by the mapper
   * and the marshaller. id is a required ID scalar, while name and description are optional
   * I18NSTRING scalars. The products field carries arguments: limit is bound to the operation
   * variable named limit, and offset to the variable named skip.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("products", "products", new UnmodifiableMapBuilder<String, Object>(2)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "skip")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
  };

  final @NotNull String typename;

  /**
   * Required; the constructor rejects null.
   */
  final @NotNull String id;

  final @Nullable String name;

  final @Nullable String description;

  final @NotNull List<Product> products;

  /**
   * GraphQL type names this model can stand for; here only ProductJustForYou.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("ProductJustForYou"));

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename, id and products are required and checked for null; name and description may be null.
   * The list is kept by reference, so cached hash and string values do not follow later changes to
   * it.
   */
  public ProductJustForYouModel(@NotNull String typename, @NotNull String id, @Nullable String name,
      @Nullable String description, @NotNull List<Product> products) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.description = description;
    this.products = Utils.checkNotNull(products, "products == null");
  }

  public @NotNull String id() {
    return this.id;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable String description() {
    return this.description;
  }

  /**
   * Products list
   */
  public @NotNull List<Product> products() {
    return this.products;
  }

  /**
   * A new marshaller is returned on each call.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], ProductJustForYouModel.this.typename);
        // The casts rely on entries 1 to 3 having been built with forCustomType; the strings are
        // written as those custom scalars.
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], ProductJustForYouModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], ProductJustForYouModel.this.name);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], ProductJustForYouModel.this.description);
        // Each product is written as a nested object using its own marshaller.
        writer.writeList(fields[4], ProductJustForYouModel.this.products, new ResponseWriter.ListWriter() {
          @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Product $item : (List<Product>) items) {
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
    if (o instanceof ProductJustForYouModel) {
      ProductJustForYouModel that = (ProductJustForYouModel) o;
      // Only name and description need null-safe checks; the other fields are guaranteed non-null
      // by the constructor.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && this.products.equals(that.products);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      // Multiply-then-xor over the five fields in declaration order, with 0 for a null name or
      // description. For example, after typename and id, h = ((1000003 ^ t) * 1000003) ^ i;
      // overflow wraps.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= products.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // Cached after the first call; a race only builds equal text twice.
    if (toStringCache == null) {
      StringBuilder sb = new StringBuilder("ProductJustForYouModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("id=").append(id).append(", ");
      sb.append("name=").append(name).append(", ");
      sb.append("description=").append(description).append(", ");
      sb.append("products=").append(products);
      sb.append("}");
      toStringCache = sb.toString();
    }
    return toStringCache;
  }

  /**
   * One ProductMapper instance serves each element of the products list.
   */
  public static final class ProductJustForYouModelMapper implements ResponseFieldMapper<ProductJustForYouModel> {
    final Product.ProductMapper productMapper = new Product.ProductMapper();

    @Override
    public ProductJustForYouModel map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      // ID, name and description are decoded as custom scalars into String values.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
      final String description = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      // Each list element is read as an object and passed to ProductMapper on that element's
      // reader.
      final List<Product> products = reader.readList(fields[4], new ResponseReader.ListReader<Product>() {
        @Override
        public Product read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Product>() {
            @Override
            public Product read(ResponseReader reader) {
              return productMapper.map(reader);
            }
          });
        }
      });
      // A missing __typename, id or products list makes the constructor throw here.
      return new ProductJustForYouModel(typename, id, name, description, products);
    }
  }

  /**
   * One item of the products list: its typename plus the Product fragment read from the same
   * object.
   */
  public static class Product {
    /**
     * The fragment descriptor at index 1 carries the type condition Product and is resolved
     * through readConditional.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final @NotNull String typename;

    /**
     * Kept private and exposed through fragments(); required, so never null after construction.
     */
    private final @NotNull ProductFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Product(@NotNull String typename, @NotNull ProductFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull ProductFragments fragments() {
      return this.fragments;
    }

    /**
     * The typename is written first, then the fragment's marshaller writes into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Product.this.typename);
          // No nested object is started here, so the ProductSmallModel fields land beside
          // __typename.
          Product.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With typename hash t and fragments hash f, the result is ((1000003 ^ t) * 1000003) ^ f.
      if (!hashCodeComputed) {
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
      if (toStringCache == null) {
        StringBuilder sb = new StringBuilder("Product{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("fragments=").append(fragments);
        sb.append("}");
        toStringCache = sb.toString();
      }
      return toStringCache;
    }

    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      final ProductFragments.ProductFragmentsMapper fragmentsMapper = new ProductFragments.ProductFragmentsMapper();

      @Override
      public Product map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The callback receives the item's type name and a reader over this same item, so the
        // fragment reads this product's fields.
        final ProductFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ProductFragments>() {
          @Override
          public ProductFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Product(typename, fragments);
      }
    }

    /**
     * Wraps the ProductSmallModel fragment carried by a product entry.
     */
    public static class ProductFragments {
      final @NotNull ProductSmallModel productSmallModel;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public ProductFragments(@NotNull ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public @NotNull ProductSmallModel productSmallModel() {
        return this.productSmallModel;
      }

      /**
       * Delegates entirely to the ProductSmallModel marshaller, writing into the caller's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final ProductSmallModel $productSmallModel = productSmallModel;
            if ($productSmallModel != null) { $productSmallModel.marshaller().marshal(writer); }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductFragments) {
          ProductFragments that = (ProductFragments) o;
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the hash is 1000003 ^ productSmallModel.hashCode().
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= productSmallModel.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          StringBuilder sb = new StringBuilder("Fragments{");
          sb.append("productSmallModel=").append(productSmallModel);
          sb.append("}");
          toStringCache = sb.toString();
        }
        return toStringCache;
      }

      /**
       * Runs ProductSmallModelMapper directly on the current reader to build the fragment.
       */
      public static final class ProductFragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        public ProductFragments map(ResponseReader reader, String conditionalType) {
          ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          // Fails with NullPointerException, so no wrapper exists without a ProductSmallModel.
          if (productSmallModel == null) {
            throw new NullPointerException("productSmallModel == null");
          }
          return new ProductFragments(productSmallModel);
        }
      }
    }
  }
}
