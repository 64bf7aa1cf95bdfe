package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.g_2;

public class ProvinceModel {
    /**
     * Field descriptors in the order the marshaller writes them and the mapper reads them. The
     * marshaller and mapper address entries by index, so inserting or reordering an entry shifts
     * every later index and pairs a value with the wrong descriptor.
     */
    static final l_2[] FIELDS = new l_2[] {
            l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
            l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.d("available", "available", null, true, Collections.emptyList()),
            l_2.k("code", "code", null, true, Collections.emptyList()),
            l_2.e("priority", "priority", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.i("districts", "districts", null, false, Collections.emptyList()),
            l_2.f("longitude", "longitude", null, true, Collections.emptyList()),
            l_2.f("latitude", "latitude", null, true, Collections.emptyList())
    };

    /**
     * The single response type name this model corresponds to.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Province"
    ));

    /**
     * Lazily built string; volatile so a value written by one thread is seen by others. Two
     * threads may both build it, which is harmless because the result is the same for these final
     * fields.
     */
    private transient volatile String toStringCache;

    /**
     * Cached hash, valid only once hashCodeComputed is true, since 0 is also a legitimate hash
     * value.
     */
    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    final String typename;

    final String id;

    final String name;

    final Boolean available;

    final String code;

    final Long priority;

    final List<District> districts;

    final Double longitude;

    final Double latitude;

    /**
     * typename, id and districts are required and checked up front; every other field may be null.
     * The districts list is stored as given, so equals and hashCode follow any later change made
     * to it through the caller's reference.
     */
    public ProvinceModel(String typename, String id, String name, Boolean available, String code, Long priority,  List<District> districts, Double longitude, Double latitude) {
        this.typename = g_2.b(typename, "__typename == null");
        this.id = g_2.b(id, "id == null");
        this.name = name;
        this.available = available;
        this.code = code;
        this.priority = priority;
        this.districts = g_2.b(districts, "districts == null");
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    public String getCode() {
        return this.code;
    }

    public List<District> getDistricts() {
        return this.districts;
    }

    public String getId() {
        return this.id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    /**
     * Compares all nine fields; two nulls count as equal, while one null and one value do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProvinceModel) {
            ProvinceModel that = (ProvinceModel) o;
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                    && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
                    && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
                    && ((this.priority == null) ? (that.priority == null) : this.priority.equals(that.priority))
                    && this.districts.equals(that.districts)
                    && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
                            && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude));
        }
        return false;
    }

    /**
     * Returns longitude despite the method name.
     */
    public Double getFirst() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public Long getPriority() {
        return this.priority;
    }

    /**
     * Memoised hash. The cache stays correct only while the fields, including the contents of
     * districts, do not change after the first call.
     */
    @Override
    public int hashCode() {
        // hashCodeCache is written before the flag, so a thread that sees the flag set also sees
        // the stored hash.
        if (!hashCodeComputed) {
            // Each step multiplies by 1000003 and then XORs in a field's hash, with null
            // contributing 0. Overflow simply wraps. For example, with a 1-field model, 1 *
            // 1000003 = 1000003, and that value is then XORed with the field's hash.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : available.hashCode();
            h *= 1000003;
            h ^= (code == null) ? 0 : code.hashCode();
            h *= 1000003;
            h ^= (priority == null) ? 0 : priority.hashCode();
            h *= 1000003;
            h ^= districts.hashCode();
            h *= 1000003;
            h ^= (longitude == null) ? 0 : longitude.hashCode();
            h *= 1000003;
            h ^= (latitude == null) ? 0 : latitude.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    /**
     * Writes the fields in FIELDS order, each through the writer method that matches how its
     * descriptor was built; custom-typed scalars take the c_2 cast.
     */
    public n_2 marshaller() {
        return new n_2() {
            @Override
            public void a(p_2 writer) {
                writer.a(FIELDS[0], typename);
                writer.d((l_2.c_2) FIELDS[1], id);
                writer.d((l_2.c_2) FIELDS[2], name);
                writer.b(FIELDS[3], available);
                writer.a(FIELDS[4], code);
                writer.d((l_2.c_2) FIELDS[5], priority);
                writer.e(FIELDS[6], districts, new p_2.b_2() {
                    @Override
                    public void a(List items, p_2.a_2 listItemWriter) {
                        // Each district writes itself through its own marshaller, so the list
                        // keeps its order.
                        for (District item : (List<District>) items) {
                            listItemWriter.c(item.marshaller());
                        }
                    }
                      });
                writer.c(FIELDS[7], longitude);
                writer.c(FIELDS[8], latitude);
            }
        };
    }


    /**
     * Builds the string once and caches it; later calls return the same string.
     */
    @Override public String toString() {
        if (toStringCache == null) {
            toStringCache = "ProvinceModel{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "name=" + name + ", "
                    + "available=" + available + ", "
                    + "code=" + code + ", "
                    + "priority=" + priority + ", "
                    + "districts=" + districts + ", "
                    + "longitude=" + longitude + ", "
                    + "latitude=" + latitude
                    + "}";
        }
        return toStringCache;
    }

    /**
     * Reads a ProvinceModel back using the same FIELDS indices the marshaller writes with. If
     * typename, id or districts comes back null, the constructor rejects it.
     */
    public static final class ProvinceMapper implements m_2<ProvinceModel> {
        /**
         * One DistrictMapper is created per ProvinceMapper and reused for every list element.
         */
        final District.DistrictMapper districtMapper = new District.DistrictMapper();

        @Override
        public ProvinceModel a(o_2 reader) {
            final String typename = reader.b(FIELDS[0]);
            final String id = (String) reader.f((l_2.c_2) FIELDS[1]);
            final String name = (String)reader.f((l_2.c_2) FIELDS[2]);
            final Boolean available = reader.g(FIELDS[3]);
            final String code = reader.b(FIELDS[4]);
            final Long priority = (Long) reader.f((l_2.c_2) FIELDS[5]);
            // Each list item is read as an object and handed to the shared district mapper.
            final List<District> districts = reader.e(FIELDS[6], new o_2.c_2<District>() {
                @Override
                public  District a(o_2.b_2 reader) {
                    return reader.c(new o_2.d_2<District>() {
                        @Override
                        public  District a(o_2 reader) {
                            return districtMapper.a(reader);
                        }
                    });
                }
            });
            final Double longitude = reader.d(FIELDS[7]);
            final Double latitude = reader.d(FIELDS[8]);
            return new ProvinceModel(typename, id, name, available, code, priority, districts, longitude, latitude);
        }
    }

    /**
     * sub model of ProvinceModel
     */
    public static class District {
        /**
         * The second entry reuses the __typename key as a fragment descriptor restricted to
         * "District"; the mapper reads it at index 1 to obtain the fragments.
         */
        static final l_2[] FIELDS = new l_2[] {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.g("__typename", "__typename", Arrays.asList("District"))
        };

        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        private final Fragments fragments;

        public District(String typename, Fragments fragments) {
            this.typename = g_2.b(typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

         public Fragments getFragments(){
            return this.fragments;
         }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 responseWriter) {
                    responseWriter.a(FIELDS[0], typename);
                    // The fragment writes its own fields after typename, into the same writer.
                    District.this.fragments.marshaller().a(responseWriter);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof District) {
                District that = (District) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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
                toStringCache = "District{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return toStringCache;
        }

        public static final class DistrictMapper implements m_2<District> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();
            @Override
            public District a(o_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                // The conditional type is passed through to the fragments mapper, which does not
                // use it.
                final Fragments fragments = reader.c(FIELDS[1], new o_2.a_2<Fragments>() {
                    @Override
                    public Fragments a(String conditionalType, o_2 reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new District(typename, fragments);
            }
        }

        /**
         * Fragments of a district, holding its DistrictModel.
         */
        public static class Fragments {
            /**
             * Same caching scheme as the outer class.
             */
            private transient volatile String toStringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;

            final DistrictModel districtModel;

            public Fragments(DistrictModel districtModel) {
                // The constructor rejects null, so the null check in the marshaller never skips
                // anything.
                this.districtModel = g_2.b(districtModel, "districtModel == null");
            }

            public DistrictModel getDistrictModel(){
                return this.districtModel;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 responseWriter) {
                        final DistrictModel $districtModel = districtModel;
                        if ($districtModel != null) {
                            $districtModel.marshaller().a(responseWriter);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.districtModel.equals(that.districtModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= districtModel.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            @Override
            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{"
                            + "districtModel=" + districtModel
                            + "}";
                }
                return toStringCache;
            }

            /**
             * Mapper class
             */
            public static final class FragmentsMapper {
                final DistrictModel.DistrictMapper districtModelMapper = new DistrictModel.DistrictMapper();

                /**
                 * Maps the whole district object into a DistrictModel; a null result fails here
                 * instead of later on.
                 */
                public Fragments map(o_2 reader, String conditionalType) {
                    final DistrictModel districtModel = districtModelMapper.a(reader);
                    return new Fragments(g_2.b(districtModel, "districtModel == null"));
                }
            }
        }
    }
}
