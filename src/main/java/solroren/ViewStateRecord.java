/*
 * Fixed two-byte record with id 227 whose only field is always written as zero; toString prints
 * that same zero between [SXVS] tags.
 */
package solroren;

import records.BiffRecord;
import text.TextBuffers;
import util.ReadingDao;
import util.StateListener;

public final class ViewStateRecord extends BiffRecord {
    @Override
    public int dataSize() {
        // Matches the single short written by writeData.
        return 2;
    }

    @Override
    public String toString() {
        StringBuffer buffer = TextBuffers.of("[SXVS]\n", "    .vs      =");
        buffer.append(ReadingDao.format(0));
        buffer.append('\n');
        buffer.append("[/SXVS]\n");
        return buffer.toString();
    }

    @Override
    public void writeData(StateListener stateListener) {
        stateListener.writeShort(0);
    }

    @Override
    public short sid() {
        return (short) 227;
    }
}
