/*
 * Holds the home feed as LoadResult values of list items, and fills it from two sources: the
 * HomeResp cache and the home API. The start method publishes the cached response first and then
 * calls refresh. The refresh and loadMore methods go through fetchHome, which writes each
 * successful response back to the cache and stores its splash ad in the database. The page counter
 * is shared by refresh and loadMore, so loadMore continues from the last successful fetch. The
 * reload method publishes a count of outdated installed games through pageLiveData.
 */
package com.jalnotra.assistant.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppContext
import app.common.base.BaseViewModel
import app.common.util.ChannelInfo
import app.common.resource.LoadResult
import app.common.resource.LoadType
import app.common.resource.Resource
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.bean.SplashAd
import com.jalnotra.assistant.bean.wrap.HomeResp
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.data.local.DatabaseHolder
import app.common.util.PackageUtilsKt.getAppVersionCode
import com.jalnotra.assistant.ui.game.GameItem
import com.velsavan.adapter.FeedbackItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {
    private val _items = MutableLiveData<LoadResult<FeedbackItem>>()
    val items: LiveData<LoadResult<FeedbackItem>> get() = _items

    private val _pageLiveData = MutableLiveData<Int>()
    val pageLiveData:LiveData<Int> get() = _pageLiveData
    /**
     * This is the next page to request: refresh resets it to 1, and each successful fetch adds
     * one. For example, refresh loads page 1 and leaves it at 2, so the next loadMore asks for
     * page 2.
     */
    private var page: Int = 1
    fun reload() {
        launch {
            val homeResp = withContext(Dispatchers.IO) {
                HomeCache.INSTANCE.readHomeCache()
            } ?: return@launch
            // The value posted is the count from compareVersion, not a page number. Nothing is
            // posted when there is no cache.
            _pageLiveData.value = saveGames(homeResp.games)
        }
    }

    fun loadFromCache() = launch {
        val homeResp = withContext(Dispatchers.IO) {
            HomeCache.INSTANCE.readHomeCache()
        } ?: return@launch
        // Only game items are built here, with no banner or function panel.
        _items.value = LoadResult.Success(LoadType.FIRST,buildGameItems(homeResp.games))
    }


    /**
     * 第一步用缓存中的数据刷新
     */
    fun start() = launch {
        val homeResp = withContext(Dispatchers.IO) {
            HomeCache.INSTANCE.readHomeCache()
        }
        // When there is no cache, no FIRST result is posted, but refresh still runs.
        if (homeResp != null) {
            val itemsList = buildItems(homeResp)
            _items.value = LoadResult.Success(LoadType.FIRST,itemsList)
        }
        refresh()
    }

    /**
     * 第二步用Api中的数据刷新
     */
    fun refresh() = launch {
        page = 1
        _items.value = fetchHome(page)
    }

    fun loadMore() = launch {
        _items.value = fetchHome(page, LoadType.MORE)
    }

    /**
     * The write is started without being awaited, so fetchHome returns without waiting for it.
     */
    private fun cacheHomeResp(homeResp: HomeResp) = async(Dispatchers.IO) {
        HomeCache.INSTANCE.writeHomeCache(homeResp)
    }.start()

    private fun cacheSplashAd(adResp: SplashAd) = async(Dispatchers.IO) {
          DatabaseHolder.getDatabase().splashAdDao().save(adResp)
    }.start()



    private suspend fun saveGames(games: List<Game>):Int = withContext(Dispatchers.IO){
        compareVersion(games)
    }

    private suspend fun fetchHome(pageIndex: Int, loadType: LoadType = LoadType.REFRESH): LoadResult<FeedbackItem> {
        val channel = ChannelInfo.channel(AppContext.get())
        val deferred = ApiServiceHolder.apiService.getHome(
            pageIndex,
            channel, null, null
        )
        // An exception becomes an Error with a fixed message. A failed response becomes an Error
        // with its status message. Null data becomes Nil, and both Error and Nil end as
        // LoadResult.Error.
        val resource: Resource<HomeResp> = try {
            val resp = deferred.await()
            if (!resp.isSuccessful) {
                Resource.Error(resp.statusMsg)
            } else {
                val success = resp.data
                if (success == null) {
                    Resource.Nil()
                } else {
                    Resource.Success(success)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        return if (resource is Resource.Success) {
            val homeResp = resource.data
            cacheHomeResp(homeResp)
            cacheSplashAd(homeResp.splashAd)
            // Incremented only on success, so a failed loadMore requests the same page again.
            page++
            LoadResult.Success(loadType, if (loadType == LoadType.MORE) buildGameItems(homeResp.games) else buildItems(homeResp))
        } else {
            // Only the load type is passed on; the error message in Resource is dropped.
            LoadResult.Error(loadType)
        }
    }


    /**
     * How many of the games the server has in a newer version than the one installed.
     */
    private fun compareVersion(games: List<Game>): Int =
        games.count { game -> game.packageName?.let { getAppVersionCode(AppContext.get(), it).let { code -> code > 0 && game.versionCode > code } } ?: false }

    /**
     * Items come in a fixed order: the banner header, then the function panel, then the game
     * items.
     */
    private fun buildItems(homeResp: HomeResp): List<FeedbackItem> {
        val items = ArrayList<FeedbackItem>()
        val banners = homeResp.banners
        val headerItem = HomeBannerItem(
            banners
        )
        items.add(headerItem)

        /**
         * 游戏功能分类
         */

        val funcItem1 = HomeFunctionPanelItem()

        items.add(funcItem1)

        val buildGameItems = buildGameItems(homeResp.games)
        items += buildGameItems

        return items
    }

    private fun buildGameItems(games: List<Game>):List<FeedbackItem>{
        val items = ArrayList<FeedbackItem>()
        for (game in games) {
            // A type of 1 makes a GameItem; any other value makes a GameRecommendItem.
            if (game.type != 1) {
                val gameItem = GameRecommendItem(game)
                items.add(gameItem)
            } else {
                val gameItem = GameItem(game)
                items.add(gameItem)
            }
        }
        return items
    }


}
