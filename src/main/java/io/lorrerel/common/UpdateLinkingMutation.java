package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * Typed wrapper for the UpdateLinking mutation. It pairs the query text with its variables and
 * with the mappers that turn a response into Data. The variable names here, in Variables and in
 * Data.FIELDS must all stay identical.
 */
public final class UpdateLinkingMutation implements T.k_2 {
    public static final String QUERY_DOCUMENT = V.k_2.a("mutation UpdateLinking($projectId: String, $memberId: String, $username: String, $provider: String, $email: String) {\n"
            + "  updateLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, provider: $provider, email: $email}) {\n"
            + "    __typename\n"
            + "    linking {\n"
            + "      __typename\n"
            + "      id\n"
            + "    }\n"
            + "  }\n"
            + "}");

    public static final T.m_2 OPERATION_NAME = new T.m_2() {
        public String name() {
            return "UpdateLinking";
        }
    };

    private final Variables variables;

    /**
     * All five arguments are optional wrappers; none is a plain String. The Builder passes
     * T.i_2.a() for any setter that was not called, so build() never hands a Java null to these
     * checks.
     */
    public UpdateLinkingMutation(T.i_2 projectId, T.i_2 memberId, T.i_2 username, T.i_2 provider, T.i_2 email) {
        V.p_2.b(projectId, "projectId == null");
        V.p_2.b(memberId, "memberId == null");
        V.p_2.b(username, "username == null");
        V.p_2.b(provider, "provider == null");
        V.p_2.b(email, "email == null");
        variables = new Variables(projectId, memberId, username, provider, email);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String d() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this mutation.
    public String b() {
        return "31b70f5801190f3ce2a29b3bdfa320bf405d92420f174082f091d22c9c8f05bd";
    }

    public T.m_2 name() {
        return OPERATION_NAME;
    }

    public V.m_2 c() {
        return new Data.DataMapper();
    }

    public Variables f() {
        return variables;
    }

    public s2.g_2 a(boolean pretty, boolean disableCaching, T.r_2 scalarTypeAdapters) {
        return V.h_2.a(this, pretty, disableCaching, scalarTypeAdapters);
    }

    /**
     * Returns its argument unchanged. Data already has the final shape, so the response is not
     * reshaped.
     */
    public Data reshapeData(Data Data) {
        return Data;
    }

    /**
     * The cast holds for data produced by the mapper from c(), which only ever builds Data.
     */
    public Object e(T.l_2.b_2 data) {
        return reshapeData((Data) data);
    }

    /**
     * Holds the mutation's variables in two forms: the map from c() and the writer from b(). Both
     * must list the same keys under the same conditions.
     */
    public static final class Variables extends T.l_2.c_2 {
        private final T.i_2 projectId;

        private final T.i_2 memberId;

        private final T.i_2 username;

        private final T.i_2 provider;

        private final T.i_2 email;

        /**
         * A LinkedHashMap keeps keys in insertion order: projectId, memberId, username, provider,
         * email. That is the same order in which b() writes them.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        Variables(T.i_2 projectId, T.i_2 memberId, T.i_2 username, T.i_2 provider, T.i_2 email) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.username = username;
            this.provider = provider;
            this.email = email;
            // A key is added only when the wrapper's b flag is set, otherwise it is left out. If
            // no setter was called on the Builder, the map stays empty.
            if (projectId.b) {
                this.values.put("projectId", projectId.a);
            }
            if (memberId.b) {
                this.values.put("memberId", memberId.a);
            }
            if (username.b) {
                this.values.put("username", username.a);
            }
            if (provider.b) {
                this.values.put("provider", provider.a);
            }
            if (email.b) {
                this.values.put("email", email.a);
            }
        }

        /**
         * Mirrors the constructor's checks one for one, so the writer and c() always cover the
         * same variables. The String casts rely on the values coming from the Builder's setters,
         * which take only String.
         */
        public V.f_2 b() {
            return new V.f_2() {
                public void a(V.g_2 writer) {
                    if (UpdateLinkingMutation.Variables.this.projectId.b) {
                        writer.a("projectId", (String) UpdateLinkingMutation.Variables.this.projectId.a);
                    }
                    if (UpdateLinkingMutation.Variables.this.memberId.b) {
                        writer.a("memberId", (String) UpdateLinkingMutation.Variables.this.memberId.a);
                    }
                    if (UpdateLinkingMutation.Variables.this.username.b) {
                        writer.a("username", (String) UpdateLinkingMutation.Variables.this.username.a);
                    }
                    if (UpdateLinkingMutation.Variables.this.provider.b) {
                        writer.a("provider", (String) UpdateLinkingMutation.Variables.this.provider.a);
                    }
                    if (UpdateLinkingMutation.Variables.this.email.b) {
                        writer.a("email", (String) UpdateLinkingMutation.Variables.this.email.a);
                    }
                }
            };
        }

        /**
         * The unmodifiable view stops callers from changing the variables. values is only filled
         * in the constructor, so the view does not change afterwards.
         */
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(this.values);
        }
    }

    public static final class Builder {
        /**
         * Every field starts as T.i_2.a(). An unset field therefore reaches Variables with its b
         * flag clear, rather than as null.
         */
        private T.i_2 projectId = T.i_2.a();

        private T.i_2 memberId = T.i_2.a();

        private T.i_2 username = T.i_2.a();

        private T.i_2 provider = T.i_2.a();

        private T.i_2 email = T.i_2.a();

        public Builder setProjectId(String projectId) {
            this.projectId = T.i_2.b(projectId);
            return this;
        }

