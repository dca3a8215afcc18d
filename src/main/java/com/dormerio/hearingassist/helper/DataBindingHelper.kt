/*
 * Data binding adapters that turn layout attributes into view calls for images, colors, text and
 * visibility. Each one runs on every binding update with the current value. bindImgUrl loads its
 * value through Glide.
 */
package com.dormerio.hearingassist.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.dormerio.hearingassist.widget.TextButton
import com.dormerio.hearingassist.widget.VerticalScaleView

@BindingAdapter("backgroundResource")
fun background(view: ImageView, res: Int) {
    view.setBackgroundResource(res)
}

@BindingAdapter("bindImageResource")
fun src(view: ImageView, res: Int) {
    view.setImageResource(res)
}

@BindingAdapter("bindValue")
fun bindValue(view: VerticalScaleView, value: Int) {
    view.value(value)
}

@BindingAdapter("bindImgUrl")
fun bindImgUrl(view: ImageView, value: String?) {
    // A null URL starts no load and leaves the view's current image as it is.
    if (value == null) {
        return
    }
    Glide
        .with(view)
        .load(value)
        .into(view)
}

@BindingAdapter("bindSelectEnable")
fun bindSelectEnable(view: VerticalScaleView, value: Boolean) {
    view.selectEnable(value)
}

@BindingAdapter("bindBackgroundColor")
fun bindBackgroundColor(view: TextButton, value: Int) {
    // value is a color resource id, not a color, so it is resolved through resources first.
    view.setBackgroundRectColor(view.resources.getColor(value))
}

@BindingAdapter("bindTextColor")
fun bindTextColor(view: TextView, value: Int) {
    view.setTextColor(view.resources.getColor(value))
}

@BindingAdapter("bindTextRes")
fun bindTextRes(view: TextView, value: Int) {
    // A value of -1 hides the view instead of looking up a string. The other branch sets the text
    // but does not change visibility.
    if (value == -1) {
        view.visibility = View.GONE
        return
    }
    view.text = view.resources.getString(value)
}

@BindingAdapter("bindVisibility")
fun bindVisibility(view: View, value: Boolean) {

    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (value) {
        View.VISIBLE
    } else {
        View.GONE
    }

}
