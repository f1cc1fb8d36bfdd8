package common.ui;

import android.view.View;

import com.velnevio.eventsatfmi.R;

import app.util.AppHelper;

/**
 * OnClickListener which decorates another OnClickListener to delegate
 * when the specified filterValue contains the filterKey. Otherwise
 * a dialog is shown with an error message.
 */
public final class KeywordGateClickListener implements android.view.View.OnClickListener {

    /**
     * Keyword that the value has to contain.
     */
    private final String filterKey;

    /**
     * Value that is searched for the keyword.
     */
    private final String filterValue;

    private final String errorMessage;
    
    /**
     * The decorated OnClickListener to delegate requests to if
     * the keyword check passes.
     */
    private final android.view.View.OnClickListener delegate;

    /**
     * Creates a new KeywordGate
     *
     * @param keyReference keyword that the value has to contain
     * @param value value that is checked
     * @param message error message, the default one is used when empty
     * @param listener the OnClickListener to delegate to
     */
    public KeywordGateClickListener(String keyReference, String value, String message, android.view.View.OnClickListener listener) {
        super();

        filterKey = keyReference;
        filterValue = value;
        errorMessage = message;
        
        delegate = listener;
    }

    @Override
    public void onClick(View v) {
        if (!AppHelper.hasText(filterValue) || !AppHelper.hasText(filterKey)) {
            // default no requirements
            delegate.onClick(v);
            return;
        }

        // The comparison is case-insensitive: key "VIP" passes for value "vip pass".
        if (filterValue.toLowerCase().contains(filterKey.toLowerCase())) {
            // we pass this particular keyword check, so continue forwarding
            // our onclick
            delegate.onClick(v);
        } else { 
        	// An empty error message falls back to the generic access-level message.
        	if(AppHelper.hasText(errorMessage)){
        		AppHelper.showAlertDialog(v.getContext(), "Error", errorMessage);
        	}else{
        		AppHelper.showAlertDialog(v.getContext(), "Error", v.getContext().getString(R.string.access_level_error_message));
        	}
        }
    }

}
