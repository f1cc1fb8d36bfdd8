package app.posters.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.g1_2
import androidx.fragment.app.q1_2

import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosFragment
import com.velnevio.mydefaultpname.presenters.PosterPresenterData

/**
 * There is one page per presenter entry. Both fm and presenterData must be non-null.
 */
class PosterPresenterPagerAdapter(fm: g1_2?, private var presenterData: List<PosterPresenterData>?) : q1_2(fm!!) {

    /**
     * Position i maps directly to presenterData[i].
     */
    override fun o(i: Int): Fragment {
        return PosterSpeakerBiosFragment(presenterData!![i])
    }

    override fun c(): Int {
        return presenterData!!.size
    }
}
