/*
 * Repository for DocumentData: gives its base class the ORMLite Dao from the shared database
 * helper and "id" as the key column.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class DocumentDao extends AppUserRepository {

    /**
     * Package-visible; DocumentXmlHandler calls createOrUpdate on it directly.
     */
    Dao dao = null;

    public DocumentDao(Context context) {
        this.dao = DatabaseHelper.getHelper(context).getDao(DocumentData.class);
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }
}
