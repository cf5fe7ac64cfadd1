/*
 * Builds and parses the GraphQL signOut mutation, which takes an optional project id and a
 * required member id and store id. The project id is carried as an Input, so an unset value is
 * left out of both the variable map and the written request. memberId is written as the ID custom
 * scalar. Requests come from the constructor or from the Builder, whose projectId starts absent.
 * The reply is read by DataMapper into Data, then by SignOutMapper into SignOut, then by
 * MemberMapper into a Member holding only __typename and id.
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

public final class SignOutMutation implements Mutation<SignOutMutation.Data, SignOutMutation.Data, SignOutMutation.Variables>, LorreRelOperation<SignOutMutation.Data, SignOutMutation.Data, SignOutMutation.Variables> {
  /**
   * $projectId is the only nullable variable here, which matches its Input wrapper below.
   * $memberId is declared as ID!, so the marshaller writes it as a custom scalar.
   */
  public static final String document = QueryDocumentMinifier.minify("mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
      + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "signOut";
    }
  };

  private final Variables variables;

  /**
   * projectId must be a non-null Input even when it is absent; pass Input.absent() to omit it.
   * memberId and storeId must be non-null strings.
   */
  public SignOutMutation(Input<String> projectId, String memberId,
      String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, memberId, storeId);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // scalarTypeAdapters supplies the ID adapter that is used when memberId is written into the
    // body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Hash identifying this operation
  @Override
  public String operationId() {
    return "650bb90d1024eac532b9338fe3fc0d7837741fce0d3d8e2262eb7ed66b273da5";
  }

  // Minified query document
  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public Data wrapData(Data data) {
    return castData(data);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Data castData(Data data) {
    return data;
  }

  public static final class Builder {
    /**
     * The default is absent, so a Builder that never calls setProjectId sends no projectId at all.
     */
    private Input<String> projectId = Input.absent();

    private String memberId;

    private String storeId;

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null sends an
     * explicit null rather than omitting the field.
     */
    public Builder setProjectId(String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder setMemberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder setStoreId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * projectId needs no check because it is never null: it is either the absent default or a
     * value from fromNullable.
     */
    public SignOutMutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final String memberId;

    private final String storeId;

    /**
     * An insertion-ordered map behind valueMap, holding two or three entries depending on whether
     * projectId is defined.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    Variables(Input<String> projectId, String memberId,
        String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // projectId is optional and only sent when it was set
      if (projectId.defined) {
        // Example: with projectId absent, the map holds {memberId, storeId}. With
        // fromNullable(null), it holds {projectId=null, memberId, storeId}.
        this.values.put("projectId", projectId.value);
      }
      this.values.put("memberId", memberId);
      this.values.put("storeId", storeId);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // This mirrors the value map: an absent projectId writes nothing, so the variable is
          // left unset rather than sent as null.
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          // memberId goes through the ID custom type, so the adapter registered in the composer's
          // ScalarTypeAdapters encodes it.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  public static class Data implements LorreRelOperation.Data {
    /**
     * The root field's arguments bind projectId, memberId and storeId to variables of the same
     * name, and true marks signOut as nullable.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("signOut", "signOut", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(3)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "memberId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
          .build())
        .build(), true, Collections.emptyList())
    };

    final SignOut signOut;

    /**
     * Lazy caches for toString and hashCode, which stay valid because signOut is final.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Data(SignOut signOut) {
      this.signOut = signOut;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.signOut == null ? that.signOut == null : this.signOut.equals(that.signOut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with signOut null, the result is (1 * 1000003) ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "signOut=" + signOut
          + "}";
      }
      return stringCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final SignOut.SignOutMapper signOutMapper = new SignOut.SignOutMapper();

      @Override
      public Data map(ResponseReader reader) {
        // When signOut is null in the reply, the nested mapper is never invoked and Data holds
        // null.
        final SignOut signOut = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignOut>() {
          @Override
          public SignOut read(ResponseReader reader) {
            return signOutMapper.map(reader);
          }
        });
        return new Data(signOut);
      }
    }
  }

  /**
   * Sign-out payload: a required __typename and an optional member.
   */
  public static class SignOut {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public SignOut(String typename, Member member) {
      // Only __typename is required. member may be null, matching the true nullability flag in
      // FIELDS[1].
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOut) {
        SignOut that = (SignOut) o;
        return this.typename.equals(that.typename)
         && (this.member == null ? that.member == null : this.member.equals(that.member));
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
        h ^= (member == null) ? 0 : member.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "SignOut{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return stringCache;
    }

    public static final class SignOutMapper implements ResponseFieldMapper<SignOut> {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public SignOut map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new SignOut(typename, member);
      }
    }
  }

  /**
   * This class is separate from the sign-in Member and carries only __typename and id.
   */
  public static class Member {
    /**
     * id is declared with forCustomType at index 1, and the mapper's cast to CustomTypeField
     * depends on that position.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both fields are required, so equals and hashCode below use them without null checks.
     */
    public Member(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return stringCache;
    }

    public static final class MemberMapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID scalar is read through its custom adapter. A null id then fails in the
        // constructor.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(typename, id);
      }
    }
  }
}
