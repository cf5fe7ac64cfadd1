/*
 * Defines one GraphQL mutation that takes a project id and a member id, withdraws that member, and
 * reads back the withdrawn member's id. The outer class gives Apollo's request composer the
 * minified document, the operation name, a fixed operation id and the variables, and it returns
 * Data.Mapper to parse the reply. Parsing goes from Data to WithdrawMember to Member, and each
 * mapper reads its FIELDS in order to build an immutable value object with lazily cached toString
 * and hashCode. The document itself packs the two top-level variables into a single input object.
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
import type.CustomType;

public final class WithdrawMemberMutation implements Mutation, LorreRelOperation {
  /**
   * The variables arrive as two top-level values, and the document assembles them into the input
   * object. The document is minified once at class load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier
      .minify("mutation WithDrawMember($projectId:String!, $id:String!) {\n"
          + "  withdrawMember(input: {projectId: $projectId, id: $id}) {\n"
          + "    __typename\n"
          + "    member {\n"
          + "      __typename\n"
          + "      id\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * Returns the exact operation name declared in the document, with its casing kept as written.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "WithDrawMember";
    }
  };

  private final WithdrawMemberMutation.Variables variables;

  /**
   * Rejects a null projectId or id before Variables is built.
   */
  public WithdrawMemberMutation(String projectId, String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    variables = new WithdrawMemberMutation.Variables(projectId, id);
  }

  public static WithdrawMemberMutation.Builder builder() {
    return new WithdrawMemberMutation.Builder();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Constant returned as is; editing QUERY_DOCUMENT does not change it.
   */
  @Override
  public String operationId() {
    return "60f2c29d9e0ce52775986644eaf10ba5920f2f182286c1674bdbfb385aafcf83";
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new WithdrawMemberMutation.Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Expects the Data built by Data.Mapper; any other Operation.Data fails the cast.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((WithdrawMemberMutation.Data) data);
  }

  @Override
  public WithdrawMemberMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns the mapped Data unchanged.
   */
  public WithdrawMemberMutation.Data wrapData(WithdrawMemberMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements LorreRelOperation.Data {
    // The withdrawMember field, with its input object bound to the operation variables
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("withdrawMember", "withdrawMember", new UnmodifiableMapBuilder(1)
            .put("input", new UnmodifiableMapBuilder(2)
                .put("projectId", new UnmodifiableMapBuilder(2)
                    .put("kind", "Variable")
                    .put("variableName", "projectId")
                    .build())
                .put("id", new UnmodifiableMapBuilder(2)
                    .put("kind", "Variable")
                    .put("variableName", "id")
                    .build())
                .build())
            .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because FIELDS[0] is optional and neither the constructor nor the mapper checks
     * it.
     */
    final WithdrawMemberMutation.WithdrawMember withdrawMember;

    /**
     * Transient volatile caches: other threads see a written value, and a repeated computation
     * gives the same result because the fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag lets a hash of 0 still count as cached.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(WithdrawMemberMutation.WithdrawMember withdrawMember) {
      this.withdrawMember = withdrawMember;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "withdrawMember=" + withdrawMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMemberMutation.Data) {
        WithdrawMemberMutation.Data that = (WithdrawMemberMutation.Data) o;
        // Two Data objects whose withdrawMember is null on both sides are equal; otherwise
        // equality recurses into Member.
        return (this.withdrawMember == null) ? (that.withdrawMember == null) : this.withdrawMember.equals(that.withdrawMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With withdrawMember null this gives 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (withdrawMember == null) ? 0 : withdrawMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final WithdrawMemberMutation.WithdrawMember.Mapper withdrawMemberFieldMapper = new WithdrawMemberMutation.WithdrawMember.Mapper();

      @Override
      public WithdrawMemberMutation.Data map(ResponseReader reader) {
        final WithdrawMemberMutation.WithdrawMember withdrawMember = (WithdrawMemberMutation.WithdrawMember) reader
            .readObject(FIELDS[0], new ResponseReader.ObjectReader() {
              @Override
              public WithdrawMemberMutation.WithdrawMember read(ResponseReader reader) {
                return withdrawMemberFieldMapper.map(reader);
              }
            });
        return new WithdrawMemberMutation.Data(withdrawMember);
      }
    }
  }

  /**
   * The mutation's result, holding a type name and the withdrawn member, which may be null.
   */
  public static class WithdrawMember {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final WithdrawMemberMutation.Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename is required; member is optional in FIELDS[1] and accepted as null.
     */
    public WithdrawMember(String typename, WithdrawMemberMutation.Member member) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WithdrawMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMemberMutation.WithdrawMember) {
        WithdrawMemberMutation.WithdrawMember that = (WithdrawMemberMutation.WithdrawMember) o;
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and XORs per field, letting int overflow wrap; a null member adds 0
      // after the final multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final WithdrawMemberMutation.Member.Mapper memberFieldMapper = new WithdrawMemberMutation.Member.Mapper();

      @Override
      public WithdrawMemberMutation.WithdrawMember map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final WithdrawMemberMutation.Member member = (WithdrawMemberMutation.Member) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public WithdrawMemberMutation.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new WithdrawMemberMutation.WithdrawMember(typename, member);
      }
    }
  }

  /**
   * The withdrawn member, identified by its id; both fields are required.
   */
  public static class Member {
    /**
     * id uses the CustomType.ID variant, and the Mapper casts the value read to String, which fails if
     * another type comes back.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are rejected with the given messages when null.
     */
    public Member(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMemberMutation.Member) {
        WithdrawMemberMutation.Member that = (WithdrawMemberMutation.Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public WithdrawMemberMutation.Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast holds only while FIELDS[1] is the forCustomType entry, so FIELDS order must
        // stay __typename, id.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new WithdrawMemberMutation.Member(typename, id);
      }
    }
  }

  /**
   * A mutable builder whose setters overwrite and return this; nothing is validated until build().
   */
  public static final class Builder {
    private String projectId;

    private String id;

    Builder() {
    }

    public WithdrawMemberMutation.Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public WithdrawMemberMutation.Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Fails with the given message if either setter was skipped or given null, and only then
     * constructs the mutation.
     */
    public WithdrawMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(id, "id == null");
      return new WithdrawMemberMutation(projectId, id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String id;

    /**
     * Insertion order keeps projectId before id in valueMap(); transient, so the map is not part
     * of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * These keys must match $projectId and $id in QUERY_DOCUMENT and the variableName entries in
     * Data.FIELDS.
     */
    Variables(String projectId, String id) {
      this.projectId = projectId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, not a copy; the map is filled only in the
      // constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes both variables as input fields under their own names
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes projectId and then id, the order in which the document declares them.
          writer.writeString("projectId", projectId);
          writer.writeString("id", id);
        }
      };
    }
  }
}
