/*
 * Keeps an ordered list of image URLs and turns each one into a ProfileFragment page in a
 * state-saving fragment pager. addMatch appends one URL and setImageList replaces them all; both
 * notify the pager so it reads the count and pages again.
 */
package app.chat.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.picker.ProfileFragment

internal class ImagePagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    private val urls = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun addMatch(url: String) {
        urls.add(url)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment {
        // Builds each page on demand from the URL at that index and also passes the index, which
        // must be below getCount.
        return ProfileFragment.newInstance(urls[position], position)
    }

    // Every page is rebuilt on a change, so a replaced list shows its own images.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    @SuppressLint("NotifyDataSetChanged")
    fun setImageList(list: List<String>){
        urls.clear()
        urls.addAll(list)
        notifyDataSetChanged()
    }
}
