package app.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import app.image.ImageLoaderManager;
import app.util.AppHelper;
import image.display.ImageConfig;

/**
 * Fills a booth row of the sponsor list: company name, sponsor level and logo. The flag
 * HIDE_LOGOS (67108864) leaves the logo out.
 */
public final class BoothRowBinder {

	public static final int HIDE_LOGOS = 67108864;

	private final int flags;
	private final Conference conference;

	public BoothRowBinder(int flags, Conference conference) {
		this.flags = flags;
		this.conference = conference;
	}

	public void bind(View row, BoothData booth, ImageLoaderManager imageLoader, ImageConfig options) {
		TextView name = (TextView) row.findViewById(R.id.booth_company_name);
		TextView level = (TextView) row.findViewById(R.id.booth_number);
		ImageView logo = (ImageView) row.findViewById(R.id.booth_logo);
		row.findViewById(R.id.bookmarked).setVisibility(View.GONE);
		row.findViewById(R.id.visited).setVisibility(View.GONE);

		name.setText(booth.getCompanyDisplayName(false));
		if (AppHelper.hasText(booth.getSponsorLevelLabel())) {
			level.setVisibility(View.VISIBLE);
			level.setText(booth.getSponsorLevelLabel());
		} else {
			level.setVisibility(View.GONE);
		}
		if ((flags & HIDE_LOGOS) == 0 && booth.hasLogo()) {
			logo.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(logo, booth.getBitmapURL(), options);
		} else {
			logo.setVisibility(View.GONE);
		}
	}
}
