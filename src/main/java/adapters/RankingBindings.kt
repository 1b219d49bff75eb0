package adapters

import androidx.lifecycle.LiveData
import velvitro.reader_kotlin.ui.gamification.views.RankingFrameView

// The resume ranking's frames, this month's and the overall one, show the view model's values as
// they come.

fun bindMonthPosition(view: RankingFrameView, position: LiveData<String>) = view.observe(position, view::setPosition)

fun bindMonthTotalUsers(view: RankingFrameView, totalUsers: LiveData<String>) = view.observe(totalUsers, view::setTotalUsers)

fun bindMonthScore(view: RankingFrameView, score: LiveData<String>) = view.observe(score, view::setScore)

fun bindGeneralPosition(view: RankingFrameView, position: LiveData<String>) = view.observe(position, view::setPosition)

fun bindGeneralTotalUsers(view: RankingFrameView, totalUsers: LiveData<String>) = view.observe(totalUsers, view::setTotalUsers)

fun bindGeneralScore(view: RankingFrameView, score: LiveData<String>) = view.observe(score, view::setScore)
