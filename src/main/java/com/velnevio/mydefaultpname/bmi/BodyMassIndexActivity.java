/*
 * Lets the user enter a weight and a height, pick standard or metric units, and see a body mass
 * index rounded to one decimal place. onCreate binds the views, picks the non-metric calculator,
 * and attaches a unit selector footer whose changes come back through onCheckedChanged. It also
 * wires the calculate button, the table button and a text watcher. A calculate click runs
 * bmiCalculator and calls showResult. Any edit or unit switch calls resetCalculation, so a shown
 * figure lasts only until the inputs or units change.
 */
package com.velnevio.mydefaultpname.bmi;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.mydefaultpname.base.BaseActivity;

import app.table.DefaultBannerController;

import app.dravoria.ActionBarFactory;

import app.util.AppHelper;

import app.view.ColorTouchListener;

import y3.DoubleOperation;

import landerix.FooterBuilder;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the radio-group listener itself, so the unit selector footer built in onCreate reports
 * its changes straight to onCheckedChanged.
 */
public class BodyMassIndexActivity extends BaseActivity
		implements RadioGroup.OnCheckedChangeListener {

	@BindView(com.velnevio.eventsatfmi.R.id.weight_et)
	EditText weight;
	@BindView(com.velnevio.eventsatfmi.R.id.height_et)
	EditText height;
	@BindView(com.velnevio.eventsatfmi.R.id.results_tv)
	TextView results;
	@BindView(com.velnevio.eventsatfmi.R.id.base_view)
	RelativeLayout baseView;
	@BindView(com.velnevio.eventsatfmi.R.id.height_iv)
	ImageView heightIcon;
	@BindView(com.velnevio.eventsatfmi.R.id.weight_iv)
	ImageView weightIcon;
	@BindView(com.velnevio.eventsatfmi.R.id.height_tv)
	TextView heightText;
	@BindView(com.velnevio.eventsatfmi.R.id.weight_tv)
	TextView weightText;
	@BindView(com.velnevio.eventsatfmi.R.id.body_mass_index_tv)
	TextView bodyMassIndexLabel;
	@BindView(com.velnevio.eventsatfmi.R.id.calculate_btn)
	Button calculateButton;
	@BindView(com.velnevio.eventsatfmi.R.id.body_mass_table_btn)
	Button bodyMassTable;
	@BindView(com.velnevio.eventsatfmi.R.id.scroll_view)
	ScrollView scrollView;

	/**
	 * Used as the hide flags argument of toggleSoftInput in showResult; zero adds no extra flag.
	 */
	public final static int DEFAULT_FLAG = 0;
	/**
	 * Created in onCreate before any calculator is requested, and onCheckedChanged depends on it
	 * already existing.
	 */
	private DefaultBannerController unitHelper = null;
	/**
	 * Package-private so CalculateClickListener can call apply(weight, height) on it, in that
	 * argument order. It is replaced on every unit change.
	 */
	DoubleOperation bmiCalculator = null;
	/**
	 * Keeps at most one fractional digit and drops a trailing zero, so 22.857 shows as 22.9 and
	 * 23.0 shows as 23.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.#");
	private TextWatcher textWatcher = null;

	@Override
	protected final void setupViews() {
		this.menuHelper = ActionBarFactory.create(16, getConference());
		this.menuHelper.setTitle(getString(com.velnevio.eventsatfmi.R.string.body_mass_calculator));
	}

	/**
	 * Hides result fields until the user is ready to recalculate.
	 * */
	final void resetCalculation() {
		bodyMassTable.setVisibility(View.INVISIBLE);
		bodyMassIndexLabel.setVisibility(View.INVISIBLE);
		results.setText("");
		// Brings calculate back after showResult hid it; without this step no new calculation
		// could be started.
		calculateButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Handles the switch of the units from Standard to Metric and vice-versa.
	 *
	 * @param group
	 *            The selected group of radio buttons.
	 * @param checkedId
	 *            The ID of the selected radio button.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tag of the selected button must be a String or the cast fails. A metric match
		// selects calculator 0 with kilogram and centimetre hints, and any other tag selects
		// calculator 1 with pound and inch hints.
		if(((String) group.findViewById(checkedId)
				.getTag())
				.equals(getString(com.velnevio.eventsatfmi.R.string.metric))) {
			bmiCalculator = unitHelper.forUnitSystem(0);
			weight.setHint(getString(com.velnevio.eventsatfmi.R.string.weight_in_kilograms));
			height.setHint(getString(com.velnevio.eventsatfmi.R.string.height_in_centimeters));
			// Clears the shown result, because it was computed in the previous units.
			resetCalculation();
		} else {
			bmiCalculator = unitHelper.forUnitSystem(1);
			weight.setHint(getString(com.velnevio.eventsatfmi.R.string.weight_in_pounds));
			height.setHint(getString(com.velnevio.eventsatfmi.R.string.height_in_inches));
			resetCalculation();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any bound view field below is used.
		setContentViewAndBind(com.velnevio.eventsatfmi.R.layout.body_mass_index);
		unitHelper = new DefaultBannerController(12);
		// Starts with the same calculator that the non-metric branch of onCheckedChanged selects.
		bmiCalculator = unitHelper.forUnitSystem(1);
		// LinkedHashMap keeps insertion order, so standard is handed to the footer before metric,
		// and each key equals its value.
		Map<String, String> radioUnitsMap = new LinkedHashMap<>(4);
		radioUnitsMap.put(getString(com.velnevio.eventsatfmi.R.string.standard), getString(com.velnevio.eventsatfmi.R.string.standard));
		radioUnitsMap.put(getString(com.velnevio.eventsatfmi.R.string.metric), getString(com.velnevio.eventsatfmi.R.string.metric));
		FooterBuilder footerBuilder = new FooterBuilder(this);
		footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
		footerBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
		footerBuilder.setOnCheckedChangeListener(this);
		footerBuilder.setContainer(baseView);
		footerBuilder.setAnchorView(scrollView);
		footerBuilder.setOptions(radioUnitsMap);
		footerBuilder.build().attachToParent();

		//  this code sets the colors of the unit icons to the navBgColor.
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
			// Color.parseColor throws IllegalArgumentException if the configured string is not a
			// colour it recognises.
			int tintColor = Color.parseColor(getConfigInfo().getNavBgColor());
			AppHelper.tintImageDrawable(heightIcon, tintColor);
			AppHelper.tintImageDrawable(weightIcon, tintColor);
			heightText.setTextColor(tintColor);
			weightText.setTextColor(tintColor);
		}

		// Calculate the BMI when the button is clicked
		calculateButton.setOnClickListener(new CalculateClickListener(this));

		//if there's a navbgcolor get the shape and fill it set the button listener to get a touch response
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
			// The button background must be a GradientDrawable shape, otherwise this cast throws
			// ClassCastException.
			GradientDrawable background = (GradientDrawable) calculateButton.getBackground();
			background.setColor(Color.parseColor(getConfigInfo().getNavBgColor()));
			calculateButton.setOnTouchListener(new ColorTouchListener(getConfigInfo().getNavBgColor()));
		}

		//set the bodymasstable on click listener
		bodyMassTable.setOnClickListener(new BodyMassTableClickListener(this));

		//set the bodymasstable button color if there's a navbgcolor setting
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
			GradientDrawable background = (GradientDrawable) bodyMassTable.getBackground();
			background.setColor(Color.parseColor(getConfigInfo().getNavBgColor()));
			//set a touch response
			bodyMassTable.setOnTouchListener(new ColorTouchListener(getConfigInfo().getNavBgColor()));
		}
		// One watcher serves both fields, so editing either of them hides the last result.
		textWatcher = new BodyMassIndexTextWatcher(this);
		weight.addTextChangedListener(textWatcher);
		height.addTextChangedListener(textWatcher);
	}

	/**
	 * Function to show the results
	 *
	 * @param bodyMassIndex
	 *            The final calculated body mass index.
	 * */
	final void showResult(double bodyMassIndex) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, DEFAULT_FLAG);
		// Calculate stays hidden until resetCalculation brings it back, which ties the shown
		// result to the inputs that produced it.
		calculateButton.setVisibility(View.INVISIBLE);
		bodyMassIndexLabel.setVisibility(View.VISIBLE);
		bodyMassTable.setVisibility(View.VISIBLE);
		results.setText(decimalFormat.format(bodyMassIndex));
	}

}
