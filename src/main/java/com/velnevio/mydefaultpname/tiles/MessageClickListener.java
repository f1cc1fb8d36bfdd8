/*
 * Opens the message details screen for one message when a view is tapped.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;

final class MessageClickListener implements View.OnClickListener {
	final LinearLayout layout;
	final MessageData	message;

	MessageClickListener(LinearLayout layout, MessageData message) {
		super();
		this.layout = layout;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// The context comes from the stored layout rather than the tapped view. The message guid
		// travels under the messageId extra for the details activity to read.
		Context ctx = layout.getContext();
		Intent msg = new Intent(ctx, MessageDetailsActivity.class);
		msg.putExtra("messageId", message.getGuid());
		ctx.startActivity(msg);
	}
}
