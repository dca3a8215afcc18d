/*
 * Shows app version details and links to the company, legal and contact pages, and drives the
 * update check. Tapping the update row asks the view model to check for a new version. The view
 * model then calls versionUpdate with a Version or with null. A non-null Version leads to a
 * confirm dialog that starts UpdateService, with EXTRA_UPDATE holding JSON.
 */
package com.dormerio.hearingassist.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.dormerio.hearingassist.BuildConfig
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.constant.EXTRA_UPDATE
import com.dormerio.hearingassist.databinding.ActivityAboutBinding
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.http.model.Version
import com.dormerio.hearingassist.service.UpdateService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IAboutView
import com.dormerio.hearingassist.ui.viewmodel.IAboutViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.AboutViewModel
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.permissionx.guolindev.PermissionX

class AboutActivity : BaseActivity<IAboutViewModel, ActivityAboutBinding>(), IAboutView {
    override fun attachLayoutRes() = R.layout.activity_about

    override fun attachTitleRes() = R.string.aboutme

    override fun attachBackEnable() = true

    override fun onReady() {
        // The build's VERSION_NAME fills the format placeholder of the version string resource.
        binding.tvVersion.text = getString(R.string.version_format).format(BuildConfig.VERSION_NAME)
        binding.pushVersion.text = getString(R.string.push_version_format).format("1")
        binding.companyProfile.setOnClickListener {
            startActivity(CompanyIntroductionActivity::class.java)
        }
        binding.versionUpdate.setOnClickListener {
            viewModel.versionUpdate()
        }
        binding.protocolOfService.setOnClickListener {
            WebActivity.openServiceAgreement(this)
        }
        binding.protocolOfPrivacy.setOnClickListener {
            WebActivity.openPrivacyPolicy(this)
        }
        binding.contactUs.setOnClickListener {
            callPhone()
        }
    }

    /**
     * Requests CALL_PHONE at runtime because ACTION_CALL dials directly without showing the
     * dialer. The call is placed only when every requested permission was granted, and nothing
     * happens if permission is denied.
     */
    private fun callPhone() {
        PermissionX.init(this).permissions(Manifest.permission.CALL_PHONE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    startActivity(Intent(Intent.ACTION_CALL)
                        .setData(Uri.parse("tel:5550100000"))
                    )
                }
            }
    }

    /**
     * A null version means no update is available, and only a toast is shown. A non-null version
     * opens a prompt whose content falls back to an empty string when the description is null.
     * Confirming the prompt starts UpdateService and shows a toast.
     */
    override fun versionUpdate(version: Version?) {
        version?.let {
            PromptDialog(this).title(R.string.update_tips).content(it.description
                ?: "").confirm(R.string.confirm).cancelEnable(false).confirmListener {
                this@AboutActivity.apply {
                    startService(Intent(this@AboutActivity, UpdateService::class.java).putExtra(EXTRA_UPDATE, it.toJson()))
                    toast(getString(R.string.update_app_tip))
                }
            }.display()
        } ?: toast(R.string.no_new_version)
    }

    override fun createViewModel() = AboutViewModel::class.java
}
