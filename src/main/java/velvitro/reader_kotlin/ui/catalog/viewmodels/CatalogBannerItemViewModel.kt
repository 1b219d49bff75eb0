/*
 * Drives one banner page. bind keeps the banner and publishes its title and image. onClick turns a
 * tap into an event on exactly one of four LiveData, chosen by the banner's type and carrying its
 * value, for the page's observer to navigate.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.SingleEvent
import velvitro.reader_kotlin.ui.catalog.domain.BannerType
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi

/** A page of the banner carousel: its title and image; a tap asks to open what its type says. */
class CatalogBannerItemViewModel : ViewModel() {

    private var banner: BannerUi? = null

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl

    private val _navigateToInfo = MutableLiveData<SingleEvent<String>>()
    val navigateToInfo: LiveData<SingleEvent<String>> = _navigateToInfo

    private val _navigateToExternal = MutableLiveData<SingleEvent<String>>()
    val navigateToExternal: LiveData<SingleEvent<String>> = _navigateToExternal

    private val _navigateToList = MutableLiveData<SingleEvent<String>>()
    val navigateToList: LiveData<SingleEvent<String>> = _navigateToList

    private val _navigateToCarrousel = MutableLiveData<SingleEvent<String>>()
    val navigateToCarrousel: LiveData<SingleEvent<String>> = _navigateToCarrousel

    fun bind(banner: BannerUi) {
        this.banner = banner
        _title.value = banner.title
        _imageUrl.value = banner.imageUrl
    }

    fun onClick() {
        // A tap before bind does nothing.
        val banner = banner ?: return
        // The when picks which LiveData receives the event. It covers every BannerType, so a new
        // type does not compile until it is routed here.
        when (banner.type) {
            BannerType.RECORD -> _navigateToInfo
            BannerType.URL -> _navigateToExternal
            BannerType.LIST -> _navigateToList
            BannerType.CAROUSEL -> _navigateToCarrousel
        }.value = SingleEvent(banner.value)
    }
}
