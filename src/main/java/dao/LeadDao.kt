package dao

import android.content.Context
import app.session.AppUserRepository
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity

/**
 * The leads stored on the device, queried by labels (for example the event id) for the universal
 * search's lead section.
 */
class LeadDao(context: Context) : AppUserRepository<LeadEntity>(context) {

    override fun getDao(): Dao<LeadEntity, *> = helper.leadDao()

    override fun getIdColumnName(): String = "accountID"
}
