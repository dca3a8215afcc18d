/*
 * Fetches the server's version list, keeps the first entry whose appName equals a fixed name, and
 * passes it to the view model only when compareUpperVersion returns true against the installed
 * version name. Otherwise the view model receives null. The request is subscribed with the
 * disposable inherited from BaseModel.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.BuildConfig
import com.dormerio.hearingassist.helper.compareUpperVersion
import com.dormerio.hearingassist.helper.mainSubscribe
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.ApiURL
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IAboutModel
import com.dormerio.hearingassist.ui.viewmodel.IAboutViewModel
import com.orhanobut.logger.Logger
import io.reactivex.Observable

class AboutModel(viewModel: IAboutViewModel) : BaseModel<IAboutViewModel>(viewModel), IAboutModel {


    override fun versionUpdate() {
        val observable = HttpClient.create(Api::class.java)
                .version(ApiURL.URL_FULL_VERSION)
                .flatMap {
                    // Splits the returned list into one emission per Version so that filter can
                    // test each entry separately.
                    Observable.fromArray(*it.toTypedArray())
                }
                .filter {
                    it.appName == "漫步者辅听"
                }
                .take(1)
        observable.mainSubscribe(disposable) {
            // Only report the remote version when it is newer than the installed one
            val data: Version? = if (compareUpperVersion(it.appVersion, BuildConfig.VERSION_NAME.toLowerCase().replace("v", ""))) {
                Logger.t("version").json(toJson(it))
                it
            } else {
                null
            }
            viewModel.versionUpdate(data)
        }
    }
}
