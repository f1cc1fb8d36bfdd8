/*
 * Orders BoothData by company booth number compared as case-insensitive strings, so "10" sorts
 * before "9"; ExhibitorSectionAdapter uses it for the "@" section.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.Comparator;

public final class BoothNumberComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        BoothData boothData = (BoothData) obj;
        BoothData boothData2 = (BoothData) obj2;
        return boothData.getCompanyBoothNumber().compareToIgnoreCase(boothData2.getCompanyBoothNumber());
    }

}
