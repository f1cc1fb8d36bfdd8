/*
 * View tag for a child row: its cached views plus the group it was inflated for.
 */
package app.ui2;

final class ChildViewHolder
{

    public int groupPosition;
    public RowHolder holder;

    public ChildViewHolder(RowHolder holder, int groupPosition)
    {
        this.groupPosition = groupPosition;
        this.holder = holder;
    }
}
