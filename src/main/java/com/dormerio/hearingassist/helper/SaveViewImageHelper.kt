/*
 * Renders a View into an ARGB_8888 bitmap and saves it as a full-quality JPEG under DCIM/Camera,
 * reporting the outcome through a (status, message) callback. getViewContent is the entry point.
 * It stores the view's Context in the shared companion field, checks the storage permission below
 * Q, and draws the view. It then branches to a MediaStore insert on Q and later, or to a direct
 * file write on older releases. Both save paths read that companion context, so they depend on
 * getViewContent having set it first, and both recycle the bitmap whatever the outcome.
 */
package com.dormerio.hearingassist.helper

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.annotation.RequiresApi

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.LazyThreadSafetyMode

/**
 * 保存指定view为图片
 */
@Suppress("DEPRECATION")
class SaveViewImageHelper private constructor() {

    companion object {
        /**
         * Shared by all calls and overwritten on every getViewContent call; reading it before the
         * first call throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        /**
         * Created on first access under a lock, so concurrent first callers get the same object.
         */
        val instance: SaveViewImageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SaveViewImageHelper()
        }
    }

    /**
     * Listener status codes: 0 with the saved path on success, -1 when the write permission is
     * missing (below Q only), -2 when saving fails.
     */
    fun getViewContent(v: View, name: String, listener: (status: Int, message: String?) -> Unit) {
        context = v.context
        // From Q onward a MediaStore insert into the shared images collection needs no
        // WRITE_EXTERNAL_STORAGE, so the check runs only on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                listener(-1, "no WRITE_EXTERNAL_STORAGE permission")
                return
            }
        }
        // The bitmap takes the view's current laid-out size; a view that has not been laid out has
        // width or height 0, and createBitmap then throws IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage(bitmap, name, listener)
        } else {
            saveImageBeforeO(bitmap, name, listener)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImage(bitmap: Bitmap, name: String, listener: (status: Int, message: String?) -> Unit) {
        // Relative path such as DCIM/Camera, used both as RELATIVE_PATH for the MediaStore row and
        // as the input to mkDir.
        val directory = Environment.DIRECTORY_DCIM + File.separator + "Camera"
        mkDir(directory)

        // The caller's name is joined to the timestamp with no separator; the .JPEG suffix appears
        // only in the path string reported back and stored in DATA.
        val filePathString = name + getDateFormat()
        val fileNameString = directory + File.separator + filePathString + ".JPEG"

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, filePathString)
            put(MediaStore.MediaColumns.DISPLAY_NAME, filePathString)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.DATA, fileNameString)
            put(MediaStore.Images.Media.RELATIVE_PATH, directory)
        }
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        val resolver = context.contentResolver
        try {
            // insert returns the new row's content Uri, or null if the provider refuses; null is
            // turned into an exception so the shared catch reports -2.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                outputStream = resolver.openOutputStream(uri)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream?.flush()
                outputStream?.close()
                listener(0, fileNameString)
            } else throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            // Deletes the row inserted above so a failed write leaves no empty entry in the media
            // collection.
            if (uri != null) resolver.delete(uri, null, null)
            listener(-2, "save error")
        } finally {
            // Runs on success and on failure, so the bitmap can't be reused after this returns;
            // the extra close covers a stream opened before an exception.
            bitmap.recycle()
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Sent after the try block, so it also goes out when the save failed and the listener
        // already got -2.
        val mediaIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaIntent.data = Uri.fromFile(File(directory))
        context.sendBroadcast(mediaIntent)
    }

    /**
     * Splits on "/" and builds each prefix from segment 0 onward: for "DCIM/Camera" the single
     * pass checks File("DCIM/Camera"), so the first segment on its own is never created.
     */
    private fun mkDir(dirPath: String) {
        val pathArray = dirPath.split("/".toRegex()).toTypedArray()
        var filePath = ""
        for (i in 1 until pathArray.size) {
            filePath += "/" + pathArray[i]
            val fileTemp = File(pathArray[0] + filePath)
            if (!fileTemp.exists()) {
                fileTemp.mkdir()
            }
        }
    }

    /**
     * Each call builds its own formatter because SimpleDateFormat is not thread-safe; the result
     * uses the default time zone, 24-hour time and Chinese date markers.
     */
    private fun getDateFormat(): String {
        val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        val curDate = Date(System.currentTimeMillis())
        return formatter.format(curDate)
    }

    /**
     *  保存bitmap到指定路径
     */
    private fun saveImageBeforeO(bmp: Bitmap, name: String, listener: (status: Int, message: String?) -> Unit) {
        // mkdir creates only the final Camera level, so this relies on DCIM already existing under
        // the external storage root.
        val appDir = File(Environment.getExternalStorageDirectory().toString() + "/DCIM/", "Camera")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = name + getDateFormat() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            listener(-2, e.message)
            return
        } catch (e: IOException) {
            e.printStackTrace()
            listener(-2, e.message)
            return
        } finally {
            bmp.recycle()
        }
        // Reached only on success: asks the media scanner to index the new file so galleries can
        // list it, then reports its absolute path.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
        listener(0, file.absolutePath)
    }
}
