/*
 * Defines a GraphQL mutation that sends up to five optional string arguments (projectId, memberId,
 * username, provider, email) and reads back the updated linking's __typename and id. A caller
 * fills a Builder, and build() hands the five Input wrappers to the constructor. The constructor
 * turns them into a Variables object that exposes them both as a map and as a field writer for the
 * request body. composeRequestBody passes the whole operation to OperationRequestBodyComposer,
 * which reads the document, name, id and variables from it. On the way back, responseFieldMapper()
 * yields a DataMapper that nests UpdateLinkingMapper and LinkingMapper to build Data,
 * UpdateLinking and Linking from the outside in.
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

public final class UpdateLinkingMutation implements Mutation, LorreRelOperation {
    /**
     * The text is minified once, when the class loads. Each $name declared here must match a key
     * that Variables writes. The selected fields (updateLinking, linking, id, __typename) must
     * match the names in the FIELDS arrays below, or the mapping of the response will not line up
     * with the request.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation UpdateLinking($projectId: String, $memberId: String, $username: String, $provider: String, $email: String) {\n"
            + "  updateLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, provider: $provider, email: $email}) {\n"
            + "    __typename\n"
            + "    linking {\n"
            + "      __typename\n"
            + "      id\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * This is a single shared anonymous instance, and its name matches the operation name in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "UpdateLinking";
        }
    };

    /**
     * Built once in the constructor and never reassigned, so variables() returns the same object
     * on every call.
     */
    private final Variables variables;

    /**
     * All five arguments are optional wrappers; none is a plain String. The Builder passes
     * Input.absent() for any setter that was not called, so build() never hands a Java null to these
     * checks.
     */
    public UpdateLinkingMutation(Input projectId, Input memberId, Input username, Input provider, Input email) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(memberId, "memberId == null");
        Utils.checkNotNull(username, "username == null");
        Utils.checkNotNull(provider, "provider == null");
        Utils.checkNotNull(email, "email == null");
        // The wrappers are stored as given, and Variables decides for each argument whether it is
        // sent.
        variables = new Variables(projectId, memberId, username, provider, email);
    }

    /**
     * Returns a fresh Builder with all five arguments absent. Calling build() on it straight away
     * yields a mutation whose variables map is empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this mutation.
    public String operationId() {
        return "31b70f5801190f3ce2a29b3bdfa320bf405d92420f174082f091d22c9c8f05bd";
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Creates a new mapper on each call. DataMapper creates its own UpdateLinkingMapper, which
     * creates its own LinkingMapper, so the three mappers form one chain that matches the nesting
     * of Data, UpdateLinking and Linking.
     */
    public ResponseFieldMapper responseFieldMapper() {
        return new Data.DataMapper();
    }

    public Variables variables() {
        return variables;
    }

    /**
     * Passes this operation itself, so the body reflects queryDocument(), operationId(), name()
     * and variables(). The two flags are forwarded unchanged.
     */
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Returns its argument: the mapped Data is the result type itself, with no further wrapping.
     */
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * The cast holds for data produced by the mapper from responseFieldMapper(), which only ever builds Data.
     */
    public Object wrapData(Operation.Data data) {
        return wrapData((Data) data);
    }

    /**
     * Holds the mutation's variables in two forms: the map from valueMap() and the writer from marshaller(). Both
     * must list the same keys under the same conditions.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * The five wrappers are kept next to the map because marshaller() reads them again when
         * the body is written.
         */
        private final Input projectId;

        private final Input memberId;

        private final Input username;

        private final Input provider;

        private final Input email;

        /**
         * A LinkedHashMap keeps keys in insertion order: projectId, memberId, username, provider,
         * email. That is the same order in which marshaller() writes them.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        /**
         * The map is built eagerly here, so valueMap() is only a view and does no work per call.
         */
        Variables(Input projectId, Input memberId, Input username, Input provider, Input email) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.username = username;
            this.provider = provider;
            this.email = email;
            // A key is added only when the wrapper's defined flag is set, otherwise it is left out. If
            // no setter was called on the Builder, the map stays empty.
            if (projectId.defined) {
                // Worked case: setProjectId("p1") alone gives a defined wrapper holding "p1", so
                // the map is {projectId=p1}. setProjectId(null) instead gives a defined wrapper
                // holding null, so the key is still added and mapped to null.
                this.values.put("projectId", projectId.value);
            }
            if (memberId.defined) {
                this.values.put("memberId", memberId.value);
            }
            if (username.defined) {
                this.values.put("username", username.value);
            }
            if (provider.defined) {
                this.values.put("provider", provider.value);
            }
            if (email.defined) {
                // email is the last key, matching the last field of the document's input object.
                this.values.put("email", email.value);
            }
        }

        /**
         * Mirrors the constructor's checks one for one, so the writer and valueMap() always cover the
         * same variables. The String casts rely on the values coming from the Builder's setters,
         * which take only String.
         */
        public InputFieldMarshaller marshaller() {
            // The writer is created here but writes nothing until the composer calls marshal with
            // its own writer.
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (UpdateLinkingMutation.Variables.this.projectId.defined) {
                        // If the Builder received null for this argument, the cast of null
                        // succeeds and writeString is called with a null value.
                        writer.writeString("projectId", (String) UpdateLinkingMutation.Variables.this.projectId.value);
                    }
                    if (UpdateLinkingMutation.Variables.this.memberId.defined) {
                        writer.writeString("memberId", (String) UpdateLinkingMutation.Variables.this.memberId.value);
                    }
                    if (UpdateLinkingMutation.Variables.this.username.defined) {
                        writer.writeString("username", (String) UpdateLinkingMutation.Variables.this.username.value);
                    }
                    if (UpdateLinkingMutation.Variables.this.provider.defined) {
                        writer.writeString("provider", (String) UpdateLinkingMutation.Variables.this.provider.value);
                    }
                    if (UpdateLinkingMutation.Variables.this.email.defined) {
                        writer.writeString("email", (String) UpdateLinkingMutation.Variables.this.email.value);
                    }
                }
            };
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, not a copy. values is filled only in the
            // constructor, so the view does not change afterwards.
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * A Builder holds mutable state. Each setter replaces the previous wrapper, so calling a
     * setter twice keeps the last value.
     */
    public static final class Builder {
        /**
         * Every field starts as Input.absent(). An unset field therefore reaches Variables with its defined
         * flag clear, rather than as null.
         */
        private Input projectId = Input.absent();

        private Input memberId = Input.absent();

        private Input username = Input.absent();

        private Input provider = Input.absent();

        private Input email = Input.absent();

        public Builder setProjectId(String projectId) {
            // fromNullable marks the argument as defined even for a null String. Any setter call,
            // with or without a value, therefore puts its key into the variables.
            this.projectId = Input.fromNullable(projectId);
            return this;
        }

        public Builder setMemberId(String memberId) {
            this.memberId = Input.fromNullable(memberId);
            return this;
        }

        public Builder setUsername(String username) {
            this.username = Input.fromNullable(username);
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = Input.fromNullable(provider);
            return this;
        }

        public Builder setEmail(String email) {
            this.email = Input.fromNullable(email);
            return this;
        }

        /**
         * The constructor is package-private, so outside code gets a Builder through
         * UpdateLinkingMutation.builder().
         */
        Builder() {
        }

        /**
         * No argument is required here. Each field holds at least Input.absent(), so the
         * constructor's null checks pass.
         */
        public UpdateLinkingMutation build() {
            return new UpdateLinkingMutation(this.projectId, this.memberId, this.username, this.provider, this.email);
        }
    }

    public static class Data implements LorreRelOperation.Data {
        /**
         * Holds one entry, describing the top-level updateLinking field. Its arguments map
         * reproduces the document's input object, and each of the five entries names a mutation
         * variable through variableName. The true flag marks the field as optional, so the mapped
         * value may be null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {ResponseField.forObject("updateLinking", "updateLinking", new UnmodifiableMapBuilder(1)
                .put("input", new UnmodifiableMapBuilder(5)
                .put("projectId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "projectId")
                .build())
                .put("memberId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "memberId")
                .build())
                .put("username", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "username")
                .build())
                .put("provider", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "provider")
                .build())
                .put("email", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "email")
                .build())
                .build())
                .build(), true, Collections.EMPTY_LIST) };

        /**
         * May be null, matching the optional flag on FIELDS[0]. equals, hashCode and toString each
         * handle the null case.
         */
        final UpdateLinkingMutation.UpdateLinking updateLinking;

        /**
         * Lazily built cache. The three cache fields are transient and volatile. Two racing
         * threads may both compute a value, but both compute the same one from final fields.
         */
        private transient volatile String $toString;

        /**
         * Meaningful only once $hashCodeMemoized is true. The separate flag is needed because zero
         * is itself a valid hash.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UpdateLinkingMutation.UpdateLinking updateLinking) {
            this.updateLinking = updateLinking;
        }

        /**
         * Equality rests on updateLinking alone, so two Data objects whose updateLinking is null
         * are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data)o;
                return ((this.updateLinking == null) ? (that.updateLinking == null) : this.updateLinking.equals(that.updateLinking));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Example: with a null updateLinking the result is 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ ((this.updateLinking == null) ? 0 : this.updateLinking.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            // Built on the first call. A null updateLinking shows as "updateLinking=null".
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "updateLinking=" + this.updateLinking
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            /**
             * Created once per DataMapper and reused by every map call on it.
             */
            final UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper updateLinkingMapper = new UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper();

            public UpdateLinkingMutation.Data map(ResponseReader reader) {
                // FIELDS[0] tells the reader which response key to look up. The anonymous
                // ObjectReader hands the nested object to updateLinkingMapper, and the cast
                // narrows the reader's result to UpdateLinking.
                UpdateLinkingMutation.UpdateLinking updateLinking = (UpdateLinkingMutation.UpdateLinking)reader.readObject(UpdateLinkingMutation.Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    public UpdateLinkingMutation.UpdateLinking read(ResponseReader reader) {
                        return UpdateLinkingMutation.Data.DataMapper.this.updateLinkingMapper.map(reader);
                    }
                });
                return new UpdateLinkingMutation.Data(updateLinking);
            }
        }
    }

    public static class UpdateLinking {
        /**
         * Order matters because the mapper reads by index: FIELDS[0] is the non-optional
         * __typename and FIELDS[1] the optional linking object.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forObject("linking", "linking", null, true, Collections.EMPTY_LIST) };

        final String typename;

        /**
         * Null when the response carries no linking, since the constructor checks only typename.
         */
        final UpdateLinkingMutation.Linking linking;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UpdateLinking(String typename, UpdateLinkingMutation.Linking linking) {
            // checkNotNull returns its argument, so the check and the assignment happen in one
            // step. A null typename throws here and stops the mapping.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.linking = linking;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateLinking) {
                UpdateLinking that = (UpdateLinking)o;
                // typename is compared directly because the constructor guarantees it is non-null.
                // linking needs the null-aware comparison.
                return (this.typename.equals(that.typename) && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked steps: h starts at 1 and becomes 1000003 after the first multiply. It is
                // then XORed with the typename hash and multiplied by 1000003 again, with int
                // overflow wrapping. Last it is XORed with the linking hash, or with 0 when
                // linking is null.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.linking == null) ? 0 : this.linking.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "UpdateLinking{"
                        + "__typename=" + this.typename + ", "
                        + "linking=" + this.linking
                        + "}";
            return this.$toString;
        }

        public static final class UpdateLinkingMapper implements ResponseFieldMapper {
            /**
             * Reused by every map call of this UpdateLinkingMapper.
             */
            final UpdateLinkingMutation.Linking.LinkingMapper linkingMapper = new UpdateLinkingMutation.Linking.LinkingMapper();

            public UpdateLinkingMutation.UpdateLinking map(ResponseReader reader) {
                // __typename is read first, then linking. If the reader yields null for
                // __typename, the constructor call below throws.
                String typename = reader.readString(UpdateLinkingMutation.UpdateLinking.FIELDS[0]);
                // The anonymous reader hands the nested object to linkingMapper. FIELDS[1] is
                // optional, and the constructor below accepts a null linking.
                final UpdateLinkingMutation.Linking linking = (UpdateLinkingMutation.Linking)reader.readObject(UpdateLinkingMutation.UpdateLinking.FIELDS[1], new ResponseReader.ObjectReader() {
                    public UpdateLinkingMutation.Linking read(ResponseReader reader) {
                        return UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper.this.linkingMapper.map(reader);
                    }
                });
                return new UpdateLinkingMutation.UpdateLinking(typename, linking);
            }
        }
    }

    public static class Linking {
        /**
         * id is declared with CustomType.ID and is non-optional. The mapper reads it through the
         * custom-type path, so its conversion goes through the scalar type adapters rather than a
         * plain string read.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST) };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values pass through Utils.checkNotNull here. In UpdateLinking only typename does, and linking
         * may stay null.
         */
        public Linking(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateLinkingMutation.Linking) {
                UpdateLinkingMutation.Linking that = (UpdateLinkingMutation.Linking)o;
                // The constructor rejects nulls in both fields, so plain equals calls are used on
                // each.
                return (this.typename.equals(that.typename) && this.id.equals(that.id));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Uses the same scheme as UpdateLinking.hashCode. Here id cannot be null, so no 0
                // fallback is needed.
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
                this.$toString = "Linking{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id
                        + "}";
            return this.$toString;
        }

        public static final class LinkingMapper implements ResponseFieldMapper {
            public UpdateLinkingMutation.Linking map(ResponseReader reader) {
                // Read before id, following the FIELDS order. A null here or in id makes the
                // constructor throw.
                String typename = reader.readString(UpdateLinkingMutation.Linking.FIELDS[0]);
                // The cast to ResponseField.CustomTypeField relies on FIELDS[1] being the entry created by ResponseField.forCustomType
                // with CustomType.ID.
                String id = reader.readCustomType((ResponseField.CustomTypeField)UpdateLinkingMutation.Linking.FIELDS[1]);
                return new UpdateLinkingMutation.Linking(typename, id);
            }
        }
    }
}
