/*
 * Sends one GraphQL mutation that submits a project id, an email address and a key, and reads back
 * an object carrying a type name and an optional integer status. Callers build an instance through
 * the constructor or the Builder, and the Apollo runtime then asks it for the request body, the
 * variables and a response mapper. The variables appear in three places that must agree: the
 * $-names in QUERY_DOCUMENT, the keys put into valuesMap and the names written by the marshaller.
 * On the way back, DataMapper reads the top-level field and hands its sub-reader to
 * VerifyGDPRMailMapper, which builds the nested object that Data wraps.
 */
package io.lorrerel.common;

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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements both Apollo's Mutation and LorreRelOperation with the same three type parameters, so
 * one instance serves either interface.
 */
public final class VerifyGDPRMailMutation implements Mutation<VerifyGDPRMailMutation.Data, VerifyGDPRMailMutation.Data, VerifyGDPRMailMutation.VerifyGDPRMailVariables>, LorreRelOperation<VerifyGDPRMailMutation.Data, VerifyGDPRMailMutation.Data, VerifyGDPRMailMutation.VerifyGDPRMailVariables> {
  /**
   * Returned by operationId() and used by the request composer when queries are persisted.
   */
  public static final String OPERATION_ID = "68e7fb69931a08e7e2f36ff42a313651d93ad132a11d0bcc1f57abb8367ef638";

