/*
 * Appends values to a caller's buffer in order. concat4 returns the builder's whole content,
 * including any text already in it. concatWithNumber returns nothing and leaves the result in the
 * StringBuffer.
 */
package app.support;

public final class TextBuilderUtil {
    public static String concat4(StringBuilder builder, String text1, String text2, String text3, String text4) {
        builder.append(text1);
        builder.append(text2);
        builder.append(text3);
        builder.append(text4);
        return builder.toString();
    }

    public static void concatWithNumber(StringBuffer builder, int number, String text1, String text2) {
        builder.append(number);
        builder.append(text1);
        builder.append(text2);
    }
}
