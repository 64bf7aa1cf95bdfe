/*
 * Defines a GraphQL query that fetches a list of help-menu entries, optionally filtered by an id
 * and a root flag, and maps the JSON reply into immutable objects. The builder collects the two
 * optional inputs, the query constructor wraps them in HelpItemsVariables, and that class decides
 * which of them are sent. Parsing runs HelpItemsDataMapper over the findHelpMenu list, which hands
 * each element to HelpItemMapper. The marshallers walk the same structure in the other direction.
 * Three HelpItem fields are custom scalars, so how they decode depends on the ScalarTypeAdapters
 * given to parse.
 */
package app.query;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.HelpType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * The data and wrapped types are the same, so wrapData passes data through unchanged. The
 * variables are the query's own HelpItemsVariables.
 */
public final class HelpItemsQuery
  implements Query<HelpItemsQuery.HelpItemsData, HelpItemsQuery.HelpItemsData, HelpItemsQuery.HelpItemsVariables> {
  /**
   * Both declared variables lack a ! and so are optional, which is why the Java side holds them in
   * Input wrappers that can stay absent.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query GetHelpItems($id: String, $root: Boolean) {\n  findHelpMenu(id: $id, root: $root) {\n    __typename\n    id\n    name\n    helpType\n    available\n    url\n  }\n}");
  
  public static final OperationName operationName = new OperationName() {
      @Override
      public String name() {
        return "GetHelpItems";
      }
    };
  
  @NotNull
  @Override
  public String operationId() {
    // A fixed identifier string, returned unchanged; nothing here derives it from queryDocument.
    return "54aa3bf921af55ed320886a63f729e4321a8f05e51364caa5ad5ff47bf3d0d1e";
  }
  
  @NotNull
  @Override
  public String queryDocument() {
    return queryDocument;
  }
  
  private final HelpItemsQuery.HelpItemsVariables variables;
  
  /**
   * Only the Input wrappers must be non-null; their values may be null or absent. The variables
   * are built once here and never change afterwards.
   */
  public HelpItemsQuery(@NotNull Input<String> id, @NotNull Input<Boolean> root) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(root, "root == null");
    this.variables = new HelpItemsQuery.HelpItemsVariables(id, root);
  }
  
  @Override
  public HelpItemsQuery.HelpItemsVariables variables() {
    return this.variables;
  }
  
  @NotNull
  @Override
  public ResponseFieldMapper<HelpItemsData> responseFieldMapper() {
    // Returns a new mapper on each call, and each one holds its own HelpItemMapper.
    return new HelpItemsData.HelpItemsDataMapper();
  }
  
  @NotNull
  @Override
  public HelpItemsData wrapData(@NotNull HelpItemsData data) {
    return data;
  }
  
  @NotNull
  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<HelpItemsQuery.HelpItemsData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The adapters given here decode the custom ID and I18NSTRING fields that HelpItemMapper reads
    // with readCustomType.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<HelpItemsQuery.HelpItemsData> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. A caller with its own adapters for the custom scalars uses
    // the two-argument overload instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  @NotNull
  public static HelpItemsBuilder builder() {
    return new HelpItemsBuilder();
  }
  
  public static final class HelpItemsBuilder {
    /**
     * Starts absent, so if its setter is never called the variable is left out of valueMap and out
     * of the written variables altogether.
     */
    private Input<String> id = Input.absent();
    
    private Input<Boolean> root = Input.absent();
    
    HelpItemsBuilder() {}
    
    /**
     * Any call, even with null, replaces the absent default with Input.fromNullable(id). It
     * returns this so that calls can be chained.
     */
    public HelpItemsBuilder setId(@Nullable String id) {
      this.id = Input.<String>fromNullable(id);
      return this;
    }
    
    /**
     * Same rule as setId: a call swaps the absent default for Input.fromNullable(root).
     */
    public HelpItemsBuilder setRoot(@Nullable Boolean root) {
      this.root = Input.<Boolean>fromNullable(root);
      return this;
    }
    
    @NotNull
    public HelpItemsQuery build() {
      // Passes the Input wrappers as they stand. The builder is not reset, so it can build several
      // queries with the same inputs.
      return new HelpItemsQuery(this.id, this.root);
    }
  }
  
  public static class HelpItemsData implements Query.Data {
    /**
     * findHelpMenu is read as a nullable list. Its arguments map binds the id and root arguments
     * to the $id and $root variables by name, so those names have to match the query text and the
     * keys in HelpItemsVariables.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forList("findHelpMenu", "findHelpMenu", new UnmodifiableMapBuilder<String, Object>(2)
    
    .put("id", (new UnmodifiableMapBuilder<String, Object>(2))
      
      .put("kind", "Variable")
      .put("variableName", "id")
      .build())
    .put("root", (new UnmodifiableMapBuilder<String, Object>(2))
    
    .put("kind", "Variable")
    .put("variableName", "root")
    .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList()) };
    
    /**
     * Null when the server returns null for findHelpMenu; getFindHelpMenu returns this same list
     * reference.
     */
    @Nullable
    public final List<HelpItem> helpItems;
    
    /**
     * Lazily filled by toString and shared between threads through volatile. A race only leads to
     * the equal string being built twice.
     */
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    /**
     * A separate flag is needed because a computed hash can be 0. The hash is stored before the
     * flag is set.
     */
    private volatile transient boolean hashCodeComputed;
    
    public HelpItemsData(@Nullable List<HelpItem> helpItems) {
      this.helpItems = helpItems;
    }
    
    @NotNull
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeList passes the list to this writer, which casts the raw List back to HelpItem
            // and writes each element as an object through its own marshaller, in list order.
            writer.writeList(HelpItemsQuery.HelpItemsData.fields[0], HelpItemsQuery.HelpItemsData.this.helpItems, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                    for (HelpItemsQuery.HelpItem $item : (List<HelpItemsQuery.HelpItem>)value) {
                      listItemWriter.writeObject($item.marshaller());
                    }
                  }
                });
          }
        };
    }
    
    @Nullable
    public List<HelpItem> getFindHelpMenu() {
      // Returns the stored list directly, under the GraphQL field name rather than the Java field
      // name.
      return this.helpItems;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Data{findHelpMenu=" + this.helpItems + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof HelpItemsData) {
        HelpItemsData that = (HelpItemsData)o;
        // List.equals compares the elements in order using HelpItem.equals, so the same entries in
        // a different order are not equal.
        return (this.helpItems == null) ? ((that.helpItems == null)) : this.helpItems.equals(that.helpItems);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null list gives 1000003 ^ 0 = 1000003. An empty list has hash 1 and gives 1000003 ^ 1
        // = 1000002, so null and empty hash differently.
        h ^= ((this.helpItems == null) ? 0 : this.helpItems.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    public static final class HelpItemsDataMapper implements ResponseFieldMapper<HelpItemsData> {
      /**
       * Created once per data mapper and reused for every list element.
       */
      final HelpItemsQuery.HelpItem.HelpItemMapper helpItemMapper = new HelpItemsQuery.HelpItem.HelpItemMapper();
      
      @NotNull
      @Override
      public HelpItemsQuery.HelpItemsData map(@NotNull ResponseReader reader) {
        // readList calls this reader once per element. Each element is an object, so readObject
        // then passes a reader placed on that element to helpItemMapper.
        List<HelpItemsQuery.HelpItem> helpItems = reader.readList(HelpItemsQuery.HelpItemsData.fields[0], new ResponseReader.ListReader<HelpItemsQuery.HelpItem>() {
              @Override
              public HelpItemsQuery.HelpItem read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.<HelpItemsQuery.HelpItem>readObject(new ResponseReader.ObjectReader<HelpItemsQuery.HelpItem>() {
                      @Override
                      public HelpItemsQuery.HelpItem read(@NotNull ResponseReader reader) {
                        return HelpItemsQuery.HelpItemsData.HelpItemsDataMapper.this.helpItemMapper.map(reader);
                      }
                    });
              }
            });
        // The list order from the response is kept as it stands.
        return new HelpItemsQuery.HelpItemsData(helpItems);
      }
    }
  }
  
  public static final class HelpItemsVariables extends Query.Variables {
    /**
     * Holds only the defined inputs, in insertion order (id before root). It is transient, so it
     * stays out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    private final Input<String> id;
    
    private final Input<Boolean> root;
    
    HelpItemsVariables(@NotNull Input<String> id, @NotNull Input<Boolean> root) {
      this.id = id;
      this.root = root;
      // An input goes into the map only if it is defined; a defined Input whose value is null
      // still adds its key, with a null value.
      if (id.defined)
        this.valueMap.put("id", id.value); 
      if (root.defined)
        this.valueMap.put("root", root.value); 
    }
    
    @NotNull
    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(this.valueMap);
    }
    
    @NotNull
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            // Follows the same rule as valueMap: absent inputs are skipped entirely, while defined
            // ones are written by name, even when their value is null.
            if (HelpItemsQuery.HelpItemsVariables.this.id.defined)
              writer.writeString("id", HelpItemsQuery.HelpItemsVariables.this.id.value); 
            if (HelpItemsQuery.HelpItemsVariables.this.root.defined)
              writer.writeBoolean("root", HelpItemsQuery.HelpItemsVariables.this.root.value); 
          }
        };
    }
  }
  
  public static class HelpItem {
    /**
     * id is a non-null custom ID scalar, and name and url are nullable I18NSTRING scalars.
     * helpType is a string turned into HelpType, and available is a nullable Boolean. The
     * marshaller and the mapper address each entry by its array index.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("helpType", "helpType", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("url", "url", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()) };
    
    @NotNull
    final String typename;
    
    @NotNull
    final String id;
    
    @Nullable
    final String name;
    
    @Nullable
    final HelpType helpType;
    
    @Nullable
    final Boolean available;
    
    @Nullable
    final String url;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public HelpItem(@NotNull String typename, @NotNull String id, @Nullable String name, @Nullable HelpType helpType, @Nullable Boolean available, @Nullable String url) {
      // typename and id must be non-null and fail with a message naming the field; the other four
      // values may be null.
      this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
      this.id = (String)Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.helpType = helpType;
      this.available = available;
      this.url = url;
    }
    
    @Nullable
    public Boolean getAvailable() {
      return this.available;
    }
    
    @Nullable
    public HelpType getHelpType() {
      return this.helpType;
    }
    
    @NotNull
    public String getId() {
      return this.id;
    }
    
    @Nullable
    public String getName() {
      return this.name;
    }
    
    @Nullable
    public String getUrl() {
      return this.url;
    }
    
    @Override
    public String toString() {
      // Cached after the first call. Fields are final, so the cached text never goes stale.
      if (this.cachedToString == null)
        this
          
          .cachedToString = "FindHelpMenu{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", helpType=" + this.helpType + ", available=" + this.available + ", url=" + this.url + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof HelpItem) {
        HelpItem that = (HelpItem)o;
        // typename and id are compared without a null check because the constructor forbids null;
        // the four nullable fields use null-safe comparisons.
        return (this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.helpType == null) ? (that.helpType == null) : this.helpType.equals(that.helpType)) && ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Multiply-and-XOR over the six fields in declaration order, with 0 standing in for each
        // null optional field. Swapping two fields' values changes the result because each step
        // multiplies by 1000003 first.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= ((this.name == null) ? 0 : this.name.hashCode());
        h *= 1000003;
        h ^= ((this.helpType == null) ? 0 : this.helpType.hashCode());
        h *= 1000003;
        h ^= ((this.available == null) ? 0 : this.available.hashCode());
        h *= 1000003;
        h ^= ((this.url == null) ? 0 : this.url.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(HelpItemsQuery.HelpItem.fields[0], HelpItemsQuery.HelpItem.this.typename);
            // Custom-typed entries go through writeCustom, which takes the CustomTypeField that
            // forCustomType created; hence the casts on entries 1, 2 and 5.
            writer.writeCustom((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[1], HelpItemsQuery.HelpItem.this.id);
            writer.writeCustom((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[2], HelpItemsQuery.HelpItem.this.name);
            // Writes the HelpType back as its raw string, or null when helpType is null.
            writer.writeString(HelpItemsQuery.HelpItem.fields[3], (HelpItemsQuery.HelpItem.this.helpType != null) ? HelpItemsQuery.HelpItem.this.helpType.rawValue() : null);
            writer.writeBoolean(HelpItemsQuery.HelpItem.fields[4], HelpItemsQuery.HelpItem.this.available);
            writer.writeCustom((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[5], HelpItemsQuery.HelpItem.this.url);
          }
        };
    }
    
    public static final class HelpItemMapper implements ResponseFieldMapper<HelpItem> {
      @NotNull
      @Override
      public HelpItemsQuery.HelpItem map(@NotNull ResponseReader reader) {
        String __typename = reader.readString(HelpItemsQuery.HelpItem.fields[0]);
        // readCustomType returns the adapter's decoded value as Object. The cast to String holds
        // only if the adapters in use yield a String for ID and I18NSTRING.
        String id = (String)reader.readCustomType((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[1]);
        String name = (String)reader.readCustomType((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[2]);
        String helpType = reader.readString(HelpItemsQuery.HelpItem.fields[3]);
        // A null helpType string stays null and is not passed to HelpType.safeValueOf.
        HelpType helpType1 = (helpType != null) ? HelpType.safeValueOf(helpType) : null;
        Boolean available = reader.readBoolean(HelpItemsQuery.HelpItem.fields[4]);
        String url = (String)reader.readCustomType((ResponseField.CustomTypeField)HelpItemsQuery.HelpItem.fields[5]);
        // The constructor enforces the non-null __typename and id on the values just read.
        return new HelpItemsQuery.HelpItem(__typename, id, name, helpType1, available, url);
      }
    }
  }
}
