package com.velnevio.mydefaultpname.interfaces;

/**
 * Someone shown as a presenter: name, position, organization, place, biography and photo.
 */
public interface IPresenter {
    String getId();

    String getCountry();

    String getCityState();

    String getPresenterFullName();

    String getPresenterPosition();

    String getPresenterOrganization();

    String getPresenterBiography();

    String getPresenterPhotoFileName();
}
