/*
 * Binary record type identified by id 182, whose text form opens with an [SXPI] tag.
 */
package solroren;

import records.BiffRecord;
import util.StateListener;

public final class PivotInfoRecord extends BiffRecord {
    @Override
    public String toString() {
        new StringBuffer().append("[SXPI]\n");
        throw null;
    }

    @Override
    public int dataSize() {
        throw null;
    }

    @Override
    public void writeData(StateListener stateListener) {
        throw null;
    }

    @Override
    public short sid() {
        return (short) 182;
    }
}
