/*
 * Base for reading tables stored in a ByteBuffer. init locates a table and its vtable of 16-bit
 * field offsets, and fieldOffset maps a vtable slot to a byte offset within the table.
 */
package app.table;

import java.nio.ByteBuffer;

public abstract class BaseTable {
    protected int tableOffset;
    protected ByteBuffer buffer;
    private int vtableOffset;
    private int vtableSize;

    public BaseTable() {
        DefaultBannerController.initialize();
    }

    // Returns the vtable entry of a field, or 0 when the table does not contain it.
    protected final int fieldOffset(int i) {
        return i < this.vtableSize ? this.buffer.getShort(this.vtableOffset + i) : 0;
    }

    protected final void init(ByteBuffer byteBuffer, int i) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.tableOffset = i;
            // The table starts with a signed 32-bit distance back to its vtable, and the vtable's
            // first short holds its own size in bytes.
            this.vtableOffset = i - byteBuffer.getInt(i);
            this.vtableSize = this.buffer.getShort(this.vtableOffset);
            return;
        }
        this.tableOffset = 0;
        this.vtableOffset = 0;
        this.vtableSize = 0;
    }
}
