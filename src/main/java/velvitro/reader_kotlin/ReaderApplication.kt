package velvitro.reader_kotlin

import android.app.Application
import app.di.coreModule
import app.di.listsModule
import app.di.loginModule
import app.di.mainModule
import app.di.readerModule
import app.di.searchModule
import logging.AndroidKoinLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/** The app's process start: Koin with the app's modules, and the observer of the app's foreground. */
class ReaderApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            logger(AndroidKoinLogger(Level.ERROR))
            androidContext(this@ReaderApplication)
            modules(coreModule, loginModule, mainModule, searchModule, readerModule, listsModule)
        }
        registerActivityLifecycleCallbacks(AppStateObserver(this))
    }
}
