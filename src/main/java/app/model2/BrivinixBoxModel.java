package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BrivinixBoxModel {
  /**
   * The marshaller and BrivinixBoxModelMapper read these entries by index (0 typename, 1 servings, 2
   * brivinixBoxItems), so reordering or inserting entries here silently shifts which value goes to
   * which field in both directions.
   */
  static final x1.l_2[] $responseFields = {
  x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
  x1.l_2.e("servings", "servings", null, true, CustomType.I18NSTRING, Collections.emptyList()),
  x1.l_2.i("brivinixBoxItems", "brivinixBoxItems", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ProductVariant"));

  final String typename;

  final String servings;

  final List<BrivinixBoxItem> brivinixBoxItems;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * typename and brivinixBoxItems go through the check named by their messages; servings may be null.
   */
  public BrivinixBoxModel(String typename, String servings, List<BrivinixBoxItem> brivinixBoxItems) {
    this.typename = z1.g_2.b(typename, "__typename == null");
    this.servings = servings;
    this.brivinixBoxItems = z1.g_2.b(brivinixBoxItems, "brivinixBoxItems == null");
  }

  public List<BrivinixBoxItem> getBrivinixBoxItems() {
    return this.brivinixBoxItems;
  }

  public String getServings() {
    return this.servings;
  }

  public x1.n_2 marshaller() {
    return new x1.n_2() {
      @Override
      public void a(x1.p_2 writer) {
        writer.a($responseFields[0], BrivinixBoxModel.this.typename);
        // The cast only holds because entry 1 was built with e and a CustomType; changing that
        // entry's factory method requires changing this cast and the matching one in the mapper.
        writer.d((x1.l_2.c_2) $responseFields[1], BrivinixBoxModel.this.servings);
        // Every list element is written through its own marshaller, so each item must be a
        // BrivinixBoxItem or the cast in the loop fails at write time.
        writer.e($responseFields[2], BrivinixBoxModel.this.brivinixBoxItems, new x1.p_2.b_2() {
          @Override
          public void a(List items, x1.p_2.a_2 listItemWriter) {
            for (Object item : items) {
              listItemWriter.c(((BrivinixBoxItem) item).marshaller());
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
    if (o instanceof BrivinixBoxModel) {
      BrivinixBoxModel that = (BrivinixBoxModel) o;
      // typename and brivinixBoxItems are compared without null checks because the constructor passes
      // both through the same check as their non-null messages; servings is the only optional
      // field here.
      return (this.typename.equals(that.typename))
       && ((this.servings == null) ? (that.servings == null) : this.servings.equals(that.servings))
       && (this.brivinixBoxItems.equals(that.brivinixBoxItems));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached, so every field, including the contents of
    // brivinixBoxItems, must stay unchanged after the first call. The list is stored as given, not
    // copied, so a caller that mutates it afterwards leaves a stale hash that no longer agrees
    // with equals. Two threads may both compute it on a first race, which is harmless because they
    // produce the same value.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field is folded in as h = (h * 1000003) ^ fieldHash. Starting from h = 1, the first
      // step gives 1000003 before typename's hash is xored in. Overflow simply wraps, which is
      // expected.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // A null servings contributes 0, matching equals, which treats two null servings as equal.
      h ^= (servings == null) ? 0 : servings.hashCode();
      h *= 1000003;
      h ^= brivinixBoxItems.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public String toString() {
    // The text is built once and cached; like the hash, it reflects the list contents at the first
    // call only.
    if ($toString == null) {
      $toString = "BrivinixBoxModel{"
        + "__typename=" + typename + ", "
        + "servings=" + servings + ", "
        + "brivinixBoxItems=" + brivinixBoxItems
        + "}";
    }
    return $toString;
  }

  public static class File2 {
    /**
     * Indexes used by marshaller and FileMapper: 0 typename, 1 url. Keep both in step with this
     * order.
     */
    static final x1.l_2[] $responseFields = {
    x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
    x1.l_2.k("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public File2(String typename, String url) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], BrivinixBoxModel.File2.this.typename);
          writer.a($responseFields[1], BrivinixBoxModel.File2.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File2) {
        File2 that = (File2) o;
        return (this.typename.equals(that.typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "File{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    public static final class FileMapper implements x1.m_2<File2> {
      @Override
      public File2 a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        final String url = reader.b($responseFields[1]);
        return new File2(typename, url);
      }
    }
  }

  public static class Image {
    static final x1.l_2[] $responseFields = {
    x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
    x1.l_2.j("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final File2 file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String typename, File2 file) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.file = file;
    }

    public File2 getFile() {
      return this.file;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], BrivinixBoxModel.Image.this.typename);
          // A missing file is written as null rather than a marshaller, so a null file round-trips
          // as null.
          writer.f($responseFields[1], BrivinixBoxModel.Image.this.file != null ? BrivinixBoxModel.Image.this.file.marshaller() : null);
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
        return (this.typename.equals(that.typename))
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    public static final class ImageMapper implements x1.m_2<Image> {
      /**
       * One FileMapper is created per ImageMapper and reused for every nested file read.
       */
      final File2.FileMapper fileMapper = new File2.FileMapper();

      @Override
      public Image a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        final File2 file = reader.a($responseFields[1], new x1.o_2.d_2<File2>() {
          @Override
          public File2 a(x1.o_2 reader) {
            return fileMapper.a(reader);
          }
        });
        return new Image(typename, file);
      }
    }
  }

  public static class BrivinixBoxSubItem {
    /**
     * Indexes used by marshaller and BrivinixBoxSubItemMapper: 0 typename, 1 name, 2
     * displayPackaging, 3 quantity, 4 images. Entries 1 to 3 are cast the same way in both places,
     * so each must stay an e entry with its CustomType.
     */
    static final x1.l_2[] $responseFields = {
    x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
    x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
    x1.l_2.e("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
    x1.l_2.e("quantity", "quantity", null, true, CustomType.LONG, Collections.emptyList()),
    x1.l_2.i("images", "images", null, false, Collections.emptyList())
    };

    final String typename;

    final String name;

    final String displayPackaging;

    final Long quantity;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename and images are checked; name, displayPackaging and quantity may be null and
     * are compared null-safely in equals.
     */
    public BrivinixBoxSubItem(String typename, String name, String displayPackaging, Long quantity,
        List<Image> images) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.name = name;
      this.displayPackaging = displayPackaging;
      this.quantity = quantity;
      this.images = z1.g_2.b(images, "images == null");
    }

    public String getDisplayPackaging() {
      return this.displayPackaging;
    }

    public List<Image> getImages() {
      return this.images;
    }

    public String getName() {
      return this.name;
    }

    public Long getQuantity() {
      return this.quantity;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], BrivinixBoxModel.BrivinixBoxSubItem.this.typename);
          writer.d((x1.l_2.c_2) $responseFields[1], BrivinixBoxModel.BrivinixBoxSubItem.this.name);
          writer.d((x1.l_2.c_2) $responseFields[2], BrivinixBoxModel.BrivinixBoxSubItem.this.displayPackaging);
          // quantity is a Long and may be null; the mapper casts the read value back to Long, so
          // the CustomType on entry 3 must keep producing a Long.
          writer.d((x1.l_2.c_2) $responseFields[3], BrivinixBoxModel.BrivinixBoxSubItem.this.quantity);
          writer.e($responseFields[4], BrivinixBoxModel.BrivinixBoxSubItem.this.images, new x1.p_2.b_2() {
            @Override
            public void a(List items, x1.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.c(((Image) item).marshaller());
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
      if (o instanceof BrivinixBoxSubItem) {
        BrivinixBoxSubItem that = (BrivinixBoxSubItem) o;
        return (this.typename.equals(that.typename))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging.equals(that.displayPackaging))
         && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity))
         && (this.images.equals(that.images));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same cached hash scheme as BrivinixBoxModel. Here five fields are folded in order, so the
      // images list must not change after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BrivinixBoxSubItem{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "displayPackaging=" + displayPackaging + ", "
          + "quantity=" + quantity + ", "
          + "images=" + images
          + "}";
      }
      return $toString;
    }

    public static final class BrivinixBoxSubItemMapper implements x1.m_2<BrivinixBoxSubItem> {
      /**
       * One ImageMapper is created per sub-item mapper and reused for every image in every list it
       * reads.
       */
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      @Override
      public BrivinixBoxSubItem a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        final String name = (String) reader.f((x1.l_2.c_2) $responseFields[1]);
        final String displayPackaging = (String) reader.f((x1.l_2.c_2) $responseFields[2]);
        final Long quantity = (Long) reader.f((x1.l_2.c_2) $responseFields[3]);
        // Each list element is read as a nested object through imageMapper; the resulting list is
        // passed straight to the constructor.
        final List<Image> images = reader.e($responseFields[4], new x1.o_2.c_2<Image>() {
          @Override
          public Image a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<Image>() {
              @Override
              public Image a(x1.o_2 reader) {
                return imageMapper.a(reader);
              }
            });
          }
        });
        return new BrivinixBoxSubItem(typename, name, displayPackaging, quantity, images);
      }
    }
  }

  public static class BrivinixBoxItem {
    /**
     * Indexes used by marshaller and BrivinixBoxItemMapper: 0 typename, 1 brivinixBoxSubItems.
     */
    static final x1.l_2[] $responseFields = {
    x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
    x1.l_2.i("brivinixBoxSubItems", "brivinixBoxSubItems", null, false, Collections.emptyList())
    };

    final String typename;

    final List<BrivinixBoxSubItem> brivinixBoxSubItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BrivinixBoxItem(String typename, List<BrivinixBoxSubItem> brivinixBoxSubItems) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.brivinixBoxSubItems = z1.g_2.b(brivinixBoxSubItems, "brivinixBoxSubItems == null");
    }

    public List<BrivinixBoxSubItem> getBrivinixBoxSubItems() {
      return this.brivinixBoxSubItems;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], BrivinixBoxModel.BrivinixBoxItem.this.typename);
          writer.e($responseFields[1], BrivinixBoxModel.BrivinixBoxItem.this.brivinixBoxSubItems, new x1.p_2.b_2() {
            @Override
            public void a(List items, x1.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.c(((BrivinixBoxSubItem) item).marshaller());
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
      if (o instanceof BrivinixBoxItem) {
        BrivinixBoxItem that = (BrivinixBoxItem) o;
        return (this.typename.equals(that.typename))
         && (this.brivinixBoxSubItems.equals(that.brivinixBoxSubItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached like the others; brivinixBoxSubItems must stay unchanged after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= brivinixBoxSubItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BrivinixBoxItem{"
          + "__typename=" + typename + ", "
          + "brivinixBoxSubItems=" + brivinixBoxSubItems
          + "}";
      }
      return $toString;
    }

    public static final class BrivinixBoxItemMapper implements x1.m_2<BrivinixBoxItem> {
      final BrivinixBoxSubItem.BrivinixBoxSubItemMapper brivinixBoxSubItemMapper = new BrivinixBoxSubItem.BrivinixBoxSubItemMapper();

      @Override
      public BrivinixBoxItem a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        final List<BrivinixBoxSubItem> brivinixBoxSubItems = reader.e($responseFields[1], new x1.o_2.c_2<BrivinixBoxSubItem>() {
          @Override
          public BrivinixBoxSubItem a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<BrivinixBoxSubItem>() {
              @Override
              public BrivinixBoxSubItem a(x1.o_2 reader) {
                return brivinixBoxSubItemMapper.a(reader);
              }
            });
          }
        });
        return new BrivinixBoxItem(typename, brivinixBoxSubItems);
      }
    }
  }

  public static final class BrivinixBoxModelMapper implements x1.m_2<BrivinixBoxModel> {
    /**
     * A single item mapper is held here, and through it one sub-item, image and file mapper chain,
     * reused across calls.
     */
    final BrivinixBoxItem.BrivinixBoxItemMapper brivinixBoxItemMapper = new BrivinixBoxItem.BrivinixBoxItemMapper();

    @Override
    public BrivinixBoxModel a(x1.o_2 reader) {
      final String typename = reader.b($responseFields[0]);
      // servings is read through the custom-type path and cast to String, mirroring the cast used
      // in the marshaller.
      final String servings = (String) reader.f((x1.l_2.c_2) $responseFields[1]);
      // Each element is read as a nested object and mapped through brivinixBoxItemMapper, which in
      // turn maps its sub-items and their images.
      final List<BrivinixBoxItem> brivinixBoxItems = reader.e($responseFields[2], new x1.o_2.c_2<BrivinixBoxItem>() {
        @Override
        public BrivinixBoxItem a(x1.o_2.b_2 listItemReader) {
          return listItemReader.c(new x1.o_2.d_2<BrivinixBoxItem>() {
            @Override
            public BrivinixBoxItem a(x1.o_2 reader) {
              return brivinixBoxItemMapper.a(reader);
            }
          });
        }
      });
      return new BrivinixBoxModel(typename, servings, brivinixBoxItems);
    }
  }
}
