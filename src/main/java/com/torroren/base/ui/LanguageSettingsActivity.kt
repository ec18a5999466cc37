/*
 * Lists a fixed set of locales below a system-default row, stores the one the user taps and
 * restarts the app so the choice takes effect. The adapter puts a null entry for the system
 * language ahead of the locales and passes the tapped value to a listener built in onCreate. That
 * listener saves the value through LanguagePrefs and shows a loading dialog. After a two-second
 * timer it relaunches the launcher activity in a cleared task and ends the process.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torroren.base.R
import app.extensions.inflate
import app.dialog.BaseActivity
import app.permission.LanguagePrefs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class LanguageSettingsActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LanguageSettingsActivity::class.java)
        }
    }

    data class LanguageData(val code: String, val country: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_setting)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }


        /**
         * An empty country gives a language-only locale. Chinese appears twice and differs only by
         * country, so both entries show as separate rows.
         */
        val languages = listOf(
            LanguageData("ko", ""),
            LanguageData("en", ""),
            LanguageData("zh", "CN"),
            LanguageData("zh", "TW"),
            LanguageData("ja", ""),
            LanguageData("de", ""),
            LanguageData("es", ""),
            LanguageData("pt", ""),
            LanguageData("ar", ""),
            LanguageData("it", ""),
            LanguageData("fr", "")
        )

        val locales = languages.map { l ->
            Locale(l.code, l.country)
        }

        /**
         * A null locale means the system-language row was tapped; it is passed to
         * LanguagePrefs.set unchanged.
         */
        val listener: (Locale?) -> Unit = { locale ->
            LanguagePrefs.set(this, locale)
            showLoadingDialog()

            // restart the app two seconds after the language was stored
            Single.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    dismissLoadingDialog()
                }
                .subscribe {
                    // relaunch the app in a new task and end the current process
                    startActivity(packageManager.getLaunchIntentForPackage(packageName)!!.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ))
                    finish()
                    // Ending the process here means the relaunched task cannot reuse the current
                    // process.
                    Runtime.getRuntime().exit(0)
                }
        }

        val adapter = LanguageAdapter(locales, listener)
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        findViewById<RecyclerView>(R.id.list).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    class LanguageAdapter(
        private val locales: List<Locale>,
        private val listener: (Locale?) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        override fun getItemCount(): Int {
            // The extra row is the system-language entry at position 0, so the 11 locales give 12
            // rows.
            return locales.size + 1
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            // the first row stands for the system language
            val locale = if (position == 0) null else locales[position - 1]
            // Locale rows show the name in the current default language plus the codes. For
            // example, zh_TW ends with "(zh_TW)", while a language-only entry such as ko ends with
            // "(ko_)".
            val text = if (locale == null) {
                "시스템 설정 언어"
            } else {
                "${locale.displayName} (${locale.language}_${locale.country})"
            }
            holder.text.text = text
            // The click passes the same value the row displays, which is null for the first row.
            holder.itemView.setOnClickListener { listener(locale) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            return LanguageViewHolder(parent.inflate(R.layout.string_list_item, false))
        }

        class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The lazy lookup finds the TextView once per holder, so recycled holders don't search
             * their layout again on each bind.
             */
            val text by lazy { itemView.findViewById<TextView>(R.id.text) }
        }
    }
}
