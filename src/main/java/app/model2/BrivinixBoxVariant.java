package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BrivinixBoxVariant {
  /**
   * The serverActualPrice entry maps to the response key actualPrice, so the Java name and the
   * wire name differ. The delivery settings list is required.
   */
  static final x1.l_2[] fields =
      new x1.l_2[]{x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.e("serverActualPrice", "actualPrice",
          null, true, CustomType.LONG, Collections.emptyList()), x1.l_2.e("scheduleActualPrice", "scheduleActualPrice", null, true,
          CustomType.LONG, Collections.emptyList()), x1.l_2.e("brivinixBoxPrice", "brivinixBoxPrice", null, true, CustomType.LONG,
          Collections.emptyList()), x1.l_2.i("deliveryTimeSettings", "deliveryTimeSettings", null, false,
          Collections.emptyList())};


  /**
   * The response type is ProductVariant; this class is a second view of the same type.
   */
  public static final List<String> possibleTypes =
      Collections.unmodifiableList(Arrays.asList("ProductVariant"));
  final String typename;
  final Long serverActualPrice;

  final Long scheduleActualPrice;

  final Long brivinixBoxPrice;

  final List<DeliveryTimeSetting> deliveryTimeSettings;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Both typename and deliveryTimeSettings are required; an empty list is allowed and a null one
   * throws.
   */
  public BrivinixBoxVariant(String typename, Long serverActualPrice, Long scheduleActualPrice,
      Long brivinixBoxPrice, List<DeliveryTimeSetting> deliveryTimeSettings) {
    this.typename = z1.g_2.b(typename, "__typename == null");
    this.serverActualPrice = serverActualPrice;
    this.scheduleActualPrice = scheduleActualPrice;
    this.brivinixBoxPrice = brivinixBoxPrice;
    this.deliveryTimeSettings = z1.g_2.b(deliveryTimeSettings, "deliveryTimeSettings == null");
  }

  /**
   * Returns the stored list itself, with no copy made here.
   */
  public List<DeliveryTimeSetting> getDeliveryTimeSettings() {
    return deliveryTimeSettings;
  }

  public Long getBrivinixBoxPrice() {
    return brivinixBoxPrice;
  }

  public Long getScheduleActualPrice() {
    return scheduleActualPrice;
  }

  public Long getServerActualPrice() {
    return serverActualPrice;
  }

  public x1.n_2 marshaller() {
    return new x1.n_2() {
      @Override public void a(x1.p_2 writer) {
        writer.a(fields[0], BrivinixBoxVariant.this.typename);
        writer.d((x1.l_2.c_2) fields[1], serverActualPrice);
        writer.d((x1.l_2.c_2) fields[2], scheduleActualPrice);
        writer.d((x1.l_2.c_2) fields[3], brivinixBoxPrice);
        // Each list item writes its own object through its marshaller, in list order.
        writer.e(fields[4], deliveryTimeSettings, new x1.p_2.b_2() {
          @Override
          public void a(List items, x1.p_2.a_2 listItemWriter) {
            for (Object item : items) {
              listItemWriter.c(((DeliveryTimeSetting) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BrivinixBoxVariant) {
      BrivinixBoxVariant that = (BrivinixBoxVariant) o;
      // List equality compares in order, so the same settings in a different order are not equal.
      return this.typename.equals(that.typename)
          && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
          && (this.scheduleActualPrice == null ? that.scheduleActualPrice == null : this.scheduleActualPrice.equals(that.scheduleActualPrice))
          && (this.brivinixBoxPrice == null ? that.brivinixBoxPrice == null : this.brivinixBoxPrice.equals(that.brivinixBoxPrice))
          && this.deliveryTimeSettings.equals(that.deliveryTimeSettings);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
      h *= 1000003;
      h ^= (scheduleActualPrice == null) ? 0 : scheduleActualPrice.hashCode();
      h *= 1000003;
      h ^= (brivinixBoxPrice == null) ? 0 : brivinixBoxPrice.hashCode();
      h *= 1000003;
      h ^= deliveryTimeSettings.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override public String toString() {
    if ($toString == null) {
      $toString = "BrivinixBoxVariant{"
        + "__typename=" + typename + ", "
        + "serverActualPrice=" + serverActualPrice + ", "
        + "scheduleActualPrice=" + scheduleActualPrice + ", "
        + "brivinixBoxPrice=" + brivinixBoxPrice + ", "
        + "deliveryTimeSettings=" + deliveryTimeSettings
        + "}";
    }
    return $toString;
  }

  /**
   * Holds a single DeliveryTimeSetting mapper that is reused for every element of the list.
   */
  public static final class BrivinixBoxVariantMapper implements x1.m_2<BrivinixBoxVariant> {
    final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

    @Override
    public BrivinixBoxVariant a(x1.o_2 reader) {
      final String __typename = reader.b(fields[0]);
      final Long serverActualPrice = (Long) reader.f((x1.l_2.c_2) fields[1]);
      final Long scheduleActualPrice = (Long) reader.f((x1.l_2.c_2) fields[2]);
      final Long brivinixBoxPrice = (Long) reader.f((x1.l_2.c_2) fields[3]);
      // Each list element is read as an object and mapped separately. An absent list gives null
      // here, which the constructor then rejects.
      final List<DeliveryTimeSetting> deliveryTimeSettings = reader.e(fields[4], new x1.o_2.c_2<DeliveryTimeSetting>() {
        @Override
        public DeliveryTimeSetting a(x1.o_2.b_2 listItemReader) {
          return listItemReader.c(new x1.o_2.d_2<DeliveryTimeSetting>()
          {
            @Override
            public DeliveryTimeSetting a(x1.o_2 reader) {
              return deliveryTimeSettingMapper.a(reader);
            }
          });
        }
      });
      return new BrivinixBoxVariant(__typename, serverActualPrice, scheduleActualPrice, brivinixBoxPrice, deliveryTimeSettings);
    }
  }

  /**
   * Carries only the type name plus a fragment; the actual setting data is in the fragment model.
   */
  public static class DeliveryTimeSetting {
    static final x1.l_2[] fields =
        new x1.l_2[]{x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.g("__typename", "__typename", Arrays.asList("DeliveryTimeSetting"))};


    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryTimeSetting(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override public void a(x1.p_2 writer) {
          writer.a(fields[0], DeliveryTimeSetting.this.typename);
          // The fragment fields are written straight into this object's writer, alongside the type
          // name.
          DeliveryTimeSetting.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeliveryTimeSetting) {
        DeliveryTimeSetting that = (DeliveryTimeSetting) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    @Override public String toString() {
      if ($toString == null) {
        $toString = "DeliveryTimeSetting{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class DeliveryTimeSettingMapper implements x1.m_2<DeliveryTimeSetting> {
      final Fragments.DeliveryTimeSettingFragmentsMapper deliveryTimeSettingFragmentsMapper = new Fragments.DeliveryTimeSettingFragmentsMapper();

      @Override
      public DeliveryTimeSetting a(x1.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final Fragments fragments= reader.c(fields[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
            return deliveryTimeSettingFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new DeliveryTimeSetting(__typename, fragments);
      }
    }

    public static class Fragments {
      final DeliveryTimeSettingModel deliveryTimeSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(DeliveryTimeSettingModel deliveryTimeSettingModel) {
        this.deliveryTimeSettingModel = z1.g_2.b(deliveryTimeSettingModel, "deliveryTimeSettingModel == null");
      }

      public DeliveryTimeSettingModel getDeliveryTimeSettingModel() {
        return deliveryTimeSettingModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override public void a(x1.p_2 writer) {
            // Takes a local copy before the null check. The constructor rejects null, so this
            // branch always runs.
            final DeliveryTimeSettingModel $deliveryTimeSettingModel = deliveryTimeSettingModel;
            if ($deliveryTimeSettingModel != null) {
              $deliveryTimeSettingModel.marshaller().a(writer);
            }
          }
        };
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.deliveryTimeSettingModel.equals(that.deliveryTimeSettingModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= deliveryTimeSettingModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "deliveryTimeSettingModel=" + deliveryTimeSettingModel
            + "}";
        }
        return $toString;
      }

      public static final class DeliveryTimeSettingFragmentsMapper {
        final DeliveryTimeSettingModel.Mapper deliveryTimeSettingModelMapper = new DeliveryTimeSettingModel.Mapper();

        /**
         * The conditional type is ignored and the fragment is always mapped; a null result throws
         * when the Fragments object is built.
         */
        public Fragments map(x1.o_2 reader, String conditionalType) {
          DeliveryTimeSettingModel deliveryTimeSettingModel = deliveryTimeSettingModelMapper.a(reader);
          return new Fragments(z1.g_2.b(deliveryTimeSettingModel, "deliveryTimeSettingModel == null"));
        }
      }
    }
  }
}
