/*
 * Startup initializer with no dependencies; on create it initializes AppBootstrap with the
 * context, then registers the PAG file loader and sets its decoder in LoaderRegistry.
 */
package cn.lannenia.peanut.biu

import android.content.Context
import bootstrap.AppBootstrap
import pag.PagDecoder
import pag.loader.PagFileLoader
import registry.LoaderRegistry
import startup.AppInitializer

class DorlaLinInitializer : AppInitializer<Any> {
    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context) {
        initKoi(context)
    }

    private fun initKoi(context: Context) {
        AppBootstrap.instance.init(context)

        // Runs after bootstrap init, and decoder is called on whatever register returns.
        LoaderRegistry.get().register(PagFileLoader.INSTANCE).decoder(PagDecoder.instance)
    }

}
