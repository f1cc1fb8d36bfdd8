package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertFalse;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;

/** The tier and unlock-code gates of a presentation's slides, PDF and detail content refuse. */
@RunWith(RobolectricTestRunner.class)
public class PresentationAccessTest {

	private static Presentation presentation(String accountLevel, String accountPdfCodes,
			String slideLevel, String aal, String pdfCodes) {
		LoadedEvent event = new LoadedEvent();
		event.account.setAccountAccessLevel(accountLevel);
		LoadedEvent.set(event.account, "accountUCodesPDF", accountPdfCodes);
		event.config.setSlideAccessLevel(slideLevel);
		PresentationData data = new PresentationData();
		data.setId("1");
		data.setAal(aal);
		data.setPdfUnlockCodes(pdfCodes);
		return new Presentation(data, new Conference(event.account, event.config, event.app, event.settings));
	}

	@Test
	public void lowerTierWithoutCodeIsRefused() {
		Presentation p = presentation("Basic", null, "Standard", null, "CODE1");
		assertFalse(AppHelper.canViewPresentation(p.getConference().getAccount(), p.getConference().getConfig(), p));
		assertFalse(p.hasPdfAccess());
		assertFalse(AppHelper.canViewSlides(p));
	}

	@Test
	public void wrongUnlockCodeIsRefused() {
		Presentation p = presentation("Standard", "CODE2@@@CODE3", "Premium", null, "CODE1");
		assertFalse(p.userHasCorrectUnlockCode());
		assertFalse(AppHelper.canViewPresentation(p.getConference().getAccount(), p.getConference().getConfig(), p));
	}

	@Test
	public void presentationTierAboveAccountIsLocked() {
		assertFalse(AppHelper.isPresentationUnlocked(presentation("Standard", null, null, "Premium", null)));
		assertFalse(AppHelper.isPresentationUnlocked(presentation("Basic", null, null, "StandardPremium", null)));
		assertFalse(AppHelper.isPresentationUnlocked(presentation(null, null, null, "Basic", null)));
	}

	@Test
	public void unknownTierNamesLock() {
		assertFalse(AppHelper.isPresentationUnlocked(presentation("Premium", null, null, "Gold", null)));
		assertFalse(AppHelper.canViewSlides(presentation("Premium", null, "Gold", null, null)));
		assertFalse(AppHelper.hasAccessLevel("Gold", "Basic"));
		assertFalse(AppHelper.hasAccessLevel(null, "Basic"));
	}
}
