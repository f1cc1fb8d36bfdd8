package image.display;

import com.nostra13.universalimageloader.core.d_2;

public final class ImageConfig {

	d_2 options = null;

	ImageConfig(ImageConfigBuilder ib) {
		options = new d_2(ib.options);
	}

	/**
	 * The null branch is reachable only if the field is cleared, since the constructor always sets
	 * it.
	 */
	public final d_2 getOptions() {
		d_2 options = this.options;
		if (options == null) {
			d_2 options2 = new d_2();
			options = new d_2(options2);
		}
		return options;
	}
}
