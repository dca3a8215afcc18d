/*
 * Tests the OnLite storage layer on the app's entity classes. Each test re-initialises
 * OnLiteFactory on a database directory under the app's files and then works through a *Lite
 * accessor. Queries go by example: an entity with only some fields set matches on those fields,
 * and null stands for all rows. reopen() runs init again as a fresh start would, which is how
 * tests show that rows, recorded table versions and OnLite preferences persist.
 */
package com.dormerio.hearingassist.lite

import android.app.Application
import com.dormerio.hearingassist.cache.MemoryCacheManager
import com.dormerio.hearingassist.entity.CacheValuePojo
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.dravetra.onlite.OnLiteFactory
import com.dravetra.onlite.OnLiteSharedPreferences
import com.dravetra.onlite.TableDb
import com.dravetra.onlite.TableDbLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Runs on a plain Application; setUp opens the factory the way HearingAssistApplication.onCreate does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiteTest {

    @Before
    fun setUp() = reopen()

    /**
     * getDir creates the 'db' directory if it is absent, and mode 0 keeps it private to the app.
     */
    private fun reopen() = OnLiteFactory.init(RuntimeEnvironment.getApplication().getDir("db", 0).absolutePath + "/")

    private fun record(id: String, time: Long) = LocalReportRecord().apply {
        local_id = id
        title = "t$id"
        local_modify_time = time
        data_left = listOf(10, 20)
        data_right = listOf(30)
    }

    /**
     * An example object that matches on local_id alone.
     */
    private fun byId(id: String) = LocalReportRecord().apply { local_id = id }

    @Test
    fun reportsInsertSelectOrderUpdateDelete() {
        val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
        // -1 marks a failed insert.
        assertTrue(lite.insert(record("a", 5)) != -1L)
        // A list insert returns how many rows went in.
        assertEquals(2L, lite.insert(listOf(record("b", 9), record("c", 1))))
        // A second row with local_id 'a' is refused with -1, even though its time differs.
        assertEquals(-1L, lite.insert(record("a", 7)))

        // Ordered by local_modify_time with false meaning descending, so times 9, 5 and 1 give b,
        // a, c.
        assertEquals(listOf("b", "a", "c"), lite.select(null, "local_modify_time", false).map { it.local_id })
        val found = lite.select(byId("a"))
        assertEquals(1, found.size)
        // List fields come back with their order kept.
        assertEquals(listOf(10, 20), found[0].data_left)

        // values first, then the match-by-example object
        assertEquals(1, lite.updata(LocalReportRecord().apply { title = "renamed" }, byId("a")))
        assertEquals("renamed", lite.select(byId("a"))[0].title)
        // Only the matched row changes.
        assertEquals("tb", lite.select(byId("b"))[0].title)
        // No row 'd' exists yet, so this call inserts; the next call finds it and updates only the
        // title.
        lite.updataOrInsert(record("d", 3).apply { title = "new" }, byId("d"))
        lite.updataOrInsert(LocalReportRecord().apply { title = "again" }, byId("d"))
        assertEquals(listOf("again"), lite.select(byId("d")).map { it.title })

        assertEquals(1, lite.delete(byId("c")))
        // select(null) returns every row, sorted here so the check ignores row order.
        assertEquals(listOf("a", "b", "d"), lite.select(null).mapNotNull { it.local_id }.sorted())
        // delete(null) removes all rows and returns the count, 3.
        assertEquals(3, lite.delete(null))
        assertTrue(lite.select(null).isEmpty())
    }

    @Test
    fun unsyncedReportReadBackSelectsItself() {
        val lite = OnLiteFactory.create(LocalReportRecordLite::class.java)
        lite.insert(record("e", 4))
        val back = lite.select(byId("e"))[0]
        // A field that was never set reads back as null.
        assertEquals(null, back.remote_modify_time)
        // The read-back object, null field included, still matches its own row exactly once.
        assertEquals(1, lite.delete(back))
    }

    @Test
    fun deviceBooleansSurviveAndSelect() {
        val lite = OnLiteFactory.create(BleDeviceLite::class.java)
        lite.insert(listOf(
                BleDevice(id = 1, IsTWS = true, IsPublish = false, series = listOf(1), FirmwareVersion = mutableListOf(),
                        TWSImages = mutableListOf(), otherImages = mutableListOf()),
                BleDevice(id = 2, IsTWS = false, IsPublish = true, series = listOf(7), FirmwareVersion = mutableListOf(),
                        TWSImages = mutableListOf(), otherImages = mutableListOf())))
        // Matches on IsTWS only, which finds device 1.
        val tws = lite.select(BleDevice(IsTWS = true))
        assertEquals(listOf(1), tws.map { it.id })
        assertEquals(true, tws[0].IsTWS)
        // false is read back as false, not lost as an unset value.
        assertEquals(false, tws[0].IsPublish)
        // Selecting on the other boolean finds device 2 together with its series list.
        assertEquals(listOf(7), lite.select(BleDevice(IsPublish = true))[0].series)
    }

    @Test
    fun earDataStringsGoByBand() {
        // MemoryCacheManager is a shared singleton, and each band is written for both ears.
        val cache = MemoryCacheManager.getInstance()
        listOf("250hz", "500hz", "1khz", "2khz", "4khz", "8khz").forEachIndexed { i, band ->
            cache.setCurFreqVolumnOfLeftToMap(band, 10 + i)
            cache.setCurFreqVolumnOfRightToMap(band, 60 - i)
        }
        // The left values are 10 + i in band order, joined with ', '.
        assertEquals("10, 11, 12, 13, 14, 15", cache.dataOfLeftHearFromMap)
        assertEquals("60, 59, 58, 57, 56, 55", cache.dataOfRightHearFromMap)
    }

    @Test
    fun tableRebuiltWhenRecordedVersionDiffers() {
        val lite = OnLiteFactory.create(UserInfoLite::class.java)
        lite.insert(UserInfo().apply { mob = "100"; token = "x" })
        // A reopen with matching versions keeps the rows.
        reopen()
        assertEquals(listOf("100"), lite.select(null).map { it.mob })

        val tables = OnLiteFactory.create(TableDbLite::class.java)
        // Records version 2 for the userInfo table, which differs from the version the class
        // declares.
        tables.updata(TableDb().apply { tableVersion = 2 }, TableDb().apply { tableName = "userInfo" })
        reopen()
        // On the next init the mismatch empties the table, and the recorded version becomes 3.
        assertTrue(lite.select(null).isEmpty())
        assertEquals(listOf(3), tables.select(TableDb().apply { tableName = "userInfo" }).map { it.tableVersion })
    }

    @Test
    fun preferencesSurviveNewFactory() {
        // The default comes back while nothing is held under the key.
        assertEquals(false, OnLiteSharedPreferences.obtain("first_per_apply_state_new", false))
        OnLiteSharedPreferences.hold("first_per_apply_state_new", true)
        OnLiteSharedPreferences.hold("cache_pojo", CacheValuePojo(listOf(40), listOf(50), 60, 70, 90, 20, 3))
        reopen()
        // Held values outlive a new factory.
        assertEquals(true, OnLiteSharedPreferences.obtain("first_per_apply_state_new", false))
        val pojo = OnLiteSharedPreferences.obtain("cache_pojo", CacheValuePojo()) as CacheValuePojo
        // cacheLRValue is compared with the two lists as a Pair.
        assertEquals(listOf(40) to listOf(50), pojo.cacheLRValue)
        assertEquals(70, pojo.currentShowValue)
    }
}
