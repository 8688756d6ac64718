package encoding;

/**
 * Fallback encoder for types that have no registered encoder. It does not know how to encode
 * such a value and always throws.
 */
public final class UnknownTypeEncoder implements m8.e_2 {

    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void a(Object obj, Object context) {
        // Every call throws, so a type without a registered encoder fails here, naming its
        // canonical class.
        throw new m8.c_2(androidx.activity.result.a_2.e("Couldn't find encoder for type ")
                .append(obj.getClass().getCanonicalName()).toString());
    }
}
