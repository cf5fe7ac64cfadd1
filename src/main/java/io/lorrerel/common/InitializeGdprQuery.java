/*
 * Builds the InitializeGDPR GraphQL query, which sends one projectId and maps the reply into a
 * result holding two flags, three strings and a list of GdprStory entries. The query owns an
 * InitializeGdprVariables created once from the constructor or Builder, and composeRequestBody
 * hands the whole operation to the library composer. On the way back, the mapper chain runs three
 * levels deep: InitializeGdprData.Mapper reads the top-level object through
 * InitializeGdprResult.Mapper, which reads each list element through GdprStory.Mapper. Only
 * __typename is required at the lower two levels, and every other field may be null. Each data
 * class caches its toString and hashCode after first use.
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
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class InitializeGdprQuery implements Query, LorreRelOperation {
  /**
   * Reported as-is by operationId(), and the composer gets it through this operation alongside
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "906b89cf96c03c7af7f4281bddc8e1decba1b3075ce338d225fe38c8aabcfe4e";

  /**
   * Minified once at class load. The outer selection names the seven fields in
   * InitializeGdprResult.$responseFields and the nested gdprStory selection names the five in
   * GdprStory.$responseFields, each in the same order.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query InitializeGDPR($projectId: String!) {\n" +
      "  initializeGDPR(projectId: $projectId) {\n" +
      "    __typename\n" +
      "    enable\n" +
      "    isAdApp\n" +
      "    eu\n" +
      "    country\n" +
      "    remoteIp\n" +
      "    gdprStory {\n" +
      "      __typename\n" +
      "      required\n" +
      "      title\n" +
      "      detailUrl\n" +
      "      key\n" +
      "    }\n" +
      "  }\n" +
      "}");

  /**
   * One shared instance. Its name matches the operation name in QUERY_DOCUMENT, not the Java class
   * name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitializeGDPR";
    }
  };

  /**
   * Created once by the constructor, and variables() hands out this same object every time.
   */
  private final InitializeGdprQuery.InitializeGdprVariables variables;

  public InitializeGdprQuery(String projectId) {
    // projectId goes through the same Utils.checkNotNull check as in Builder.build before the variables are
    // built.
    Utils.checkNotNull(projectId, "projectId == null");
    variables = new InitializeGdprQuery.InitializeGdprVariables(projectId);
  }

  // Request body for this operation
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Pure delegation: this operation, both flags and the scalar adapters go to the library
    // composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Operation id
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Variables
  @Override
  public InitializeGdprQuery.InitializeGdprVariables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the data was produced by the mapper from responseFieldMapper(). Any other Operation.Data throws a
    // ClassCastException here.
    return wrapData((InitializeGdprQuery.InitializeGdprData) data);
  }

  /**
   * Identity overload reached from the cast in the Operation.Data overload. The data is returned
   * untouched.
   */
  public InitializeGdprQuery.InitializeGdprData wrapData(InitializeGdprQuery.InitializeGdprData data) {
    return data;
  }

  // Response mapper
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Each call builds a new top-level mapper. That mapper owns a result mapper, which in turn
    // owns a story mapper.
    return new InitializeGdprQuery.InitializeGdprData.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns an empty Builder. build throws unless setProjectId was given a non-null value.
   */
  public static InitializeGdprQuery.Builder builder() {
    return new InitializeGdprQuery.Builder();
  }

  /**
   * Mutable holder with no checks until build. Calling setProjectId again replaces the earlier
   * value.
   */
  public static final class Builder {
    private String projectId;

    Builder() {
    }

    public InitializeGdprQuery.Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public InitializeGdprQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new InitializeGdprQuery(projectId);
    }
  }

  /**
   * Single-variable form. projectId sits both in a final field for the marshaller and in valueMap,
   * and both are set from the one constructor argument.
   */
  public static final class InitializeGdprVariables extends Operation.Variables {
    private final String projectId;

    /**
     * Holds the one projectId entry. It is transient, so it is left out of any serialized form of
     * the variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InitializeGdprVariables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    // Marshaller for the variables
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes projectId as a string under the name QUERY_DOCUMENT uses for $projectId. A new
          // marshaller is returned per call.
          writer.writeString("projectId", projectId);
        }
      };
    }

    // Value map
    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view over the one-entry map, so callers cannot alter it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level holder for the initializeGDPR object. It adds no checks of its own and simply wraps
   * what the Mapper read.
   */
  public static class InitializeGdprData implements LorreRelOperation.Data {
    /**
     * The number given to UnmodifiableMapBuilder equals the count of .put entries that follow it. That is 1 for the
     * single projectId argument, and 2 for the kind and variableName pair.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("initializeGDPR", "initializeGDPR", new UnmodifiableMapBuilder(1)
        .put("projectId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
      .build(), true, Collections.EMPTY_LIST)
    };

    /**
     * This field may be null. The Mapper stores whatever reader.readObject returns, and equals and hashCode
     * treat null as a regular value.
     */
    final InitializeGdprQuery.InitializeGdprResult initializeGDPR;

    public InitializeGdprData(InitializeGdprResult initializeGDPR) {
      this.initializeGDPR = initializeGDPR;
    }

    public InitializeGdprQuery.InitializeGdprResult initializeGDPR() {
      return initializeGDPR;
    }

    @Override
    public String toString() {
      // Built once and reused. The field is final, so the cached text stays correct.
      if ($toString == null) {
        $toString = "Data{"
          + "initializeGDPR=" + initializeGDPR
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeGdprQuery.InitializeGdprData) {
        InitializeGdprQuery.InitializeGdprData that = (InitializeGdprQuery.InitializeGdprData) o;
        // A null result on both sides counts as equal. Otherwise InitializeGdprResult.equals
        // compares all seven fields.
        return ((this.initializeGDPR == null) ? (that.initializeGDPR == null) : this.initializeGDPR.equals(that.initializeGDPR));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call, after which the volatile flag short-circuits. For a null
      // result, h is 1 * 1000003 XOR 0, which is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeGDPR == null) ? 0 : initializeGDPR.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created with the mapper and reused for every map call.
       */
      final InitializeGdprQuery.InitializeGdprResult.Mapper initializeGDPRFieldMapper = new InitializeGdprQuery.InitializeGdprResult.Mapper();

      @Override
      public InitializeGdprQuery.InitializeGdprData map(ResponseReader reader) {
        // readObject is given a raw ObjectReader, so its result is Object and must be cast. The
        // nested reader goes straight to the result mapper.
        InitializeGdprResult initializeGDPR = (InitializeGdprResult) reader.readObject($responseFields[0], new ResponseReader.ObjectReader() {
          @Override
          public InitializeGdprResult read(ResponseReader reader) {
            return initializeGDPRFieldMapper.map(reader);
          }
        });
        return new InitializeGdprQuery.InitializeGdprData(initializeGDPR);
      }
    }
  }

  /**
   * Result of initializeGDPR. enable and isAdApp are Boolean objects, so a missing value stays
   * null rather than turning into false. No accessors are declared, so the fields are reachable
   * only within the package.
   */
  public static class InitializeGdprResult {
    /**
     * Mapper reads these by index 0 to 6 in this order. Only __typename is marked non-nullable,
     * which matches the single null check in the constructor. gdprStory is a forList entry and so
     * is read with readList.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forBoolean("enable", "enable", null, true, Collections.EMPTY_LIST),
      ResponseField.forBoolean("isAdApp", "isAdApp", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("eu", "eu", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("country", "country", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("remoteIp", "remoteIp", null, true, Collections.EMPTY_LIST),
      ResponseField.forList("gdprStory", "gdprStory", null, true, Collections.EMPTY_LIST)
    };

    final String __typename;

    final Boolean enable;

    final Boolean isAdApp;

    final String eu;

    final String country;

    final String remoteIp;

    /**
     * Stored as given, without a copy, and may be null.
     */
    final List<InitializeGdprQuery.GdprStory> gdprStory;

    /**
     * Only __typename is checked, and the other six arguments are accepted as null.
     */
    public InitializeGdprResult(String __typename, Boolean enable, Boolean isAdApp, String eu, String country, String remoteIp, List<InitializeGdprQuery.GdprStory> gdprStory) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.enable = enable;
      this.isAdApp = isAdApp;
      this.eu = eu;
      this.country = country;
      this.remoteIp = remoteIp;
      this.gdprStory = gdprStory;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label follows the GraphQL field name rather than the class name. The text is cached
        // after the first call.
        $toString = "InitializeGDPR{"
          + "__typename=" + __typename + ", "
          + "enable=" + enable + ", "
          + "isAdApp=" + isAdApp + ", "
          + "eu=" + eu + ", "
          + "country=" + country + ", "
          + "remoteIp=" + remoteIp + ", "
          + "gdprStory=" + gdprStory
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeGdprQuery.InitializeGdprResult) {
        InitializeGdprQuery.InitializeGdprResult that = (InitializeGdprQuery.InitializeGdprResult) o;
        // gdprStory is compared with List.equals, so two results match only when their stories are
        // equal element by element in the same order.
        return this.__typename.equals(that.__typename)
         && ((this.enable == null) ? (that.enable == null) : this.enable.equals(that.enable))
         && ((this.isAdApp == null) ? (that.isAdApp == null) : this.isAdApp.equals(that.isAdApp))
         && ((this.eu == null) ? (that.eu == null) : this.eu.equals(that.eu))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.remoteIp == null) ? (that.remoteIp == null) : this.remoteIp.equals(that.remoteIp))
         && ((this.gdprStory == null) ? (that.gdprStory == null) : this.gdprStory.equals(that.gdprStory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs seven multiply-by-1000003 and XOR rounds, one per field in declaration order, and a
      // null field adds 0. The gdprStory list hash draws on each GdprStory's own memoized
      // hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (enable == null) ? 0 : enable.hashCode();
        h *= 1000003;
        h ^= (isAdApp == null) ? 0 : isAdApp.hashCode();
        h *= 1000003;
        h ^= (eu == null) ? 0 : eu.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (remoteIp == null) ? 0 : remoteIp.hashCode();
        h *= 1000003;
        h ^= (gdprStory == null) ? 0 : gdprStory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created with the result mapper and reused for every list element it reads.
       */
      final InitializeGdprQuery.GdprStory.Mapper gdprStoryFieldMapper = new InitializeGdprQuery.GdprStory.Mapper();

      @Override
      public InitializeGdprQuery.InitializeGdprResult map(ResponseReader reader) {
        // Indices 0 to 6 must stay aligned with $responseFields. A null __typename reaches the
        // constructor and is rejected there.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean enable = reader.readBoolean($responseFields[1]);
        final Boolean isAdApp = reader.readBoolean($responseFields[2]);
        final String eu = reader.readString($responseFields[3]);
        final String country = reader.readString($responseFields[4]);
        final String remoteIp = reader.readString($responseFields[5]);
        // Each list element is read as an object and handed to gdprStoryFieldMapper. The readers
        // are raw, so each element needs a cast and the returned List is assigned to the typed
        // variable unchecked.
        final List<InitializeGdprQuery.GdprStory> gdprStory = reader.readList($responseFields[6], new ResponseReader.ListReader() {
          @Override
          public InitializeGdprQuery.GdprStory read(ResponseReader.ListItemReader listItemReader) {
            return (InitializeGdprQuery.GdprStory) listItemReader.readObject(new ResponseReader.ObjectReader() {
              @Override
              public InitializeGdprQuery.GdprStory read(ResponseReader reader) {
                return gdprStoryFieldMapper.map(reader);
              }
            });
          }
        });
        return new InitializeGdprQuery.InitializeGdprResult(__typename, enable, isAdApp, eu, country, remoteIp, gdprStory);
      }
    }
  }

  /**
   * One entry of the gdprStory list. Only __typename must be non-null, required() is the one
   * accessor, and the other fields appear only in toString, equals and hashCode.
   */
  public static class GdprStory {
    /**
     * GdprStory.Mapper reads these by index 0 to 4, so the order here is fixed. Only __typename is
     * marked non-nullable, matching the constructor's one check.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forBoolean("required", "required", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("title", "title", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("detailUrl", "detailUrl", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("key", "key", null, true, Collections.EMPTY_LIST)
    };

    final String __typename;

    final Boolean required;

    final String title;

    final String detailUrl;

    final String key;

    public GdprStory(String __typename, Boolean required, String title, String detailUrl, String key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.required = required;
      this.title = title;
      this.detailUrl = detailUrl;
      this.key = key;
    }

    /**
     * Returns a Boolean that may be null, and unboxing it into a boolean throws
     * NullPointerException in that case.
     */
    public Boolean required() {
      return this.required;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GdprStory{"
          + "__typename=" + __typename + ", "
          + "required=" + required + ", "
          + "title=" + title + ", "
          + "detailUrl=" + detailUrl + ", "
          + "key=" + key
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeGdprQuery.GdprStory) {
        InitializeGdprQuery.GdprStory that = (InitializeGdprQuery.GdprStory) o;
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // other four fields use null-aware checks.
        return this.__typename.equals(that.__typename)
         && ((this.required == null) ? (that.required == null) : this.required.equals(that.required))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.detailUrl == null) ? (that.detailUrl == null) : this.detailUrl.equals(that.detailUrl))
         && ((this.key == null) ? (that.key == null) : this.key.equals(that.key));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs five rounds of multiply-by-1000003 and XOR in field order, with 0 for any null field.
      // The value is cached after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (required == null) ? 0 : required.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (detailUrl == null) ? 0 : detailUrl.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public InitializeGdprQuery.GdprStory map(ResponseReader reader) {
        // Each read uses the $responseFields index of the same field, and the values go to the
        // constructor in declaration order.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean required = reader.readBoolean($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String detailUrl = reader.readString($responseFields[3]);
        final String key = reader.readString($responseFields[4]);
        return new InitializeGdprQuery.GdprStory(__typename, required, title, detailUrl, key);
      }
    }
  }
}
