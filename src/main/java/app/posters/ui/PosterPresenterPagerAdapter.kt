/*
 * Pages through presenter data and builds one PosterSpeakerBiosFragment per entry, which
 * FragmentStatePagerAdapter creates on demand and saves as state once paged away.
 */
package app.posters.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosFragment
import com.velnevio.mydefaultpname.presenters.PosterPresenterData

class PosterPresenterPagerAdapter(fm: FragmentManager?, private var presenterData: List<PosterPresenterData>?) : FragmentStatePagerAdapter(fm!!) {

    override fun getItem(i: Int): Fragment {
        // The pager asks only for i from 0 until getCount().
        return PosterSpeakerBiosFragment(presenterData!![i])
    }

    override fun getCount(): Int {
        return presenterData!!.size
    }
}
