/*
 * Holds one record in final public fields: a code, a label, a count, a flag byte and the payload
 * bytes. The array is stored as given, so its contents can still change.
 */
package app.payload;

public final class TaggedPayload {

    public final int code;

    public final String label;

    public final int count;

    public final byte flags;

    public final byte[] payload;

    public TaggedPayload(int code, String message, int count, int digestLen, byte flags, byte[] payload) {

        this.code = code;
        // The constructor's message argument becomes the label field.
        this.label = message;
        this.count = count;
        this.flags = flags;
        this.payload = payload;
    }

    @Override
    public String toString() {

        // Only the class name, code and label appear. For example, code 7 with label "ok" gives
        // "app.payload.TaggedPayload [7 ok]".
        return new StringBuffer(64)
                .append(TaggedPayload.class.getName())
                .append(" [")
                .append(code)
                .append(" ")
                .append(label)
                .append("]")
                .toString();
    }
}
