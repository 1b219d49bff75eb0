package velvitro.reader_kotlin.ui.holds.viewmodels

import app.hold.UiHold

/** The hold that one row of the holds screen shows. */
class HoldItemViewModel {

    var hold: UiHold? = null
        private set

    fun update(hold: UiHold) {
        this.hold = hold
    }
}
