/*
 * Uploads a SyncData to a URL built by inserting the caller's prefix into this sender's template.
 * The row's parameters are gathered into a map and its image files are compressed into bytes. When
 * postData holds the response marker, the parameters are sent as a URL-encoded form and the reply
 * text decides success. Otherwise the parameters and image bytes go through the HttpPoster
 * overload that reports success as a boolean.
 */
package com.velnevio.mydefaultpname.sync;

import android.graphics.Bitmap;

import app.util.AppHelper;
import app.util.HttpPoster;
import image.display.ImageCacheRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class UrlSyncSender implements SyncSender {
	
	private final String urlTemplate;

	UrlSyncSender(final String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}
	
	@Override
	public final boolean send(final SyncData sync, final String urlPrefix) {
		final boolean posting = AppHelper.hasText(
				sync.getPostData()) && 
				SyncData.POST_DATA_WITH_RESPONSE.equals(sync.getPostData());

		boolean hasParams = (
				sync.getParamCollection() != null && 
				sync.getParamCollection().size() > 0);
		
		HashMap<String, String> params = new HashMap<String, String>(35);
		// If two parameters share a name, the one read later overwrites the earlier one in the
		// map.
		if (hasParams) for (SyncParam param: sync.getParamCollection()) {
			params.put(param.getName(), param.getValue());
		}
		
		boolean hasFiles = (
				sync.getFileCollection() != null && 
				sync.getFileCollection().size() > 0
		);
		
		// only the last file's data is kept; a file whose bitmap can't be loaded leaves no data
		byte[] data = null;
		if (hasFiles) for (SyncFile file: sync.getFileCollection()) {
			Bitmap bitmap = ImageCacheRegistry.getOrCreate(0).loadBitmap(file.getFileUri());
			if (bitmap == null) {
				data = null;
				continue;
			}
			data = AppHelper.compressBitmap(
					bitmap, 
					file.getMaxSize(), file.getMaxImageDimension());
		}

		boolean isUploaded;
		final String urlString = String.format(this.urlTemplate, urlPrefix);

		// The form path never sends the file bytes.
		if (posting) {
			StringBuilder paramList = new StringBuilder(50);
			boolean first = true;
			for (Map.Entry<String, ?> param: params.entrySet()) {
				if (!first) { paramList.append("&"); }
				if (param.getValue() != null) {
					paramList.append(param.getKey());
					paramList.append("=");
					String value = (String) param.getValue();
					try {
						// Values are encoded as UTF-8. If encoding fails, the raw value is
						// appended unchanged.
						value = URLEncoder.encode(value.toString(), "utf-8");
					} catch (UnsupportedEncodingException ignored) {
					}
					paramList.append(value);
				}
				first = false;
			}

			// Success requires the reply to contain a fixed marker word, compared
			// case-insensitively.
			isUploaded = HttpPoster.post(urlString, paramList.toString())
					.toLowerCase().contains("Brambleton".toLowerCase());

		} else {
			isUploaded = HttpPoster.post(urlString, params, data, 0);
		}

		return isUploaded;
	}
	
}
