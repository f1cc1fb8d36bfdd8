/*
 * Shows a single message in a dialog without a title. newInstance stores the text in the arguments
 * under "msg", onCreate copies it into the field, and onCreateView puts it into the dialog_msg
 * text view. The instance is retained across configuration changes.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velnevio.eventsatfmi.R;

public class MessageDialogFragment extends DialogFragment
{
	String message = null;

	public static MessageDialogFragment newInstance(String message)
	{
		MessageDialogFragment fragment = new MessageDialogFragment();

		Bundle args = new Bundle();
		args.putString("msg", message);

		fragment.setArguments(args);

		return fragment;
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.message = this.getArguments().getString("msg");
		this.setRetainInstance(true);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_dialog, container, false);
		TextView tv = (TextView) view.findViewById(R.id.dialog_msg);
		tv.setText(this.message);
		return view;
	}

	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window dialogWindow = dialog.getWindow();
		// requestFeature must be called before the dialog's content is set, which is why it is
		// done here on the freshly created dialog.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	public final void onDestroyView() {
		// When the view of this retained fragment is destroyed on a configuration change, the
		// dialog would report a dismissal that removes the fragment. Clearing the dismiss message
		// prevents that.
		if ((this.getDialog() != null) && (this.getRetainInstance())) {
			this.getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}
}
