/*
 * Shows language codes as rows, each labelled with a locale display name, and colours the selected
 * row blue. setList reorders and stores the codes and setSelectedLanguage marks one; both redraw
 * every row. Tapping a row that is not selected sends its shown name and code to the callback.
 */
package app.chat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.extensions.deviceLanguage
import app.extensions.onClick
import java.util.Locale

class LanguageAdapter(val context: Context, val onClickListener: (Pair<String, String>) -> Unit) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    var languageList: List<String> = arrayListOf()
    private var selectedLanguage: String? = null

    override fun getItemCount(): Int = languageList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<String>) {
        // the device language is moved to the top of the list
        languageList = list.fold(mutableListOf<String>()) { acc, s ->
            if(s.equals(deviceLanguage, true)){
                acc.add(0, s)
            } else {
                acc.add(s)
            }
            acc
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedLanguage(language: String?){
        // A null argument returns early, so the earlier selection stays highlighted.
        language?: return
        selectedLanguage = language
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val selected = if(position < languageList.size) languageList[position] else null
        val item = holder.itemView
        // All matches ignore case. The two Chinese codes become language-plus-region locales and
        // "GLOBAL" becomes a string resource. Any other code is treated as a bare language code,
        // so "fr" shows its language name in the default locale.
        val name = when{
            selected.equals("zh_cn", true) -> Locale("zh", "cn").displayName
            selected.equals("zh_tw", true) -> Locale("zh", "tw").displayName
            selected.equals("GLOBAL", true) -> context.getString(R.string.global)
            else -> Locale(selected as String).displayLanguage
        }

        item.findViewById<TextView>(R.id.text).also {
            it.text = name
        }


        item.findViewById<TextView>(R.id.text).also {
            it.setTextColor(ContextCompat.getColor(item.context, if(selectedLanguage == selected) R.color.main_blue else R.color.black))
        }

        item.findViewById<LinearLayout>(R.id.container).onClick {
            // A tap on the selected row is ignored. Selection changes only when the callback's
            // owner calls setSelectedLanguage, so the highlight does not move by itself.
            if(selectedLanguage == selected) return@onClick
            onClickListener(name to selected!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(parent)
    }

    inner class LanguageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.string_list_item, parent, false)) {

    }
}
