/*
 * Holds an alcohol-policy GraphQL object as an immutable value and converts it to and from
 * Apollo's response reader and writer. The static fields array is the one field list for the
 * class: the mapper reads entries 0 to 4 in order to build an instance, and the marshaller writes
 * the same entries in the same order, so both depend on the array's indices. equals, hashCode and
 * toString cover all five values, and the hash and string are computed on first use and cached in
 * volatile fields.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlcoholPolicyModel {
    /**
     * Field descriptors that the marshaller and mapper address by index. __typename is the only
     * entry whose optional flag is false, and entries 1 to 4 are custom scalars built with
     * forCustomType, which is what makes the CustomTypeField casts below valid. Reordering or
     * inserting an entry shifts every index used below.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("attention", "attention", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("policyDetailUrl", "policyDetailUrl", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("requireAgeOver", "requireAgeOver", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * GraphQL type names this model accepts: a one-element list holding only "AlcoholPolicy",
     * wrapped so callers cannot add to it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"AlcoholPolicy"}));

    /**
     * Never null because the constructor rejects null, which is why equals and hashCode call
     * methods on it without a null check.
     */
    final String typename;

    final String name;

    final String attention;

    final String policyDetailUrl;

    final Long requireAgeOver;

    /**
     * Lazily built toString result, where null means not yet built; transient keeps it out of Java
     * serialization and volatile makes a value built on one thread visible to others.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * Written only after cachedHash, so a thread that reads true through this volatile also sees
     * the stored hash; a separate flag is needed because 0 is a valid hash value.
     */
    private transient volatile boolean hashCalculated;

    /**
     * Only __typename is required; the other four may be null, matching their optional flags in
     * fields.
     */
    public AlcoholPolicyModel(String typename, String name, String attention, String policyDetailUrl, Long requireAgeOver) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.name = name;
        this.attention = attention;
        this.policyDetailUrl = policyDetailUrl;
        this.requireAgeOver = requireAgeOver;
    }

    /**
     * The marshaller writes the five values under fields[0] to fields[4]; null custom values are
     * handed to writeCustom as they are.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {

            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(AlcoholPolicyModel.fields[0], AlcoholPolicyModel.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[1], AlcoholPolicyModel.this.name);
                writer.writeCustom((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[2], AlcoholPolicyModel.this.attention);
                writer.writeCustom((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[3], AlcoholPolicyModel.this.policyDetailUrl);
                writer.writeCustom((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[4], AlcoholPolicyModel.this.requireAgeOver);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Values are compared field by field, with two nulls counting as equal; any other class,
        // and null, falls through to false.
        if (o instanceof AlcoholPolicyModel) {
            AlcoholPolicyModel that = (AlcoholPolicyModel) o;
            return this.typename.equals(that.typename) &&
                    (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                    (this.attention == null ? that.attention == null : this.attention.equals(that.attention)) &&
                    (this.policyDetailUrl == null ? that.policyDetailUrl == null : this.policyDetailUrl.equals(that.policyDetailUrl)) &&
                    (this.requireAgeOver == null ? that.requireAgeOver == null : this.requireAgeOver.equals(that.requireAgeOver));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0
        // and int overflow wrapping. With all four optional fields null, the result is (1000003 ^
        // typename.hashCode()) multiplied by 1000003 four more times. Two threads may both compute
        // it, but the fields are final, so both store the same value.
        if (!this.hashCalculated) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= (this.name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (this.attention == null) ? 0 : this.attention.hashCode();
            h *= 1000003;
            h ^= (this.policyDetailUrl == null) ? 0 : this.policyDetailUrl.hashCode();
            h *= 1000003;
            h ^= (this.requireAgeOver == null) ? 0 : this.requireAgeOver.hashCode();
            this.cachedHash = h;
            this.hashCalculated = true;
        }
        return this.cachedHash;
    }

    @Override
    public String toString() {
        // Built once; null fields appear as the text "null" through string concatenation.
        if (this.cachedString == null) {
            this.cachedString = "AlcoholPolicyModel{" +
                    "__typename=" + this.typename + ", " +
                    "name=" + this.name + ", " +
                    "attention=" + this.attention + ", " +
                    "policyDetailUrl=" + this.policyDetailUrl + ", " +
                    "requireAgeOver=" + this.requireAgeOver +
                    "}";
        }
        return this.cachedString;
    }

    /**
     * Builds a model by reading fields in array order. For the custom scalars, the reader's custom
     * type handling decides which Object comes back, and the casts throw ClassCastException if it
     * is not a String or a Long.
     */
    public static final class AlcoholPolicyMapper implements ResponseFieldMapper<AlcoholPolicyModel> {

        @Override
        public AlcoholPolicyModel map(ResponseReader reader) {
            // A null __typename here makes the constructor reject the whole object.
            final String __typename = reader.readString(AlcoholPolicyModel.fields[0]);
            final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[1]);
            final String attention = (String) reader.readCustomType((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[2]);
            final String policyDetailUrl = (String) reader.readCustomType((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[3]);
            Long requireAgeOver = (Long) reader.readCustomType((ResponseField.CustomTypeField) AlcoholPolicyModel.fields[4]);
            return new AlcoholPolicyModel(__typename, name, attention, policyDetailUrl, requireAgeOver);
        }
    }
}
