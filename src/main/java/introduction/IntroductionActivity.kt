package introduction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.AppIntroPageConf
import app.data.UserSettings
import app.databinding.ActivityIntroductionBinding
import app.dialog.BaseActivity
import es.velvitro.secdigilib.R
import extensions.setVisible
import org.koin.android.ext.android.inject

/**
 * The library's introduction tour, one page of the configuration's intro pages at a time: the
 * full tour has every page, the short one only the first. Next turns the page and, on the last
 * page, closes the tour, as skip does on any page. Closes at once when the library has no pages.
 */
class IntroductionActivity : BaseActivity() {

    private val userSettings: UserSettings by inject()

    private lateinit var binding: ActivityIntroductionBinding

    private var pages: List<AppIntroPageConf.AppIntroPage> = emptyList()

    private var current = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val allPages = userSettings.getConfiguration()?.appIntroPageConf?.pages.orEmpty()
        pages = if (intent.getBooleanExtra(EXTRA_FULL, true)) allPages else allPages.take(1)
        if (pages.isEmpty()) {
            finish()
            return
        }
        binding = ActivityIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btSkip.setOnClickListener { finish() }
        binding.btNext.setOnClickListener { if (current < pages.lastIndex) showPage(current + 1) else finish() }
        showPage(0)
    }

    private fun showPage(index: Int) {
        current = index
        val page = pages[index]
        binding.tvTitle.text = page.title.orEmpty()
        binding.tvText.text = page.text.orEmpty()
        binding.tvPage.text = getString(R.string.INTRODUCTION_PAGE_NUMBER, index + 1, pages.size)
        val isLast = index == pages.lastIndex
        binding.btSkip.setVisible(!isLast)
        binding.btNext.setText(if (isLast) R.string.INTRODUCTION_DONE else R.string.INTRODUCTION_NEXT)
    }

    companion object {
        private const val EXTRA_FULL = "full_introduction"

        /** The tour in full (every page) or short (the first page only). */
        fun newIntent(context: Context, fullIntroduction: Boolean): Intent =
            Intent(context, IntroductionActivity::class.java).putExtra(EXTRA_FULL, fullIntroduction)
    }
}
