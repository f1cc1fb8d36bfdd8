/*
 * Builds the Android view for one home-screen tile, with the layout chosen by an integer tile type
 * fixed at construction. The constructor picks an image loader and display options for that type.
 * createView switches on the same type and assembles a RelativeLayout sized for a TableRow by
 * weight and height, then adds captions, images, borders, backgrounds and click listeners from the
 * widget's settings. Types 5 and 6 and every other unlisted value go to the mission, profile and
 * QR builders. The message tile fills its list through addMessageRows only after its holder has
 * been laid out. Every helper loads images through the same loader and options fields, so each
 * image follows the settings of the tile's type.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import app.util.SharedHelpers;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerDao;
import com.velnevio.mydefaultpname.banners.BannerSelector;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.BannerRefreshEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDataQuery;
import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import app.util.UiHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import app.labels.LabelLookup;
import app.session.SessionState;
import touch.TouchFeedbackListener;
import common.ui.KeywordGateClickListener;
import app.util.AppHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A tile whose whole look depends on tileType. Fields used here but not declared here, such as
 * conference and callback, come from BaseTile, as do the sizing helpers getIconHeight,
 * calculateWidth and getTileWidth.
 */
public class HomeScreenTileView extends BaseTile {
	
	/**
	 * Read by both the constructor and createView. Values 0 to 6 pick specific layouts. createView
	 * renders any other value as a QR tile, while the constructor configures any unknown value the
	 * same way as type 0.
	 */
	public final int tileType;

	/**
	 * Assigned in every constructor branch, so it is set before createView or any helper runs.
	 * addMessageRows reads it through the tile reference because that method is static.
	 */
	private ImageLoaderManager imageLoader4;
	/**
	 * Display options built once per tile in the constructor and passed with most image requests.
	 * Calls to displayImage without options do not use them.
	 */
	private ImageConfig imageOptions;

	/**
	 * Decides from the widget's blur mode whether the profile tile shows a blurred background.
	 * Mode 2 always does and mode 0 never does. Any other non-zero mode does only when the account
	 * has no share photo. For example, mode 1 with a share photo gives false, mode 1 without one
	 * gives true, and mode 3 without one gives true.
	 */
	private boolean usesBlurredBackground() {
		final int blurMode = getWidget().getBackgroundImageBlurMode();
		return blurMode == 2
				|| (blurMode != 0 &&
				!hasSharePhoto());
	}

