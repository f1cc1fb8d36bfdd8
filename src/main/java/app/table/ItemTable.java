/*
 * Reads one item record from the shared buffer. Scalar fields come through vtable slots 4, 6, 8,
 * 12 and 14, and a vector of ints comes through slot 16. Every getter returns 0 or false when its
 * slot is absent, so missing fields read as defaults. RootTable.readItem positions an instance by
 * calling init.
 */
package app.table;

import java.nio.ByteBuffer;

public final class ItemTable extends BaseTable {
    public final int getId() {
        int fieldOffset = fieldOffset(4);
        return fieldOffset == 0 ? 0 : this.buffer.getInt(fieldOffset + this.tableOffset);
    }
    public final int getLength() {
        int fieldOffset = fieldOffset(16);
        // The vector length is stored just before its first element.
        return fieldOffset != 0 ? this.buffer.getInt(vectorBegin(fieldOffset) - 4) : 0;
    }
    public final short getLevel() {
        int fieldOffset = fieldOffset(12);
        return fieldOffset == 0 ? (short) 0 : this.buffer.getShort(fieldOffset + this.tableOffset);
    }
    public final short getKind() {
        int fieldOffset = fieldOffset(8);
        return fieldOffset == 0 ? (short) 0 : this.buffer.getShort(fieldOffset + this.tableOffset);
    }
    /**
     * Element i sits 4*i bytes after the first element; i is not checked against getLength, so
     * callers must keep 0 <= i < getLength().
     */
    public final int getItem(int i) {
        int fieldOffset = fieldOffset(16);
        return fieldOffset != 0 ? this.buffer.getInt(vectorBegin(fieldOffset) + (i * 4)) : 0;
    }
    public final boolean isActive() {
        int fieldOffset = fieldOffset(6);
        // A single stored byte, where any nonzero value reads as true.
        return (fieldOffset == 0 || this.buffer.get(this.tableOffset + fieldOffset) == (byte) 0) ? false : true;
    }
    public final short getPriority() {
        int fieldOffset = fieldOffset(14);
        return fieldOffset == 0 ? (short) 0 : this.buffer.getShort(fieldOffset + this.tableOffset);
    }
    // Position of the first element of the vector referenced by the field.
    private int vectorBegin(int i) {
        i += this.tableOffset;
        i += this.buffer.getInt(i);
        return i + 4;
    }
}
