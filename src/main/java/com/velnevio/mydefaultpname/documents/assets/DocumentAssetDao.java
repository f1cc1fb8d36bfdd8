/*
 * Stores document assets through an ORMLite DAO taken from the shared database helper; the base
 * repository reaches that DAO through getDao and matches rows on the "id" column.
 */
package com.velnevio.mydefaultpname.documents.assets;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

import java.sql.SQLException;

public final class DocumentAssetDao extends AppUserRepository<DocumentAssetData> {

    Dao<DocumentAssetData, Integer> dao;

    public DocumentAssetDao(Context context) {

        dao = DatabaseHelper.getHelper(context).getDao(DocumentAssetData.class);
    }

      public final void saveAsset(DocumentAssetData document) {
          try {
              // createOrUpdate inserts or replaces the row keyed by the id field; a SQLException
              // is swallowed, so callers get no sign that the save failed.
              dao.createOrUpdate(document);
          } catch (SQLException e) {
              //Do nothing
          }
    }

    @Override protected final Dao<DocumentAssetData, Integer> getDao() {
        return dao;
    }

    @Override protected final String getIdColumnName() {
        return "id";
    }
}
