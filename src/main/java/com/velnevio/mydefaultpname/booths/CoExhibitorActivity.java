package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Lists the co-exhibitors of the booth passed in the "boothDataExtra" extra: the booth's company
 * name as heading and its co-exhibitor text below it.
 */
public class CoExhibitorActivity extends BaseActivity {

	private BoothData booth = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		booth = (BoothData) getIntent().getSerializableExtra("boothDataExtra");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.co_exhibitors);
		((TextView) findViewById(R.id.company_name)).setText(booth.getCompanyDisplayName(false));
		((TextView) findViewById(R.id.co_exhibitors_text)).setText(Html.fromHtml(booth.getCoExhibitors()));
	}

	@Override
	protected void setupViews() {
	}
}
