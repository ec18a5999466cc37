/*
 * Keeps fragments and their tab titles in two parallel lists that addFragment fills together, so
 * index i of each list describes page i. addFragment does not notify the pager of the change.
 */
package app.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String?>()

    fun addFragment(fragment: Fragment, title: String?){
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getCount(): Int = fragments.size
    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
