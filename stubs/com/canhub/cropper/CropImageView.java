/*
 * Stand-in for com.canhub.cropper.CropImageView of the CanHub Android-Image-Cropper library, which
 * no registry serves in a version that fits this build (libraries.md §4). Only the members the app
 * calls are here.
 */
package com.canhub.cropper;

public class CropImageView {

	/** When the crop guidelines are drawn. */
	public enum Guidelines {
		OFF,
		ON_TOUCH,
		ON
	}
}
