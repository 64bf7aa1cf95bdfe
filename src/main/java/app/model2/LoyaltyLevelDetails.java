/*
 * Models one loyalty-level entry from a GraphQL response as immutable value objects, and converts
 * them both ways between reader/writer streams and Java objects. Each mapper reads its FIELDS in
 * order from a ResponseReader, hands nested objects to the child mapper it holds, and calls a
 * constructor that rejects nulls for required fields. Each marshaller walks the same FIELDS array
 * in the same order, and nested objects write themselves through their own marshaller. The nesting
 * runs LoyaltyLevelDetails → Level → IconUrl → IconUrlFragments → AssetsModel, and Level →
 * LoyaltyLevelReward → LoyaltyReward. Every class caches its hashCode and toString result lazily,
 * in transient volatile fields that take no part in equality.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.LevelType;
import com.sylatra.data.type.RewardType;
import com.sylatra.data.type.RewardUnit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Top-level value for one loyalty-level record: a required typename plus a nullable flag pair, a
 * spend figure and a nested Level. Instances are built by LoyaltyLevelDetailsMapper or by direct
 * construction, and nothing changes them afterwards.
 */
public class LoyaltyLevelDetails {

    /**
     * Memo fields for toString and hashCode. They are transient, so they are not serialized, and
     * they are left out of equals and hashCode, so two equal objects may differ in whether their
     * caches are filled.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * Set only after cachedHashCode has been written. Because both fields are volatile, a thread
     * that reads true here also sees the stored hash; a thread that reads false just recomputes
     * the same value.
     */
    private transient volatile boolean hashCodeComputed;

    final String typename;
    final Boolean isCurrentLevel;
    final Boolean isUnlock;
    final Long spendRequiredForNextLevel;
    final Level level;

