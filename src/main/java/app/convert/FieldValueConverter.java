/*
 * Declares FieldValue as its supported type; every other behaviour comes unchanged from
 * BaseConverter.
 */
package app.convert;

import time.FieldValue;

public class FieldValueConverter extends BaseConverter {

    /**
     * Singleton instance.
     */
    public static final FieldValueConverter INSTANCE = new FieldValueConverter();

    @Override
    public Class<?> getSupportedType() {
        return FieldValue.class;
    }
}
