/*
 * Defines a GraphQL mutation that applies a coupon by number within a project, with an optional
 * store id and optional user data, and reads back the created coupon log's __typename and id. The
 * Builder collects number and projectId as plain Strings and the other two as Input wrappers.
 * build() rejects a missing number or projectId before the constructor packs all four into
 * Variables. Variables exposes the arguments as an ordered map and as a writer; both list the
 * required pair first and the optional pair only when set. The response path mirrors the request:
 * DataMapper builds UseCoupon through UseCouponMapper, which builds Couponlog through
 * CouponlogMapper.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

import type.CustomType;

public final class UseCouponMutation implements Mutation, LorreRelOperation {
    /**
     * number and projectId are declared String! and must be present, while storeId and userData
     * may be left out. The variable names here must stay in step with the keys used by Variables
     * and with the input map in Data.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation useCoupon($number: String!, $projectId: String!, $storeId: String, $userData: String) {\n"
            + "  useCoupon(input: {number: $number, projectId: $projectId, storeId: $storeId, userData: $userData}) {\n"
            + "    __typename\n"
            + "    couponlog {\n"
            + "      __typename\n"
            + "      id\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * Returns the operation name exactly as spelled in QUERY_DOCUMENT, including the lowercase
     * first letter.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "useCoupon";
        }
    };

    private final Variables variables;

    /**
     * number and projectId are bare Strings, and storeId and userData are wrappers. The Builder
     * supplies Input.absent() for the optional pair when their setters were not called.
     */
    public UseCouponMutation(String number, String projectId, Input storeId, Input userData) {
        // Direct callers that bypass the Builder hit these same checks. A null number or projectId
        // fails here, before any Variables is built.
        Utils.checkNotNull(number, "number == null");
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        Utils.checkNotNull(userData, "userData == null");
        // Created only after all four checks pass, so Variables can read the defined flags without
        // testing for null.
        variables = new Variables(number, projectId, storeId, userData);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this mutation.
    public String operationId() {
        return "7a52357b49fb43477e8874423b750402d495cb8a76989da0a1ba81a448bfec03";
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Creates a fresh DataMapper on each call. It owns a UseCouponMapper, which in turn owns a
     * CouponlogMapper.
     */
    public ResponseFieldMapper responseFieldMapper() {
        return new Data.DataMapper();
    }

    public Variables variables() {
        return variables;
    }

    /**
     * The composer reads this operation's document, id, name and variables. The two flags are
     * passed through unchanged.
     */
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public Data wrapData(Data data) {
        return data;
    }

    public Object wrapData(Operation.Data data) {
        // Narrows the generic Data to this class's Data. A Data of any other class would fail the
        // cast with ClassCastException.
        return wrapData((Data) data);
    }

    public static final class Variables extends Operation.Variables {
        /**
         * A required argument, stored unwrapped. The constructor has already rejected null.
         */
        private final String number;

        private final String projectId;

        /**
         * Optional: it is absent unless setStoreId was called.
         */
        private final Input storeId;

        private final Input userData;

        /**
         * Insertion order is number, projectId, storeId, userData, the same order in which
         * marshaller() writes.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        Variables(String number, String projectId, Input storeId, Input userData) {
            this.number = number;
            this.projectId = projectId;
            this.storeId = storeId;
            this.userData = userData;
            // The required pair is put in the map unconditionally and first. Only the optional
            // pair depends on the defined flag.
            this.values.put("number", number);
            // Example: number "A1" and projectId "P" with no optional setter called give
            // {number=A1, projectId=P}. Adding setStoreId(null) gives {number=A1, projectId=P,
            // storeId=null}, because fromNullable marks even a null as defined.
            this.values.put("projectId", projectId);
            if (storeId.defined) {
                this.values.put("storeId", storeId.value);
            }
            if (userData.defined) {
                this.values.put("userData", userData.value);
            }
        }

        /**
         * Writes in the same order as the map: the required pair always, then storeId and userData
         * only when their defined flag is set.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The required pair is written with no casts or checks, since both are plain
                    // Strings already checked for null.
                    writer.writeString("number", UseCouponMutation.Variables.this.number);
                    writer.writeString("projectId", UseCouponMutation.Variables.this.projectId);
                    if (UseCouponMutation.Variables.this.storeId.defined) {
                        // The cast relies on setStoreId accepting only a String.
                        writer.writeString("storeId", (String) UseCouponMutation.Variables.this.storeId.value);
                    }
                    if (UseCouponMutation.Variables.this.userData.defined) {
                        writer.writeString("userData", (String) UseCouponMutation.Variables.this.userData.value);
                    }
                }
            };
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, not a copy, of the map filled in the constructor.
            return Collections.unmodifiableMap(this.values);
        }
    }

    public static final class Builder {
        /**
         * Starts as null. build() does not proceed until setNumber has been given a non-null
         * value.
         */
        private String number;

        private String projectId;

        /**
         * Absent by default, so an unset storeId is left out of the variables rather than sent as
         * null.
         */
        private Input storeId = Input.absent();

        private Input userData = Input.absent();

        public Builder setNumber(String number) {
            // Stored as given, with no wrapper. A null passed here is caught only in build().
            this.number = number;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStoreId(String storeId) {
            // Wrapping with fromNullable makes the key appear in the variables even when the
            // argument is null.
            this.storeId = Input.fromNullable(storeId);
            return this;
        }

        public Builder setUserData(String userData) {
            this.userData = Input.fromNullable(userData);
            return this;
        }

        /**
         * The constructor is package-private, so outside code gets a Builder from
         * UseCouponMutation.builder().
         */
        Builder() {
        }

        /**
         * These are the same Utils.checkNotNull checks the constructor runs, applied before the object is
         * created.
         */
        public UseCouponMutation build() {
            Utils.checkNotNull(this.number, "number == null");
            Utils.checkNotNull(this.projectId, "projectId == null");
            return new UseCouponMutation(this.number, this.projectId, this.storeId, this.userData);
        }
    }

    public static class Data implements LorreRelOperation.Data {
        /**
         * Describes the top-level useCoupon field and its input object of four variable
         * references, each naming a mutation variable. The true flag lets the mapped useCoupon be
         * null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("useCoupon", "useCoupon", new UnmodifiableMapBuilder(1)
                .put("input", new UnmodifiableMapBuilder(4)
                .put("number", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "number")
                .build())
                .put("projectId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "projectId")
                .build())
                .put("storeId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "storeId")
                .build())
                .put("userData", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "userData")
                .build())
                .build())
                .build(), true, Collections.EMPTY_LIST) };

        /**
         * May be null, in line with the optional flag on FIELDS[0].
         */
        final UseCouponMutation.UseCoupon useCoupon;

        /**
         * Lazily filled caches, transient and volatile. A race can compute a value twice, but it
         * yields the same value each time.
         */
        private transient volatile String $toString;

        /**
         * Valid only after $hashCodeMemoized is set, since 0 can be a real hash.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UseCouponMutation.UseCoupon useCoupon) {
            this.useCoupon = useCoupon;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data)o;
                // Two Data objects whose useCoupon is null compare equal.
                return ((this.useCoupon == null) ? (that.useCoupon == null) : this.useCoupon.equals(that.useCoupon));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // A null useCoupon yields 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ ((this.useCoupon == null) ? 0 : this.useCoupon.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "useCoupon=" + this.useCoupon
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final UseCouponMutation.UseCoupon.UseCouponMapper useCouponMapper = new UseCouponMutation.UseCoupon.UseCouponMapper();

            public UseCouponMutation.Data map(ResponseReader reader) {
                // FIELDS[0] selects the response key. The anonymous reader forwards the nested
                // object to useCouponMapper.
                UseCouponMutation.UseCoupon useCoupon = (UseCouponMutation.UseCoupon)reader.readObject(UseCouponMutation.Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    public UseCouponMutation.UseCoupon read(ResponseReader reader) {
                        return UseCouponMutation.Data.DataMapper.this.useCouponMapper.map(reader);
                    }
                });
                return new UseCouponMutation.Data(useCoupon);
            }
        }
    }

    public static class UseCoupon {
        /**
         * The entries are read by position: FIELDS[0] is the required __typename and FIELDS[1] the
         * optional couponlog object.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forObject("couponlog", "couponlog", null, true, Collections.EMPTY_LIST) };

        final String typename;

        final UseCouponMutation.Couponlog couponlog;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UseCoupon(String typename, UseCouponMutation.Couponlog couponlog) {
            // checkNotNull returns its argument. A null typename throws and stops the mapping of
            // this object.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.couponlog = couponlog;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCoupon) {
                UseCoupon that = (UseCoupon)o;
                // typename is non-null by construction, so only couponlog needs the null-aware
                // branch.
                return (this.typename.equals(that.typename) && ((this.couponlog == null) ? (that.couponlog == null) : this.couponlog.equals(that.couponlog)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // h goes from 1 to 1000003 and is XORed with the typename hash. It is then
                // multiplied by 1000003 with int wraparound and XORed with the couponlog hash, or
                // with 0 for null.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.couponlog == null) ? 0 : this.couponlog.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "UseCoupon{"
                        + "__typename=" + this.typename + ", "
                        + "couponlog=" + this.couponlog
                        + "}";
            return this.$toString;
        }

        public static final class UseCouponMapper implements ResponseFieldMapper {
            final UseCouponMutation.Couponlog.CouponlogMapper couponlogMapper = new UseCouponMutation.Couponlog.CouponlogMapper();

            public UseCouponMutation.UseCoupon map(ResponseReader reader) {
                // __typename is read before couponlog, following the FIELDS order.
                String typename = reader.readString(UseCouponMutation.UseCoupon.FIELDS[0]);
                final UseCouponMutation.Couponlog couponlog = (UseCouponMutation.Couponlog)reader.readObject(UseCouponMutation.UseCoupon.FIELDS[1], new ResponseReader.ObjectReader() {
                    public UseCouponMutation.Couponlog read(ResponseReader reader) {
                        return UseCouponMutation.UseCoupon.UseCouponMapper.this.couponlogMapper.map(reader);
                    }
                });
                return new UseCouponMutation.UseCoupon(typename, couponlog);
            }
        }
    }

    public static class Couponlog {
        /**
         * id uses CustomType.ID and is non-optional. The mapper reads it through the custom-type
         * path and stores the result as a String.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST) };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Couponlog(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike UseCoupon.couponlog, both values here must be present. A response with no id
            // throws at this point.
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCouponMutation.Couponlog) {
                UseCouponMutation.Couponlog that = (UseCouponMutation.Couponlog)o;
                // Plain equals is used on both fields, since the constructor forbids nulls.
                return (this.typename.equals(that.typename) && this.id.equals(that.id));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Couponlog{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id
                        + "}";
            return this.$toString;
        }

        public static final class CouponlogMapper implements ResponseFieldMapper {
            public UseCouponMutation.Couponlog map(ResponseReader reader) {
                // A null typename or id from the reader makes the constructor throw.
                String typename = reader.readString(UseCouponMutation.Couponlog.FIELDS[0]);
                // The cast depends on FIELDS[1] being the entry built by ResponseField.forCustomType with
                // CustomType.ID.
                String id = reader.readCustomType((ResponseField.CustomTypeField)UseCouponMutation.Couponlog.FIELDS[1]);
                return new UseCouponMutation.Couponlog(typename, id);
            }
        }
    }
}
