package type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

/** The GDPRInput input object of setMember; the SDK sets none of its fields. */
public final class GdprInput implements InputType {

    @Override
    public InputFieldMarshaller marshaller() {
        return writer -> { };
    }
}
