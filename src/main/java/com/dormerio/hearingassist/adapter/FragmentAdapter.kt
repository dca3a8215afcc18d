/*
 * Pager adapter over a fixed fragment list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches RESUMED and the others stop at STARTED.
 */
package com.dormerio.hearingassist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Returns the given instance rather than creating one, and an out-of-range position
        // throws.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
