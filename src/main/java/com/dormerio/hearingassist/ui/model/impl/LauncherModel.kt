/*
 * Keeps the locally stored device list and series list filled when the launch screen's model
 * becomes ready. In onReady, each table is read through OnLiteFactory. An empty table is first
 * seeded from built-in JSON, so there is data before any network result arrives. The matching API
 * endpoint is then queried, and a non-empty response replaces the table's whole content with a
 * delete followed by an insert. The two chains run independently on new threads, switch to the
 * main thread for delivery, and are subscribed with an empty handler, so all their work happens in
 * side-effect operators. The TEST switch replaces all this with an unconditional overwrite from
 * the same JSON and no network access.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.helper.toEntity
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.ApiURL
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.Series
import com.dormerio.hearingassist.lite.SeriesLite
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.ILauncherModel
import com.dormerio.hearingassist.ui.viewmodel.ILauncherViewModel
import com.google.gson.reflect.TypeToken
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 启动 模型实现类
 * <br></br>承接视图与模型间的关系
 */
class LauncherModel(viewModel: ILauncherViewModel) : BaseModel<ILauncherViewModel>(viewModel), ILauncherModel {
    /**
     * Switch read only by onReady. When true, both tables are wiped and reseeded from the embedded
     * JSON, and onReady returns before either network chain is built. When false, seeding happens
     * only into an empty table.
     */
    val TEST = false
    /**
     * This is the only override in this class. Both chains are set up on each call, so a repeated
     * call repeats the reads, any seeding and both network requests.
     */
    override fun onReady() {
        super.onReady()

        // The test path runs synchronously on the calling thread, unlike the normal path below,
        // and ignores whatever is already stored.
        if (TEST) {
            // Clears the device table first, so the insert below is not added on top of rows
            // already stored.
            OnLiteFactory.create(BleDeviceLite::class.java).delete()
            // toEntity is given a Gson TypeToken type because List<BleDevice> loses its element
            // type at runtime; the anonymous TypeToken subclass keeps the full generic type, so
            // each JSON object is parsed as a BleDevice. The JSON holds two device objects whose
            // Series arrays contain 1 and 7. These are the same values used as series_id in the
            // series seed below, so an edit to one list should be matched in the other.
            OnLiteFactory.create(BleDeviceLite::class.java).insert(
                    toEntity<List<BleDevice>>("[{\n" +
                            "        \"id\": 162,\n" +
                            "        \"_id\": \"a38cc11410d3ea4bd20e0f423674004f\",\n" +
                            "        \"ProductName\": \"辅听二号\",\n" +
                            "        \"ProductScheme\": \"BES\",\n" +
                            "        \"ProductModel\": \"辅听二号\",\n" +
                            "        \"ProductSearchUuid\": \"00002701-0000-1000-8000-00805f9b34fb\",\n" +
                            "        \"ProductServiceUuid\": \"4809EDF1-1A48-11E9-AB14-D663BD873D93\",\n" +
                            "        \"ProductReadUuid\": \"4809EDF2-1A48-11E9-AB14-D663BD873D93\",\n" +
                            "        \"ProductWriteUuid\": \"4809EDF3-1A48-11E9-AB14-D663BD873D93\",\n" +
                            "        \"ProductSPPUuid\": \"\",\n" +
                            "        \"ProductAppName\": \"漫步者辅听\",\n" +
                            "        \"CreateAt\": \"2021-11-15T05:52:29.714Z\",\n" +
                            "        \"UpdateAt\": \"2021-11-25T07:05:33.203Z\",\n" +
                            "        \"__v\": 1,\n" +
                            "        \"Description\": \"<zh-CN>\\n辅听二号\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                            "        \"IsFirmwareUpdate\": false,\n" +
                            "        \"IsTWS\": true,\n" +
                            "        \"IsMFICertification\": false,\n" +
                            "        \"IsPublish\": false,\n" +
                            "        \"Name\": \"辅听二号\",\n" +
                            "        \"ProductDesc\": \"<zh-CN>\\n\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                            "        \"ProductImageLink\": \"http://admin-app.vendor.example/provider_uploads/product_images/20211125150532funbunds.png\",\n" +
                            "        \"ProductManualLink\": \"\",\n" +
                            "        \"HeadsetType\": 1,\n" +
                            "        \"Note\": \"\",\n" +
                            "        \"MallLink\": \"<Tmall>\\n\\n</Tmall>\\n<JD>\\n\\n</JD>\\n<TB>\\n\\n</TB>\\n<Dormerio-en-US>\\n\\n</Dormerio-en-US>\\n<other>\\n\\n</other>\",\n" +
                            "        \"Series\": [\n" +
                            "            1\n" +
                            "        ],\n" +
                            "        \"FirmwareVersion\": [],\n" +
                            "        \"TWSImages\": [],\n" +
                            "        \"otherImages\": []\n" +
                            "    },{\n" +
                            "        \"id\": 113,\n" +
                            "        \"_id\": \"653c863c7bbcd8301ef9891ce3860078\",\n" +
                            "        \"ProductName\": \"辅听一号\",\n" +
                            "        \"ProductScheme\": \"BES\",\n" +
                            "        \"ProductModel\": \"W330FT\",\n" +
                            "        \"ProductSearchUuid\": \"00002700-0000-1000-8000-00805f9b34fb\",\n" +
                            "        \"ProductServiceUuid\": \"48092701-1a48-11e9-ab14-d663bd873d93\",\n" +
                            "        \"ProductReadUuid\": \"48090001-1a48-11e9-ab14-d663bd873d93\",\n" +
                            "        \"ProductWriteUuid\": \"48090002-1a48-11e9-ab14-d663bd873d93\",\n" +
                            "        \"ProductSPPUuid\": \"\",\n" +
                            "        \"ProductAppName\": \"漫步者辅听\",\n" +
                            "        \"CreateAt\": \"2021-04-16T01:59:30.836Z\",\n" +
                            "        \"UpdateAt\": \"2021-11-24T07:51:00.659Z\",\n" +
                            "        \"__v\": 1,\n" +
                            "        \"Description\": \"W330FT\",\n" +
                            "        \"IsFirmwareUpdate\": false,\n" +
                            "        \"IsTWS\": false,\n" +
                            "        \"IsMFICertification\": false,\n" +
                            "        \"IsPublish\": true,\n" +
                            "        \"Name\": \"辅听一号\",\n" +
                            "        \"ProductDesc\": \"国内\",\n" +
                            "        \"ProductImageLink\": \"http://admin-app.vendor.example/provider_uploads/product_images/20210416095927w330ft_MEtUVZJa6.png\",\n" +
                            "        \"ProductManualLink\": \"https://www.vendor.example/cn/zh/W330FT-Instructions\",\n" +
                            "        \"HeadsetType\": 3,\n" +
                            "        \"Note\": \"\",\n" +
                            "        \"MallLink\": \"<Tmall>\\n\\n</Tmall>\\n<JD>\\n\\n</JD>\\n<TB>\\n\\n</TB>\\n<Dormerio-zh-CN>\\n\\n</Dormerio-zh-CN>\\n<Dormerio-en-US>\\n\\n</Dormerio-en-US>\\n<other>\\n\\n</other>\",\n" +
                            "        \"Series\": [\n" +
                            "            7\n" +
                            "        ],\n" +
                            "        \"FirmwareVersion\": [],\n" +
                            "        \"TWSImages\": [],\n" +
                            "        \"otherImages\": []\n" +
                            "    }]", object :
                            TypeToken<List<BleDevice?>?>() {}.type
                    )
            )

            // The series table uses the same clear-then-insert order.
            OnLiteFactory.create(SeriesLite::class.java).delete()
            // Two series objects are parsed the same way, through a TypeToken for List<Series?>.
            // The keys here are snake_case while the device JSON uses capitalized keys, because
            // each string is parsed against its own entity type.
            OnLiteFactory.create(SeriesLite::class.java).insert(toEntity<List<Series>>("[\n" +
                    "    {\n" +
                    "        \"id\": 7,\n" +
                    "        \"series_id\": 1,\n" +
                    "        \"name\": \"<zh-CN>\\n无线系列\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                    "        \"description\": \"<zh-CN>\\n默认皮肤\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                    "        \"support_app\": 5,\n" +
                    "        \"clazz\": 1,\n" +
                    "        \"img\": \"http://admin-app.vendor.example/provider_uploads/series_img/20211125152245tws.png\",\n" +
                    "        \"skin\": 0\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 8,\n" +
                    "        \"series_id\": 7,\n" +
                    "        \"name\": \"<zh-CN>\\n颈挂系列\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                    "        \"description\": \"<zh-CN>\\n默认皮肤\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                    "        \"support_app\": 5,\n" +
                    "        \"clazz\": 1,\n" +
                    "        \"img\": \"http://admin-app.vendor.example/provider_uploads/series_img/20211125152300jg.png\",\n" +
                    "        \"skin\": 0\n" +
                    "    }\n" +
                    "]", object :
                    TypeToken<List<Series?>?>() {}.type
            ))
            // Returning here means neither network chain is subscribed, so in test mode the stored
            // lists stay exactly as seeded.
            return
        }

        // Starting from just(true) defers the database read into map, so it runs on the thread
        // chosen by subscribeOn(Schedulers.newThread()) rather than on the caller's thread while
        // the chain is built. The emitted true is never used. The read, the seeding, the request
        // and the table writes all run on that new thread.
        val productObservable = Observable.just(true)
                .map { OnLiteFactory.create(BleDeviceLite::class.java).select(null) }
                .doOnNext {
                    // Seeding happens only when select(null) returned no rows. On a first launch
                    // the table is empty, so the two JSON devices are inserted and the log reports
                    // 2. On a later launch with, say, 5 stored rows, nothing is inserted, and
                    // those 5 stay until a network result replaces them.
                    if (it.isEmpty()) {
                        // This is the same embedded device JSON as the test path, parsed the same
                        // way. The two copies are separate literals, so a change to one does not
                        // reach the other.
                        OnLiteFactory.create(BleDeviceLite::class.java).insert(
                                toEntity<List<BleDevice>>("[{\n" +
                                        "        \"id\": 162,\n" +
                                        "        \"_id\": \"a38cc11410d3ea4bd20e0f423674004f\",\n" +
                                        "        \"ProductName\": \"辅听二号\",\n" +
                                        "        \"ProductScheme\": \"BES\",\n" +
                                        "        \"ProductModel\": \"辅听二号\",\n" +
                                        "        \"ProductSearchUuid\": \"00002701-0000-1000-8000-00805f9b34fb\",\n" +
                                        "        \"ProductServiceUuid\": \"4809EDF1-1A48-11E9-AB14-D663BD873D93\",\n" +
                                        "        \"ProductReadUuid\": \"4809EDF2-1A48-11E9-AB14-D663BD873D93\",\n" +
                                        "        \"ProductWriteUuid\": \"4809EDF3-1A48-11E9-AB14-D663BD873D93\",\n" +
                                        "        \"ProductSPPUuid\": \"\",\n" +
                                        "        \"ProductAppName\": \"漫步者辅听\",\n" +
                                        "        \"CreateAt\": \"2021-11-15T05:52:29.714Z\",\n" +
                                        "        \"UpdateAt\": \"2021-11-25T07:05:33.203Z\",\n" +
                                        "        \"__v\": 1,\n" +
                                        "        \"Description\": \"<zh-CN>\\n辅听二号\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                        "        \"IsFirmwareUpdate\": false,\n" +
                                        "        \"IsTWS\": true,\n" +
                                        "        \"IsMFICertification\": false,\n" +
                                        "        \"IsPublish\": false,\n" +
                                        "        \"Name\": \"辅听二号\",\n" +
                                        "        \"ProductDesc\": \"<zh-CN>\\n\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                        "        \"ProductImageLink\": \"http://admin-app.vendor.example/provider_uploads/product_images/20211125150532funbunds.png\",\n" +
                                        "        \"ProductManualLink\": \"\",\n" +
                                        "        \"HeadsetType\": 1,\n" +
                                        "        \"Note\": \"\",\n" +
                                        "        \"MallLink\": \"<Tmall>\\n\\n</Tmall>\\n<JD>\\n\\n</JD>\\n<TB>\\n\\n</TB>\\n<Dormerio-en-US>\\n\\n</Dormerio-en-US>\\n<other>\\n\\n</other>\",\n" +
                                        "        \"Series\": [\n" +
                                        "            1\n" +
                                        "        ],\n" +
                                        "        \"FirmwareVersion\": [],\n" +
                                        "        \"TWSImages\": [],\n" +
                                        "        \"otherImages\": []\n" +
                                        "    },{\n" +
                                        "        \"id\": 113,\n" +
                                        "        \"_id\": \"653c863c7bbcd8301ef9891ce3860078\",\n" +
                                        "        \"ProductName\": \"辅听一号\",\n" +
                                        "        \"ProductScheme\": \"BES\",\n" +
                                        "        \"ProductModel\": \"W330FT\",\n" +
                                        "        \"ProductSearchUuid\": \"00002700-0000-1000-8000-00805f9b34fb\",\n" +
                                        "        \"ProductServiceUuid\": \"48092701-1a48-11e9-ab14-d663bd873d93\",\n" +
                                        "        \"ProductReadUuid\": \"48090001-1a48-11e9-ab14-d663bd873d93\",\n" +
                                        "        \"ProductWriteUuid\": \"48090002-1a48-11e9-ab14-d663bd873d93\",\n" +
                                        "        \"ProductSPPUuid\": \"\",\n" +
                                        "        \"ProductAppName\": \"漫步者辅听\",\n" +
                                        "        \"CreateAt\": \"2021-04-16T01:59:30.836Z\",\n" +
                                        "        \"UpdateAt\": \"2021-11-24T07:51:00.659Z\",\n" +
                                        "        \"__v\": 1,\n" +
                                        "        \"Description\": \"W330FT\",\n" +
                                        "        \"IsFirmwareUpdate\": false,\n" +
                                        "        \"IsTWS\": false,\n" +
                                        "        \"IsMFICertification\": false,\n" +
                                        "        \"IsPublish\": true,\n" +
                                        "        \"Name\": \"辅听一号\",\n" +
                                        "        \"ProductDesc\": \"国内\",\n" +
                                        "        \"ProductImageLink\": \"http://admin-app.vendor.example/provider_uploads/product_images/20210416095927w330ft_MEtUVZJa6.png\",\n" +
                                        "        \"ProductManualLink\": \"https://www.vendor.example/cn/zh/W330FT-Instructions\",\n" +
                                        "        \"HeadsetType\": 3,\n" +
                                        "        \"Note\": \"\",\n" +
                                        "        \"MallLink\": \"<Tmall>\\n\\n</Tmall>\\n<JD>\\n\\n</JD>\\n<TB>\\n\\n</TB>\\n<Dormerio-zh-CN>\\n\\n</Dormerio-zh-CN>\\n<Dormerio-en-US>\\n\\n</Dormerio-en-US>\\n<other>\\n\\n</other>\",\n" +
                                        "        \"Series\": [\n" +
                                        "            7\n" +
                                        "        ],\n" +
                                        "        \"FirmwareVersion\": [],\n" +
                                        "        \"TWSImages\": [],\n" +
                                        "        \"otherImages\": []\n" +
                                        "    }]", object :
                                        TypeToken<List<BleDevice?>?>() {}.type
                                )
                        )
                        // The count comes from a fresh select after the insert, not from the
                        // parsed list, so it reports what the table actually holds.
                        Logger.v("本地产品列表为空，插入默认列表，数量:${OnLiteFactory.create(BleDeviceLite::class.java).select(null).size}")
                    }
                }
                .flatMap {
                    // flatMap drops the locally read list and switches to the product request,
                    // with the query parameter appended to ApiURL.URL_FULL_PRODUCTS by string
                    // concatenation. The filter then passes only a non-empty response, so an empty
                    // server list never wipes the table. A non-empty one is logged, every stored
                    // row is deleted, and the response is inserted, in that order, leaving only
                    // the server's list. For example, 2 seeded rows and a response of 3 devices
                    // leave 3 rows.
                    HttpClient.create(Api::class.java)
                            .product(ApiURL.URL_FULL_PRODUCTS + "?app=漫步者辅听")
                }
                .filter { !it.isEmpty() }
                .doOnNext { Logger.v("从互联网上成功拉取产品列表") }
                .doOnNext { OnLiteFactory.create(BleDeviceLite::class.java).delete(null) }
                .doOnNext { OnLiteFactory.create(BleDeviceLite::class.java).insert(it) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // The handler is empty because storing is done in the doOnNext steps above. The chain and
        // the model's disposable are passed to the helper together.
        subscribeWithDisposable(productObservable, disposable) {
        }

        // The series chain mirrors the product chain: a deferred read, seeding when empty, a
        // fetch, and replacement only on a non-empty response. It is built and subscribed
        // independently, so neither chain waits for the other, and the order in which they finish
        // is not fixed.
        val seriesObservable = Observable.just(true)
                .map { OnLiteFactory.create(SeriesLite::class.java).select(null) }
                .doOnNext {
                    // Same empty-table check as above. On an empty table the two JSON series
                    // records are inserted, and the log reports the count read back.
                    if (it.isEmpty()) {
                        // This is a separate copy of the series seed from the test path, parsed
                        // through a TypeToken for List<Series?>.
                        OnLiteFactory.create(SeriesLite::class.java).insert(toEntity<List<Series>>("[\n" +
                                "    {\n" +
                                "        \"id\": 7,\n" +
                                "        \"series_id\": 1,\n" +
                                "        \"name\": \"<zh-CN>\\n无线系列\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                "        \"description\": \"<zh-CN>\\n默认皮肤\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                "        \"support_app\": 5,\n" +
                                "        \"clazz\": 1,\n" +
                                "        \"img\": \"http://admin-app.vendor.example/provider_uploads/series_img/20211125152245tws.png\",\n" +
                                "        \"skin\": 0\n" +
                                "    },\n" +
                                "    {\n" +
                                "        \"id\": 8,\n" +
                                "        \"series_id\": 7,\n" +
                                "        \"name\": \"<zh-CN>\\n颈挂系列\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                "        \"description\": \"<zh-CN>\\n默认皮肤\\n</zh-CN>\\n<en-US>\\n\\n</en-US>\",\n" +
                                "        \"support_app\": 5,\n" +
                                "        \"clazz\": 1,\n" +
                                "        \"img\": \"http://admin-app.vendor.example/provider_uploads/series_img/20211125152300jg.png\",\n" +
                                "        \"skin\": 0\n" +
                                "    }\n" +
                                "]", object :
                                TypeToken<List<Series?>?>() {}.type
                        ))
                        // The count is read back from the table after the insert, as in the
                        // product chain.
                        Logger.v("本地系列列表为空，插入默认列表，数量:${OnLiteFactory.create(SeriesLite::class.java).select(null).size}")
                    }
                }
                .flatMap { HttpClient.create(Api::class.java).series(ApiURL.URL_SERIES + "?app=5&skin=1") }
                .filter { !it.isEmpty() }
                .doOnNext { Logger.v("从互联网上成功拉取系列") }
                .doOnNext { OnLiteFactory.create(SeriesLite::class.java).delete(null) }
                .doOnNext { OnLiteFactory.create(SeriesLite::class.java).insert(it) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // The handler is empty again, so results reach the table only through the doOnNext steps.
        // observeOn still moves delivery to the main thread, even though nothing is done there.
        subscribeWithDisposable(seriesObservable, disposable) {
        }

    }
}
