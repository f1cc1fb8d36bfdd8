/*
 * Gives the inherited repository its ORMLite DAO for CoordsData rows, fetched from the helper when
 * the cache is built, and names "id" as the identifier column.
 */
package app.data;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

public final class CoordsCache extends AppUserRepository
{
  public CoordsCache(EventScribeApplication application)
  {
    super(application);
    coordsDao = null;
    coordsDao = getHelper().getDao(CoordsData.class);
  }

  private Dao coordsDao;

  @Override
  protected final Dao getDao()
  {
    return coordsDao;
  }

  @Override
  protected final String getIdColumnName()
  {
    return "id";
  }
}
