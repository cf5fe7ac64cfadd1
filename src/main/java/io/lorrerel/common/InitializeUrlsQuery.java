/*
 * Builds a GraphQL query that takes one required project id and reads back one nullable object
 * holding a type name and three nullable strings (cs_term, cs_privacy, cs_refund). The outer class
 * gives the Apollo runtime the query text, name, id and variables, and composeRequestBody and
 * responseFieldMapper are the entry points for sending and parsing. Parsing runs top-down:
 * Data.Mapper reads the initializeUrls object and passes its nested reader to
 * InitializeUrls.Mapper, which reads four strings by index from RESPONSE_FIELDS. Both result
 * classes are immutable and lazily cache their hash code and string form.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

/**
 * GraphQL query that reads the project's terms, privacy and refund URLs.
 */
public final class InitializeUrlsQuery
        implements Query<InitializeUrlsQuery.Data, InitializeUrlsQuery.Data, InitializeUrlsQuery.Variables>, LorreRelOperation<InitializeUrlsQuery.Data, InitializeUrlsQuery.Data, InitializeUrlsQuery.Variables> {
    /**
     * Minified once at class load. The selected field names here must match the names in the
     * RESPONSE_FIELDS arrays, because the mappers find values in the reply by those names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query InitializeUrls($projectId: String!) {\n" +
                    "  initializeUrls(projectId: $projectId) {\n" +
                    "    __typename\n" +
                    "    cs_term\n" +
                    "    cs_privacy\n" +
                    "    cs_refund\n" +
                    "  }\n" +
                    "}"
    );

    /**
     * One shared instance whose name() always returns the same text, which matches the operation
     * name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "InitializeUrls";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request made from one query
     * object carries the same projectId.
     */
    private final InitializeUrlsQuery.Variables variables;

    public InitializeUrlsQuery(String projectId) {
        // Rejects a missing id before any Variables object exists, so a query object never holds a
        // null required variable.
        Utils.checkNotNull(projectId, "projectId == null");
        variables = new InitializeUrlsQuery.Variables(projectId);
    }

    @Override
    public String operationId() {
        // A fixed constant that does not depend on projectId, so every instance returns the same
        // value.
        return "8ca849effc722de9b09a549d57314a3b7d4762b83f551a7d77342b667f85fcef";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public InitializeUrlsQuery.Data wrapData(InitializeUrlsQuery.Data data) {
        // The raw and wrapped data types are the same class, so the parsed result is returned
        // unchanged.
        return data;
    }

    @Override
    public ResponseFieldMapper<InitializeUrlsQuery.Data> responseFieldMapper() {
        // A fresh mapper on each call; it holds only its child mapper and keeps no state between
        // reads.
        return new InitializeUrlsQuery.Data.Mapper();
    }

    @Override
    public InitializeUrlsQuery.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates the whole body to the library composer, which reads queryDocument, operationId
        // and variables back from this object; the two flags are passed through untouched.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String projectId;

        Builder() {
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public InitializeUrlsQuery build() {
            // Checked here as well as in the constructor, so a builder whose setProjectId was
            // never called fails with the same message before any query is built.
            Utils.checkNotNull(projectId, "projectId == null");
            return new InitializeUrlsQuery(projectId);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order. The field is transient, so default Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();
        private final String projectId;

        Variables(String projectId) {
            this.projectId = projectId;
            // The key must match the $projectId variable in QUERY_DOCUMENT and the variableName in
            // Data.RESPONSE_FIELDS, or the argument is not bound.
            this.values.put("projectId", projectId);
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map, so callers can read the variables but cannot add
            // or remove any.
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same single key that valueMap holds. Adding a variable means
                    // changing both places.
                    writer.writeString("projectId", projectId);
                }
            };
        }
    }

    public static class Data implements LorreRelOperation.Data {
        /**
         * One object field whose projectId argument is bound to the query variable of that name,
         * not to a literal. The true flag marks it optional, so a null in the reply leaves Data
         * holding null.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("initializeUrls", "initializeUrls", new UnmodifiableMapBuilder(1)
                        .put("projectId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "projectId")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final InitializeUrlsQuery.InitializeUrls initializeUrls;

        /**
         * The three transient caches are filled on first use and are safe to reuse because every
         * field they summarise is final.
         */
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Data(InitializeUrlsQuery.InitializeUrls initializeUrls) {
            this.initializeUrls = initializeUrls;
        }

        public InitializeUrlsQuery.InitializeUrls getInitializeUrls() {
            return this.initializeUrls;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InitializeUrlsQuery.Data) {
                InitializeUrlsQuery.Data that = (InitializeUrlsQuery.Data) o;
                return (this.initializeUrls == null) ? (that.initializeUrls == null) : this.initializeUrls.equals(that.initializeUrls);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: for a Data with null initializeUrls, h starts at 1, becomes 1 * 1000003 =
            // 1000003, and xor with 0 leaves 1000003.
            if (!hashCodeComputed) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= (initializeUrls == null) ? 0 : initializeUrls.hashCode();
                // The cache is written before the volatile flag, so a thread that sees
                // hashCodeComputed as true also sees the stored value. Two threads racing here
                // just compute the same number.
                hashCodeCache = h$;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            // Built lazily. A race may build it twice, but both strings are equal.
            if (stringCache == null) {
                stringCache = "Data{"
                        + "initializeUrls=" + initializeUrls
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<InitializeUrlsQuery.Data> {
            final InitializeUrlsQuery.InitializeUrls.Mapper initializeUrlsMapper = new InitializeUrlsQuery.InitializeUrls.Mapper();

            @Override
            public InitializeUrlsQuery.Data map(final ResponseReader reader) {
                // Index 0 is the only entry in RESPONSE_FIELDS. The nested reader handed to the
                // child mapper covers only the fields inside initializeUrls.
                final InitializeUrlsQuery.InitializeUrls initializeUrls = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<InitializeUrlsQuery.InitializeUrls>() {
                    @Override
                    public InitializeUrlsQuery.InitializeUrls read(ResponseReader reader) {
                        return initializeUrlsMapper.map(reader);
                    }
                });

                return new InitializeUrlsQuery.Data(initializeUrls);
            }
        }
    }

    public static class InitializeUrls {
        /**
         * The Mapper reads these entries by index 0 to 3, so reordering the array without changing
         * the Mapper reads values into the wrong fields. Only __typename has the optional flag set
         * to false.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("cs_term", "cs_term", null, true, Collections.emptyList()),
                ResponseField.forString("cs_privacy", "cs_privacy", null, true, Collections.emptyList()),
                ResponseField.forString("cs_refund", "cs_refund", null, true, Collections.emptyList())
        };

        final String typename;

        final String csTerm;

        final String csPrivacy;

        final String csRefund;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public InitializeUrls(String typename, String csTerm, String csPrivacy, String csRefund) {
            // __typename is the one required field, so a null here fails with the message
            // "__typename == null". The three URL fields may stay null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.csTerm = csTerm;
            this.csPrivacy = csPrivacy;
            this.csRefund = csRefund;
        }

        public String getCsTerm() {
            return this.csTerm;
        }

        public String getCsPrivacy() {
            return this.csPrivacy;
        }

        public String getCsRefund() {
            return this.csRefund;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InitializeUrlsQuery.InitializeUrls) {
                InitializeUrlsQuery.InitializeUrls that = (InitializeUrlsQuery.InitializeUrls) o;
                // typename is compared without a null guard because the constructor guarantees it
                // is non-null. The other three fields are null-aware.
                return (this.typename.equals(that.typename))
                        && ((this.csTerm == null) ? (that.csTerm == null) : this.csTerm.equals(that.csTerm))
                        && ((this.csPrivacy == null) ? (that.csPrivacy == null) : this.csPrivacy.equals(that.csPrivacy))
                        && ((this.csRefund == null) ? (that.csRefund == null) : this.csRefund.equals(that.csRefund));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For each field in declared order, the value is multiplied by 1000003 and then xored
            // with that field's hash, or with 0 for null. int overflow wraps silently, which is
            // harmless for a hash. Example: with all three URLs null, h = (1000003 ^
            // typename.hashCode()) * 1000003, followed by three more multiply-and-xor-0 rounds.
            if (!hashCodeComputed) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= (csTerm == null) ? 0 : csTerm.hashCode();
                h$ *= 1000003;
                h$ ^= (csPrivacy == null) ? 0 : csPrivacy.hashCode();
                h$ *= 1000003;
                h$ ^= (csRefund == null) ? 0 : csRefund.hashCode();
                hashCodeCache = h$;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "InitializeUrls{"
                        + "__typename=" + typename + ", "
                        + "cs_term=" + csTerm + ", "
                        + "cs_privacy=" + csPrivacy + ", "
                        + "cs_refund=" + csRefund
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<InitializeUrlsQuery.InitializeUrls> {
            @Override
            public InitializeUrlsQuery.InitializeUrls map(ResponseReader reader) {
                // Reads in the same index order as RESPONSE_FIELDS. An optional field missing from
                // the reply comes back as null, and the constructor accepts that.
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                final String csTerm = reader.readString(RESPONSE_FIELDS[1]);
                final String csPrivacy = reader.readString(RESPONSE_FIELDS[2]);
                final String csRefund = reader.readString(RESPONSE_FIELDS[3]);
                return new InitializeUrlsQuery.InitializeUrls(typename, csTerm, csPrivacy, csRefund);
            }
        }
    }
}
