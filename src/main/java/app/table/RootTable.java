/*
 * Entry point for reading the buffer. fromBuffer switches the caller's buffer to little-endian and
 * finds the root table at the offset stored at the buffer's current position. The root exposes an
 * int in slot 4 and a vector of table offsets in slot 6, and readItem uses that vector to
 * re-position a caller-supplied ItemTable for any index.
 */
package app.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends BaseTable {
    public static RootTable fromBuffer(ByteBuffer byteBuffer) {
        RootTable rootTable = new RootTable();
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Example: if the int at position 0 is 12, the root table starts at byte 12.
        rootTable.init(byteBuffer, byteBuffer.position() + byteBuffer.getInt(byteBuffer.position()));
        return rootTable;
    }

    public final int getVersion() {
        int fieldOffset = fieldOffset(4);
        return fieldOffset == 0 ? 0 : this.buffer.getInt(fieldOffset + this.tableOffset);
    }
    public final int getLength() {
        int fieldOffset = fieldOffset(6);
        // The vector length is stored just before its first element.
        return fieldOffset != 0 ? this.buffer.getInt(vectorBegin(fieldOffset) - 4) : 0;
    }
    public final void readItem(ItemTable itemTable, int i) {
        int fieldOffset = fieldOffset(6);
        if (fieldOffset != 0) {
            fieldOffset = vectorBegin(fieldOffset) + (i * 4);
            // Each vector element is an offset relative to its own position, so adding that
            // position gives the start of the item table.
            itemTable.init(this.buffer, this.buffer.getInt(fieldOffset) + fieldOffset);
        }
    }
    // Position of the first element of the vector referenced by the field.
    private int vectorBegin(int i) {
        i += this.tableOffset;
        i += this.buffer.getInt(i);
        return i + 4;
    }
}
