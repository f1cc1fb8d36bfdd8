/*
 * Queues background downloads of an event's PDF and MP3 assets into the public Downloads
 * directory. fillQueue stops early if the wifi-only setting is on without wifi, or if storage
 * permissions are missing. Otherwise it loads the assets matching the conference's event and
 * client IDs. Each such asset whose target file is not yet on disk gets a DocumentDownloadTask on
 * the shared executor, wrapped in a WifiOnlyDownloadTask when the setting is on.
 */
package com.velnevio.mydefaultpname.documents;

import android.os.Environment;

import app.concurrent.SharedExecutor;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.network.WifiOnlyDownloadTask;
import app.scanner.StoragePermissionRequest;

import java.io.File;
import java.util.List;

public final class DocumentDownloadSync extends BaseNetworkTask {

	public DocumentDownloadSync(Conference conference) {
        super(conference);
    }

    public DocumentDownloadSync(Conference conference, DocumentSyncTask downloadTask) {
        super(conference, downloadTask);
    }

    @Override
	public void fillQueue() {
        if (EventScribeApplication.getSettingsInfo().isWifiOnly() && !app.util.SharedHelpers.isOnWifi(EventScribeApplication.getInstance())) {
            return;
        }

        boolean hasPermissions = app.util.SharedHelpers.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.STORAGE_PERMISSIONS);
        if (!hasPermissions) {
            // No permission prompt from this background task
            return;
        }

		File downloadDirExtended = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		SessionState sessionState = new SessionState();	
		sessionState.putLabel("appEventID", conference.getEventId());	
		sessionState.putLabel("appClientID", conference.getClientId());	

        DocumentAssetDao documentAssetDao = new DocumentAssetDao(EventScribeApplication.getInstance());

		List<DocumentAssetData> dataFromDb = documentAssetDao.query(sessionState);		
		for (DocumentAssetData data : dataFromDb) {
			if ((data.isPdf() || data.isMp3())) {		
				// The file name comes from the URL's path alone, so assets whose URLs end in the
				// same name share one target file.
				File file = new File(downloadDirExtended, AppHelper.getFileNameFromPath(data.getUrl()));
				if (!file.exists()) {
                    Runnable task = new DocumentDownloadTask(data, file);

                    // The wifi test above holds only at queue time, so the wrapper is added
                    // whenever the setting is on.
                    if (EventScribeApplication.getSettingsInfo().isWifiOnly()) {
                        task = new WifiOnlyDownloadTask(EventScribeApplication.getInstance(), task);
                    }

                    SharedExecutor.INSTANCE.execute(task);
				}
			}
		}

	}
}
