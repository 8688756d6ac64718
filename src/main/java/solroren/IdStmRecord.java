/*
 * Fixed two-byte record with id 213 whose only field is always written as zero; toString prints
 * that same zero between [SXIDSTM] tags.
 */
package solroren;

import records.BiffRecord;
import text.TextBuffers;
import util.ReadingDao;
import util.StateListener;

public final class IdStmRecord extends BiffRecord {
    @Override
    public int dataSize() {
        // Matches the single short written by writeData.
        return 2;
    }

    @Override
    public String toString() {
        StringBuffer buffer = TextBuffers.of("[SXIDSTM]\n", "    .idstm      =");
        buffer.append(ReadingDao.format(0));
        buffer.append('\n');
        buffer.append("[/SXIDSTM]\n");
        return buffer.toString();
    }

    @Override
    public void writeData(StateListener stateListener) {
        stateListener.writeShort(0);
    }

    @Override
    public short sid() {
        return (short) 213;
    }
}
