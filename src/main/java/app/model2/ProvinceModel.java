/*
 * Holds one province from a GraphQL response: a required __typename, id and districts list, plus
 * an optional name, availability flag, code, priority and coordinates. ProvinceMapper reads each
 * FIELDS entry from a ResponseReader and turns each districts element into a District through
 * DistrictMapper. marshaller() writes the same entries back, handing each District to its own
 * marshaller. A District keeps its data in Fragments, whose one DistrictModel is read and written
 * in the same object as the district's __typename. Each class keeps final fields, builds equals
 * and hashCode from all of them, and caches hashCode and toString on first use.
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

public class ProvinceModel {
    /**
     * The mapper and the marshaller refer to these entries by index. Entries 1, 2 and 5 (id, name,
     * priority) are custom scalars, cast to CustomTypeField on both sides. Entry 6 is the
     * districts list, and 7 and 8 are longitude and latitude. The entries with optional=false are
     * __typename, id and districts, exactly the ones the constructor null-checks.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forString("code", "code", null, true, Collections.emptyList()),
            ResponseField.forCustomType("priority", "priority", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forList("districts", "districts", null, false, Collections.emptyList()),
            ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()),
            ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Province"
    ));

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Written only after hashCodeCache, and both are volatile, so a thread that sees true is
     * guaranteed to see the stored value.
     */
    private transient volatile boolean hashCodeComputed;

    final String typename;

    final String id;

    final String name;

    final Boolean available;

    final String code;

    final Long priority;

    /**
     * Kept as the list passed in; equals, hashCode and toString all depend on the equality of its
     * elements.
     */
    final List<District> districts;

    /**
     * Public, so it can be read directly; getFirst() also returns it.
     */
    public final Double longitude;

    final Double latitude;

    /**
     * typename, id and districts must be non-null, and checkNotNull's message names whichever one
     * is missing. An empty districts list is accepted.
     */
    public ProvinceModel(String typename, String id, String name, Boolean available, String code, Long priority,  List<District> districts, Double longitude, Double latitude) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.available = available;
        this.code = code;
        this.priority = priority;
        this.districts = Utils.checkNotNull(districts, "districts == null");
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

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProvinceModel) {
            ProvinceModel that = (ProvinceModel) o;
            // Required fields are compared directly. Optional ones match when both are null or
            // when equals() agrees. districts is compared as a List, so the order of its elements
            // matters.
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
     * Returns the longitude value; the latitude comes from getLatitude().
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

    @Override
    public int hashCode() {
        // Uses the same mix as the other models: for each field, multiply by 1000003 and XOR its
        // hash, using 0 for null. districts.hashCode() calls each District's hashCode, and each
        // District caches its own result.
        if (!hashCodeComputed) {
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
     * Writes fields in FIELDS order. id, name and priority go through writeCustom so their
     * custom-type adapters serialize them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
                writer.writeBoolean(FIELDS[3], available);
                writer.writeString(FIELDS[4], code);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], priority);
                // Each District is written as a nested object by its own marshaller, which adds
                // its DistrictModel fields next to its __typename.
                writer.writeList(FIELDS[6], districts, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // The ListWriter gets back the raw list passed to writeList, which is
                        // districts, hence this unchecked cast.
                        for (District item : (List<District>) items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                      });
                writer.writeDouble(FIELDS[7], longitude);
                writer.writeDouble(FIELDS[8], latitude);
            }
        };
    }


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

    public static final class ProvinceMapper implements ResponseFieldMapper<ProvinceModel> {
        /**
         * One DistrictMapper per ProvinceMapper, reused for every element of the districts list.
         */
        final District.DistrictMapper districtMapper = new District.DistrictMapper();

        @Override
        public ProvinceModel map(ResponseReader reader) {
            final String typename = reader.readString(FIELDS[0]);
            // These casts assume the adapters for ID and I18NSTRING produce String and the one for
            // LONG produces Long. Any other mapping throws ClassCastException.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String name = (String)reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
            final Boolean available = reader.readBoolean(FIELDS[3]);
            final String code = reader.readString(FIELDS[4]);
            final Long priority = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
            // Each list item is read as an object and mapped by districtMapper. If a District's
            // fragments cannot be built, that exception ends the whole map call.
            final List<District> districts = reader.readList(FIELDS[6], new ResponseReader.ListReader<District>() {
                @Override
                public  District read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<District>() {
                        @Override
                        public  District read(ResponseReader reader) {
                            return districtMapper.map(reader);
                        }
                    });
                }
            });
            final Double longitude = reader.readDouble(FIELDS[7]);
            final Double latitude = reader.readDouble(FIELDS[8]);
            // The constructor requires non-null typename, id and districts, so a response missing
            // any of them throws here.
            return new ProvinceModel(typename, id, name, available, code, priority, districts, longitude, latitude);
        }
    }

    /**
     * sub model of ProvinceModel
     */
    public static class District {
        /**
         * Entry 1 is a fragment condition on the type District, which readConditional in
         * DistrictMapper consumes. The district's own data comes from the DistrictModel inside
         * Fragments.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("District"))
        };

        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        /**
         * Never null; holds the DistrictModel that carries the district's data.
         */
        private final Fragments fragments;

        public District(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

         public Fragments getFragments(){
            return this.fragments;
         }

        /**
         * __typename is written first, then the fragments marshal into the same writer. As a
         * result, DistrictModel's fields land at the same level as __typename.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(FIELDS[0], typename);
                    District.this.fragments.marshaller().marshal(responseWriter);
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
                // Both fields are non-null by construction, so they are compared without null
                // checks.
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

        public static final class DistrictMapper implements ResponseFieldMapper<District> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();
            @Override
            public District map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readConditional passes the resolved type name and a reader to this callback.
                // FragmentsMapper receives the type name but builds the DistrictModel from the
                // reader.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                // If readConditional returns null, the constructor's check fails on fragments.
                return new District(typename, fragments);
            }
        }

        /**
         * Fragments of a district, holding its DistrictModel.
         */
        public static class Fragments {
            private transient volatile String toStringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;

            final DistrictModel districtModel;

            public Fragments(DistrictModel districtModel) {
                // A Fragments always holds a DistrictModel; passing null fails with "districtModel
                // == null".
                this.districtModel = Utils.checkNotNull(districtModel, "districtModel == null");
            }

            public DistrictModel getDistrictModel(){
                return this.districtModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        // Delegates to DistrictModel's marshaller, which writes its fields
                        // straight into this writer rather than into a nested object.
                        final DistrictModel $districtModel = districtModel;
                        if ($districtModel != null) {
                            $districtModel.marshaller().marshal(responseWriter);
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
                    // Equality and the hash depend only on districtModel, the class's one data
                    // field.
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
                /**
                 * Reused for every district read through this FragmentsMapper.
                 */
                final DistrictModel.DistrictMapper districtModelMapper = new DistrictModel.DistrictMapper();

                /**
                 * conditionalType is not read, so every call maps the reader as a DistrictModel.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    final DistrictModel districtModel = districtModelMapper.map(reader);
                    // If DistrictModel.DistrictMapper returns null, this fails with "districtModel
                    // == null" before a Fragments is built.
                    return new Fragments(Utils.checkNotNull(districtModel, "districtModel == null"));
                }
            }
        }
    }
}