	/**
	 * Stores the tile type and prepares image loading for it. Layout and data work waits until
	 * createView is called with a Context.
	 */
	public HomeScreenTileView(
			final HomeScreenGrid parent,
			final HomeScreenWidget widget,
			final Conference conference,
			final int colCount,
			final ListenerFactory listenerFactory,
			final int tileType
	) {
		// The base class keeps the grid, widget, conference, column count and listener factory
		// that every builder below reads through getWidget, getGrid, conference and callback.
		super(parent, widget, conference,colCount, listenerFactory);
		
		// Set before the switch because the switch reads it, and createView reads it again later.
		this.tileType = tileType;
		
		// default is listed before case 0, so an unrecognised type falls through into case 0's
		// configuration. Types 0 and 5 cache in memory and on disk, and types 3 and 6 cache on
		// disk only. Types 4 and 5 decode with power-of-two sampling, and all others scale
		// EXACTLY.
		switch (tileType) {
		default:
		case 0:
			// Every branch asks the registry for slot 0, so all tile types share the same loader
			// and only the display options differ.
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);
			// The builder is declared once here and reassigned in later cases. All cases of a
			// switch share one scope, so redeclaring it would not compile. Each case creates a
			// fresh builder, so no settings carry over from another case.
			ImageConfigBuilder builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);
			builder.setCacheInMemory(true);
			builder.setCacheOnDisk(true);
			imageOptions = builder.build();
			break;
		case 1:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);
			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);
			// No explicit cache flags are set here, so this option set relies on whatever defaults
			// the builder has.
			imageOptions = builder.build();
			break;
		case 2:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);

			imageOptions = builder.build();
			break;
		case 3:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);
			builder.setCacheOnDisk(true);
			imageOptions = builder.build();
			break;
		case 4:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			// IN_SAMPLE_POWER_OF_2 lets the decoder shrink by powers of two instead of scaling to
			// the exact target size.
			builder.setScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
			imageOptions = builder.build();
			break;
		case 5:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
			builder.setCacheInMemory(true);
			builder.setCacheOnDisk(true);
			imageOptions = builder.build();
			break;
		case 6:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);
			builder.setCacheOnDisk(true);
			imageOptions = builder.build();
			break;
		case 7:
			imageLoader4 = ImageCacheRegistry.getOrCreate(0);

			builder = new ImageConfigBuilder();
			builder.setScaleType(ImageScaleType.EXACTLY);
			imageOptions = builder.build();
			break;
		 
		}
	}

	/**
	 * Returns a fully wired view for this tile. Types 0 to 4 are built inline. Types 5 and 6 go to
	 * createMissionTile and createProfileTile, and anything else to createQrTile. Each call builds
	 * new views, so calling it twice gives two independent trees.
	 */
	@Override
	public View createView(final Context context) {
		switch (tileType) {
			// Custom tile: an optional caption over a colored, bordered background, optionally
			// overlaid with rows of subwidgets that are text headings or images.
			case 0: {
				// Despite the name this is a RelativeLayout. The caption's rules and the rows
				// container are positioned within it.
				final RelativeLayout linearLayout = new RelativeLayout(context);
				final String accessibilityLabel = getWidget().getAccessibilityLabel();
				if (AppHelper.hasText(accessibilityLabel)) {
					linearLayout.setContentDescription(accessibilityLabel);
				}

				// The height comes from the base class and is truncated to whole pixels. Width is
				// 0 with a weight, so a TableRow shares width among its tiles in proportion to
				// calculateWidth. For example, weights 1 and 2 get a third and two thirds.
				final int tileHeight = (int) getIconHeight(context);
				final TableRow.LayoutParams lParams = new TableRow.LayoutParams(
						0, tileHeight);
				lParams.weight = calculateWidth(context);
				linearLayout.setLayoutParams(lParams);

				// Add the caption
				if (AppHelper.hasText(getWidget().getHeading())) {
					final TextView tv = new TextView(linearLayout.getContext());
					
					if(AppHelper.hasText(getWidget().getHeadingColor())) {
						// The heading color must be a string Color.parseColor accepts, such as
						// #RRGGBB or #AARRGGBB. Otherwise it throws IllegalArgumentException and
						// the tile is not built.
						tv.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
					}

					// Filling the whole tile both ways lets gravity alone place the text
					// horizontally, while the rules below only move it vertically.
					final RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					// Only the exact lowercase values "left" and "right" change the alignment.
					// Null or any other value keeps the text centered.
					int justification = Gravity.CENTER_HORIZONTAL;
					if ("left".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.LEFT;
					} else if ("right".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.RIGHT;
					}

					// "top" needs no rule because RelativeLayout places a child at the top by
					// default. Null or an unknown location also leaves the caption at the top.
					if ("top".equals(getWidget().getHeadingLocation())) {

					} else if ("bottom".equals(getWidget().getHeadingLocation())) {
						rlTv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					} else if ("center".equals(getWidget().getHeadingLocation())) {
						rlTv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					}

					tv.setGravity(justification);
					tv.setLayoutParams(rlTv);
					// The caption id is what the icon lookup below and other caption-relative
					// rules refer to.
					tv.setId(R.id.homeScreenCaptionId);
					if (getWidget().isBold()) {
						// The heading is parsed as HTML, so markup inside it is rendered. Wrapping
						// it in b tags makes the whole heading bold on top of any markup it
						// already has.
						tv.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
					} else {
						tv.setText(Html.fromHtml(getWidget().getHeading()));
					}
					// Only "big" picks the large dimension. Any other value, including null, uses
					// the normal size. getDimension returns pixels, hence COMPLEX_UNIT_PX.
					if ("big".equals( getWidget().getFontSize())) {
						tv.setTextSize(
								TypedValue.COMPLEX_UNIT_PX, linearLayout.getContext().getResources().getDimension(R.dimen.tile_custom_text_size_large));
					} else {
						tv.setTextSize(
								TypedValue.COMPLEX_UNIT_PX, linearLayout.getContext().getResources().getDimension(R.dimen.tile_custom_text_size));
					}
					

					linearLayout.addView(tv);
				}

				// When an icon and a caption are both set, align with the caption
				if (AppHelper.hasText(getWidget().getIconName()) && AppHelper.hasText(getWidget().getHeading())) {
					// Only a view carrying the icon id is placed above the caption; this tile
					// adds no such view, so the lookup finds nothing.
					final View tv = linearLayout.findViewById(R.id.homeScreenIconId);
					if (tv != null) {
						final RelativeLayout.LayoutParams rlImg = (RelativeLayout.LayoutParams) tv.getLayoutParams();
						rlImg.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
					}
				}

				// Add the border around the element and slap a background color on it
				if (AppHelper.hasText(getWidget().getBgRGBA())) {
					// The same parsed int feeds both the drawable fill and the touch feedback
					// color string below, so the two stay in step.
					final int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());

					final GradientDrawable gradientDrawable = new GradientDrawable();

					// One radius rounds all four corners of the fill and of the stroke.
					gradientDrawable.setCornerRadius(getWidget().getBorderRadius());

					gradientDrawable.setColor(baseColor);

					// Add a border
					if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
						// The stroke is drawn only when a border color is set and the width is
						// positive. The width from getDoubleBorderWidth is truncated to whole
						// pixels.
						gradientDrawable.setStroke(
								(int) getDoubleBorderWidth(), UiHelpers.parseRgba(getWidget().getBorderColor()));
					}

					linearLayout.setBackground(gradientDrawable);
					// "#%08X" prints the color as eight uppercase hex digits, alpha first. For
					// example, opaque red 0xFFFF0000 is a negative int, and %X prints its
					// two's-complement bits as "#FFFF0000". Touch feedback is attached only when a
					// background color exists.
					linearLayout.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 1));
				}
				
				// When the widget is tapped perform the appropriate action
				linearLayout.setOnClickListener(callback.createClickListener(getWidget()));

				// If there are tile rows, then deal with them
				if (!((getWidget().getTileRowCollection() != null && getWidget().getTileRowCollection().size() > 0) || (getWidget().getRows() != null && getWidget().getRows().size() > 0))) {
					// With no rows from either source the tile is just the caption, background and
					// click handler, so no row container is created.
					return linearLayout;
				}
				// Rows stack vertically inside a container that fills the tile and is added last,
				// so it draws over the caption.
				final LinearLayout tileRows = new LinearLayout(context);
				tileRows.setOrientation(LinearLayout.VERTICAL);
				tileRows.setWeightSum(1.0f);

				final RelativeLayout.LayoutParams rowsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Rows are inset by twice the widget's border width, truncated to an int. For
				// example, a width of 1.5 gives 3 px of padding on every side.
				final int marginAdj = (int) (getWidget().getBorderWidth() * 2);
				tileRows.setPadding(marginAdj, marginAdj, marginAdj, marginAdj);
				tileRows.setLayoutParams(rowsParams);

				final HomeScreenWidget widget = getWidget();
				final Iterator<? extends TileRow> tileRowIterator;
				// The persisted tile-row collection is preferred over the plain row list when both
				// have entries. The same check decided the early return above.
				if (widget.getTileRowCollection() != null && widget.getTileRowCollection().size() > 0) {
					tileRowIterator = widget.getTileRowCollection().iterator();
				} else if (widget.getRows() != null && widget.getRows().size() > 0) {
					tileRowIterator = widget.getRows().iterator();
				} else {
					tileRowIterator = Collections.emptyIterator();
				}
				// Stays true until the first subwidget has been added
				boolean isFirst = true;
				// Each tile row becomes a horizontal LinearLayout whose height is a fraction of
				// the tile height.
				while (tileRowIterator.hasNext()) {
					final TileRow tileRow = tileRowIterator.next();
					// Computed before the row's subwidgets are processed by asking whether the
					// iterator has more rows. The bottom corners of the backgrounds and images
					// depend on it.
					final boolean isLastRow = !tileRowIterator.hasNext();

					final LinearLayout subwidgets = new LinearLayout(context);
					tileRows.setWeightSum(1.0f);
					subwidgets.setOrientation(LinearLayout.HORIZONTAL);
					// Row height is the row's scale factor times the tile height, truncated. For
					// example, 0.5 × 300 px gives 150 px. Scales that sum past 1 give rows taller
					// in total than the tile.
					final int rowHeight = (int) (tileRow.getScaleHeight() * tileHeight);

					subwidgets.setLayoutParams(new LinearLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight));

					final Iterator<? extends Subwidget> subwidgetIterator;
					// Same preference as for rows: the persisted subwidget collection first, then
					// the plain list, otherwise nothing.
					if (tileRow.getSubwidgetCollection() != null && tileRow.getSubwidgetCollection().size() > 0) {
						subwidgetIterator = tileRow.getSubwidgetCollection().iterator();
					} else if (tileRow.getSubwidgets() != null && tileRow.getSubwidgets().size() > 0) {
						subwidgetIterator = tileRow.getSubwidgets().iterator();
					} else {
						subwidgetIterator = Collections.emptyIterator();
					}
					// Each subwidget adds one child to the row, with width given by its weight.
					while (subwidgetIterator.hasNext()) {
						final Subwidget subwidget = subwidgetIterator.next();

						// Add background color to each.
						if (AppHelper.hasText(subwidget.getBgRGBA())) {

							// Touch feedback for the row is set from this color, replacing any set
							// by an earlier subwidget in the same row.
							final int baseColor = UiHelpers.parseRgba(subwidget.getBgRGBA());

							final GradientDrawable subwidgetBackground = new GradientDrawable();

							// Round the corners to match the outer box.
							final int roundCorners = getWidget().getBorderRadius();
							// GradientDrawable takes eight values as x/y pairs for top-left,
							// top-right, bottom-right and bottom-left. The first four round the
							// top edge and the last four the bottom edge.
							float[] outerRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

							// isFirst is true only for the very first subwidget of the whole tile,
							// and isLastRow for every subwidget of the final row. With one row and
							// one subwidget all corners are round. In a single row of two, the
							// first gets all corners and the second only the bottom ones.
							if (isFirst && isLastRow) {
								outerRadii = new float[]{roundCorners, roundCorners, roundCorners, roundCorners, roundCorners, roundCorners, roundCorners, roundCorners};
							} else if (isFirst) {
								outerRadii = new float[]{roundCorners, roundCorners, roundCorners, roundCorners, 0f, 0f, 0f, 0f};
							} else if (isLastRow) {
								outerRadii = new float[]{0f, 0f, 0f, 0f, roundCorners, roundCorners, roundCorners, roundCorners};
							}

							subwidgetBackground.setCornerRadii(outerRadii);

							// Slap on the background color.
							subwidgetBackground.setColor(baseColor);

							// The background goes on the row container, not on the subwidget's own
							// view. Each colored subwidget replaces it, so within a row the last
							// one with a color is what shows.
							subwidgets.setBackground(subwidgetBackground);
							subwidgets.setOnTouchListener(new TouchFeedbackListener(
									String.format("#%08X", baseColor), 1
							));
						}

						View element = null;

						// Handle Headers and Footers
						if (subwidget.getType() == 0) {
							// The heading helper sets its own weight and gravity from the
							// subwidget.
							element = createSubwidgetHeading(context, subwidget);
						} else if (subwidget.getType() == 1) {
							// Image
							final CustomRoundedImageView image = new CustomRoundedImageView(context);
							element = image;
							// Width 0 with the subwidget's scale as weight splits the row
							// proportionally. For example, weights 1 and 3 take a quarter and
							// three quarters.
							final LinearLayout.LayoutParams rlImg = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
							rlImg.weight = subwidget.getScaleWidth();
							image.setLayoutParams(rlImg);
							image.setAdjustViewBounds(true);
							image.setCropToPadding(true);
							image.setScaleType(ScaleType.CENTER_CROP);
							// Capping the image at the row height keeps adjustViewBounds from
							// growing the row beyond its computed height.
							image.setMaxHeight(rowHeight);

							// Get the border radius
							final int borderRadius = getWidget().getBorderRadius();

							// These arguments follow the same first-element and last-row logic as
							// the background radii. When isFirst is set the first two arguments
							// carry the radius, and when isLastRow is set the last two do.
							if (isFirst && isLastRow) {
								image.setCornerRadius(
										borderRadius,
										borderRadius,
										borderRadius,
										borderRadius
								);
							} else if (isFirst) {
								image.setCornerRadius(
										borderRadius,
										borderRadius,
										0,
										0
								);
							} else if (isLastRow) {
								image.setCornerRadius(
										0,
										0,
										borderRadius,
										borderRadius
								);
							}

							// Image URLs are the grid's base URL, a slash and the subwidget's
							// image name.
							imageLoader4.displayImageWithOptions(
									image,
									getGrid().getImageBaseUrl() + "/"
											+ subwidget.getImageName(),
									imageOptions);
						} else if (subwidget.getType() == 2) {
							element = createSubwidgetHeading(context, subwidget);
						}

						subwidgets.addView(element);
						// Cleared after the first subwidget is added, so only that one gets
						// first-element rounding.
						isFirst = false;
					}

					tileRows.addView(subwidgets);
				}
				// The row container fills the tile, so the rows cover the tile's background.
				linearLayout.addView(tileRows);
				return linearLayout;
			}

			// Tile with an optional background image, a rounded icon, up to three square hero
			// images in a strip, and a heading that is placed around them.
			case 1: {
				final RelativeLayout linearLayout = new RelativeLayout(context);
				final String accessibilityLabel = getWidget().getAccessibilityLabel();
				if (AppHelper.hasText(accessibilityLabel)) {
					linearLayout.setContentDescription(accessibilityLabel);
				}

				// There's an image?
				final boolean hasBgImage = AppHelper.hasText(getWidget().getBgImage())
						|| !BaseTile.isLargeScreen(context) && AppHelper.hasText(getWidget().getBackgroundPhoneImage());

				// This height is also used for the hero strip and for each square hero image.
				int height = (int) getIconHeight(context);

				// The height switches to WRAP_CONTENT only when there is a background image, the
				// heading is exactly empty (null does not count), the tile spans the full width
				// and rescaling is allowed. The image then decides the tile's height.
				if (hasBgImage
						&& "".equals(getWidget().getHeading()) // no text
						&& isFullWidth(context)
						&& getWidget().isImageRescaleToFullScreenAllowed()
				) {
					height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				}

				final TableRow.LayoutParams lParams = new TableRow.LayoutParams(
						0, height);
				lParams.weight = calculateWidth(context);
				linearLayout.setLayoutParams(lParams);
				// The tile's pixel width caps the background image and the icon.
				final int maxWidth = getTileWidth(context);

				// The phone-specific image replaces the main one only on non-large screens, and
				// only inside this branch, which requires the main background image to be set.
				if (AppHelper.hasText(getWidget().getBgImage())) {
					if (!isLargeScreen(context) && AppHelper.hasText(getWidget().getBackgroundPhoneImage())) {
						addImageView(
								linearLayout,
								maxWidth,
								getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(),
								false
						);
					} else {
						addImageView(
								linearLayout,
								maxWidth,
								getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(),
								false
						);
					}
				}

				// Add the icon in a rounded view.
				View iconImage = null;
				boolean hasIcon = false;
				// The icon is loaded from the grid's image base URL and added before the hero
				// strip and heading, so later views draw over it.
				if (AppHelper.hasText(getWidget().getIconName())) {
					hasIcon = true;
					final CustomRoundedImageView image = new CustomRoundedImageView(linearLayout.getContext());
					iconImage = image;
					final RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					// The islarge boolean resource picks the spacing. Small screens get 10 px
					// margins all round plus 30 px padding, and large screens get margins of 5,
					// 10, 5 and 0 with no padding.
					if(!linearLayout.getContext().getResources().getBoolean(R.bool.islarge)) {
						rlImg.setMargins(10, 10, 10, 10);
						image.setPadding(30, 30, 30, 30);
					} else {
						rlImg.setMargins(5, 10, 5, 0);
					}
					image.setLayoutParams(rlImg);
					image.setMaxWidth(maxWidth);
					image.setAdjustViewBounds(true);
					image.setCropToPadding(true);
					imageLoader4.displayImageWithOptions(
							image,
							getGrid().getImageBaseUrl() + "/" + getWidget().getIconName(),
							imageOptions);
					image.setId(R.id.homeScreenCaptionId);
					linearLayout.addView(image);
				}

				final LinearLayout imgLayout = new LinearLayout(context);
				// The hero strip is as tall as the tile. It aligns left only when image
				// justification is exactly "left", and right otherwise, including null.
				final RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
				imgLayoutParams.addRule(
						AppHelper.hasText(getWidget().getImageJustification()) 
								&& getWidget().getImageJustification().equals("left")
							? RelativeLayout.ALIGN_PARENT_LEFT
							: RelativeLayout.ALIGN_PARENT_RIGHT);
				imgLayout.setLayoutParams(imgLayoutParams);
				imgLayout.setOrientation(LinearLayout.HORIZONTAL);
				// The heading refers to this id to sit beside the strip.
				imgLayout.setId(R.id.heroIconHolderId);

				// Add hero image 1
				if (AppHelper.hasText(getWidget().getHeroImage1())) {
					// Each hero image is a square whose side is the tile height.
					imgLayout.addView(createHeroImage(context, height, getWidget().getHeroImage1()));
				}


				// Add hero images 2 and 3 unless on a small screen in portrait
				if (
						context.getResources().getBoolean(R.bool.islarge)
								|| (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
				) {
					// Hero images 2 and 3 appear only on large screens or when not in portrait, so
					// small portrait screens show at most one.
					if (AppHelper.hasText(getWidget().getHeroImage2())) {
						imgLayout.addView(createHeroImage(context, height, getWidget().getHeroImage2()));
					}

					if (AppHelper.hasText(getWidget().getHeroImage3())) {
						imgLayout.addView(createHeroImage(context, height, getWidget().getHeroImage3()));
					}
				}


				if (AppHelper.hasText(getWidget().getHeading())) {
					final TextView tv = new TextView(linearLayout.getContext());
					
					if(AppHelper.hasText(getWidget().getHeadingColor())) {
						tv.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
					}
					// Size in scaled pixels, taken from the base class's getTextSize for this
					// widget.
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(linearLayout.getContext(), getWidget(), false));

					// Starts at full width and content height. It may be replaced below when the
					// icon is justified to a side.
					RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					int justification = Gravity.CENTER_HORIZONTAL;
					if ("left".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.LEFT;
					} else if ("right".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.RIGHT;
					}

					if ("top".equals(getWidget().getHeadingLocation())) {

					} else if ("bottom".equals(getWidget().getHeadingLocation())) {
						rlTv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					} else if ("center".equals(getWidget().getHeadingLocation())) {
						rlTv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					}
					// Tall tiles get a margin around the heading
					if (getWidget().getHeight(!isLargeScreen(linearLayout.getContext())) > 2) {
						// Applied only when the widget's height is greater than 2. The height is
						// read for phone layout on non-large screens.
						rlTv.setMargins(5, 5, 5, 5);
					}
					
					// A side-justified icon replaces the layout params entirely. This drops any
					// vertical rule and margin added above, and CENTER_VERTICAL is added to the
					// gravity instead.
					if ("left".equals(getWidget().getIconJustification())) {
						rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						rlTv.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
						justification = justification | Gravity.CENTER_VERTICAL;
					} else if ("right".equals(getWidget().getIconJustification())) {
						rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						rlTv.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
						justification = justification | Gravity.CENTER_VERTICAL;
					}
					tv.setGravity(justification);

					// With a top heading the icon goes below the caption id, and with a bottom
					// heading above it, plus a spacer-sized bottom margin on the text. With center
					// the icon gets no rule here.
					if (iconImage != null) {
						final RelativeLayout.LayoutParams rlImg = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();
						if ("top".equals(getWidget().getHeadingLocation())) {
							rlImg.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
						} else if ("bottom".equals(getWidget().getHeadingLocation())) {
							rlImg.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
							rlTv.bottomMargin = tv.getContext().getResources().getDimensionPixelSize(R.dimen.spacer);
						} else if ("center".equals(getWidget().getHeadingLocation())) {

						}
					}

					// Params are applied only after every rule is added, because rlTv may have
					// been replaced with a new object above.
					tv.setLayoutParams(rlTv);
					tv.setId(R.id.homeScreenCaptionId);
					if (getWidget().isBold()) {
						tv.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
					} else {
						tv.setText(Html.fromHtml(getWidget().getHeading()));
					}
					linearLayout.addView(tv);
					// With any hero image the heading is placed on the opposite side of the strip.
					// A right-aligned strip puts the text LEFT_OF it, and a left-aligned strip
					// RIGHT_OF it.
					if (AppHelper.hasText(getWidget().getHeroImage1())
							|| AppHelper.hasText(getWidget().getHeroImage2())
							|| AppHelper.hasText(getWidget().getHeroImage3())) {
						int imgPos = RelativeLayout.LEFT_OF;
						if (AppHelper.hasText(getWidget().getImageJustification()) && getWidget().getImageJustification().equals("left")) {
							imgPos = RelativeLayout.RIGHT_OF;
						}
						((RelativeLayout.LayoutParams) tv.getLayoutParams())
								.addRule(imgPos, imgLayout.getId());
					}
				}

				// The strip is added even when it holds no images, so the rules referring to its
				// id always have an anchor.
				linearLayout.addView(imgLayout);


				// When an icon and a caption are both set, align with the caption
				if (hasIcon && AppHelper.hasText(getWidget().getHeading())) {
					final View tv = linearLayout.findViewById(R.id.homeScreenCaptionId);
					final RelativeLayout.LayoutParams rlImg = (RelativeLayout.LayoutParams) tv.getLayoutParams();
					rlImg.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
				}
				// Add the border around the element and slap a background color on it
				if (AppHelper.hasText(getWidget().getBgRGBA())) {
					// Background, touch feedback and border appear only when a background color is
					// given.
					final int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());

					final GradientDrawable gradientDrawable = new GradientDrawable();

					gradientDrawable.setCornerRadius(getWidget().getBorderRadius());

					gradientDrawable.setColor(baseColor);

					// Add a border
					if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
						// The stroke is twice the border width, truncated. For example, 1.25 gives
						// 2 px and 1.5 gives 3 px.
						gradientDrawable.setStroke(
								(int) (getWidget().getBorderWidth() * 2), UiHelpers.parseRgba(getWidget().getBorderColor()));
					}

					linearLayout.setBackground(gradientDrawable);
					linearLayout.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 1));
				}


				// When the widget is tapped perform the appropriate action
				linearLayout.setOnClickListener(callback.createClickListener(getWidget()));
				
				return linearLayout;
			}

			// Image tile that can span the full table. It shows a portrait or landscape image
			// capped to the screen space left under the header, menu and status bar.
			case 2: {
				final RelativeLayout linearLayout = new RelativeLayout(context);
				final String accessibilityLabel = getWidget().getAccessibilityLabel();
				if (AppHelper.hasText(accessibilityLabel)) {
					linearLayout.setContentDescription(accessibilityLabel);
				}
				TableRow.LayoutParams lParams;

				// Full Screen Tiles are set to span the entire table 
				if (getWidget().isFullScreen()) {
					// Full-screen tiles fill the table both ways and span every column.
					lParams = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.MATCH_PARENT
					);
					lParams.span = getColumnCount();
				} else {
					// Not a full screen tile
					final int tileHeight = (int) getIconHeight(context);
					// A weight equal to the column count means the tile fills its row, so its
					// height matches the parent instead of the regular tile height.
					float tileWeight = calculateWidth(context);

					// The full screen tile should also occupy its own row
					if (tileWeight == getColumnCount()) {
						// Set the height to match the height of the table
						lParams = new TableRow.LayoutParams(
								0,
								LinearLayout.LayoutParams.MATCH_PARENT
						);
					}
					// Normal tile, set it's height to the default for its row
					else {
						lParams = new TableRow.LayoutParams(
								0, tileHeight);
					}
					lParams.weight = tileWeight;
				}

				linearLayout.setLayoutParams(lParams);


				// There's an image?
				final boolean hasLandscapeImage = AppHelper.hasText(getWidget().getLandImage());
				final boolean hasPortraitImage = AppHelper.hasText(getWidget().getPortImage());
				// The image view is created when either orientation has an image name.
				final boolean hasImage = hasLandscapeImage || hasPortraitImage;

				if (hasImage) {
					final CustomRoundedImageView image = new CustomRoundedImageView(linearLayout.getContext());

					// Add rounded corners and a border
					final float borderRadius = getWidget().getBorderRadius();
					// All four corners use the same radius. Border width and color go on the image
					// view itself, not on a background drawable.
					image.setCornerRadius(
							borderRadius,
							borderRadius,
							borderRadius,
							borderRadius
					);
					if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
						image.setBorderWidth((float) getWidget().getBorderWidth());
						image.setBorderColor(UiHelpers.parseRgba(getWidget().getBorderColor()));
					}

					final RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					image.setLayoutParams(rlImg);
					image.setMaxWidth(getTileWidth(linearLayout.getContext()));

					final Context context1 = linearLayout.getContext();
					// Uses the minimum screen dimension in landscape and the maximum otherwise, as
					// the helpers report them.
					final int  maxScreenDimension  = AppHelper.isLandscape(context1)
							? AppHelper.getMinScreenDimension()
							: AppHelper.getMaxScreenDimension();
					// True whenever the current configuration is landscape, whatever the device
					// class.
					final boolean isTablet1 = context1.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
					// With isTablet1 true this is the larger screen dimension, otherwise the
					// smaller.
					final float tabletMax = isTablet1 ? AppHelper.getMaxScreenDimension() : AppHelper.getMinScreenDimension();
					final float phoneMax = isTablet1 ? 2048 : 1536; 
					// Scales a base of 180 by the screen size relative to a reference of 2048 or
					// 1536, truncated. For example, a portrait screen with a smaller dimension of
					// 1080 gives 1080/1536 × 180 = 126.56, so 126. A 2048 landscape gives exactly
					// 180.
					final int coolHeight = (int) ((tabletMax / phoneMax) * 180); 

					// Subtracts coolHeight minus one, the secondary menu height and the header bar
					// height from the chosen screen dimension. The value is truncated once after
					// the menu and again after the header. For example, 2000 − 125 − 96 − 112
					// gives 1667.
					final int  maxHeight = (int) (
							(int) (maxScreenDimension - (coolHeight - 1)
									- context1.getResources().getDimension(R.dimen.json_secondary_menu_height))
								- 	context1.getResources().getDimension(R.dimen.header_bar_height));
					// Looks up the platform's status bar height resource by name. A result of 0
					// means it was not found, so nothing is subtracted below.
					final int  statusBarHeightId = context1.getResources().getIdentifier(
							"status_bar_height", "dimen", "android"
					);
					final int heightOfTileWithoutStatusBar =  maxHeight  - ( (statusBarHeightId > 0)
							? context1.getResources().getDimensionPixelSize(statusBarHeightId)
							: 0);
					// The status bar height is removed too, so the cap leaves room for everything
					// drawn above the tile.
					image.setMaxHeight(heightOfTileWithoutStatusBar);
					image.setCropToPadding(true);
					image.setAdjustViewBounds(true);
					// Fit modes 2 and 3 are applied by the rounded image view itself. Other modes
					// map to a standard ScaleType through the shared helper.
					if(getWidget().getFitMode() == 3 ||getWidget().getFitMode() == 2){
						image.applyFitMode(getWidget().getFitMode());
					}else{
						image.setScaleType(SharedHelpers.scaleTypeForFitMode(getWidget().getFitMode()));
					}

					// The portrait name is the default. Landscape switches to the landscape name,
					// so each orientation shows only its own image.
					String imageName = getWidget().getPortImage();
					if (AppHelper.isLandscape(image.getContext())) {
						imageName = getWidget().getLandImage();
					} 

					imageLoader4.displayImageWithOptions(
							image,
							getGrid().getImageBaseUrl() + "/" + imageName,
							imageOptions);
					linearLayout.addView(image);
				}


				// When a background color is set, the background is replaced with a fully
				// transparent drawable.
				if (AppHelper.hasText(getWidget().getBgRGBA())) {
					UiHelpers.parseRgba(getWidget().getBgRGBA());
					// The background stays transparent.
					linearLayout.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
				}

				// The click listener is attached in every case, with or without an image.
				linearLayout.setOnClickListener(callback.createClickListener(getWidget()));

				return linearLayout;
			}


			// Image tile with a rounded, bordered image over a rounded background drawable with an
			// optional color.
			case 3: {
				final RelativeLayout linearLayout = new RelativeLayout(context);
				final String accessibilityLabel = getWidget().getAccessibilityLabel();
				if (AppHelper.hasText(accessibilityLabel)) {
					linearLayout.setContentDescription(accessibilityLabel);
				}

				// The regular row height is used unless the tile fills its row.
				final int tileHeight = (int) getIconHeight(context);
				float tileWeight = calculateWidth(context);
				
				TableRow.LayoutParams lParams;

				// The full screen tile should also occupy it's own row
				if (tileWeight == getColumnCount()) {
					// Match the height of the table
					lParams = new TableRow.LayoutParams(
							0,
							LinearLayout.LayoutParams.MATCH_PARENT
					);
				   }
				// Normal tile, set it's height to the default for it's row
				else {
					// Width comes from the weight below, so the width argument is 0.
					lParams = new TableRow.LayoutParams(
							0, tileHeight);
				}
				
				lParams.weight = tileWeight;
				linearLayout.setLayoutParams(lParams);

				final int maxWidth = getTileWidth(context);

				// There's an image?
				if (AppHelper.hasText(getWidget().getImageName())) {
					// The phone image is used on non-large screens only when one is set and the
					// main image name is also set.
					if (!isLargeScreen(context) && AppHelper.hasText(getWidget().getPhoneImage())) {
						addRoundedImage(
								linearLayout,
								maxWidth,
								getGrid().getImageBaseUrl() + "/" + getWidget().getPhoneImage()
						);
					} else {
						addRoundedImage(
								linearLayout,
								maxWidth,
								getGrid().getImageBaseUrl() + "/" + getWidget().getImageName()
						);
					}
				}

				// Add the border around the element and slap a background color on it
				final GradientDrawable gradientDrawable = new GradientDrawable();

				// The same radius rounds the drawable here and the image in addRoundedImage, so
				// their corners match.
				final float rad = getWidget().getBorderRadius();
				gradientDrawable.setCornerRadius(rad);

				if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
					// Twice the raw border width, truncated, so 1.5 gives a 3 px stroke.
					gradientDrawable.setStroke(
							(int) (getWidget().getBorderWidth() * 2),
							UiHelpers.parseRgba(getWidget().getBorderColor())
					);
				}

				// Without a color the drawable has only corners and an optional stroke, and no
				// touch feedback is attached.
				if (AppHelper.hasText(getWidget().getBgRGBA())) {
					final int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());
					gradientDrawable.setColor(baseColor);
					linearLayout.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 1));
				}

				// Set after all fills and strokes, so the tile gets the final drawable.
				linearLayout.setBackground(gradientDrawable);

				linearLayout.setOnClickListener(callback.createClickListener(getWidget()));

				return linearLayout;
			}

			// Message tile: an optional heading at the top, an optional footer at the bottom, and
			// between them a holder that is filled with message rows after layout.
			case 4: {
				final RelativeLayout rlMain = new RelativeLayout(context);
				final String accessibilityLabel = getWidget().getAccessibilityLabel();
				if (AppHelper.hasText(accessibilityLabel)) {
					rlMain.setContentDescription(accessibilityLabel);
				}

				// Unlike several other types, this tile always uses the regular height, even when
				// it fills its row.
				final int tileHeight = (int) getIconHeight(context);

				float tileWeight = calculateWidth(context);
				
				final TableRow.LayoutParams lParams = new TableRow.LayoutParams(0, tileHeight);
				lParams.weight = tileWeight;
				rlMain.setLayoutParams(lParams);

				// Add the heading
				if (AppHelper.hasText(getWidget().getHeading())) {
					final TextView tv = new TextView(rlMain.getContext());
					// Read without a presence check, so whenever a heading is set its color must
					// be parseable or Color.parseColor throws.
					tv.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
					final RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The 15 px bottom margin separates the heading from the message holder placed
					// below it.
					rlTv.setMargins(5, 5, 5, 15);

					int justification = Gravity.CENTER_HORIZONTAL;
					if ("left".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.LEFT;
					} else if ("right".equals(getWidget().getHeadingJustification())) {
						justification = Gravity.RIGHT;
					}

					tv.setGravity(justification);
					tv.setLayoutParams(rlTv);
					// The message holder sits BELOW this id when a heading exists.
					tv.setId(R.id.homeScreenMessageHeaderId);
					if (getWidget().isHeadingIsBold()) {
						tv.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
					} else {
						// Without bold the heading is set as plain text, not parsed as HTML,
						// unlike the custom tile's caption.
						tv.setText(getWidget().getHeading());
					}
					
					if ("big".equals(getWidget().getHeadingFontSize())) {
						tv.setTextSize(
								TypedValue.COMPLEX_UNIT_PX, rlMain.getContext().getResources().getDimension(R.dimen.standard_text_large));
					} else {
						tv.setTextSize(
								TypedValue.COMPLEX_UNIT_PX, rlMain.getContext().getResources().getDimension(R.dimen.standard_text));
					}
					rlMain.addView(tv);
				}

				if (AppHelper.hasText(getWidget().getFooter())) {
					final TextView tv = new TextView(rlMain.getContext());
					// The footer color must also be parseable whenever a footer is set.
					tv.setTextColor(Color.parseColor(getWidget().getFooterColor()));
					// The footer has a fixed 80 px height and is pinned to the bottom. The message
					// holder sits ABOVE it.
					final RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 80);
					rlTv.setMargins(5, 5, 5, 5);
					rlTv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					tv.setLayoutParams(rlTv);
					tv.setId(R.id.homeScreenMessageFooterId);
					if (getWidget().isFooterIsBold()) {
						tv.setText(Html.fromHtml("<b>" + getWidget().getFooter() + "</b>"));
					} else {
						tv.setText(getWidget().getFooter());
					}

					// Slap a background color on it
					if (AppHelper.hasText(getWidget().getFooterBgColor())) {
						int footerColor = Color.parseColor(getWidget().getFooterBgColor());
						tv.setBackground(new ColorDrawable(footerColor));
						// Mode 0 is passed here, while the bordered tiles pass 1.
						tv.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", footerColor), 0));
					}
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rlMain.getContext().getResources().getDimension(R.dimen.standard_text));
					// Changes the widget's action to 8 before the click listener is created from
					// the widget. The whole tile becomes clickable only when a footer exists.
					getWidget().setAction(8);
					rlMain.setOnClickListener(callback.createClickListener(getWidget()));
					rlMain.addView(tv);
				}

				boolean hasHeading = AppHelper.hasText(getWidget().getHeading());
				boolean hasFooter = AppHelper.hasText(getWidget().getFooter());
				
				final RelativeLayout.LayoutParams rlContentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Rules are added only for views that exist. Without a heading the holder starts
				// at the top, and without a footer it reaches the bottom.
				if(hasHeading) {
					rlContentLayout.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
				}
				if(hasFooter) {
					rlContentLayout.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
				}
				
				rlContentLayout.setMargins(15, 5, 15, 5);

				final LinearLayout messageHolder = new LinearLayout(rlMain.getContext());
				// Bottom gravity stacks the message rows against the footer side when they do not
				// fill the holder.
				messageHolder.setGravity(Gravity.BOTTOM);
				messageHolder.setOrientation(LinearLayout.VERTICAL);
				messageHolder.setLayoutParams(rlContentLayout);

				// Message rows need the holder's measured height, so add them after layout
				messageHolder.post(() -> addMessageRows(this, messageHolder));

				// The holder is added before any message rows exist. The posted task fills it once
				// its height is known.
				rlMain.addView(messageHolder);

				// The background color
				if (AppHelper.hasText(getWidget().getBgRGBA())) {
					// A flat ColorDrawable, so this tile's background is not rounded and has no
					// stroke.
					int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());
					rlMain.setBackground(new ColorDrawable(baseColor));
					rlMain.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 0));
				}
				return rlMain;
			}

			case 5: {
				// Mission list tile.
				return createMissionTile(context);
			}

			case 6: {
				// Account profile tile.
				return createProfileTile(context);
			}

			default: {
				// Covers type 7 and any unrecognised value.
				return createQrTile(context);
			}

		}
	}




	/**
	 * Fills a tile with one row per conference mission. Each row shows its icon and, when present,
	 * a bold short title and a title beside it. Each row opens its mission on tap.
	 */
	private RelativeLayout createMissionTile(final Context context) {
		RelativeLayout rlMain = new RelativeLayout(context);

		final String accessibilityLabel = getWidget().getAccessibilityLabel();
		if (AppHelper.hasText(accessibilityLabel)) {
			rlMain.setContentDescription(accessibilityLabel);
		}

		// The regular row height is used whatever the weight.
		final int tileHeight = (int) getIconHeight(context);

		float tileWeight = calculateWidth(context);
		
		final TableRow.LayoutParams lParams = new TableRow.LayoutParams(0, tileHeight);
		lParams.weight = tileWeight;
		rlMain.setLayoutParams(lParams);

		final int maxWidth = getTileWidth(context);

		// if we don't have a background image, apply a background color
		if (AppHelper.hasText(getWidget().getBgImage())) {
			// The phone background is chosen on non-large screens when set. Either image is added
			// with blur off.
			if (!isLargeScreen(context) && AppHelper.hasText(getWidget().getBackgroundPhoneImage())) {
				addImageView(
						rlMain,
						maxWidth,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(),
						false
				);
			} else {
				addImageView(
						rlMain,
						maxWidth,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(),
						false
				);
			}
		} else if (AppHelper.hasText(getWidget().getBgRGBA())) {

			// A background color is used only when no background image is set. Only then does the
			// tile get touch feedback.
			final int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());

			rlMain.setBackground(new ColorDrawable(baseColor));
			rlMain.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 0));
		}

		// When missions is null, or its list is null or empty, the tile keeps its background but
		// has no rows.
		final MissionJson missions = conference.getConfig().getMissions();

		final RelativeLayout.LayoutParams rlInsideLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlInsideLayout.setMargins(15, 5, 15, 5);

		// Add labels for the missions on the left
		final LinearLayout linearLayout = new LinearLayout(rlMain.getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(rlInsideLayout);
		// Row weights below are fractions of this sum of 1.
		linearLayout.setWeightSum(1.0f);

		// Get values such as padding, colors, and text size from resources
		final Resources resources = rlMain.getResources();
		// Spacing, default color and text sizes are read once, outside the loop, and shared by
		// every mission row.
		final int spacing = resources.getDimensionPixelSize(R.dimen.spacer);
		final int defaultColor = resources.getColor(R.color.black);
		final float logoTextSize = resources.getDimension(R.dimen.mission_tile_short_text);
		final float titleTextSize = resources.getDimension(R.dimen.mission_tile_text);

		if (missions != null && missions.getMissionList() != null && missions.getMissionList().size() > 0) {
			// The list is cast to List of Mission without a check, so its elements must be Mission
			// objects or iteration throws ClassCastException.
			for (final Mission mission : (List<Mission>) missions.getMissionList()) {

				// Null entries are skipped and leave no gap.
				if (mission == null) {
					continue;
				}

				// Add the Icon
				final RelativeLayout missionLayout = new RelativeLayout(linearLayout.getContext());
				final Context labelContext = linearLayout.getContext();
				// Each row gets weight 1/maxRows, or 1/(maxRows − 1) on a small screen in
				// landscape. With maxRows 4 each row takes 0.25, so four fill the sum. In small
				// landscape each takes a third. Rows beyond that count push the total past 1.
				final LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						0,
						1.0f / (!isLargeScreen(labelContext) && AppHelper.isLandscape(labelContext)
								? getWidget().getMaxRows() - 1
								: getWidget().getMaxRows())
				);
				missionLayout.setLayoutParams(llLayoutParams);

				// Give this some padding
				missionLayout.setPadding(spacing, spacing * 2, spacing, spacing * 2);

				ImageView missionImageView = new ImageView(linearLayout.getContext());
				// A generated id lets the title views be placed relative to this icon inside the
				// row.
				missionImageView.setId(View.generateViewId());

				final RelativeLayout.LayoutParams rlMissionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				missionImageView.setLayoutParams(rlMissionLayoutParams);
				missionImageView.setAdjustViewBounds(true);
				missionImageView.setCropToPadding(true);

				// Mission icons come from the missions' own icon base URL, not the grid's image
				// base.
				imageLoader4.displayImageWithOptions(
						missionImageView,
						missions.getIconBaseUrl() + "/" + mission.getIcon(),
						imageOptions);


				missionLayout.addView(missionImageView);

				// The titles are only shown when there is a short title
				if (AppHelper.hasText(mission.getShortTitle())) {
					// Short title
					final TextView shortTitleTextView = new TextView(rlMain.getContext());
					shortTitleTextView.setText(
							Html.fromHtml(String.format(
									"<b>%s</b>",
									mission.getShortTitle()
							))
					);
					shortTitleTextView.setId(View.generateViewId());

					final RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The short title sits right of the icon and fills the rest of the width.
					rlParams.addRule(RelativeLayout.RIGHT_OF, missionImageView.getId());
					shortTitleTextView.setPadding(spacing, 0, 0, 0);

					shortTitleTextView.setLayoutParams(rlParams);
					if (AppHelper.hasText(getWidget().getShortTitleTextColor())) {
						// Applied only when the widget sets a color. The black resource color is
						// the fallback passed to parseColorOr.
						shortTitleTextView.setTextColor(
								AppHelper.parseColorOr(
										defaultColor,
										getWidget().getShortTitleTextColor()
								)
						);
					}
					shortTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, logoTextSize);

					missionLayout.addView(shortTitleTextView);

					// Mission title textView
					if (AppHelper.hasText(mission.getTitle())) {
						// The full title is shown only when the short title exists, because it is
						// anchored BELOW the short title's id.
						final TextView missionTitleTextView = new TextView(rlMain.getContext());

						missionTitleTextView.setText(mission.getTitle());

						final RelativeLayout.LayoutParams rlMissionLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						rlMissionLabelParams.addRule(RelativeLayout.RIGHT_OF, missionImageView.getId());
						rlMissionLabelParams.addRule(RelativeLayout.BELOW, shortTitleTextView.getId());
						missionTitleTextView.setPadding(spacing, 0, 0, 0);
						if (AppHelper.hasText(getWidget().getTitleTextColor())) {
							missionTitleTextView.setTextColor(
									AppHelper.parseColorOr(
											defaultColor,
											getWidget().getTitleTextColor()
									)
							);
						}
						missionTitleTextView.setLayoutParams(rlMissionLabelParams);
						missionTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);


						missionLayout.addView(missionTitleTextView);
					}
				}

				// Open the mission when tapped
				missionLayout.setOnClickListener(new MissionClickListener(mission));

				// Rows are added in list order, so the first mission is on top.
				linearLayout.addView(missionLayout);
			}
		}

		rlMain.addView(linearLayout);

		return rlMain;
	}




	/**
	 * True when the account's share photo string has text. Several profile decisions depend on it,
	 * and each call reads the account again.
	 */
	private boolean hasSharePhoto() {
		return AppHelper.hasText(conference.getAccount().getAccountSharePhoto());
	}

	/**
	 * Account profile tile. It shows a background (blurred share photo, blurred banner, or the
	 * widget's own image), a circular photo, the account's name and, for some formats, the
	 * achievement points total.
	 */
	private RelativeLayout createProfileTile(final Context context) {
		if (this.usesBlurredBackground()) {
			// Posts a BannerRefreshEvent on the default EventBus whenever this tile will show a
			// blurred background. The event is posted before any view is built.
			EventBus.getDefault().post(new BannerRefreshEvent());
		}

		final RelativeLayout linearLayout = new RelativeLayout(context);
		final String accessibilityLabel = getWidget().getAccessibilityLabel();
		if (AppHelper.hasText(accessibilityLabel)) {
			linearLayout.setContentDescription(accessibilityLabel);
		}

		final int tileHeight = (int) getIconHeight(context);
		final float tileWeight = calculateWidth(context);
		
		// The full screen tile should also occupy its own row
		boolean isFullScreen = tileWeight == getColumnCount();

		// Example: blur mode 1 with a share photo passes the first test. Mode 2 passes the second.
		// Mode 3 with a share photo passes neither, so the tile keeps the regular height.
		if (isFullScreen
				&& (
				(hasSharePhoto() && getWidget().getBackgroundImageBlurMode() == 1) // has photo and blur if has photo
				|| this.usesBlurredBackground()
		)
		) {
			/*
			 * if the tile is full width and
			 * there's an account profile photo
			 * and blur should only happen when a photo is present
			 * or we've already determined that
			 * we'll have a blurred background
			 *
			 * then
			 * fill the height, otherwise, use the regular height
			 **/

			// Match the height of the table
			final TableRow.LayoutParams lParams = new TableRow.LayoutParams(
					0,
					LinearLayout.LayoutParams.MATCH_PARENT
			);
			// Height matches the parent, so a full-width profile tile can be as tall as its row.
			lParams.weight = tileWeight;
			linearLayout.setLayoutParams(lParams);
		} else {
			// Use the regular tile height
			final TableRow.LayoutParams lParams = new TableRow.LayoutParams(
					0,
					tileHeight
			);
			lParams.weight = tileWeight;
			linearLayout.setLayoutParams(lParams);
		}

		// Width cap for the background and gradient images.
		final int maxWidth = getTileWidth(linearLayout.getContext());

		// Add the photo
		if (this.hasSharePhoto() && getWidget().getBackgroundImageBlurMode() == 1) {
			// blur a share photo
			addImageView(
					linearLayout,
					maxWidth,
					conference.getAccount().getAccountSharePhoto(),
					true
			);
		} else if (this.usesBlurredBackground()) {
			// Use an event photo
			final Banner nextBanner = new BannerSelector(conference.getApp(), new BannerDao(context)).nextBanner("Home");
			if (AppHelper.isLandscape(context)) {
				addImageView(
						linearLayout,
						maxWidth,
						nextBanner.getLandscapeBannerUri(),
						true
				);
			} else {
				addImageView(
						linearLayout,
						maxWidth,
						nextBanner.getPortraitBannerUri(),
						true
				);
			}
		} else if (AppHelper.hasText(getWidget().getBgImage())) {
			// Blur applies for mode 1 without a share photo, or for mode 3. Example: mode 0 shows
			// the image sharp, and mode 3 with a share photo shows it blurred.
			final boolean shouldBlur = (getWidget().getBackgroundImageBlurMode() == 1 && // has photo
			!hasSharePhoto()) // no photo
					|| getWidget().getBackgroundImageBlurMode() == 3; // blur background always

			if (!BaseTile.isLargeScreen(context) && AppHelper.hasText(getWidget().getBackgroundPhoneImage())) {
				addImageView(
						linearLayout,
						maxWidth,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(),
						shouldBlur
				);
			} else {
				addImageView(
						linearLayout,
						maxWidth,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(),
						shouldBlur
				);
			}
		}

		// Centered wrap-content container holding the photo, name and points, so they move
		// together.
		final RelativeLayout uparticipantLayout = new RelativeLayout(context);
		final RelativeLayout.LayoutParams uperlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		uparticipantLayout.setGravity(Gravity.CENTER);
		uperlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		uparticipantLayout.setLayoutParams(uperlayoutParams);
		// Add the profile icon
		final CircleImageView profileIcon = new CircleImageView(uparticipantLayout.getContext());
		// Generated so the name, points and gradient circle can refer to the icon.
		profileIcon.setId(View.generateViewId());


		final String imageBorderColor = getWidget().getImageBorderColorHex();
		// A border is set only when a color is given and the width is positive. An unparseable
		// color falls back to the transparent resource.
		if (AppHelper.hasText(imageBorderColor) && getWidget().getImageBorderWidth() > 0) {
			final int borderWidth = getWidget().getImageBorderWidth();
			profileIcon.setBorderWidth(borderWidth);
			final int borderColor = AppHelper.parseColorOr(
					uparticipantLayout.getContext().getResources().getColor(
							R.color.transparent
					),
					imageBorderColor
			);
			profileIcon.setBorderColor(borderColor);
		}

		// The icon is a square of the profile icon size dimension, and its max width is capped to
		// the same value.
		final RelativeLayout.LayoutParams rlIcon = new RelativeLayout.LayoutParams(profileIcon.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size), profileIcon.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileIcon.setMaxWidth(profileIcon.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileIcon.setLayoutParams(rlIcon);
		// The photo has its own click listener, separate from the one on the whole tile.
		profileIcon.setOnClickListener(new TileClickListener());

		// The account's share photo URL is loaded with the tile's options. Without one, a bundled
		// drawable is loaded through the loader's drawable URI scheme, without options.
		if (this.hasSharePhoto()) {
			imageLoader4.displayImageWithOptions(
					profileIcon,
					conference.getAccount().getAccountSharePhoto(),
					imageOptions
			);
		} else {
			imageLoader4.displayImage(
					profileIcon,
					"drawable://2131230825"
			);
		}
		CircleImageView profileBackground = null;

		// When a gradient image is named, it is shown in a larger circle aligned with the icon on
		// all four sides and drawn behind it.
		if (AppHelper.hasText(getWidget().getGradientImageName())) {
			final int iconId = profileIcon.getId();

			// Size is the triple spacer plus the icon size. For example, 24 + 96 gives 120 px.
			final int dimensionPixelSize = uparticipantLayout.getResources().getDimensionPixelSize(R.dimen.triple_spacer) // margins
					+ uparticipantLayout.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size); // circle size

			profileBackground = new CircleImageView(uparticipantLayout.getContext());

			final RelativeLayout.LayoutParams rlBackgroundIcon = new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
			rlBackgroundIcon.addRule(RelativeLayout.ALIGN_LEFT, iconId);
			rlBackgroundIcon.addRule(RelativeLayout.ALIGN_RIGHT, iconId);
			rlBackgroundIcon.addRule(RelativeLayout.ALIGN_TOP, iconId);
			rlBackgroundIcon.addRule(RelativeLayout.ALIGN_BOTTOM, iconId);

			profileBackground.setLayoutParams(rlBackgroundIcon);
			imageLoader4.displayImage(
					profileBackground,
					getGrid().getImageBaseUrl() + "/"
							+ getWidget().getGradientImageName()
			);

		}

		if (profileBackground != null) {
			// Half the triple spacer, for example 24 / 2 = 12 px on each side, shrinks the photo
			// inside the gradient circle.
			final int profilePadding = (int) (context.getResources().getDimensionPixelSize(R.dimen.triple_spacer) / 2);
			profileIcon.setPadding(
					profilePadding,
					profilePadding,
					profilePadding,
					profilePadding
			);
			// Added before the icon because RelativeLayout draws children in order, so the icon
			// appears on top.
			uparticipantLayout.addView(profileBackground);
		}
		uparticipantLayout.addView(profileIcon);

		// Add the Name
		TextView profileName = new TextView(linearLayout.getContext());
		final int iconImageId = profileIcon.getId();
		profileName.setId(View.generateViewId());
		// The heading color is used for the name, with black when it cannot be parsed.
		final int titleColor = AppHelper.parseColorOr(
				Color.BLACK,
				getWidget().getHeadingColor()
		);
		profileName.setTextColor(titleColor);
		final RelativeLayout.LayoutParams rlName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Format 2 places the name right of the photo, offset by 2 spacers to the left and 5
		// spacers down. Every other format centers the name below the photo.
		if (getWidget().getProfileFormat() == 2)  // Header or Footer Profile
		{
			rlName.addRule(RelativeLayout.RIGHT_OF, iconImageId);
			int margin = context.getResources().getDimensionPixelSize(R.dimen.spacer);
			rlName.setMargins(margin * 2, margin * 5, 0, 0);
		} else {
			rlName.addRule(RelativeLayout.BELOW, iconImageId);
			rlName.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		profileName.setLayoutParams(rlName);
		// First and last name joined by one space, wrapped in bold HTML.
		profileName.setText(Html.fromHtml("<b>" + conference.getAccount().getAccountShareFirstName() + " " + conference.getAccount().getAccountShareLastName() + "</b>"));

		int shadowLayer = ContextCompat.getColor(
				context,
				R.color.translucent_grey
		);
		// The name is drawn on a software layer before the shadow is set.
		profileName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The widget's shadow opacity value is passed as the shadow's blur radius, with fixed 10
		// px x and y offsets.
		profileName.setShadowLayer(
				getWidget().getNameShadowOpacity(),
				10,
				10,
				shadowLayer
		);

		uparticipantLayout.addView(profileName);
		// Add Achievement Container
		boolean showPoints = (1 == getWidget().getProfileFormat() || 2 == getWidget().getProfileFormat());

		// The points badge appears only for profile formats 1 and 2.
		if (showPoints) {
			final TextView achievements = new TextView(context);

			int achievementtextColor = AppHelper.parseColorOr(
					Color.BLACK,
					getWidget().getPointsTextColorHex()
			);
			achievements.setTextColor(achievementtextColor);
			final RelativeLayout.LayoutParams rlAchievements;
			final int smallPadding = context.getResources().getDimensionPixelSize(R.dimen.spacer);
			int sideMargins = 0;

			// Header or Footer Profile
			rlAchievements = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (getWidget().getProfileFormat() == 2) {

				// For format 2 the badge sits right of the photo and under the name, with a left
				// margin of 2 spacers.
				rlAchievements.addRule(RelativeLayout.RIGHT_OF, profileIcon.getId());
				rlAchievements.addRule(RelativeLayout.BELOW, profileName.getId());

				sideMargins = smallPadding * 2;

			} else {

				rlAchievements.addRule(RelativeLayout.BELOW, profileName.getId());

			}
			// Applied for every format on top of the rules above.
			rlAchievements.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlAchievements.setMargins(
					sideMargins,
					smallPadding,
					0,
					smallPadding
			);
			// Horizontal padding is three times the vertical. An 8 px spacer gives 24 px sides and
			// 8 px top and bottom.
			final int largePadding = smallPadding * 3;
			achievements.setPadding(
					largePadding,
					smallPadding,
					largePadding,
					smallPadding
			);
			achievements.setLayoutParams(rlAchievements);
			achievements.setGravity(Gravity.CENTER_HORIZONTAL);

			// Labels come from the configured tasks text. Label 13 is appended after the total.
			final LabelLookup taskLabels = new LabelLookup(conference.getConfig().getTasksText());

			final TaskDataDao taskDataDao = new TaskDataDao(context);
			final SessionState sessionState = new SessionState();
			sessionState.putLabel("appEventID", conference.getEventId());
			// Only tasks for this conference's event id are returned, keyed by the appEventID
			// label.
			final List<TaskData> tasks = taskDataDao.query(
					sessionState
			);
			int runningTotal = 0;

			// Only tasks whose achievement status is exactly "1" count. Points that do not parse
			// as an int are skipped. Example: completed tasks with points "10", "5" and "x" give
			// 15.
			for (final TaskData task : tasks) {
				// capture total achievement points on the device
				if (task.getAchievement() != null && "1".equals(task.getAchievement().getStatus())) {
					try {
						runningTotal = runningTotal + Integer.parseInt(task.getPoints());
					} catch (Exception e) {
					}
				}
			}


			// The text reads as the number, a space, then the label, for example "15" followed by
			// label 13's text.
			achievements.setText(
					String.format(
							"%s %s",
							runningTotal,
							taskLabels.getLabel(13)
					)
			);
			int pointsBgColor;
			// A comma-separated color: three parts get ", 1" appended as full alpha, four parts
			// are used as given, and any other count falls back to opaque white. Example: "0, 128,
			// 255" becomes "0, 128, 255, 1".
			if (AppHelper.hasText(getWidget().getPointsBackgroundColorRGB())) {
				final GradientDrawable gradientDrawable = new GradientDrawable();
				String d = getWidget().getPointsBackgroundColorRGB();
				final String[] split = d.split(",");
				if (split.length == 3) {
					pointsBgColor = UiHelpers.parseRgba(String.format("%s, 1", d));
				} else if (split.length == 4) {
					pointsBgColor = UiHelpers.parseRgba(d);
				} else {
					pointsBgColor = UiHelpers.parseRgba("255, 255, 255, 1");
				}

				gradientDrawable.setColor(pointsBgColor);
				// Rounded to five spacers. An 8 px spacer gives a 40 px radius, which makes a pill
				// shape.
				gradientDrawable.setCornerRadius(5 * smallPadding);
				achievements.setBackground(gradientDrawable);
			}
			uparticipantLayout.addView(achievements);
		}
		// The participant block is added after the background image, so it draws over it.
		linearLayout.addView(uparticipantLayout);

		// Add the gradient overlay, if any
		if (getWidget().isBgImageGradOn()) {
			// A gradient overlay pinned to the bottom and stretched with FIT_XY. It is inset by
			// the border width, truncated, so it stays inside the stroke.
			final CustomRoundedImageView image = new CustomRoundedImageView(linearLayout.getContext());

			final RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			image.setLayoutParams(rlImg);
			image.setMaxWidth(maxWidth);
			image.setAdjustViewBounds(true);
			image.setCropToPadding(true);
			image.setScaleType(ScaleType.FIT_XY);

			final int imagePadding = (int) getWidget().getBorderWidth();
			image.setPadding(
					imagePadding,
					imagePadding,
					imagePadding,
					imagePadding
			);

			imageLoader4.displayImageWithOptions(
					image,
					getGrid().getImageBaseUrl() + "/" + getWidget().getGradientImageName(),
					imageOptions
			);

			linearLayout.addView(image);
		}

		// Add the border around the element and slap a background color on it
		final GradientDrawable gradientDrawable = new GradientDrawable();

		// The same drawable holds corners, stroke and fill. It is set as the background after the
		// child views are added.
		gradientDrawable.setCornerRadius(getWidget().getBorderRadius());

		if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
			// Unlike the other tile types, which use twice the raw width, this stroke converts the
			// border width from dp to pixels.
			gradientDrawable.setStroke(
					AppHelper.dpToPx((float) getWidget().getBorderWidth()),
					UiHelpers.parseRgba(getWidget().getBorderColor())
			);
		}

		if (AppHelper.hasText(getWidget().getBgRGBA())) {
			int baseColor = UiHelpers.parseRgba(getWidget().getBgRGBA());
			gradientDrawable.setColor(baseColor);
			linearLayout.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", baseColor), 1));
		}

		linearLayout.setBackground(gradientDrawable);

		// The whole tile keeps its own click action, separate from the photo's listener.
		linearLayout.setOnClickListener(callback.createClickListener(getWidget()));

		return linearLayout;
	}




	/**
	 * A tile showing a QR code generated on the device for the account, with an optional
	 * background image, heading and title placed on the side opposite the code.
	 */
	private RelativeLayout createQrTile(final Context context) {
		final RelativeLayout rlMain = new RelativeLayout(context);
		final String accessibilityLabel = getWidget().getAccessibilityLabel();
		if (AppHelper.hasText(accessibilityLabel)) {
			rlMain.setContentDescription(accessibilityLabel);
		}

		final int tileHeight = (int) getIconHeight(context);

		final TableRow.LayoutParams lParams = new TableRow.LayoutParams(0, tileHeight);
		lParams.weight = calculateWidth(context);
		rlMain.setLayoutParams(lParams);

		// Sets the widget's action to 13 before the click listener is created from it.
		getWidget().setAction(13);
		rlMain.setOnClickListener(callback.createClickListener(getWidget()));

		final QRCodeWriter writer = new QRCodeWriter();
		try {
			// Puts the account's QR blob into a fixed URL template and encodes it as a QR matrix
			// at least tileHeight pixels square.
			final BitMatrix bitMatrix = writer.encode(String.format(
					"http://www.attendees.example/app/appusers/appusersDisplay.asp?appuser=%s",
					conference.getAccount().getAccountQrCodeBlob())
					, BarcodeFormat.QR_CODE
					, tileHeight
					, tileHeight);
			final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			// RGB_565 has no alpha channel, which is enough for a black and white code. Every
			// pixel is set from the matrix.
			final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					bmp.setPixel(
							x,
							y,
							bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE
					);
				}
			}
			final ImageView qrImg = new ImageView(rlMain.getContext());
			// The view's height is the matrix height, and its width wraps the bitmap.
			final RelativeLayout.LayoutParams rlQrImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
			qrImg.setId(R.id.qrImageId);
			qrImg.setImageBitmap(bmp);
			// With a visible border, the code is padded by twice the border width so it clears the
			// stroke.
			if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
				final int padding = (int) (getWidget().getBorderWidth() * 2);
				qrImg.setPadding(
						padding,
						padding,
						padding,
						padding
				);
			}
			// Matches getImageRule: the code goes left only when justification is exactly "left".
			if (AppHelper.hasText(getWidget().getImageJustification()) && getWidget().getImageJustification().equals("left")) {
				rlQrImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else {
				rlQrImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			qrImg.setLayoutParams(rlQrImg);
			// If encoding throws WriterException, no QR view is added and the tile is built
			// without it.
			rlMain.addView(qrImg);
		} catch (WriterException ignored) {
		}

		// There's an image?
		if (AppHelper.hasText(getWidget().getBgImage())) {
			// The phone image is used on non-large screens when set. Either image goes into a
			// container beside the QR code.
			if (!isLargeScreen(context) && AppHelper.hasText(getWidget().getBackgroundPhoneImage())) {
				addBackgroundImage(
						rlMain,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage()
				);
			} else {
				addBackgroundImage(
						rlMain,
						getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage()
				);
			}
		}

		// Add the heading
		if (AppHelper.hasText(getWidget().getHeading()))
		{
			final TextView tv = new TextView(rlMain.getContext());
			final RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Places the heading beside the QR code, on the opposite side.
			rlTv.addRule(getImageRule(), R.id.qrImageId);

			int justification = Gravity.CENTER_HORIZONTAL;
			// Margins start at 15 px. "left" raises the left margin to 45 and "right" lowers the
			// right to 5. "top" or "bottom" raise that side to 30. Example: "left" with "bottom"
			// gives margins of 45, 15, 15 and 30.
			int left = 15;
			int right = 15;

			if ("left".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
				left = 45;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.RIGHT;
				right = 5;
			}

			int top = 15;
			int bottom = 15;

			if ("top".equals(getWidget().getHeadingLocation())) {
				top = 30;
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				bottom = 30;
				rlTv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				justification |= Gravity.BOTTOM;
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				justification |= Gravity.CENTER_VERTICAL;
				rlTv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}

			tv.setGravity(justification);
			rlTv.setMargins(left, top, right, bottom);
			tv.setLayoutParams(rlTv);

			// if bold the set it to bold.
			if (getWidget().isBold()) {
				tv.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
			} else {
				tv.setText(getWidget().getHeading());
			}

			// set the font size to the appropriate size
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getIconTextSize(rlMain.getContext(), getWidget().getFontSize()));

			// Applied with no presence check, so the heading color must be parseable whenever a
			// heading is shown.
			tv.setTextColor(Color.parseColor(getWidget().getHeadingColor()));

			rlMain.addView(tv);
		}

		// Add the title
		if (AppHelper.hasText(getWidget().getTitle())) {
			final TextView tv = new TextView(rlMain.getContext());

			final RelativeLayout.LayoutParams rlTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The title has fixed 15 px margins, is centered horizontally, and sits beside the QR
			// code like the heading.
			rlTv.setMargins(15, 15, 15, 15);

			rlTv.addRule(getImageRule(), R.id.qrImageId);

			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setLayoutParams(rlTv);

			if (getWidget().isTitleBold()) {
				tv.setText(Html.fromHtml("<b>" + getWidget().getTitle() + "</b>"));
			} else {
				tv.setText(getWidget().getTitle());
			}

			// Size comes from the base class's title size for the widget's title font setting.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleTextSize(rlMain.getContext(), getWidget().getTitleFontSize()));

			// The title reuses the heading color, so that color must be parseable whenever a title
			// is shown.
			tv.setTextColor(Color.parseColor(getWidget().getHeadingColor()));

			rlMain.addView(tv);
		}

		// Stays 0 when no background color is given.
		int bgColor = 0;
		final GradientDrawable gradientDrawable = new GradientDrawable();

		gradientDrawable.setCornerRadius(getWidget().getBorderRadius());
		// Add a border
		if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
			// Twice the border width, truncated, matching the padding around the QR image.
			gradientDrawable.setStroke(
					(int) (getWidget().getBorderWidth() * 2), UiHelpers.parseRgba(getWidget().getBorderColor()));
		}
		// set the background color
		if (AppHelper.hasText(getWidget().getBgRGBA())) {
			bgColor = UiHelpers.parseRgba(getWidget().getBgRGBA());
			gradientDrawable.setColor(bgColor);
			// Touch feedback is attached only when a background color is set.
			rlMain.setOnTouchListener(new TouchFeedbackListener(String.format("#%08X", bgColor), 1));
		}

		rlMain.setBackground(gradientDrawable);

		return rlMain;
	}

	/**
	 * RIGHT_OF when the image is justified "left", otherwise LEFT_OF, including when justification
	 * is null or any other value. Views using it therefore sit on the side away from the QR code.
	 */
	private int getImageRule() {
		return AppHelper.hasText(getWidget().getImageJustification()) 
					&& getWidget().getImageJustification().equals("left")
				? RelativeLayout.RIGHT_OF
				: RelativeLayout.LEFT_OF;
	}

	/**
	 * Adds an image filling the tile with rounded corners, an optional border and the widget's fit
	 * mode, loaded with this tile's options.
	 */
	private void addRoundedImage(
			final RelativeLayout rlMain,
			final int maxWidth,
			final String imageUrl
	) {
		final CustomRoundedImageView image = new CustomRoundedImageView(rlMain.getContext());

		// Add rounded corners and a border
		final float rad = getWidget().getBorderRadius();
		// All four corners use the widget's border radius, matching the background drawable built
		// afterwards.
		image.setCornerRadius(rad, rad, rad, rad);
		if (AppHelper.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
			image.setBorderWidth((float) getWidget().getBorderWidth());
			image.setBorderColor(UiHelpers.parseRgba(getWidget().getBorderColor()));
		}

		final RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setLayoutParams(rlImg);
		image.setMaxWidth(maxWidth);
		image.setCropToPadding(true);
		image.setAdjustViewBounds(true);

		// Fit modes 2 and 3 are handled by the view itself. Others map to a ScaleType through the
		// shared helper.
		if(getWidget().getFitMode() == 3 ||getWidget().getFitMode() == 2){
			image.applyFitMode(getWidget().getFitMode());
		}else{
			image.setScaleType(SharedHelpers.scaleTypeForFitMode(getWidget().getFitMode()));
		}

		imageLoader4.displayImageWithOptions(image, imageUrl, imageOptions);

		rlMain.addView(image);
	}

	/**
	 * Fills the message holder with one row per stored message, but only as many rows as fit its
	 * current height. It is static and receives the tile, so a posted lambda can call it once
	 * layout has given the holder a height.
	 */
	public static void addMessageRows(final HomeScreenTileView tile, final LinearLayout linLayout) {
		// The query uses the application instance as its context, not the holder's.
		final MessageDataQuery messageQuery = new MessageDataQuery(EventScribeApplication.getInstance());
		final SessionState sessionState = new SessionState();
		// The event id comes from the stored preference "loadedEventID", not from the tile's
		// conference.
		sessionState.putLabel("appEventID", AppHelper.getStringPref("loadedEventID"));
		final List<MessageData> messages = messageQuery.query(sessionState);

		// One row height is used both for the fit test and for each row's layout height.
		int rowHeight = (int) (linLayout.getContext().getResources().getDimension(R.dimen.home_message_row_height));
		String globalIconName = "";
		String defaultIconName = "";

		// Icon type 0 sets the global icon and any other type the default icon. When several share
		// a type, the last one in the collection wins.
		final ForeignCollection<HomeScreenIcon> iconCollection = tile.getWidget().getIconCollection();
		if (iconCollection != null) {
			for (final HomeScreenIcon icon : tile.getWidget().getIconCollection()) {
				// The last icon of each type wins
				if (icon.getIconType() == 0) {
					globalIconName = icon.getIconName();
				} else {
					defaultIconName = icon.getIconName();
				}
			}
		}

		final int messageCount = messages.size();
		for (int i = 0; i < messageCount; i++) {
			// Check if we have a whole row available, if not, stop adding
			if (((linLayout.getHeight() - (i * rowHeight)) > rowHeight)) {
				RelativeLayout messageRow = new RelativeLayout(linLayout.getContext());
				messageRow.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (linLayout.getContext().getResources().getDimension(R.dimen.home_message_row_height))));
				ImageView icon = new ImageView(linLayout.getContext());
				icon.setId(R.id.messageRowIconId);
				// The icon is a row height minus 10 dp wide. For example, a 60 px row at 2×
				// density gives 40 px.
				RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(
						(int) (linLayout.getContext().getResources().getDimension(R.dimen.home_message_row_height)) -
								AppHelper.dpToPx(10), LinearLayout.LayoutParams.MATCH_PARENT);
				rowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				String iconName = "";
				try {
					// A type of "0" picks the global icon, and any other number the default icon.
					// A non-numeric or null type throws NumberFormatException and also gets the
					// default.
					if(Integer.parseInt(messages.get(i).getType()) == 0) {
						iconName = globalIconName;
					} else {
						iconName = defaultIconName;
					}
				}catch(NumberFormatException e){
					iconName = defaultIconName;
				}

				icon.setAdjustViewBounds(true);

				icon.setLayoutParams(rowLayoutParams);

				icon.setScaleType(ScaleType.FIT_CENTER);

				// With no icon name, the row keeps an empty icon slot. Here the icon name is
				// appended to the base URL directly, with no separator added.
				if(AppHelper.hasText(iconName)) {
					tile.imageLoader4.displayImage(
							icon,
							tile.getGrid().getImageBaseUrl() + iconName
					);
				}

				messageRow.addView(icon);
				// A ">" marker pinned to the right edge. The title is laid out between the icon
				// and this marker.
				TextView continueable = new TextView(linLayout.getContext());
				RelativeLayout.LayoutParams rlContinueableParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				rlContinueableParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				continueable.setLayoutParams(rlContinueableParams);
				continueable.setTextColor(linLayout.getContext().getResources().getColor(R.color.black));
				continueable.setTextSize(TypedValue.COMPLEX_UNIT_PX, linLayout.getContext().getResources().getDimension(R.dimen.standard_text));
				continueable.setText(">");
				continueable.setId(R.id.messageRowContinueableId);
				continueable.setGravity(Gravity.CENTER_VERTICAL);
				messageRow.addView(continueable);
				TextView messageText = new TextView(linLayout.getContext());
				RelativeLayout.LayoutParams rlTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// The ids repeat in every row but are resolved among siblings within each row's
				// own RelativeLayout.
				rlTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
				rlTextParams.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
				rlTextParams.setMargins(10, 0, 0, 0);
				messageText.setLayoutParams(rlTextParams);
				messageText.setTextColor(linLayout.getContext().getResources().getColor(R.color.black));
				messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, linLayout.getContext().getResources().getDimension(R.dimen.standard_text));
				messageText.setText(messages.get(i).getTitle());
				messageText.setId(R.id.messageRowTitleId);
				messageText.setGravity(Gravity.CENTER_VERTICAL);
				messageRow.addView(messageText);

				// The message click listener is wrapped with the account's access level, the
				// widget's access level and its error message.
				messageRow.setOnClickListener(
						new KeywordGateClickListener(
								tile.conference.getAccount().getAccountAccessLevel(),
								tile.getWidget().getAccessLevel(),
								tile.getWidget().getAccessLevelErrMsg(),
								new MessageClickListener(linLayout, messages.get(i))));

				// Every row shares the same selector drawable, loaded without a theme.
				Drawable drawable =
						ResourcesCompat.getDrawable(
								linLayout.getResources(),
								R.drawable.home_message_selector,
								null
						);
				messageRow.setBackground(drawable);
				linLayout.addView(messageRow);
			}
		}
	}

	/**
	 * Adds a background image to the QR tile inside a container beside the QR code, with 30 px
	 * margins. When the widget enables it, a rounded bottom gradient is laid over the image.
	 */
	private void addBackgroundImage(
	final RelativeLayout rlMain,
	final String imageUrl
) {
		final RelativeLayout container = new RelativeLayout(rlMain.getContext());
		final ImageView image = new ImageView(rlMain.getContext());
		image.setMaxWidth(getTileWidth(rlMain.getContext()));

		RelativeLayout.LayoutParams rlContainer = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		rlContainer.setMargins(30, 30, 30, 30);
		// The same side rule as the heading and title keeps the image clear of the code.
		rlContainer.addRule(getImageRule(), R.id.qrImageId);


		container.setLayoutParams(rlContainer);

		final RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setLayoutParams(rlImg);
		image.setAdjustViewBounds(true);
		
		// CENTER_CROP fills the container and trims whatever overflows.
		image.setScaleType(ScaleType.CENTER_CROP);

		imageLoader4.displayImageWithOptions(
				image,
				imageUrl,
				imageOptions
		);

		container.addView(image);

		// The overlay uses a bundled bottom gradient drawable, pinned to the bottom, stretched
		// with FIT_XY, and inset by the border width, truncated.
		if (getWidget().isBgImageGradOn()) {
			final CustomRoundedImageView gradientImage = new CustomRoundedImageView(container.getContext());
            // Add rounded corners
            final float rad = getWidget().getBorderRadius();
            gradientImage.setCornerRadius(rad, rad, rad, rad);
			final RelativeLayout.LayoutParams rlGradientImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlGradientImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			gradientImage.setLayoutParams(rlGradientImg);
            gradientImage.setImageDrawable(container.getContext().getResources().getDrawable(R.drawable.bottom_gradient));
            gradientImage.setScaleType(ScaleType.FIT_XY);
            int imagePadding = (int) getWidget().getBorderWidth();
            gradientImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
			container.addView(gradientImage);
		}
		// Added after the QR view, and before the heading and title, which therefore draw over it.
		rlMain.addView(container);
	}




	/**
	 * Builds one hero image as a square whose side is the given height, center-cropped and loaded
	 * from the grid's image base URL.
	 */
	private CustomRoundedImageView createHeroImage(
			final Context context,
			final int height,
			final String imageName
	) {
		final CustomRoundedImageView img = new CustomRoundedImageView(context);
		img.setLayoutParams(new RelativeLayout.LayoutParams(
				height,
				height
		));
		// Capping the width at the height keeps adjustViewBounds from stretching the square.
		img.setMaxWidth(height);
		img.setAdjustViewBounds(true);
		img.setCropToPadding(true);
		img.setScaleType(ScaleType.CENTER_CROP);
		imageLoader4.displayImageWithOptions(
				img,
				getGrid().getImageBaseUrl() + "/" + imageName,
				imageOptions
		);

		return img;
	}

	/**
	 * Builds a text subwidget for a tile row. It takes the subwidget's width weight, color,
	 * alignment, optional bold and one of two text sizes. It is static because it needs only the
	 * context and the subwidget.
	 */
	private static TextView createSubwidgetHeading(
			final Context context,
			final Subwidget subwidget
	) {
		TextView heading = new TextView(context);
		// The subwidget's heading color must be parseable or Color.parseColor throws.
		heading.setTextColor(Color.parseColor(subwidget.getHeadingColor()));
		heading.setText(subwidget.getHeading());

		// Width 0 with the subwidget's scale as weight shares the row width with its siblings.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = subwidget.getScaleWidth();

		int gravity = Gravity.CENTER_HORIZONTAL;

		if ("left".equals(subwidget.getHeadingJustification())) {
			gravity = Gravity.LEFT;
		} else if ("right".equals(subwidget.getHeadingJustification())) {
			gravity = Gravity.RIGHT;
		}

		// "top" adds no vertical gravity, so the text stays at the top. "bottom" adds BOTTOM.
		// "center" or a null location adds CENTER_VERTICAL, unlike the tile caption, where null
		// stays at the top. Other values stay at the top.
		if ("top".equals(subwidget.getHeadingLocation())) {

		} else if ("bottom".equals(subwidget.getHeadingLocation())) {
			gravity |= Gravity.BOTTOM;
		} else if ("center".equals(subwidget.getHeadingLocation())
				|| subwidget.getHeadingLocation() == null) {
			gravity |= Gravity.CENTER_VERTICAL;
		}

		heading.setGravity(gravity);
		heading.setLayoutParams(layoutParams);
		// Every heading subwidget gets the same caption id. The id is unique only within each
		// view's own parent.
		heading.setId(R.id.homeScreenCaptionId);
		if (subwidget.isBold()) {
			heading.setText(Html.fromHtml("<b>" + subwidget.getHeading() + "</b>"));
		} else {
			heading.setText(subwidget.getHeading());
		}
		// Only "big" picks the large dimension. The size is applied in pixels because getDimension
		// returns pixels.
		if ("big".equals(subwidget.getFontSize())) {
			heading.setTextSize(
					TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tile_custom_text_size_large));
		} else {
			heading.setTextSize(
					TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tile_custom_text_size));
		}

		return heading;
	}
}
