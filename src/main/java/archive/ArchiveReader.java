/*
 * Reads a run of entries from a stream and keeps them either as entries or as fixed-size blocks.
 * The constructor reads entries until one is shorter than 512 and sums their lengths into
 * totalSize. It then builds a Decoder from the access code and that total and links the decoder
 * back to this reader. If the decoder's info is shorter than 4096, the entries are written into
 * one buffer and cut into 64-byte blocks, and the entry list is emptied. writeTo and size see only
 * the entries that were kept, while setPosition writes through to the decoder's position and
 * buffer.
 */
package archive;

import a0.ByteUtil;
import a0.Settings;
import dd.Decoder;
import dd.Reader;
import ed.Block;
import ed.Entry;
import ed.Source;
import jd.Position;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ArchiveReader implements ArchiveSource, Source {

    public int totalSize;
    public EntryList entries;
    public BlockList blocks;
    public Decoder decoder;
    public static final Block[] EMPTY_BLOCKS = new Block[0];

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        EntryList list = this.entries;
        if (list.hasEntries())
            for (int i = 0; i < list.entries.length; i++)
                list.entries[i].writeOut(stream);
    }

    public ArchiveReader(String accessCode, InputStream stream) throws IOException {
        Settings settings = bd.Defaults.settings;
        List<Entry> list = new ArrayList<>();
        totalSize = 0;
        Entry entry;
        // Reading stops at the first entry that is not a full 512-byte one
        do {
            entry = new Entry(stream, settings);
            // An entry of length zero is dropped, and since zero is not 512 it also ends the loop.
            if (entry.length > 0) {
                list.add(entry);
                totalSize += entry.length;
            }
        } while (entry.length == 512);
        Entry[] entryArray = (Entry[])list.toArray(new Entry[list.size()]);
        entries = new EntryList(settings, entryArray);
        decoder = new Decoder(accessCode, totalSize);
        decoder.owner = this;
        if (decoder.info.length < 4096) {
            // Small content is regrouped into 64-byte blocks
            int size = totalSize;
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            for (int i = 0; i < entryArray.length; i++)
                entryArray[i].writeTo((OutputStream)byteArrayOS);
            byte[] buffer = byteArrayOS.toByteArray();
            size += 64;
            int blockLen = 64;
            // With size already raised by 64, this is totalSize divided by 64 rounded up: 512
            // bytes gives 575 / 64 = 8 blocks, 520 gives 583 / 64 = 9, and 0 gives none.
            int blockCount = (size - 1) / blockLen;
            Block[] blocks = (Block[])new Block[blockCount];
            for (int i = 0; i < blockCount; i++)
                blocks[i] = new Block(settings, buffer, i);
            this.blocks = new BlockList(settings, blocks);
            // Once the content lives in blocks the entry list is emptied, so size() returns 0 and
            // writeTo writes nothing.
            entryArray = new Entry[0];
            entries = new EntryList(settings, entryArray);
        } else {
            this.blocks = new BlockList(settings, EMPTY_BLOCKS);
        }
    }
    @Override
    public int size() {
        EntryList list = this.entries;
        return (list.hasEntries()) ? list.entries.length : 0;
    }

    @Override
    public void setPosition(int index) {
        Reader reader = decoder;
        Position position = reader.position;
        byte[] buffer = reader.buffer;
        int size = index;
        // The index is stored both in the position object and as an int in the decoder buffer at
        // the position's offset, which keeps the two in step.
        position.value = size;
        ByteUtil.putInt(buffer, position.offset, size);
    }

    public static final class BlockList {

        public Block[] blocks;

        public BlockList(Settings settings, Block[] blocks) {
            this.blocks = (Block[])blocks.clone();
        }
    }

    public static final class EntryList {
        public Entry[] entries;

        public EntryList(Settings settings, Entry[] entries) {
            this.entries = entries.clone();
        }

        public boolean hasEntries() {
            return entries.length > 0;
        }
    }

}
