package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * Holds a web link that can be clicked on from the User's home screen.
 */
@DatabaseTable
@Data
@ToString
public class AdView implements Serializable  {

	/**Empty constructor.*/
	public AdView() { };
	
	/**
	 * Value of {@link #action} when the ad has no action.
	 */
	public static final int NO_ACTION = -1;

	/**File name of an image that represents this ad.*/
	@DatabaseField(columnName = "imageName") public String imageName;
	/**The web link this ad opens.*/
	@DatabaseField(columnName = "webLink") public String webLink;
	/**Should this link open in an external browser? */
	@DatabaseField(columnName = "externalLink") public boolean externalLink;
	/**Modifies the chance that this Ad will be picked from {@link HomeScreenWidget}.*/
	@DatabaseField(columnName = "chanceMultiplier") public float chanceMult;
	/**How the image is fitted.*/
	@DatabaseField(columnName = "fitMode") public int fitMode;
	/**The text read by accessibility services.*/
	@DatabaseField(columnName = "accessibilityLabel") public String accessibilityLabel;
	
	/**Internal stuff**/
	@DatabaseField(columnName = "id", generatedId = true) private long internalId;
	
	/**Server fields.*/
	@DatabaseField(columnName = "serverId") private int id;
	/**
	 * Both IDs start as null but are declared non-nullable, so they must be set before the row is
	 * saved or the insert fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;

	/**Outer foreign key.*/
	@DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true) 
	private HomeScreenWidget homeScreenWidget;

	/**Optional scan URL.*/
	@DatabaseField(columnName = "scanUrl") private String scanUrl = null;
	/**An index into an enumeration of possible actions.*/
	@DatabaseField(columnName = "action") private int action = NO_ACTION;
}
