/*
 * Feeds the navigation drawer's expandable list from a list of NavItem groups, and each group's
 * children come from getChildren. The group's flags pick one of three layouts: a section header
 * when disabled, an expandable row with an indicator that turns, or a plain text row. Child rows
 * reuse recycled views through a ViewHolder tag, while group rows are inflated anew on every call.
 */
package app.nav;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;

import java.util.List;

public final class NavListAdapter extends BaseExpandableListAdapter {
    private List groups;
    private LayoutInflater inflater;

    public NavListAdapter(FragmentActivity activity, List list) {
        this.groups = list;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        // A group without setChildren returns null here and would throw. getChildrenCount reports
        // 0 for such a group, so the list has no child positions to ask for.
        return ((NavItem) this.groups.get(i)).getChildren().get(i2);
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int i, int i2) {
        // Every id is 0. hasStableIds returns false, so the list is told not to treat ids as
        // stable identities.
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        TextView textView;
        // A new row is inflated only when no recycled view is passed in. Its TextView is cached in
        // a ViewHolder tag, so recycled rows skip findViewById.
        if (view == null) {
            view = this.inflater.inflate(R.layout.nav_expandable_item, viewGroup, false);
            textView = (TextView) view.findViewById(R.id.list_content);
            view.setTag(new ViewHolder(textView));
        } else {
            textView = ((ViewHolder) view.getTag()).label;
        }
        textView.setText(((NavItem) ((NavItem) this.groups.get(i)).getChildren().get(i2)).getTitle());
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i) {
        List children = ((NavItem) this.groups.get(i)).getChildren();
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int i) {
        return 0L;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        View inflate;
        NavItem navItem = (NavItem) getGroup(i);
        // Disabled is tested first, so an item that is both disabled and expandable draws as a
        // header.
        if (navItem.isDisabled()) {
            // Group views are inflated with a null parent and ignore the recycled view argument.
            // Inflating with no parent drops the root's layout params from the XML.
            inflate = this.inflater.inflate(R.layout.nav_list_header, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.list_item_section_text)).setText(navItem.getTitle());
        } else if (navItem.isExpandable()) {
            inflate = this.inflater.inflate(R.layout.nav_expandable_text, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.list_content)).setText(navItem.getTitle());
            // The continuable view is turned 90 degrees while the group is expanded (z true) and
            // back to 0 when it collapses.
            inflate.findViewById(R.id.continuable).setRotation(z ? 90.0f : 0.0f);
        } else {
            inflate = this.inflater.inflate(R.layout.nav_list_text, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.list_content)).setText(navItem.getTitle());
        }
        return inflate;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i, int i2) {
        // Every child row can be tapped.
        return true;
    }
}
