package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R

class CareerPlanFragmentDirections private constructor() {
  private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

  companion object {
    /** The title's detail. */
    fun actionToContent(id: String?): NavDirections =
        Directions(R.id.action_careerPlanFragment_to_record_nav_graph, Bundle().apply { putString("bundle_record_id", id) })

    /** The career plan of that id, under its title. */
    fun actionToCareerPlan(planId: String, title: String): NavDirections =
        Directions(R.id.action_careerPlanFragment_self, Bundle().apply {
          putString("planId", planId)
          putString("title", title)
        })

    /** A message of information, with its title, image and link where given. */
    fun actionToInfo(title: String?, image: String?, link: String?, message: String?): NavDirections =
        Directions(R.id.action_careerPlanFragment_to_info, Bundle().apply {
          putString("title", title)
          putString("image", image)
          putString("link", link)
          putString("message", message)
        })
  }
}
