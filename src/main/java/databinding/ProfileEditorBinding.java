package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnevio.eventsatfmi.R;

/**
 * View binding of the profile_editor layout (the attendee profile editor's pages), written as the
 * view-binding generator would: one field per view with an id, looked up once when the layout is
 * inflated.
 */
public final class ProfileEditorBinding implements ViewBinding {

	private final View root;
	public final View rootLayout;
	public final TextView progressText;
	public final TextView titleText;
	public final TextView instructionsText;
	public final LinearLayout pageContainer;
	public final View bottomNav;
	public final View previousButton;
	public final TextView nextButton;

	private ProfileEditorBinding(View root) {
		this.root = root;
		this.rootLayout = root.findViewById(R.id.rootLayout);
		this.progressText = (TextView) root.findViewById(R.id.progressText);
		this.titleText = (TextView) root.findViewById(R.id.titleText);
		this.instructionsText = (TextView) root.findViewById(R.id.instructionsText);
		this.pageContainer = (LinearLayout) root.findViewById(R.id.pageContainer);
		this.bottomNav = root.findViewById(R.id.bottomNav);
		this.previousButton = root.findViewById(R.id.previousButton);
		this.nextButton = (TextView) root.findViewById(R.id.nextButton);
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static ProfileEditorBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ProfileEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.profile_editor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return new ProfileEditorBinding(root);
	}
}