        public Builder setMemberId(String memberId) {
            this.memberId = T.i_2.b(memberId);
            return this;
        }

        public Builder setUsername(String username) {
            this.username = T.i_2.b(username);
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = T.i_2.b(provider);
            return this;
        }

        public Builder setEmail(String email) {
            this.email = T.i_2.b(email);
            return this;
        }

        Builder() {
        }

        public UpdateLinkingMutation build() {
            return new UpdateLinkingMutation(this.projectId, this.memberId, this.username, this.provider, this.email);
        }
    }

    public static class Data implements T.l_2.b_2 {
        /**
         * The argument map repeats the input object of QUERY_DOCUMENT. Each entry names a variable
         * whose variableName must match a key in Variables. Renaming one side without the others
         * breaks the binding.
         */
        static final T.p_2[] FIELDS = new T.p_2[] {T.p_2.f("updateLinking", "updateLinking", new V.o_2(1)
                .b("input", new V.o_2(5)
                .b("projectId", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "projectId")
                .a())
                .b("memberId", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "memberId")
                .a())
                .b("username", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "username")
                .a())
                .b("provider", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "provider")
                .a())
                .b("email", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "email")
                .a())
                .a())
                .a(), true, Collections.EMPTY_LIST) };

        final UpdateLinkingMutation.UpdateLinking updateLinking;

        /**
         * The cached toString and hashCode are safe to compute lazily because every field they
         * read is final. Two threads racing here can only store the same value twice.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UpdateLinkingMutation.UpdateLinking updateLinking) {
            this.updateLinking = updateLinking;
        }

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
                // With updateLinking null this gives 1000003 ^ 0 = 1000003. The flag is set after
                // the value, so a reader that sees the flag also sees the value.
                this.$hashCode = 1000003 ^ ((this.updateLinking == null) ? 0 : this.updateLinking.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "updateLinking=" + this.updateLinking
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements V.m_2 {
            final UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper updateLinkingMapper = new UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper();

            public UpdateLinkingMutation.Data a(V.n_2 reader) {
                // updateLinking may come back null, and Data, equals and hashCode all accept that.
                UpdateLinkingMutation.UpdateLinking updateLinking = (UpdateLinkingMutation.UpdateLinking)reader.d(UpdateLinkingMutation.Data.FIELDS[0], new V.n_2.c_2() {
                    public UpdateLinkingMutation.UpdateLinking a(V.n_2 reader) {
                        return UpdateLinkingMutation.Data.DataMapper.this.updateLinkingMapper.a(reader);
                    }
                });
                return new UpdateLinkingMutation.Data(updateLinking);
            }
        }
    }

    public static class UpdateLinking {
        /**
         * The mapper reads by position: [0] is __typename and [1] is linking. Reordering this
         * array changes which field each read uses.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), T.p_2.f("linking", "linking", null, true, Collections.EMPTY_LIST) };

        final String typename;

        final UpdateLinkingMutation.Linking linking;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UpdateLinking(String typename, UpdateLinkingMutation.Linking linking) {
            this.typename = (String) V.p_2.b(typename, "__typename == null");
            this.linking = linking;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateLinking) {
                UpdateLinking that = (UpdateLinking)o;
                return (this.typename.equals(that.typename) && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking)));
            }
            return false;
        }

        /**
         * Worked example with linking null: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003.
         * The multiplications wrap around in int arithmetic, as Java defines for int overflow.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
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

        public static final class UpdateLinkingMapper implements V.m_2 {
            final UpdateLinkingMutation.Linking.LinkingMapper linkingMapper = new UpdateLinkingMutation.Linking.LinkingMapper();

            public UpdateLinkingMutation.UpdateLinking a(V.n_2 reader) {
                String typename = reader.a(UpdateLinkingMutation.UpdateLinking.FIELDS[0]);
                final UpdateLinkingMutation.Linking linking = (UpdateLinkingMutation.Linking)reader.d(UpdateLinkingMutation.UpdateLinking.FIELDS[1], new V.n_2.c_2() {
                    public UpdateLinkingMutation.Linking a(V.n_2 reader) {
                        return UpdateLinkingMutation.UpdateLinking.UpdateLinkingMapper.this.linkingMapper.a(reader);
                    }
                });
                return new UpdateLinkingMutation.UpdateLinking(typename, linking);
            }
        }
    }

    public static class Linking {
        /**
         * [0] is __typename and [1] is id. id is built with CustomType.ID, which the mapper's cast
         * below depends on.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), T.p_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST) };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values pass through V.p_2.b here. In UpdateLinking only typename does, and linking
         * may stay null.
         */
        public Linking(String typename, String id) {
            this.typename = (String) V.p_2.b(typename, "__typename == null");
            this.id = (String) V.p_2.b(id, "id == null");
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateLinkingMutation.Linking) {
                UpdateLinkingMutation.Linking that = (UpdateLinkingMutation.Linking)o;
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
                this.$toString = "Linking{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id
                        + "}";
            return this.$toString;
        }

        public static final class LinkingMapper implements V.m_2 {
            public UpdateLinkingMutation.Linking a(V.n_2 reader) {
                String typename = reader.a(UpdateLinkingMutation.Linking.FIELDS[0]);
                // The cast to T.p_2.b_2 relies on FIELDS[1] being the entry created by T.p_2.b
                // with CustomType.ID.
                String id = (String)reader.f((T.p_2.b_2)UpdateLinkingMutation.Linking.FIELDS[1]);
                return new UpdateLinkingMutation.Linking(typename, id);
            }
        }
    }
}