    /**
     * The order of this array is a contract: the marshaller and the mapper both index it by
     * position (0 = typename … 4 = level). Inserting or moving an entry without updating both
     * would read and write values under the wrong response keys. Only __typename is declared
     * non-optional (the false flag), which matches the single checkNotNull in the constructor.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forBoolean("isCurrentLevel", "isCurrentLevel", null, true, Collections.emptyList()),
            ResponseField.forBoolean("isUnlock", "isUnlock", null, true, Collections.emptyList()),
            ResponseField.forCustomType("spendRequiredForNextLevel", "spendRequiredForNextLevel", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forObject("level", "level", null, true, Collections.emptyList())
    };

    /**
     * The GraphQL type names this model accepts. The list is wrapped as unmodifiable, so callers
     * get an UnsupportedOperationException if they try to change it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "CustomerLoyaltyLevelDetails"
    ));

    /**
     * Only typename is required; the other four arguments may be null and are kept as given. A
     * null typename fails here with the message "__typename == null", before any field is
     * assigned.
     */
    public LoyaltyLevelDetails(String typename, Boolean isCurrentLevel, Boolean isUnlock, Long spendRequiredForNextLevel, Level level) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.isCurrentLevel = isCurrentLevel;
        this.isUnlock = isUnlock;
        this.spendRequiredForNextLevel = spendRequiredForNextLevel;
        this.level = level;
    }


    public Boolean getIsCurrentLevel() {
        return isCurrentLevel;
    }

    public Boolean getIsUnlock() {
        return isUnlock;
    }

    public Level getLevel() {
        return level;
    }

    public Long getSpendRequiredForNextLevel() {
        return spendRequiredForNextLevel;
    }

    /**
     * Returns a fresh marshaller on each call, bound to this instance. It writes the five FIELDS
     * entries in array order, so the output mirrors what LoyaltyLevelDetailsMapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], LoyaltyLevelDetails.this.typename);
                writer.writeBoolean(FIELDS[1], LoyaltyLevelDetails.this.isCurrentLevel);
                writer.writeBoolean(FIELDS[2], LoyaltyLevelDetails.this.isUnlock);
                // FIELDS[3] was built with forCustomType, which is what makes this cast valid. The
                // CustomType.LONG tag tells the writer which scalar adapter to use for the Long.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], LoyaltyLevelDetails.this.spendRequiredForNextLevel);
                // A null level is written as a null object. Otherwise the nested Level supplies
                // its own marshaller, which writes its fields inside this object.
                writer.writeObject(FIELDS[4], LoyaltyLevelDetails.this.level != null ? LoyaltyLevelDetails.this.level.marshaller() : null);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LoyaltyLevelDetails) {
            LoyaltyLevelDetails that = (LoyaltyLevelDetails) o;
            // Field-by-field value equality. typename is compared directly because the constructor
            // guarantees it is non-null; each nullable field treats two nulls as equal and null
            // versus non-null as unequal.
            return this.typename.equals(that.typename) &&
                    (this.isCurrentLevel == null ? that.isCurrentLevel == null : this.isCurrentLevel.equals(that.isCurrentLevel)) &&
                    (this.isUnlock == null ? that.isUnlock == null : this.isUnlock.equals(that.isUnlock)) &&
                    (this.spendRequiredForNextLevel == null ? that.spendRequiredForNextLevel == null : this.spendRequiredForNextLevel.equals(that.spendRequiredForNextLevel)) &&
                    (this.level == null ? that.level == null : this.level.equals(that.level));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Lazy computation: the first call does the work and later calls return the cached int.
        // This relies on every field being final, because a changed field would leave the cached
        // hash stale.
        if (!hashCodeComputed) {
            int h = 1;
            // Each step multiplies the running value by 1000003 and then XORs in the next field's
            // hash. A null field contributes 0, so it still shifts the result through the
            // multiply. For example, if isCurrentLevel is null, that step reduces to h = h *
            // 1000003 with nothing XORed in. The fields are mixed in the same order and set as
            // equals compares them, so equal objects hash equally.
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (isCurrentLevel == null) ? 0 : isCurrentLevel.hashCode();
            h *= 1000003;
            h ^= (isUnlock == null) ? 0 : isUnlock.hashCode();
            h *= 1000003;
            h ^= (spendRequiredForNextLevel == null) ? 0 : spendRequiredForNextLevel.hashCode();
            h *= 1000003;
            h ^= (level == null) ? 0 : level.hashCode();
            cachedHashCode = h;
            // The flag is written after cachedHashCode on purpose. If the order were reversed,
            // another thread could see true and return the default 0.
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        // A null cache means the string has not been built yet. Nested objects are appended
        // through their own cached toString. A null field prints as "null": for example, level ==
        // null renders as "level=null".
        if (cachedToString == null) {
            StringBuilder builder = new StringBuilder(256);
            builder.append("LoyalLevelDetails");
            builder.append("{");
            builder.append("__typename=").append(typename).append(", ");
            builder.append("isCurrentLevel=").append(isCurrentLevel).append(", ");
            builder.append("isUnlock=").append(isUnlock).append(", ");
            builder.append("spendRequiredForNextLevel=").append(spendRequiredForNextLevel).append(", ");
            builder.append("level=").append(level);
            builder.append("}");
            cachedToString = builder.toString();
        }
        return cachedToString;
    }

    /**
     * A loyalty tier: a required typename, spend threshold, id and LevelType, plus an optional
     * name, description, icon and reward list. It is built by LevelMapper from the "level" object
     * of LoyaltyLevelDetails.
     */
    public static class Level {

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;
        final Long annualSpendRequirement;
        final String id;
        final LevelType type;
        final String name;
        final String description;
        final IconUrl iconUrl;
        final List<LoyaltyLevelReward> loyaltyLevelRewards;

        /**
         * Positional contract shared by marshaller() and LevelMapper.map(). Index 1 carries
         * CustomType.LONG, index 2 CustomType.ID, and indexes 4–5 CustomType.I18NSTRING, which is
         * why those slots go through writeCustom/readCustomType. Index 3 (type) is a plain string
         * that holds the enum's raw value.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("annualSpendRequirement", "annualSpendRequirement", null, false, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("type", "type", null, false, Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forObject("iconURL", "iconURL", null, true, Collections.emptyList()),
                ResponseField.forList("loyaltyLevelRewards", "loyaltyLevelRewards", null, true, Collections.emptyList())
        };

        /**
         * Four arguments are required and are checked in parameter order, so when several are null
         * the first one named in the message is typename. The reward list reference is stored as
         * passed, so getLoyaltyLevelRewards returns that same list.
         */
        public Level(String typename, Long annualSpendRequirement, String id, LevelType type, String name, String description, IconUrl iconUrl, List<LoyaltyLevelReward> loyaltyLevelRewards) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.annualSpendRequirement = Utils.checkNotNull(annualSpendRequirement, "annualSpendRequirement == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.type = Utils.checkNotNull(type, "type == null");
            this.name = name;
            this.description = description;
            this.iconUrl = iconUrl;
            this.loyaltyLevelRewards = loyaltyLevelRewards;
        }


        public Long getAnnualSpendRequirement() {
            return annualSpendRequirement;
        }

        public String getDescription() {
            return description;
        }

        public IconUrl getIconUrl() {
            return iconUrl;
        }

        public List<LoyaltyLevelReward> getLoyaltyLevelRewards() {
            return loyaltyLevelRewards;
        }

        public String getName() {
            return name;
        }

        public LevelType getType() {
            return type;
        }

        /**
         * Writes the eight FIELDS in order. The enum is written as its raw string, the icon
         * through its own marshaller or as null, and the rewards as a list of nested objects.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Level.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Level.this.annualSpendRequirement);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], Level.this.id);
                    // type is non-null by constructor, so rawValue() can be called without a
                    // guard, unlike the optional unit in LoyaltyReward.
                    writer.writeString(FIELDS[3], Level.this.type.rawValue());
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], Level.this.name);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], Level.this.description);
                    writer.writeObject(FIELDS[6], Level.this.iconUrl != null ? Level.this.iconUrl.marshaller() : null);
                    // The ListWriter receives the list untyped, which is why the loop casts it
                    // back to List<LoyaltyLevelReward>.
                    writer.writeList(FIELDS[7], Level.this.loyaltyLevelRewards, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each element must be non-null, because the element's marshaller() is
                            // called directly; a null entry would throw a NullPointerException
                            // partway through writing.
                            for (LoyaltyLevelReward loyaltyLevelReward : (List<LoyaltyLevelReward>) items) {
                                listItemWriter.writeObject(loyaltyLevelReward.marshaller());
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
            if (o instanceof Level) {
                Level that = (Level) o;
                // The four required fields are compared with plain equals(), because the
                // constructor rules out null for them. Only name, description, iconUrl and the
                // list need the null-aware form. The lists compare element by element through
                // LoyaltyLevelReward.equals.
                return this.typename.equals(that.typename) &&
                        this.annualSpendRequirement.equals(that.annualSpendRequirement) &&
                        this.id.equals(that.id) &&
                        this.type.equals(that.type) &&
                        (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                        (this.description == null ? that.description == null : this.description.equals(that.description)) &&
                        (this.iconUrl == null ? that.iconUrl == null : this.iconUrl.equals(that.iconUrl)) &&
                        (this.loyaltyLevelRewards == null ? that.loyaltyLevelRewards == null : this.loyaltyLevelRewards.equals(that.loyaltyLevelRewards));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR scheme as the outer class, over eight fields. A non-null list
            // contributes the standard List hash, which in turn folds in each reward's own cached
            // hashCode.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= annualSpendRequirement.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= type.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
                h *= 1000003;
                h ^= (loyaltyLevelRewards == null) ? 0 : loyaltyLevelRewards.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                StringBuilder builder = new StringBuilder(256);
                builder.append("Level");
                builder.append("{");
                builder.append("__typename=").append(typename).append(", ");
                builder.append("annualSpendRequirement=").append(annualSpendRequirement).append(", ");
                builder.append("id=").append(id).append(", ");
                builder.append("type=").append(type).append(", ");
                builder.append("name=").append(name).append(", ");
                builder.append("description=").append(description).append(", ");
                builder.append("iconURL=").append(iconUrl).append(", ");
                builder.append("loyaltyLevelRewards=").append(loyaltyLevelRewards);
                builder.append("}");
                cachedToString = builder.toString();
            }
            return cachedToString;
        }

        /**
         * Reusable mapper that turns one "level" response object into a Level. It holds one child
         * mapper for the icon and one for the rewards, and creates each of them once per
         * LevelMapper instance rather than once per call.
         */
        public static final class LevelMapper implements ResponseFieldMapper<Level> {

            final IconUrl.IconUrlMapper iconUrlMapper = new IconUrl.IconUrlMapper();
            final LoyaltyLevelReward.LoyaltyLevelRewardMapper loyaltyLevelRewardMapper = new LoyaltyLevelReward.LoyaltyLevelRewardMapper();

            @Override
            public Level map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Long annualSpendRequirement = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String typeValue = reader.readString(FIELDS[3]);
                // A missing type string becomes a null type here instead of a failure. The null is
                // then rejected by the Level constructor, whose "type == null" check reports the
                // problem.
                final LevelType type = typeValue != null ? LevelType.safeValueOf(typeValue) : null;
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                // The ObjectReader callback is handed a reader scoped to the nested "iconURL"
                // object and delegates it to the shared IconUrlMapper.
                final IconUrl iconUrl = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<IconUrl>() {
                    @Override
                    public IconUrl read(ResponseReader reader) {
                        return iconUrlMapper.map(reader);
                    }
                });
                // For each list element, the item reader opens a nested object and maps it with
                // the shared LoyaltyLevelRewardMapper. The result list therefore holds one
                // LoyaltyLevelReward per response element, in response order.
                final List<LoyaltyLevelReward> loyaltyLevelRewards = reader.readList(FIELDS[7], new ResponseReader.ListReader<LoyaltyLevelReward>() {
                    @Override
                    public LoyaltyLevelReward read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<LoyaltyLevelReward>() {
                            @Override
                            public LoyaltyLevelReward read(ResponseReader reader) {
                                return loyaltyLevelRewardMapper.map(reader);
                            }
                        });
                    }
                });
                // All required-field validation happens here in the constructor, after every field
                // has been read. Missing required data therefore surfaces as a
                // NullPointerException from construction, not from the reads.
                return new Level(typename, annualSpendRequirement, id, type, name, description, iconUrl, loyaltyLevelRewards);
            }
        }
    }


    /**
     * Icon wrapper whose content arrives as a fragment. It keeps only the typename directly, and
     * everything else lives in the IconUrlFragments it holds.
     */
    public static class IconUrl {

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;
        private final IconUrlFragments fragments;

        /**
         * Index 1 is a fragment entry, also keyed by "__typename", whose type condition is
         * "Asset". The mapper reads it with readConditional, so the fragment's fields are read
         * from the same object rather than from a nested one.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Asset"))
        };

        /**
         * Both arguments are required, so an IconUrl never exists without its fragments holder.
         */
        public IconUrl(String typename, IconUrlFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }


        public IconUrlFragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], IconUrl.this.typename);
                    // The fragment fields are written into the same writer instead of a nested
                    // object, which mirrors the flat conditional read in IconUrlMapper.
                    IconUrl.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof IconUrl) {
                IconUrl that = (IconUrl) o;
                // Both fields are guaranteed non-null by the constructor, so no null guards are
                // needed here or in hashCode.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                StringBuilder builder = new StringBuilder(128);
                builder.append("IconURL");
                builder.append("{");
                builder.append("__typename=").append(typename).append(", ");
                builder.append("fragments=").append(fragments);
                builder.append("}");
                cachedToString = builder.toString();
            }
            return cachedToString;
        }

        /**
         * Reads the icon object: first the typename, then the conditional fragment, whose callback
         * receives the concrete type name and a reader positioned on the same object.
         */
        public static final class IconUrlMapper implements ResponseFieldMapper<IconUrl> {

            final IconUrlFragments.FragmentsMapper iconUrlFragmentsMapper = new IconUrlFragments.FragmentsMapper();

            @Override
            public IconUrl map(ResponseReader reader) {
                // The arguments are evaluated left to right, so the typename read runs before the
                // conditional read.
                return new IconUrl(reader.readString(FIELDS[0]),
                        reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<IconUrlFragments>() {
                            @Override
                            public IconUrlFragments read(String conditionalType, ResponseReader reader) {
                                return iconUrlFragmentsMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Holder for the fragment data attached to an icon; currently that is a single required
         * AssetsModel.
         */
        public static class IconUrlFragments {

            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            final AssetsModel assetsModel;

            /**
             * Rejects a null AssetsModel, so every IconUrlFragments carries one, and equals and
             * hashCode can call into it directly.
             */
            public IconUrlFragments(AssetsModel assetsModel) {
                this.assetsModel = Utils.checkNotNull(assetsModel, "assetsModel == null");
            }


            public AssetsModel getAssetsModel() {
                return assetsModel;
            }

            /**
             * Delegates to AssetsModel's marshaller on the same writer, so the asset fields appear
             * flat alongside the icon's typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AssetsModel $assetsModel = IconUrlFragments.this.assetsModel;
                        if ($assetsModel != null) {
                            $assetsModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof IconUrlFragments) {
                    IconUrlFragments that = (IconUrlFragments) o;
                    return this.assetsModel.equals(that.assetsModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= assetsModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    StringBuilder builder = new StringBuilder(128);
                    builder.append("Fragments");
                    builder.append("{");
                    builder.append("assetsModel=").append(assetsModel);
                    builder.append("}");
                    cachedToString = builder.toString();
                }
                return cachedToString;
            }

            /**
             * Maps the fragment portion of an icon. It holds one AssetsModelMapper, which it
             * reuses for every call.
             */
            public static final class FragmentsMapper {

                final AssetsModel.AssetsModelMapper assetModelMapper = new AssetsModel.AssetsModelMapper();

                /**
                 * conditionalType is the concrete type name passed in by readConditional in
                 * IconUrlMapper. The AssetsModel is mapped from the same reader the icon's
                 * typename came from.
                 */
                public IconUrlFragments map(ResponseReader reader, String conditionalType) {
                    AssetsModel assetsModel = assetModelMapper.map(reader);

                    // A null AssetsModel fails here with "assetsModel == null"; the
                    // IconUrlFragments constructor then applies the same check to the non-null
                    // value.
                    return new IconUrlFragments(Utils.checkNotNull(assetsModel, "assetsModel == null"));
                }
            }
        }

    }

    /**
     * One reward entry in a level: a required typename and LoyaltyReward, an optional numeric
     * value, and a primitive availability flag.
     */
    public static class LoyaltyLevelReward {

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;
        final Double value;
        /**
         * Primitive boolean, so it can never be null, unlike the Boolean flags on
         * LoyaltyLevelDetails. The reader's Boolean result is unboxed when it is passed to the
         * constructor.
         */
        final boolean available;
        final LoyaltyReward loyaltyReward;

        /**
         * Positional contract for marshaller() and LoyaltyLevelRewardMapper. Index 2 (available)
         * and index 3 (loyaltyReward) are declared non-optional, matching the primitive flag and
         * the constructor's null check.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forDouble("value", "value", null, true, Collections.emptyList()),
                ResponseField.forBoolean("available", "available", null, false, Collections.emptyList()),
                ResponseField.forObject("loyaltyReward", "loyaltyReward", null, false, Collections.emptyList())
        };

        /**
         * typename and loyaltyReward are required; value may be null and is kept as given.
         */
        public LoyaltyLevelReward(String typename, Double value, boolean available, LoyaltyReward loyaltyReward) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.value = value;
            this.available = available;
            this.loyaltyReward = Utils.checkNotNull(loyaltyReward, "loyaltyReward == null");
        }

        public LoyaltyReward getLoyaltyReward() {
            return loyaltyReward;
        }


        public Double getValue() {
            return value;
        }

        public boolean isAvailable() {
            return available;
        }

        /**
         * Writes the four fields in FIELDS order. The nested reward can be marshalled without a
         * null guard because the constructor guarantees it is present.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], LoyaltyLevelReward.this.typename);
                    writer.writeDouble(FIELDS[1], LoyaltyLevelReward.this.value);
                    writer.writeBoolean(FIELDS[2], LoyaltyLevelReward.this.available);
                    writer.writeObject(FIELDS[3], LoyaltyLevelReward.this.loyaltyReward.marshaller());
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LoyaltyLevelReward) {
                LoyaltyLevelReward that = (LoyaltyLevelReward) o;
                // available is a primitive, so it is compared with ==. value and loyaltyReward use
                // equals, with value allowed to be null.
                return this.typename.equals(that.typename) &&
                        (this.value == null ? that.value == null : this.value.equals(that.value)) &&
                        this.available == that.available &&
                        this.loyaltyReward.equals(that.loyaltyReward);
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
                h ^= (value == null) ? 0 : value.hashCode();
                h *= 1000003;
                // The primitive is boxed so its Boolean hash can be used; true and false
                // contribute different values.
                h ^= Boolean.valueOf(available).hashCode();
                h *= 1000003;
                h ^= loyaltyReward.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                StringBuilder builder = new StringBuilder(128);
                builder.append("LoyaltyLevelReward");
                builder.append("{");
                builder.append("__typename=").append(typename).append(", ");
                builder.append("value=").append(value).append(", ");
                builder.append("available=").append(available).append(", ");
                builder.append("loyaltyReward=").append(loyaltyReward);
                builder.append("}");
                cachedToString = builder.toString();
            }
            return cachedToString;
        }

        /**
         * Builds a LoyaltyLevelReward from one list element. It reuses a single
         * LoyaltyRewardMapper for the nested reward object.
         */
        public static final class LoyaltyLevelRewardMapper implements ResponseFieldMapper<LoyaltyLevelReward> {

            final LoyaltyReward.LoyaltyRewardMapper loyaltyRewardMapper = new LoyaltyReward.LoyaltyRewardMapper();

            @Override
            public LoyaltyLevelReward map(ResponseReader reader) {
                // The arguments are evaluated in FIELDS order. If the reader returns null for
                // "available", unboxing it into the primitive parameter throws a
                // NullPointerException before the constructor runs.
                return new LoyaltyLevelReward(reader.readString(FIELDS[0]),
                        reader.readDouble(FIELDS[1]),
                        reader.readBoolean(FIELDS[2]),
                        reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<LoyaltyReward>() {
                            @Override
                            public LoyaltyReward read(ResponseReader reader) {
                                return loyaltyRewardMapper.map(reader);
                            }
                        }));
            }
        }
    }

    /**
     * The reward definition behind a LoyaltyLevelReward: a required typename and RewardType, an
     * optional localized name and description, and an optional RewardUnit.
     */
    public static class LoyaltyReward {

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;
        final String name;
        final RewardType type;
        final String description;
        final RewardUnit unit;

        /**
         * Positional contract for marshaller() and LoyaltyRewardMapper. Indexes 1 and 3 are
         * I18NSTRING custom scalars; indexes 2 and 4 hold enum raw values as plain strings, and
         * only index 4 (unit) is optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forString("type", "type", null, false, Collections.emptyList()),
                ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forString("unit", "unit", null, true, Collections.emptyList())
        };

        /**
         * type and typename are required; name, description and unit may be null.
         */
        public LoyaltyReward(String typename, String name, RewardType type, String description, RewardUnit unit) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.type = Utils.checkNotNull(type, "type == null");
            this.description = description;
            this.unit = unit;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public RewardType getType() {
            return type;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], LoyaltyReward.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], LoyaltyReward.this.name);
                    // type needs no null guard because the constructor requires it. unit, on the
                    // next line, does need one.
                    writer.writeString(FIELDS[2], LoyaltyReward.this.type.rawValue());
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], LoyaltyReward.this.description);
                    // A null unit is written as a null string rather than calling rawValue() on
                    // null.
                    writer.writeString(FIELDS[4], LoyaltyReward.this.unit != null ? LoyaltyReward.this.unit.rawValue() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LoyaltyReward) {
                LoyaltyReward that = (LoyaltyReward) o;
                return this.typename.equals(that.typename) &&
                        (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                        this.type.equals(that.type) &&
                        (this.description == null ? that.description == null : this.description.equals(that.description)) &&
                        (this.unit == null ? that.unit == null : this.unit.equals(that.unit));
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
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= type.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (unit == null) ? 0 : unit.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                StringBuilder builder = new StringBuilder(128);
                builder.append("LoyaltyReward");
                builder.append("{");
                builder.append("__typename=").append(typename).append(", ");
                builder.append("name=").append(name).append(", ");
                builder.append("type=").append(type).append(", ");
                builder.append("description=").append(description).append(", ");
                builder.append("unit=").append(unit);
                builder.append("}");
                cachedToString = builder.toString();
            }
            return cachedToString;
        }

        /**
         * Stateless mapper that reads the five FIELDS in order and turns the two enum strings into
         * RewardType and RewardUnit.
         */
        public static final class LoyaltyRewardMapper implements ResponseFieldMapper<LoyaltyReward> {
            @Override
            public LoyaltyReward map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String typeValue = reader.readString(FIELDS[2]);
                // A missing type string becomes null, which the constructor then rejects with
                // "type == null".
                final RewardType type = typeValue != null ? RewardType.safeValueOf(typeValue) : null;
                final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final String unitValue = reader.readString(FIELDS[4]);
                // A missing unit string becomes a null unit, which the constructor accepts. For
                // example, a reward with no "unit" key maps to unit == null and prints "unit=null"
                // in toString.
                final RewardUnit unit = unitValue != null ? RewardUnit.safeValueOf(unitValue) : null;
                return new LoyaltyReward(typename, name, type, description, unit);
            }
        }
    }


    /**
     * Entry-point mapper for the top-level object. It reads the four scalar FIELDS directly and
     * delegates the nested "level" object to a LevelMapper.
     */
    public static final class LoyaltyLevelDetailsMapper implements ResponseFieldMapper<LoyaltyLevelDetails> {

        /**
         * Created once per LoyaltyLevelDetailsMapper and reused for every map call, so the child
         * mappers below it are reused as well.
         */
        final Level.LevelMapper levelMapper = new Level.LevelMapper();

        @Override
        public LoyaltyLevelDetails map(ResponseReader reader) {
            // The arguments are read in FIELDS order: index 3 through the CustomType.LONG adapter,
            // and index 4 through the nested LevelMapper. Only a null typename makes construction
            // fail.
            return new LoyaltyLevelDetails(
                    reader.readString(FIELDS[0]),
                    reader.readBoolean(FIELDS[1]),
                    reader.readBoolean(FIELDS[2]),
                    reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]),
                    reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Level>() {
                        @Override
                        public Level read(ResponseReader reader) {
                            return levelMapper.map(reader);
                        }
                    }));
        }
    }

}
