/*
 * Holds one app release record: version code and text, store and download links, images,
 * descriptions, creation time and id.
 */
package com.dormerio.hearingassist.http.model

/**
 * Equality, hashing and copy cover all thirteen properties.
 */
data class Version(
    val appCode: Int,
    val appDownloadPage: String,
    val appLinkAddress: String,
    val appLogo: String,
    val appName: String,
    val appPreviewImage: String,
    val appStoreLink: String,
    val appVersion: String,
    val createAt: String,
    val description: String,
    val googlePlayLink: String,
    val id: Int,
    val synopsis: String
)
