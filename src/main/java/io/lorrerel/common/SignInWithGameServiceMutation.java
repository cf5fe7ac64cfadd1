/*
 * Builds and parses the GraphQL mutation that signs a member in with a game-service provider
 * token. A caller supplies five required strings, through the constructor or the Builder, and they
 * are stored in Variables. Variables exposes them as an ordered map and also writes them into the
 * request's input object. The Apollo runtime takes the document, operation id, variables and
 * response mapper from this object to send the request. The reply is read top-down: DataMapper
 * reads the signInWithGameService object through SignInWithGameServiceMapper, which reads the
 * nested member through MemberMapper, producing immutable Data, SignInWithGameService and Member
 * values.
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

public final class SignInWithGameServiceMutation implements Mutation<SignInWithGameServiceMutation.Data, SignInWithGameServiceMutation.Data, SignInWithGameServiceMutation.Variables>, LorreRelOperation<SignInWithGameServiceMutation.Data, SignInWithGameServiceMutation.Data, SignInWithGameServiceMutation.Variables> {
  /**
   * The minified text is what queryDocument returns and what the request carries when the document
   * is sent. Its selection set must match the FIELDS arrays below, since the mappers read exactly
   * those fields by index.
   */
  public static final String document = QueryDocumentMinifier.minify("mutation signInWithGameService($projectId: String!, $provider: String!, $providerId: String!, $providerToken: String!, $storeId: String!) {\n"
      + "  signInWithGameService(input: {projectId: $projectId, provider: $provider, providerId: $providerId, providerToken: $providerToken, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    token\n"
      + "    provider\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * One shared name instance is returned by name(), and its string matches the operation name
   * declared in the document above.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "signInWithGameService";
    }
  };

  private final Variables variables;

  /**
   * Every argument is required, so a null fails at once in checkNotNull and a Variables instance
   * never holds a null value.
   */
  public SignInWithGameServiceMutation(String projectId, String provider,
      String providerId, String providerToken, String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(provider, "provider == null");
    Utils.checkNotNull(providerId, "providerId == null");
    Utils.checkNotNull(providerToken, "providerToken == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, provider, providerId, providerToken, storeId);
  }

  /**
   * Body building is handed to the Apollo composer. The two flags decide whether the
   * persisted-query hash from operationId, the full document, or both go into the request, and
   * scalarTypeAdapters serialises any custom scalars.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Hash identifying this operation
  @Override
  public String operationId() {
    return "28dd993c27d6acbadc5a05618abda1699c35d1ac4b0a8d6468ada9a747f31b1f";
  }

  // Minified query document
  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public Data wrapData(Data data) {
    // Response data already has the Data type, so wrapping goes through castData, which returns
    // its argument unchanged.
    return castData(data);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper is made on each call, and each DataMapper builds its own chain of nested
    // mappers.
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

  /**
   * A fluent alternative to the constructor. The setters accept anything, including null, and all
   * validation waits for build(), so a missing value only fails there in checkNotNull.
   */
  public static final class Builder {
    private String projectId;

    private String provider;

    private String providerId;

    private String providerToken;

    private String storeId;

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setProvider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder setProviderId(String providerId) {
      this.providerId = providerId;
      return this;
    }

    public Builder setProviderToken(String providerToken) {
      this.providerToken = providerToken;
      return this;
    }

    public Builder setStoreId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public SignInWithGameServiceMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(provider, "provider == null");
      Utils.checkNotNull(providerId, "providerId == null");
      Utils.checkNotNull(providerToken, "providerToken == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignInWithGameServiceMutation(projectId, provider, providerId, providerToken, storeId);
    }
  }

  /**
   * Holds the five argument values in two forms: the typed fields feed the marshaller that writes
   * the request's variables, and the values map backs valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String provider;

    private final String providerId;

    private final String providerToken;

    private final String storeId;

    /**
     * transient keeps the map out of Java serialization. LinkedHashMap preserves the put order
     * below, so valueMap iterates in this order: projectId, provider, providerId, providerToken,
     * storeId.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    Variables(String projectId, String provider, String providerId,
        String providerToken, String storeId) {
      this.projectId = projectId;
      this.provider = provider;
      this.providerId = providerId;
      this.providerToken = providerToken;
      this.storeId = storeId;
      this.values.put("projectId", projectId);
      this.values.put("provider", provider);
      this.values.put("providerId", providerId);
      this.values.put("providerToken", providerToken);
      this.values.put("storeId", storeId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the variables cannot be altered through it after
      // construction.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("provider", provider);
          writer.writeString("providerId", providerId);
          writer.writeString("providerToken", providerToken);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response, holding the signInWithGameService result, which may be null.
   */
  public static class Data implements LorreRelOperation.Data {
    /**
     * The single entry describes the root field. Its arguments map each of the input object's five
     * keys to a variable of the same name. The true flag marks the field as nullable, so a null
     * result becomes a Data whose field is null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("signInWithGameService", "signInWithGameService", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(5)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "provider")
            .build())
            .put("providerId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "providerId")
            .build())
            .put("providerToken", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "providerToken")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
          .build())
        .build(), true, Collections.emptyList())
    };

    final SignInWithGameService signInWithGameService;

    /**
     * Caches for toString and hashCode are filled lazily. volatile makes a value written by one
     * thread visible to others. Two threads that race both compute the same value, because the
     * fields they read are final.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Data(SignInWithGameService signInWithGameService) {
      this.signInWithGameService = signInWithGameService;
    }

    public SignInWithGameService getSignInWithGameService() {
      return signInWithGameService;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.signInWithGameService == null ? that.signInWithGameService == null : this.signInWithGameService.equals(that.signInWithGameService));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null result, h = (1 * 1000003) ^ 0 = 1000003. Otherwise the
      // result's hash is XORed into 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (signInWithGameService == null) ? 0 : signInWithGameService.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      // The string is built once and reused, which holds because every field it prints is final.
      if (stringCache == null) {
        stringCache = "Data{"
          + "signInWithGameService=" + signInWithGameService
          + "}";
      }
      return stringCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per DataMapper and reused for every read it performs.
       */
      final SignInWithGameService.SignInWithGameServiceMapper signInWithGameServiceMapper = new SignInWithGameService.SignInWithGameServiceMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader only when the field holds an object. For a null field,
        // signInWithGameService stays null and Data is built with null.
        final SignInWithGameService signInWithGameService = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignInWithGameService>() {
          @Override
          public SignInWithGameService read(ResponseReader reader) {
            return signInWithGameServiceMapper.map(reader);
          }
        });
        return new Data(signInWithGameService);
      }
    }
  }

  /**
   * Payload of the sign-in result: a required __typename plus an optional token, provider and
   * member.
   */
  public static class SignInWithGameService {
    /**
     * Index order matters, because the mapper reads FIELDS[0] to FIELDS[3] as typename, token,
     * provider and member. Only __typename is marked non-nullable (false).
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("token", "token", null, true, Collections.emptyList()),
        ResponseField.forString("provider", "provider", null, true, Collections.emptyList()),
        ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final String token;

    final String provider;

    final Member member;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public SignInWithGameService(String typename, String token,
        String provider, Member member) {
      // __typename is the one required value. A null here fails construction, while the other
      // three may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.token = token;
      this.provider = provider;
      this.member = member;
    }

    public Member getMember() {
      return member;
    }

    public String getToken() {
      return token;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInWithGameService) {
        SignInWithGameService that = (SignInWithGameService) o;
        // typename is compared directly because the constructor guarantees it is non-null. The
        // other fields use a null-aware comparison.
        return this.typename.equals(that.typename)
         && (this.token == null ? that.token == null : this.token.equals(that.token))
         && (this.provider == null ? that.provider == null : this.provider.equals(that.provider))
         && (this.member == null ? that.member == null : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash, starting from 1, and a null field
      // contributes 0. Because each step multiplies before it XORs, swapping the values of two
      // fields generally changes the hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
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
        stringCache = "SignInWithGameService{"
          + "__typename=" + typename + ", "
          + "token=" + token + ", "
          + "provider=" + provider + ", "
          + "member=" + member
          + "}";
      }
      return stringCache;
    }

    public static final class SignInWithGameServiceMapper implements ResponseFieldMapper<SignInWithGameService> {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public SignInWithGameService map(ResponseReader reader) {
        // Reads follow the FIELDS order. A missing or null __typename reaches the constructor and
        // fails there.
        final String typename = reader.readString(FIELDS[0]);
        final String token = reader.readString(FIELDS[1]);
        final String provider = reader.readString(FIELDS[2]);
        final Member member = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new SignInWithGameService(typename, token, provider, member);
      }
    }
  }

  /**
   * Member profile returned by sign-in: a required __typename and id, and three Boolean flags that
   * may be null.
   */
  public static class Member {
    /**
     * FIELDS[1] is built with forCustomType, which the mapper relies on when it casts it to
     * CustomTypeField. Keep id at index 1, or update the cast.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forBoolean("push", "push", null, true, Collections.emptyList()),
        ResponseField.forBoolean("night", "night", null, true, Collections.emptyList()),
        ResponseField.forBoolean("ad", "ad", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Boolean push;

    final Boolean night;

    final Boolean ad;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // id is non-null both here and in its FIELDS entry, so a reply without one fails mapping.
      this.id = Utils.checkNotNull(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
    }

    public String getId() {
      return id;
    }

    /**
     * The flags are Boolean objects that may be null, so callers must handle null before unboxing.
     */
    public Boolean push() {
      return push;
    }

    public Boolean night() {
      return night;
    }

    public Boolean getAd() {
      return ad;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.push == null ? that.push == null : this.push.equals(that.push))
         && (this.night == null ? that.night == null : this.night.equals(that.night))
         && (this.ad == null ? that.ad == null : this.ad.equals(that.ad));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // This uses the same fold as SignInWithGameService over five fields. A null flag contributes
      // 0, false contributes 1237 and true contributes 1231, so the three states of a flag hash
      // differently.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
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
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad
          + "}";
      }
      return stringCache;
    }

    public static final class MemberMapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID scalar is read through the custom-type path so that the registered ID adapter
        // converts it, and it arrives here as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean push = reader.readBoolean(FIELDS[2]);
        final Boolean night = reader.readBoolean(FIELDS[3]);
        final Boolean ad = reader.readBoolean(FIELDS[4]);
        return new Member(typename, id, push, night, ad);
      }
    }
  }
}
