package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import es.velvitro.secdigilib.R

/**
 * A period's frame of the resume ranking: its title, the patron's position of how many patrons
 * and score, and the buttons to the ranking, to the score details and to how points are scored
 * (the labels of the first two are attributes, as each period names its own).
 */
class RankingFrameView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val positionText: TextView
    private val scoreText: TextView
    private var position = ""
    private var totalUsers = ""

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_ranking_frame, this, true)
        positionText = findViewById(R.id.rankingPosition)
        scoreText = findViewById(R.id.rankingScore)
        val labels = context.obtainStyledAttributes(attrs, R.styleable.RankingFrameView)
        findViewById<TextView>(R.id.rankingTitle).text = labels.getString(R.styleable.RankingFrameView_frameTitle)
        findViewById<TextView>(R.id.rankingDetail).text = labels.getString(R.styleable.RankingFrameView_rankingLabel)
        findViewById<TextView>(R.id.rankingScoreDetails).text = labels.getString(R.styleable.RankingFrameView_pointsLabel)
        labels.recycle()
    }

    fun setOnClickMoreInformation(action: () -> Unit) = findViewById<android.view.View>(R.id.rankingMoreInformation).setOnClickListener { action() }

    fun setOnClickDetail(action: () -> Unit) = findViewById<android.view.View>(R.id.rankingDetail).setOnClickListener { action() }

    fun setOnClickScoreDetails(action: () -> Unit) = findViewById<android.view.View>(R.id.rankingScoreDetails).setOnClickListener { action() }

    fun setPosition(position: String) {
        this.position = position
        positionText.text = context.getString(R.string.RANKING_POSITION, this.position, totalUsers)
    }

    fun setTotalUsers(totalUsers: String) {
        this.totalUsers = totalUsers
        setPosition(position)
    }

    fun setScore(score: String) {
        scoreText.text = context.getString(R.string.RANKING_SCORE, score)
    }

    /** Shows each value the data takes while the view's screen lives. */
    fun observe(data: LiveData<String>, show: (String) -> Unit) = doOnAttach { data.observe(findViewTreeLifecycleOwner()!!) { show(it) } }
}
