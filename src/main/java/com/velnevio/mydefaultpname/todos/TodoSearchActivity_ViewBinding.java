package com.velnevio.mydefaultpname.todos;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class TodoSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private TodoSearchActivity target;

  public TodoSearchActivity_ViewBinding(TodoSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.addTodo = Utils.findRequiredViewAsType(source, R.id.add_todo_tv, "field 'addTodo'", TextView.class);
    target.landeRix = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'landeRix'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);

    Resources res = source.getContext().getResources();
    target.open = res.getString(R.string.open);
    target.closed = res.getString(R.string.closed);
    target.all = res.getString(R.string.all);
  }

  @Override
  public final void unbind() {
    TodoSearchActivity target = this.target;
    // target doubles as a guard, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTodo = null;
    target.landeRix = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
