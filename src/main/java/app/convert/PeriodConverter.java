/*
 * Declares time.AlarmsViewModel as its supported type; everything else is inherited from
 * BaseConverter.
 */
package app.convert;

import time.AlarmsViewModel;

public class PeriodConverter extends BaseConverter {

    /**
     * Singleton instance.
     */
    public static final PeriodConverter INSTANCE = new PeriodConverter();

    @Override
    public Class<?> getSupportedType() {
        return AlarmsViewModel.class;
    }
}
