/*
 * SAX handler for the documents feed that builds DocumentData and DocumentAssetData objects and
 * stores them once the root element closes. startDocument creates the two lists, startElement
 * opens a new document or asset object, and endElement fills fields from the collected text. The
 * inDocument and inAssets flags decide whether a tag such as id or order belongs to the asset or
 * to its document. At the closing root tag, each object takes local values from any stored row
 * with the same ID and is then saved.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.sql.SQLException;
import java.util.ArrayList;

import app.util.AppHelper;
import app.xml.BaseXmlHandler;
import org.xml.sax.Attributes;

public final class DocumentXmlHandler extends BaseXmlHandler {
	
	/**
	 * Text elements are only read while inside a document; anything outside one is dropped.
	 */
	private boolean	        inDocument		 = false;
	private DocumentData	currentDocument  = null;

	private ArrayList		documents	     = null;
	private ArrayList		assets	         = null;
	private DocumentAssetData currentAsset   = null;

	/**
	 * Routes shared tag names such as id, order and status to currentAsset instead of
	 * currentDocument.
	 */
	private boolean inAssets = false;

    public DocumentXmlHandler(EventScribeApplication context, Conference conference) {
        super(context, conference);
    }

    @Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) {

        if (localName.equals("documentInformation")) {
            // Ignore the root element and pass down to the children
		} else if (localName.equals("document")) {
			inDocument = true;
			currentDocument = new DocumentData();
            currentDocument.setAppEventID(conference.getEventId());
            currentDocument.setAppClientID(conference.getClientId());
		} else if (localName.equals("assets")) {
			inAssets = true;
		} else if (localName.equals("asset")) {	
			currentAsset = new DocumentAssetData();
			// The asset takes the document's ID when it opens, so the document's id element must
			// close before its assets begin.
			currentAsset.setDocumentId(currentDocument.getId());
            currentAsset.setAppEventID(conference.getEventId());
            currentAsset.setAppClientID(conference.getClientId());
		}    
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // The text is read and reset at every end tag, so one element's value never carries into
        // the next.
        String buf = buffer.toString();				
        buffer.setLength(0);

        if (localName.equals("documentInformation")) {
            DocumentDao documentDao = new DocumentDao(context);
            for (DocumentData d : (ArrayList<DocumentData>) documents) {
                // When a stored row with the same ID exists, the fresh object calls copyLocalData
                // with it before the overwrite.
                DocumentData loaded = (DocumentData) documentDao.findById(d.getId());
                if (loaded != null) {
                    d.copyLocalData(loaded);
                }

                // A failed write for one document is dropped, and the loop carries on with the
                // rest.
                try {
                    documentDao.dao.createOrUpdate(d);
                } catch (SQLException ignored) {

                }
            }

            DocumentAssetDao assetDao = new DocumentAssetDao(context);
            // Assets are written only after every document, and through the asset repository's
            // saveAsset instead of the raw Dao.
            for (DocumentAssetData a : (ArrayList<DocumentAssetData>) assets) {
                DocumentAssetData loaded = (DocumentAssetData) assetDao.findById(a.getId());
                if (loaded != null) {
                    a.copyLocalData(loaded);
                }
                assetDao.saveAsset(a);
            }

        } else if (localName.equals("document")) {
			inDocument = false;
			// A document joins the save list only when its end tag is seen.
			documents.add(currentDocument);
		} else if (localName.equals("assets")) {
			inAssets = false;
		} else if (localName.equals("asset")) {
			assets.add(currentAsset);
		} else if (inDocument) {
			// Every named field value is base64-decoded before it is set.
			String xmlCharData = AppHelper.decodeBase64Safe(buf);
			if (inAssets) {
				if (localName.equals("id")) {
					currentAsset.setId(xmlCharData);
				} else if (localName.equals("order")) {
					currentAsset.setOrder(xmlCharData);
				} else if (localName.equals("type")) {
					currentAsset.setType(xmlCharData); 
				} else if (localName.equals("url")) { 
					currentAsset.setUrl(xmlCharData);
				} else if (localName.equals("status")) {
					currentAsset.setStatus(xmlCharData); 
				} else if (localName.equals("label")) {
					currentAsset.setLabel(xmlCharData);
				} else if (localName.equals("shareState")) {
					currentAsset.setShareState(xmlCharData);
				} else if (localName.equals("colorFg")) {
					currentAsset.setForegroundColor(xmlCharData); 
				} else if (localName.equals("colorBg")) {
					currentAsset.setBackgroundColor(xmlCharData); 
				} else if (localName.equals("trackerID")) {
					currentAsset.setTrackerId(xmlCharData); 
				} else if (localName.equals("externalLink")) {
					currentAsset.setIsExternalLink(xmlCharData); 
				} else {
                    // Asset tags not named above go to setGenericField with the raw text, not the
                    // decoded value.
                    setGenericField(currentAsset, localName, buf);
				}
			} else {
				if (localName.equals("id")) {
					currentDocument.setId(xmlCharData);
				} else if (localName.equals("title")) {
					currentDocument.setTitle(xmlCharData);
				} else if (localName.equals("details")) {
					currentDocument.setDetails(xmlCharData);
				} else if (localName.equals("buildCode")) {
					currentDocument.setBuildCode(xmlCharData);
				} else if (localName.equals("group")) {
					currentDocument.setGroup(xmlCharData);
				} else if (localName.equals("order")) {
					currentDocument.setOrder(xmlCharData);
				} else if (localName.equals("status")) {
					currentDocument.setStatus(xmlCharData);
				} else if (localName.equals("colorFg")) {
					currentDocument.setForegroundColor(xmlCharData);
				} else if (localName.equals("colorBg")) {
					currentDocument.setBackgroundColor(xmlCharData);
				} else if (localName.equals("colorText")) {
					currentDocument.setTextColor(xmlCharData);
				} else if (localName.equals("colorGroupFg")) {
					currentDocument.setGroupForegroundColor(xmlCharData);
				} else if (localName.equals("colorGroupBg")) {
					currentDocument.setGroupBackgroundColor(xmlCharData);
				} else if (localName.equals("shortTitle")) {
					currentDocument.setShortTitle(xmlCharData);
				} else if (localName.equals("trackerID")) {
					currentDocument.setTrackerId(xmlCharData);
				} else if (localName.equals("assets")) {
					inAssets = true;
				} else {
                    // Unnamed document tags likewise get the raw text.
                    setGenericField(currentDocument, localName, buf);
                }
			}
        }
    }
	@Override
	public final void startDocument() {
		super.startDocument();
		// Fresh lists per parse, so a reused handler does not save objects from an earlier feed;
		// the root end tag depends on them being non-null.
		documents = new ArrayList();
		assets = new ArrayList();
	}

}