  /**
   * Minified once at class load; the text declares the three variables VerifyGDPRMailVariables
   * supplies and selects __typename and status, which VerifyGDPRMail.FIELDS reads back.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation VerifyGDPRMail($projectId: String!, $email: String!, $key: String!) {\n"
        + "  verifyGDPRMail(input: {projectId: $projectId, email: $email, key: $key}) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VerifyGDPRMail";
    }
  };

  private final VerifyGDPRMailVariables variables;

  /**
   * Each argument is checked before the variables object is built, so an instance never holds a
   * null variable, and the variables stay fixed for the instance's lifetime.
   */
  public VerifyGDPRMailMutation(@NotNull String projectId, @NotNull String email,
      @NotNull String key) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(key, "key == null");
    variables = new VerifyGDPRMailVariables(projectId, email, key);
  }

  public static VerifyGDPRMailMutation.Builder builder() {
    return new VerifyGDPRMailMutation.Builder();
  }

  /**
   * Delegates to the Apollo composer, which reads operationId(), queryDocument() and variables()
   * from this instance; the two flags choose whether the persisted id and the document text go
   * into the body.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyGDPRMailVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Returns its argument unchanged because the data and wrapped-data type parameters are both
   * Data.
   */
  @Override
  public VerifyGDPRMailMutation.Data wrapData(VerifyGDPRMailMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the three values of one request, kept both as fields for the marshaller and as a map for
   * valueMap().
   */
  @SuppressWarnings("WeakerAccess")
  public static final class VerifyGDPRMailVariables extends Operation.Variables {
    private final String projectId;

    private final String email;

    private final String key;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists projectId, email and key in that
     * order; transient leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    VerifyGDPRMailVariables(@NotNull String projectId, @NotNull String email,
        @NotNull String key) {
      this.projectId = projectId;
      this.email = email;
      this.key = key;
      this.valuesMap.put("projectId", projectId);
      this.valuesMap.put("email", email);
      this.valuesMap.put("key", key);
    }

    /**
     * Writes each variable as a string under the name the query document declares; a new
     * marshaller is made on each call, but it reads the same final fields.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("email", email);
          writer.writeString("key", key);
        }
      };
    }

    /**
     * Callers get a read-only view over valuesMap, so any attempt to change it throws
     * UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valuesMap);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class Data implements LorreRelOperation.Data {
    /**
     * Each input entry refers to an operation variable by name. Those names must match the $-names
     * in QUERY_DOCUMENT and the keys in valuesMap. The argument true marks the field nullable, so
     * a null verifyGDPRMail gives a Data whose getVerifyGDPRMail() is null rather than an error.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("verifyGDPRMail", "verifyGDPRMail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("email", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "email")
          .build())
          .put("key", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "key")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable VerifyGDPRMail verifyGDPRMail;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable VerifyGDPRMail verifyGDPRMail) {
      this.verifyGDPRMail = verifyGDPRMail;
    }

    public @Nullable VerifyGDPRMail getVerifyGDPRMail() {
      return this.verifyGDPRMail;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyGDPRMailMutation.Data) {
        VerifyGDPRMailMutation.Data that = (VerifyGDPRMailMutation.Data) o;
        // Two Data objects are equal when both wrap null or their nested objects are equal by
        // VerifyGDPRMail.equals.
        return (this.verifyGDPRMail == null) ? (that.verifyGDPRMail == null) : this.verifyGDPRMail.equals(that.verifyGDPRMail);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Racing threads compute the same value, so a repeated computation is harmless. The flag is
      // written after cachedHashCode, so a thread that sees the flag set also sees the hash. With
      // verifyGDPRMail null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (verifyGDPRMail == null) ? 0 : verifyGDPRMail.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on first call and then reused; racing threads may each build the same string, which
      // is harmless. With no nested object the result is Data{verifyGDPRMail=null}.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "verifyGDPRMail=" + verifyGDPRMail
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<VerifyGDPRMailMutation.Data> {
      final VerifyGDPRMail.VerifyGDPRMailMapper verifyGDPRMailFieldMapper = new VerifyGDPRMail.VerifyGDPRMailMapper();

      @Override
      public VerifyGDPRMailMutation.Data map(ResponseReader reader) {
        // FIELDS[0] tells the reader which response key to open; the anonymous ObjectReader passes
        // the nested reader on to the shared VerifyGDPRMailMapper.
        VerifyGDPRMail verifyGDPRMail = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VerifyGDPRMail>() {
          @Override
          public VerifyGDPRMail read(ResponseReader reader) {
            return verifyGDPRMailFieldMapper.map(reader);
          }
        });

        return new VerifyGDPRMailMutation.Data(verifyGDPRMail);
      }
    }
  }

  public static class VerifyGDPRMail {
    /**
     * Order matters: the mapper reads index 0 as the non-null __typename and index 1 as status,
     * whose true flag marks it nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    final @Nullable Integer status;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public VerifyGDPRMail(@NotNull String typename, @Nullable Integer status) {
      // A null type name is rejected here, so a response without __typename fails during mapping
      // instead of yielding a partial object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.status = status;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyGDPRMail) {
        VerifyGDPRMail that = (VerifyGDPRMail) o;
        // Both fields take part; status uses Integer.equals, so two null statuses match, but null
        // and 0 do not.
        return this.typename.equals(that.typename)
         && (this.status == null ? that.status == null : this.status.equals(that.status));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same lazy caching as Data.hashCode, folding in two fields in turn. With typename
      // hash T and status 1, h = ((1000003 ^ T) * 1000003) ^ 1, since an Integer's hash is its
      // value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Cached like Data.toString; an absent status prints as status=null.
      if (cachedToString == null) {
        cachedToString = "VerifyGDPRMail{"
          + "__typename=" + typename + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    public static final class VerifyGDPRMailMapper implements ResponseFieldMapper<VerifyGDPRMail> {
      @Override
      public VerifyGDPRMail map(ResponseReader reader) {
        // Fields are read in FIELDS order and then passed to the constructor, which enforces the
        // non-null type name.
        final String typename = reader.readString(FIELDS[0]);
        final Integer status = reader.readInt(FIELDS[1]);
        return new VerifyGDPRMail(typename, status);
      }
    }
  }

  /**
   * Collects the three variables through chained setters in any order; build() must come after all
   * three are set.
   */
  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String email;

    private @NotNull String key;

    /**
     * Package-private, so outside code gets a Builder only through
     * VerifyGDPRMailMutation.builder().
     */
    Builder() {
    }

    public Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setEmail(@NotNull String email) {
      this.email = email;
      return this;
    }

    public Builder setKey(@NotNull String key) {
      this.key = key;
      return this;
    }

    /**
     * Checks each value before calling the constructor, which repeats the checks; a setter left
     * uncalled or given null makes build() throw with that variable's message.
     */
    public VerifyGDPRMailMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(key, "key == null");
      return new VerifyGDPRMailMutation(projectId, email, key);
    }
  }
}
