/*
 * Holds one hour slot read from a GraphQL response through Apollo: a required __typename, optional
 * start and end values as Long custom scalars, and three optional Boolean flags. HourPickerMapper
 * builds an instance by reading each entry of FIELDS from a ResponseReader. marshaller() writes
 * the same entries back to a ResponseWriter, so both sides rely on the positions in the one shared
 * FIELDS array. All data fields are final, and equals and hashCode cover every one of them;
 * hashCode and toString cache their result on the first call.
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

public class HourPickerModel {
    /**
     * The mapper and the marshaller refer to these entries by index: 1 is start, 2 is end and 5 is
     * lackOfProduct. Reordering or inserting entries means updating both, including the
     * CustomTypeField casts at indexes 1 and 2. Only __typename has optional=false, which is why
     * it is the only value the constructor null-checks.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("start", "start", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("end", "end", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forBoolean("fullShipment", "fullShipment", null, true, Collections.emptyList()),
            ResponseField.forBoolean("lackOfProduct", "lackOfProduct", null, true, Collections.emptyList())
    };

    /**
     * The GraphQL type name this model describes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "HourPicker"
    ));

    /**
     * Built lazily and kept, since every value it prints is final.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Set only after hashCodeCache is written, and both are volatile, so a thread that sees true
     * also sees the stored hash. Two threads racing may each compute the hash, but they get the
     * same value.
     */
    private transient volatile boolean hashCodeComputed;

    final String typename;

    final Long start;

    final Long end;

    final Boolean available;

    final Boolean fullShipment;

    final Boolean lackOfProduct;

    /**
     * Only typename is required; checkNotNull fails with "__typename == null" when it is missing.
     * The other values may be null and are stored as given. The parameter fullshipment fills the
     * field fullShipment.
     */
    public HourPickerModel(String typename, Long start, Long end, Boolean available, Boolean fullshipment, Boolean lackOfProduct){
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.start = start;
        this.end = end;
        this.available = available;
        this.fullShipment = fullshipment;
        this.lackOfProduct = lackOfProduct;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    public Long getEnd() {
        return this.end;
    }

    public Boolean getFullShipment() {
        return this.fullShipment;
    }

    public Boolean getLackOfProduct() {
        return this.lackOfProduct;
    }

    public Long getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HourPickerModel) {
            HourPickerModel that = (HourPickerModel) o;
            // typename is compared directly because the constructor forbids null. Each optional
            // field matches when both sides are null or when equals() agrees.
            return this.typename.equals(that.typename)
                    && ((this.start == null) ? (that.start == null) : this.start.equals(that.start))
                    && ((this.end == null) ? (that.end == null) : this.end.equals(that.end))
                    && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
                    && ((this.fullShipment == null) ? (that.fullShipment == null) : this.fullShipment.equals(that.fullShipment))
                    && ((this.lackOfProduct == null) ? (that.lackOfProduct == null) : this.lackOfProduct.equals(that.lackOfProduct));
        }
        return false;
    }


    /**
     * Returns a new marshaller on each call. It reads this instance's final fields when marshal
     * runs and writes them in FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(FIELDS[0], typename);
                // start and end go through writeCustom, so the writer's adapter for
                // CustomType.LONG serializes them.
                responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], start);
                responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[2], end);
                responseWriter.writeBoolean(FIELDS[3], available);
                responseWriter.writeBoolean(FIELDS[4], fullShipment);
                responseWriter.writeBoolean(FIELDS[5], lackOfProduct);
            }
        };
    }

    @Override
    public int hashCode() {
        // Mixes in each field in FIELDS order: multiply by 1000003, then XOR the field's hash,
        // using 0 for null; int overflow wraps. Example: with a typename hash of 5 and all other
        // fields null, h = 1000003, then 1000003 ^ 5 = 1000006. The remaining steps only multiply
        // by 1000003 and XOR 0.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (start == null) ? 0 : start.hashCode();
            h *= 1000003;
            h ^= (end == null) ? 0 : end.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : available.hashCode();
            h *= 1000003;
            h ^= (fullShipment == null) ? 0 : fullShipment.hashCode();
            h *= 1000003;
            h ^= (lackOfProduct == null) ? 0 : lackOfProduct.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override public String toString() {
        if (toStringCache == null) {
            toStringCache = "HourPickerModel{"
                    + "__typename=" + typename + ", "
                    + "start=" + start + ", "
                    + "end=" + end + ", "
                    + "available=" + available + ", "
                    + "fullShipment=" + fullShipment + ", "
                    + "lackOfProduct=" + lackOfProduct
                    + "}";
        }
        return toStringCache;
    }


    public static final class HourPickerMapper implements ResponseFieldMapper<HourPickerModel> {

        @Override
        public HourPickerModel map(ResponseReader reader) {
            final String typename = reader.readString(FIELDS[0]);
            // The cast assumes the client maps CustomType.LONG to Long; any other mapping throws
            // ClassCastException here.
            final Long start = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final Long end = (Long) reader.readCustomType((ResponseField.CustomTypeField)FIELDS[2]);
            final Boolean available = reader.readBoolean(FIELDS[3]);
            final Boolean fullshipment = reader.readBoolean(FIELDS[4]);
            final Boolean lackOfProduct = reader.readBoolean(FIELDS[5]);
            // If the reader returns a null typename, the constructor throws instead of returning a
            // partial model.
            return new HourPickerModel(typename, start, end, available, fullshipment, lackOfProduct);
        }

    }

}
