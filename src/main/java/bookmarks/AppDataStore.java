/*
 * Repository for AppInfo rows, giving the base repository an ORMLite DAO and "id" as the key
 * column used in its queries.
 */
package bookmarks;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

public final class AppDataStore extends AppUserRepository {

  private Dao dao = getHelper().getDao(AppInfo.class);

  public AppDataStore(Context context) {
    super(context);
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
