/*
 * Click handler for a presentation row's bookmark icon, created by PresentationListAdapter.getView
 * for each row that has an id. Blocked favourites and externally set favourites only post a toast
 * over the EventBus. Other rows get their icon swapped and their bookmark flag flipped. In every
 * case the presentation is then saved through the adapter's loader, and a sync record is stored
 * and passed to Navigation.startSync.
 */
package slides.ui;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.navigation.Navigation;
import org.greenrobot.eventbus.EventBus;
import app.messages.ToastMessage;

final class BookmarkClickListener2 implements View.OnClickListener
{
	final PresentationListAdapter adapter;
	Presentation presentation = null;
	
	public BookmarkClickListener2(PresentationListAdapter a, Presentation d)
	{
		adapter = a;
		presentation = d;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Blocked favourites can be neither added nor removed; each refusal posts its own message
		// for 2500 ms in the configured nav colours.
		if(presentation.isBlockFav() && !presentation.isBookmarked())
		{
			EventBus.getDefault().post(new ToastMessage(2500L, adapter.getConfigInfo().getCannotFavMessage(), adapter.getConfigInfo().getNavBgColor(), adapter.getConfigInfo().getNavFgColor()));
		}
		else if(presentation.isBlockFav() && presentation.isBookmarked())
		{
			EventBus.getDefault().post(new ToastMessage(2500L, adapter.getConfigInfo().getCannotUnfavMessage(), adapter.getConfigInfo().getNavBgColor(), adapter.getConfigInfo().getNavFgColor()));
			
		}
		else if(presentation.isExternalFav())
		{
			EventBus.getDefault().post(new ToastMessage(2500L, adapter.getConfigInfo().getCannotUnfavMessage(), adapter.getConfigInfo().getNavBgColor(), adapter.getConfigInfo().getNavFgColor()));
		}
		else if(presentation.isBookmarked())
		{
			// Shows the same drawable getView uses for unbookmarked rows before clearing the flag,
			// so the icon matches the new state without redrawing the list.
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231001");
			presentation.toggleBookmark(false);
		}
		else
		{
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231002");
			presentation.toggleBookmark(true);
		}
		
		// Save the presentation.
		adapter.presentation.savePresentation(presentation);
		
		// Sync data.
		SyncDataDao sda = new SyncDataDao(adapter.getContext(), adapter.conference);
		// Reached after every branch, including the toast-only ones; the record pairs the
		// presentation id with its current sync post data.
		SyncData sData = new SyncData();
		sData.setDataId(presentation.getId());
		sData.setDataType("PresentationData");
		sData.setPostData(presentation.getSyncPostData());
		sda.insertSyncData(sData);
		Navigation.startSync(adapter.getContext().getApplicationContext(), sData, null, null);	
	}
}
