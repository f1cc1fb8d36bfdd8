/*
 * Stores DisplayImageOptions built from an ImageConfigBuilder at construction; getOptions falls
 * back to default options when the field is null.
 */
package image.display;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageConfig {

	DisplayImageOptions options = null;

	ImageConfig(ImageConfigBuilder ib) {
		options = ib.options.build();
	}

	public final DisplayImageOptions getOptions() {
		DisplayImageOptions options = this.options;
		if (options == null) {
			DisplayImageOptions.Builder options2 = new DisplayImageOptions.Builder();
			options = options2.build();
		}
		return options;
	}
}
