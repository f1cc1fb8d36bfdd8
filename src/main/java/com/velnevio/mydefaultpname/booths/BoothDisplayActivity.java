package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.staff.BoothStaff;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Shows one booth passed in the "boothData" extra: logo, company name, booth number, the
 * description, the social links (a tap opens the link) and the booth staff. The co-exhibitor logo
 * slots exLogo1 to exLogo4 stay hidden.
 */
public class BoothDisplayActivity extends BaseActivity {

	ImageView logo;
	TextView companyName;
	TextView boothNumber;
	TextView companyScrollableData;
	ImageView exLogo1;
	ImageView exLogo2;
	ImageView exLogo3;
	ImageView exLogo4;
	ImageView facebookLink;
	ImageView linkedInLink;
	ImageView twitterLink;
	ImageView instagramLink;
	HorizontalScrollView horizontalScrollView;
	LinearLayout staffLayout;

	BoothData booth = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		booth = (BoothData) getIntent().getSerializableExtra("boothData");
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.booth_display);
		showBooth();
	}

	@Override
	protected void setupViews() {
		BannerViewBinder binder = new BannerViewBinder(getAppInfo(), getBannerView(), analytics,
				getTileHelper());
		setBannerView(binder.resolveBanner("Expo"));
	}

	private void showBooth() {
		companyName.setText(booth.getCompanyDisplayName(false));
		if (AppHelper.hasText(booth.getCompanyBoothNumber())) {
			boothNumber.setText(getString(R.string.booth_number_label, booth.getCompanyBoothNumber()));
			boothNumber.setVisibility(View.VISIBLE);
		} else {
			boothNumber.setVisibility(View.GONE);
		}
		if (booth.hasLogo()) {
			logo.setVisibility(View.VISIBLE);
			analytics.displayImage(logo, booth.getBitmapURL());
		} else {
			logo.setVisibility(View.GONE);
		}
		// The long description is shown when there is one, else the short one.
		companyScrollableData.setText(AppHelper.hasText(booth.getCompanyDescriptionLong())
				? booth.getCompanyDescriptionLong() : booth.getCompanyDescriptionShort());

		exLogo1.setVisibility(View.GONE);
		exLogo2.setVisibility(View.GONE);
		exLogo3.setVisibility(View.GONE);
		exLogo4.setVisibility(View.GONE);

		showLink(facebookLink, booth.getCompanyFacebook());
		showLink(linkedInLink, booth.getCompanyLinkedIn());
		showLink(twitterLink, booth.getCompanyTwitter());
		showLink(instagramLink, booth.getCompanyInstagram());
		boolean anyLink = facebookLink.getVisibility() == View.VISIBLE
				|| linkedInLink.getVisibility() == View.VISIBLE
				|| twitterLink.getVisibility() == View.VISIBLE
				|| instagramLink.getVisibility() == View.VISIBLE;
		horizontalScrollView.setVisibility(anyLink ? View.VISIBLE : View.GONE);

		showStaff();
	}

	private void showLink(ImageView view, final String url) {
		if (AppHelper.hasText(url)) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(v -> Navigation.openUrl(v.getContext(), url));
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/** One row per staff member: name with pronouns, position and organization. */
	private void showStaff() {
		staffLayout.removeAllViews();
		BoothStaff staff = null;
		if (AppHelper.hasText(booth.getBoothStaff())) {
			staff = new Gson().fromJson(booth.getBoothStaff(), BoothStaff.class);
		}
		if (staff == null || staff.isEmpty()) {
			staffLayout.setVisibility(View.GONE);
			return;
		}
		LayoutInflater inflater = getLayoutInflater();
		for (BoothStaffItem item : staff) {
			View row = inflater.inflate(R.layout.booth_staff_row, staffLayout, false);
			TextView name = (TextView) row.findViewById(R.id.staff_name);
			name.setText(AppHelper.buildNameWithPronouns(item.getFirstName() + " " + item.getLastName(),
					item.getSuffix(), name.getTextSize()));
			TextView position = (TextView) row.findViewById(R.id.staff_position);
			position.setText(item.getPosition());
			position.setVisibility(AppHelper.hasText(item.getPosition()) ? View.VISIBLE : View.GONE);
			TextView organization = (TextView) row.findViewById(R.id.staff_organization);
			organization.setText(item.getOrganization());
			organization.setVisibility(AppHelper.hasText(item.getOrganization()) ? View.VISIBLE : View.GONE);
			staffLayout.addView(row);
		}
		staffLayout.setVisibility(View.VISIBLE);
	}
}
