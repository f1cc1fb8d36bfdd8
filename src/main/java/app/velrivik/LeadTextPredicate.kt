/*
 * Keeps a lead only when the field picked by kind is non-empty and equals filterText exactly, case
 * included; unlisted kinds compare fulln2.
 */
package app.velrivik

import android.text.TextUtils
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Predicate

class LeadTextPredicate(val filterText: String, val kind: Int): Predicate<Any> {

    override fun test(t: Any): Boolean {
        return when (kind) {
            1 -> (t as Lead).pos
            2 -> (t as Lead).org
            3 -> (t as Lead).state
            4 -> (t as Lead).stars
            else -> (t as Lead).fulln2
        }.let { TextUtils.isEmpty(it).not() && it.equals(filterText, false)
        }
    }
}
