/*
 * Describes one GraphQL query that fetches help menus by an optional id and root flag, along with
 * the immutable value classes the reply is read into. A caller builds the query through Builder,
 * which passes both Input values to the constructor. There, Variables keeps only the defined
 * inputs for sending. The Apollo runtime takes the document, name and variables from the query; on
 * reply it calls parse, which walks the JSON through DataMapper and then FindHelpMenuMapper,
 * HelpBlockMapper, ImageMapper and FileMapper in nesting order. Each value class can be written
 * back out through its marshaller, using the same $responseFields table its mapper reads.
 */
package app.query;

import com.sylatra.data.type.CustomType;

import com.apollographql.apollo.internal.QueryDocumentMinifier;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetHelpContentQuery implements Query<GetHelpContentQuery.Data, GetHelpContentQuery.Data, GetHelpContentQuery.Variables> {

  /**
   * This selection must match the $responseFields tables below field for field. Each mapper reads
   * only the names listed in its table, so a field added here but not to a table is never read
   * into the objects. A field removed here while still listed as non-null makes construction fail.
   * The text is passed through the minifier once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetHelpContent($id: String, $root: Boolean) {\n"
      + "  findHelpMenu(id: $id, root: $root) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    helpBlocks {\n"
      + "      __typename\n"
      + "      title\n"
      + "      content\n"
      + "      available\n"
      + "      images {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "          width\n"
      + "          height\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * The fixed name the runtime reports for this operation; it matches the name declared at the top
   * of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetHelpContent";
    }
  };

  private final Variables variables;

  /**
   * Both wrappers must be non-null even when a variable is to be left out, because absence is
   * expressed by Input.absent(), not by a null wrapper. A null wrapper fails here with the given
   * message before any Variables are built.
   */
  public GetHelpContentQuery(Input<String> id, Input<Boolean> root) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(root, "root == null");
    variables = new Variables(id, root);
  }

  /**
   * This fixed identifier is not computed from QUERY_DOCUMENT here, so editing the query text does
   * not change it; the two must be kept in step by hand.
   */
  @Override
  public String operationId() {
    return "3ca947c2d4e2cdecf04a72aed4f90e7071f006eba7271abe0cea9273c365edba";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The raw and wrapped data types are both Data, so the parsed value is handed back unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A fresh DataMapper is made on each call, and it builds its own chain of nested mappers. None
   * of them keeps per-response state between reads.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads a whole response body from source. The data part goes through this query's
   * responseFieldMapper, and the given adapters turn the custom scalars ID, I18NSTRING and LONG
   * into the String and Long types the fields hold.
   */
  @Override
  public Response<GetHelpContentQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Delegates to the two-argument form with ScalarTypeAdapters.DEFAULT, so any adapters a caller
   * registered elsewhere apply only through that other overload.
   */
  @Override
  public Response<GetHelpContentQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two query variables and exposes only the ones marked defined, both as a map and
   * through a field writer. An absent variable is therefore left out entirely rather than sent as
   * null.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order means id always precedes root when both are present. Because the field is
     * transient, any Java serialization of this object skips the map, while the Input fields still
     * carry the values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> id;

    private final Input<Boolean> root;

    Variables(Input<String> id, Input<Boolean> root) {
      this.id = id;
      this.root = root;
      // Example: id defined as "abc" with root absent gives the map {id=abc}. A defined Input
      // whose value is null still adds its key, mapped to null.
      if (id.defined) {
        this.valueMap.put("id", id.value);
      }
      if (root.defined) {
        this.valueMap.put("root", root.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map filled in the constructor cannot be changed
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (id.defined) {
            writer.writeString("id", id.value);
          }
          if (root.defined) {
            writer.writeBoolean("root", root.value);
          }
        }
      };
    }
  }

  /**
   * Both variables start absent, so build() with no setter called gives a query that sends no
   * variables at all.
   */
  public static final class Builder {
    private Input<String> id = Input.absent();

    private Input<Boolean> root = Input.absent();

    Builder() {
    }


    /**
     * Input.fromNullable marks the variable defined even when id is null, so setId(null) sends an
     * explicit null instead of leaving id out.
     */
    public Builder setId(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * As with setId, passing null marks root defined with a null value.
     */
    public Builder setRoot(Boolean root) {
      this.root = Input.fromNullable(root);
      return this;
    }

    /**
     * Each call makes a new query from the current Inputs. Setters replace an Input rather than
     * change it, so later setter calls do not reach queries already built.
     */
    public GetHelpContentQuery build() {
      return new GetHelpContentQuery(id, root);
    }
  }

  /**
   * The top-level result: the list of menus returned by findHelpMenu, which may be null because
   * that field is marked nullable.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map ties the field's id and root arguments to the operation variables of the
     * same names, so the runtime resolves them from Variables. The true flag marks the list as
     * nullable.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("findHelpMenu", "findHelpMenu", new UnmodifiableMapBuilder<String, Object>(2)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
          .put("root", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "root")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final List<FindHelpMenu> findHelpMenu;

    /**
     * The cached string and hash are filled on first use and reused afterward. Being transient,
     * they start empty again after deserialization and are recomputed.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<FindHelpMenu> findHelpMenu) {
      this.findHelpMenu = findHelpMenu;
    }

    public List<FindHelpMenu> findHelpMenu() {
      return this.findHelpMenu;
    }

    /**
     * Writes findHelpMenu under the same ResponseField the mapper reads. The list writer receives
     * each element's own marshaller, so nested menus, blocks, images and files are written
     * recursively.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], findHelpMenu, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((FindHelpMenu) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The text is built once and returned from the cache on later calls.
        $toString = "Data{"
          + "findHelpMenu=" + findHelpMenu
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Only findHelpMenu is compared, and two null lists count as equal.
        return ((this.findHelpMenu == null) ? (that.findHelpMenu == null) : this.findHelpMenu.equals(that.findHelpMenu));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with findHelpMenu null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003. Any other Data with a null list gets the same value, which matches equals.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (findHelpMenu == null) ? 0 : findHelpMenu.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One FindHelpMenuMapper is created with this mapper and reused for every element of the list.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final FindHelpMenu.FindHelpMenuMapper findHelpMenuFieldMapper = new FindHelpMenu.FindHelpMenuMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element, and readObject hands that element's
        // reader to the nested mapper. The result is assembled bottom-up, so every File and Image
        // exists before the HelpBlock that holds it.
        final List<FindHelpMenu> findHelpMenu = reader.readList($responseFields[0], new ResponseReader.ListReader<FindHelpMenu>() {
          @Override
          public FindHelpMenu read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FindHelpMenu>() {
              @Override
              public FindHelpMenu read(ResponseReader reader) {
                return findHelpMenuFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(findHelpMenu);
      }
    }
  }

  /**
   * One menu. Its __typename and id are required and checked in the constructor, while helpBlocks
   * may be null.
   */
  public static class FindHelpMenu {
    /**
     * Index order here is the order used by both mapper and marshaller: 0 is __typename, 1 is id
     * as the ID custom scalar, and 2 is helpBlocks. The false flags mark the first two as
     * non-null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("helpBlocks", "helpBlocks", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Kept for equals, hashCode, toString and writing back out, though no accessor returns it.
     */
    final String $typename;

    public final String id;

    public final List<HelpBlock> helpBlocks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public FindHelpMenu(String $typename, String id, List<HelpBlock> helpBlocks) {
      // If the reader yields null for __typename or id, construction throws here with the given
      // message, so no menu is built with those fields missing.
      this.$typename = Utils.checkNotNull($typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.helpBlocks = helpBlocks;
    }

    public String id() {
      return this.id;
    }

    public List<HelpBlock> helpBlocks() {
      return this.helpBlocks;
    }

    /**
     * The cast of index 1 to CustomTypeField holds only while that table entry is built with
     * forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], $typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeList($responseFields[2], helpBlocks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((HelpBlock) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FindHelpMenu{"
          + "__typename=" + $typename + ", "
          + "id=" + id + ", "
          + "helpBlocks=" + helpBlocks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FindHelpMenu) {
        FindHelpMenu that = (FindHelpMenu) o;
        // The two required fields are compared directly, since the constructor rules out null for
        // them. Only helpBlocks needs the null-safe check.
        return this.$typename.equals(that.$typename)
         && this.id.equals(that.id)
         && ((this.helpBlocks == null) ? (that.helpBlocks == null) : this.helpBlocks.equals(that.helpBlocks));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash, in declaration order, with 0
      // standing for a null list. Objects equal under equals therefore get equal hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= $typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (helpBlocks == null) ? 0 : helpBlocks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FindHelpMenuMapper implements ResponseFieldMapper<FindHelpMenu> {
      /**
       * One HelpBlockMapper is shared by every block in this menu's list.
       */
      final HelpBlock.HelpBlockMapper helpBlockFieldMapper = new HelpBlock.HelpBlockMapper();

      @Override
      public FindHelpMenu map(ResponseReader reader) {
        // Fields are read in table index order and passed straight to the constructor, which
        // enforces the non-null rules.
        final String $typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final List<HelpBlock> helpBlocks = reader.readList($responseFields[2], new ResponseReader.ListReader<HelpBlock>() {
          @Override
          public HelpBlock read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HelpBlock>() {
              @Override
              public HelpBlock read(ResponseReader reader) {
                return helpBlockFieldMapper.map(reader);
              }
            });
          }
        });
        return new FindHelpMenu($typename, id, helpBlocks);
      }
    }
  }

  /**
   * One block of help text. title and content arrive as the I18NSTRING custom scalar and are held
   * as String, available may be null, and images is a nullable list.
   */
  public static class HelpBlock {
    /**
     * Indexes 1 and 2 are custom scalars and are cast to CustomTypeField by both mapper and
     * marshaller. Reordering this table means updating both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("content", "content", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String $typename;

    final String title;

    final String content;

    public final Boolean available;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HelpBlock(String $typename, String title, String content, Boolean available, List<Image> images) {
      this.$typename = Utils.checkNotNull($typename, "__typename == null");
      this.title = title;
      this.content = content;
      this.available = available;
      this.images = images;
    }

    public String title() {
      return this.title;
    }

    public String content() {
      return this.content;
    }

    public Boolean available() {
      return this.available;
    }

    public List<Image> images() {
      return this.images;
    }

    /**
     * Writes the five fields in table order. Each image element goes through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], $typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], title);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], content);
          writer.writeBoolean($responseFields[3], available);
          writer.writeList($responseFields[4], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Image) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HelpBlock{"
          + "__typename=" + $typename + ", "
          + "title=" + title + ", "
          + "content=" + content + ", "
          + "available=" + available + ", "
          + "images=" + images
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HelpBlock) {
        HelpBlock that = (HelpBlock) o;
        // Only __typename is non-null by construction; the other four fields use the null-safe
        // comparison, so two blocks with null titles and otherwise equal fields are equal.
        return this.$typename.equals(that.$typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && ((this.images == null) ? (that.images == null) : this.images.equals(that.images));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other classes over five fields. Example: with all four nullable fields
      // null, each of the last four steps multiplies by 1000003 and XORs 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= $typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (images == null) ? 0 : images.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class HelpBlockMapper implements ResponseFieldMapper<HelpBlock> {
      /**
       * One ImageMapper serves all images in the block.
       */
      final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

      @Override
      public HelpBlock map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // title and content come through readCustomType, so the configured scalar adapters decide
        // how I18NSTRING becomes a String.
        final String title = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String content = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Boolean available = reader.readBoolean($responseFields[3]);
        final List<Image> images = reader.readList($responseFields[4], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        return new HelpBlock($typename, title, content, available, images);
      }
    }
  }

  /**
   * A wrapper around one optional file; only __typename is required.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String $typename;

    final File file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String $typename, File file) {
      this.$typename = Utils.checkNotNull($typename, "__typename == null");
      this.file = file;
    }

    public File file() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], $typename);
          // A missing file is written as a null object, which avoids calling marshaller on null.
          writer.writeObject($responseFields[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + $typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.$typename.equals(that.$typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= $typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final File.FileMapper fileFieldMapper = new File.FileMapper();

      /**
       * readObject hands a nested reader for the file field to the shared FileMapper.
       */
      @Override
      public Image map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        final File file = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<File>() {
          @Override
          public File read(ResponseReader reader) {
            return fileFieldMapper.map(reader);
          }
        });
        return new Image($typename, file);
      }
    }
  }

  /**
   * Image file data. url is a plain string, while width and height are the LONG custom scalar held
   * as Long; all three may be null.
   */
  public static class File {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    final String $typename;

    final String url;

    final Long width;

    final Long height;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public File(String $typename, String url, Long width, Long height) {
      this.$typename = Utils.checkNotNull($typename, "__typename == null");
      this.url = url;
      this.width = width;
      this.height = height;
    }

    public String url() {
      return this.url;
    }

    public Long width() {
      return this.width;
    }

    public Long height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], $typename);
          writer.writeString($responseFields[1], url);
          // width and height go through writeCustom with their CustomTypeField entries, mirroring
          // readCustomType in FileMapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], width);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "File{"
          + "__typename=" + $typename + ", "
          + "url=" + url + ", "
          + "width=" + width + ", "
          + "height=" + height
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File) {
        File that = (File) o;
        return this.$typename.equals(that.$typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= $typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No nested mapper is needed, since every field of File is a scalar.
     */
    public static final class FileMapper implements ResponseFieldMapper<File> {
      @Override
      public File map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        final Long width = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Long height = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new File($typename, url, width, height);
      }
    }
  }
}
