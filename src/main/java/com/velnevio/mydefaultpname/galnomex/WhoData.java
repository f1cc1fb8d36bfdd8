/*
 * Holds one person record that ORMLite maps field by field to table columns, with Lombok
 * generating the getters, setters, equals, hashCode and toString. getCol turns a column name into
 * the matching value for a fixed subset of columns, and getWhoWhosCustomFields gathers the filled
 * custom slots c1 to c10 in order.
 */
package com.velnevio.mydefaultpname.galnomex;

import app.util.AppHelper;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter
@Setter
@ToString
public class WhoData implements Serializable {
	/**
	 * id = true makes this string the primary key, so ORMLite keys lookups, updates and deletes on
	 * it rather than on a generated id.
	 */
	@DatabaseField(columnName = "id", id = true) private String			whoID;
	@DatabaseField(columnName = "appEventID") private String			appEventId;
	@DatabaseField(columnName = "firstName") private String				whoFN;
	@DatabaseField(columnName = "middleInitial") private String			whoMI;
	@DatabaseField(columnName = "lastName") private String				whoLN;
	@DatabaseField(columnName = "suffix") private String				whoSU;
	@DatabaseField(columnName = "credentials") private String			whoCR;
	@DatabaseField(columnName = "position") private String				whoPO;
	@DatabaseField(columnName = "organization") private String			whoORG;
	@DatabaseField(columnName = "email") private String					whoEmail;
	@DatabaseField(columnName = "specialty") private String				whoSpecialty;
	@DatabaseField(columnName = "photo") private String					whoPhoto;
	@DatabaseField(columnName = "c1") private String					whoC1;
	@DatabaseField(columnName = "c2") private String					whoC2;
	@DatabaseField(columnName = "c3") private String					whoC3;
	@DatabaseField(columnName = "c4") private String					whoC4;
	@DatabaseField(columnName = "c5") private String					whoC5;
	@DatabaseField(columnName = "c6") private String					whoC6;
	@DatabaseField(columnName = "c7") private String					whoC7;
	@DatabaseField(columnName = "c8") private String					whoC8;
	@DatabaseField(columnName = "c9") private String					whoC9;
	@DatabaseField(columnName = "c10") private String					whoC10;
	@DatabaseField(columnName = "address1") private String				whoAdd1;
	@DatabaseField(columnName = "address2") private String				whoAdd2;
	@DatabaseField(columnName = "address3") private String				whoAdd3;
	@DatabaseField(columnName = "city") private String					whoCity;
	@DatabaseField(columnName = "state") private String					whoST;
	@DatabaseField(columnName = "zip") private String					whoZip;
	@DatabaseField(columnName = "country") private String				whoCountry;
	@DatabaseField(columnName = "bio") private String					whoBio;
	@DatabaseField(columnName = "telephone") private String				whoTel;
	@DatabaseField(columnName = "cell") private String					whoCell;
	@DatabaseField(columnName = "linkedIn") private String				whoLI;
	@DatabaseField(columnName = "facebook") private String				whoFB;
	@DatabaseField(columnName = "twitter") private String				whoTW;
	/**
	 * The flag is stored as a string column; callers read it through isBookmarked, which passes
	 * the raw value to AppHelper.isTrueValue.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0") private String bookmarked		= null;

	/**
	 * Having no DatabaseField, this flag is never persisted, and being excluded means two records
	 * with the same columns are equal and print the same whatever its value.
	 */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private Boolean addedToContacts = Boolean.FALSE;
	
	/**
	 * Keys are column names, not Java field names, and only 15 of them are mapped: "state" returns
	 * whoST, while "firstName" throws IllegalArgumentException and a null name throws
	 * NullPointerException from the string switch.
	 */
	public String getCol(final String fieldName) {
		return switch (fieldName) {
			case "c1" -> getWhoC1();
			case "c2" -> getWhoC2();
			case "c3" -> getWhoC3();
			case "c4" -> getWhoC4();
			case "c5" -> getWhoC5();
			case "c6" -> getWhoC6();
			case "c7" -> getWhoC7();
			case "c8" -> getWhoC8();
			case "c9" -> getWhoC9();
			case "c10" -> getWhoC10();
			case "city" -> getWhoCity();
			case "state" -> getWhoST();
			case "credentials" -> getWhoCR();
			case "country" -> getWhoCountry();
			case "organization" -> getWhoORG();
			default -> throw new IllegalArgumentException("Column not mapped: " + fieldName);
		};
	}

	public boolean isBookmarked() {
		return AppHelper.isTrueValue(getBookmarked());
	}

	/**
	 * Builds a new list on each call, keeping only the values that pass AppHelper.hasText, so
	 * positions no longer match slot numbers: c1 "A", c2 null, c3 "B" gives ["A", "B"].
	 */
	public List<String> getWhoWhosCustomFields() {
		final List<String> whosCustomFieldsSource = Arrays.asList(
				whoC1, whoC2, whoC3, whoC4, whoC5, whoC6, whoC7, whoC8, whoC9, whoC10);
		final List<String> whosCustomFields = new ArrayList<>();
		
		for (final String whosCustomField: whosCustomFieldsSource) {
			if (AppHelper.hasText(whosCustomField)) {
				whosCustomFields.add(whosCustomField);
			}
		}
		
		return whosCustomFields;
	}
}
