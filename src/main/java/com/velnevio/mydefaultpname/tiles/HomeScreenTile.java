/*
 * Builds the view for one home-screen grid tile from its widget settings. createView stacks up to
 * four children in a RelativeLayout: a background image, a bottom gradient, an icon and a heading,
 * each added only when the widget asks for it. It then adds a background colour, a border, touch
 * feedback and the click listener. The icon and heading are positioned relative to each other
 * through their view ids. Icons load through one registry-provided image loader with the options
 * built in the constructor.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import image.display.ConfigurableImageListener;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.image.ImageLoaderManager;
import touch.TouchFeedbackListener;
import app.util.AppHelper;

public final class HomeScreenTile extends BaseTile {

	/**
	 * Built per tile in the constructor; EXACTLY scaling asks the loader to size each icon to its
	 * target view.
	 */
	private ImageConfig imageOptions;
	private ImageLoaderManager imageLoader6 = ImageCacheRegistry.getOrCreate(0);

	public HomeScreenTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int row, ListenerFactory listenerFactory) {
		super(grid, widget, conference, row, listenerFactory);
		
		// build a shared configuration for the icons
		final ImageConfigBuilder b = new ImageConfigBuilder();
		b.setScaleType(ImageScaleType.EXACTLY);
		imageOptions = b.build();
	}

	@Override
	public final View createView(Context ctx) {
		RelativeLayout container = new RelativeLayout(ctx);
		
		if (AppHelper.hasText(getWidget().getAccessibilityLabel())) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		// Width 0 with a weight makes the TableRow share its width among tiles in proportion to
		// calculateWidth, while the height is fixed to the icon height.
		int sizeHeight = (int) this.getIconHeight(ctx);
		TableRow.LayoutParams tileLayout = new TableRow.LayoutParams(0, sizeHeight);
		tileLayout.weight = this.calculateWidth(ctx);
		container.setLayoutParams(tileLayout);
		
		ImageView gradient;
		RelativeLayout.LayoutParams overlayContainer;
		ImageView icon = null;
		TextView label;

		int w = this.getTileWidth(ctx);
		// The phone background replaces the default only on screens that are not large, and only
		// when a default background image is also set; without a default image the phone image is
		// never shown.
		if (AppHelper.hasText(getWidget().getBgImage())) {
			if (!isLargeScreen(ctx) && AppHelper.hasText(getWidget().getBackgroundPhoneImage())) {
				this.addImageView(container, w, this.getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(), false);
			} else {
				this.addImageView(container, w, this.getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(), false);
			}
		}

		if (getWidget().isBgImageGradOn()) {
			gradient = new CustomRoundedImageView(container.getContext());
			float r = getWidget().getBorderRadius();
			((CustomRoundedImageView)gradient).setCornerRadius(r, r, r, r);
			// The gradient spans the tile width and is pinned to the bottom edge, so it shades
			// only the lower part of the tile.
			overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			overlayContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			gradient.setLayoutParams(overlayContainer);
			gradient.setImageDrawable(container.getContext().getResources().getDrawable(R.drawable.bottom_gradient));
			gradient.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// inset the gradient by the border width
			int margin = (int) getWidget().getBorderWidth();
			gradient.setPadding(margin, margin, margin, margin);
			container.addView(gradient);
		}

		if (AppHelper.hasText(getWidget().getIconName())) {
			icon = new CustomRoundedImageView(container.getContext());
			if ("left".equals(getWidget().getIconJustification())) {
				overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				overlayContainer.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if ("right".equals(getWidget().getIconJustification())) {
				overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				overlayContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}
			overlayContainer.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			
			int shortMinispacer = container.getContext().getResources().getDimensionPixelSize(R.dimen.minispacer);
			// A widget six columns wide gets four times the spacer above and below the icon; for
			// example, a 4 px spacer becomes 16 px.
			if (getWidget().getWidth() == 6) {
				shortMinispacer = shortMinispacer*4;
			}
			overlayContainer.setMargins(0, shortMinispacer, 0, shortMinispacer);
			icon.setLayoutParams(overlayContainer);

			// The icon takes the full tile width when there is no heading. Rounded tiles narrower
			// than three columns get a fixed 140 px. Otherwise the icon gets the tile width
			// divided by 2.5 plus spacer padding; for example, 500 px gives 200 px. getHeading()
			// must not be null here.
			if (getWidget().getHeading().isEmpty()) {
				icon.getLayoutParams().width = w;
			} else if ((getWidget().getBorderRadius() != 0) && !(getWidget().getWidth() >= 3)) {
				icon.getLayoutParams().width = 140;
			} else {
				icon.getLayoutParams().width = (int) (w / 2.5);
				icon.setPadding(0, shortMinispacer, 0, shortMinispacer);
			}

			icon.setAdjustViewBounds(true);
			icon.setCropToPadding(true);

			// With a tint, the listener recolours the loaded icon; without one, the image is shown
			// as downloaded.
			if (getWidget().hasIconTint()) {
				imageLoader6.displayImageWithOptionsAndListener(
						icon,
						new ConfigurableImageListener(getWidget().getIconTint(), 1),
						imageOptions,
						this.getGrid().getImageBaseUrl() + "/" + getWidget().getIconName());
			} else {
				imageLoader6.displayImageWithOptions(icon, this.getGrid().getImageBaseUrl() + "/" + getWidget().getIconName(), imageOptions);
			}
			// The heading's RIGHT_OF and LEFT_OF rules refer to this id, so it must be set before
			// layout.
			icon.setId(R.id.homeScreenIconId);
			container.addView(icon);
		}

		if (AppHelper.hasText(getWidget().getHeading())) {
			label = new TextView(container.getContext());
			// 0xFF000000, opaque black, is passed as the fallback heading colour.
			label.setTextColor(AppHelper.parseColorOr(0xFF000000, getWidget().getHeadingColor()));

			int gravity = 81; // Bottom, centered horizontally
			overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			if ("left".equals(getWidget().getHeadingJustification())) {
				gravity = 3; // Left
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				gravity = 5; // Right
			}

			// A top location, or any unrecognised location, adds no vertical rule, so the label
			// stays at the container's top.
			if (!"top".equals(getWidget().getHeadingLocation())) {
				if ("bottom".equals(getWidget().getHeadingLocation())) {
					overlayContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if ("center".equals(getWidget().getHeadingLocation())) {
					overlayContainer.addRule(RelativeLayout.CENTER_VERTICAL, -1);
				}
			}

			overlayContainer.setMargins(8, 5, 8, 3);

			// For a left or right icon the params are replaced, so the location rule and margins
			// set above are dropped and the heading sits beside the icon. A left icon resets
			// gravity to 16, and a right icon ORs 16 into the justification gravity.
			if (icon != null) { // We have an icon, so lets add the heading next to it if needed. 
				if ("left".equals(getWidget().getIconJustification())) {
					overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					overlayContainer.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
					gravity = 16;
				} else if ("right".equals(getWidget().getIconJustification())) {
					overlayContainer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					overlayContainer.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
					gravity = gravity | 16;
				}
				// The icon's own params are changed so it stacks below or above the caption. Both
				// rules point at the caption id that is set on the label further down.
				RelativeLayout.LayoutParams tmp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
				if ("top".equals(getWidget().getHeadingLocation())) {
					tmp.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if ("bottom".equals(getWidget().getHeadingLocation())) {
					tmp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
					overlayContainer.bottomMargin = label.getContext().getResources().getDimensionPixelSize(R.dimen.minispacer);
				} else if ("center".equals(getWidget().getHeadingLocation())) {
					// a centered heading adds no rule to the icon
				}
			}

			// The text size depends on whether an icon was added, so the same heading may render
			// at different sizes.
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(container.getContext(), getWidget(), icon != null));
			label.setGravity(gravity);
			label.setLayoutParams(overlayContainer);
			label.setId(R.id.homeScreenCaptionId);
			label.setSingleLine(false);
			// Headings may contain <br/> tags, which become line breaks in the multi-line label.
			label.setText(getWidget().getHeading().replace("<br/>", "\n"));
			if (getWidget().isBold()) {
				label.setTypeface(label.getTypeface(), Typeface.BOLD);
			}
			container.addView(label);
		}

		// The colour drawable keeps the widget's corner radius. A border is drawn only when a
		// border colour is set and the width is positive.
		if (AppHelper.hasText(getWidget().getBgRGBA())) {
			int background = app.util.UiHelpers.parseRgba(getWidget().getBgRGBA());
			GradientDrawable colorize = new GradientDrawable();
			colorize.setCornerRadius(getWidget().getBorderRadius());
			colorize.setColor(background);
			if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				// The stroke is twice the configured width, so 1.5 becomes 3 px. The 10 px padding
				// keeps the children inside the border.
				colorize.setStroke((int) (getWidget().getBorderWidth() * 2.0), app.util.UiHelpers.parseRgba(getWidget().getBorderColor()));
				int dimension = 10;
				container.setPadding(dimension, dimension, dimension, dimension);
			}
			container.setBackground(colorize);
			// The parsed colour is turned back into an eight-digit hex string for touch feedback;
			// for example, 0xFF336699 becomes #FF336699.
			container.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", background), 1));
		}

		// callback is inherited from BaseTile and decides what tapping anywhere on the tile does.
		View.OnClickListener c = callback.createClickListener(getWidget());
		container.setOnClickListener(c);
		
		return container;
	}
}
