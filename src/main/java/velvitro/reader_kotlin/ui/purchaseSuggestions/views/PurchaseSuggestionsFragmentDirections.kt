/*
 * Navigation action from the purchase suggestions screen to the record graph, carrying an optional
 * record id. The action class is private, so `actionToRecordNavGraph` is the only way to create
 * one.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.os.Bundle

import androidx.navigation.NavDirections

import es.velvitro.secdigilib.R

class PurchaseSuggestionsFragmentDirections {
  private data class ActionPurchaseSuggestionsFragmentToRecordNavGraph(
    private val bundleRecordId: String?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_purchaseSuggestionsFragment_to_record_nav_graph

    /**
     * A fresh Bundle is built on each access, storing the id under "bundle_record_id", including
     * when the id is null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bundle_record_id", this.bundleRecordId)
        return result
      }
  }

  companion object {
    fun actionToRecordNavGraph(bundleRecordId: String?): NavDirections =
        ActionPurchaseSuggestionsFragmentToRecordNavGraph(bundleRecordId)
  }
}
