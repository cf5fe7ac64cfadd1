package type;

import com.apollographql.apollo.api.ScalarType;

/** The schema's custom scalars and the Java class each is read as. */
public enum CustomType implements ScalarType {
    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public String className() {
            return "java.lang.String";
        }
    }
}
