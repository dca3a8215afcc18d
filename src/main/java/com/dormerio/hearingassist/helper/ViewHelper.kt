/*
 * Drawing and animation extensions for custom views: text measurement from a Paint,
 * rounded-rectangle Path builders with a radius per corner, and one-shot or looping view
 * animations. Each animation starter first clears the view's current animation, so a new one
 * replaces the old rather than stacking. The translate animations use fixed pixel offsets and
 * leave fillAfter unset, so the view is drawn back at its laid-out position when they end.
 */
package com.dormerio.hearingassist.helper

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import kotlin.math.abs

/**
 * Measures the tight ink bounds from getTextBounds, which can be narrower than Paint.measureText
 * because side bearings and advance spacing are left out.
 */
fun Paint.measureTextWidth(content: String): Int {
    val bounds = Rect()
    getTextBounds(content, 0, content.length, bounds)
    return bounds.width()
}

/**
 * Height of the drawn glyphs only, so text without ascenders or descenders measures shorter than
 * text containing letters such as H or g.
 */
fun Paint.measureTextHeight(content: String): Int {
    val bounds = Rect()
    getTextBounds(content, 0, content.length, bounds)
    return bounds.height()
}

/**
 * Distinct JVM names are needed because the extension versions compile to static methods with the
 * same (Paint, String) signature.
 */
@JvmName("measureTextWidthOf")
fun measureTextWidth(paint: Paint, content: String): Int = paint.measureTextWidth(content)

@JvmName("measureTextHeightOf")
fun measureTextHeight(paint: Paint, content: String): Int = paint.measureTextHeight(content)

/**
 * 基线和top的距离
 */
fun Paint.baseLineHeight(): Float = abs(this.fontMetrics.top)

/**
 * Traces the outline clockwise from the end of the top-left corner and closes it. Angles start at
 * three o'clock and sweep clockwise, so 270 starts at the top of each oval, and each 90-degree
 * sweep turns one corner. Each oval here is a square whose side equals the given radius.
 */
fun createCornerPath(
    borderRect: RectF,
    cornerLeftTopRadius: Float,
    cornerLeftBottomRadius: Float,
    cornerRightTopRadius: Float,
    cornerRightBottomRadius: Float
): Path {
    val borderPath = Path()
    borderPath.moveTo(borderRect.left + cornerLeftTopRadius, borderRect.top)
    borderPath.lineTo(borderRect.right - cornerRightTopRadius, borderRect.top)

    //右上角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.right - cornerRightTopRadius,
            borderRect.top,
            borderRect.right,
            borderRect.top + cornerRightTopRadius
        ),
        270f, 90f
    )
    borderPath.lineTo(borderRect.right, borderRect.bottom - cornerRightBottomRadius)

    //右下角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.right - cornerRightBottomRadius,
            borderRect.bottom - cornerRightBottomRadius,
            borderRect.right,
            borderRect.bottom
        ),
        0f, 90f
    )
    borderPath.lineTo(borderRect.left + cornerLeftBottomRadius, borderRect.bottom)

    //左下角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.left,
            borderRect.bottom - cornerLeftBottomRadius,
            borderRect.left + cornerLeftBottomRadius,
            borderRect.bottom
        ),
        90f, 90f
    )
    borderPath.lineTo(borderRect.left, borderRect.top + cornerLeftTopRadius)

    //左上角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.left,
            borderRect.top,
            borderRect.left + cornerLeftTopRadius,
            borderRect.top + cornerLeftTopRadius
        ),
        180f, 90f
    )

    borderPath.close()
    return borderPath
}

/**
 * Writes the same clockwise outline into a caller-owned Path, reset first so repeated calls don't
 * append contours. Each oval is a 2×radius square: radius 20 at the top right of (0,0,100,50)
 * gives oval (60,0,100,40), sweeping from (80,0) to (100,20), where the straight edges end.
 */
fun createCornerPath(
    borderRect: RectF,
    cornerLeftTopRadius: Float,
    cornerLeftBottomRadius: Float,
    cornerRightTopRadius: Float,
    cornerRightBottomRadius: Float,
    borderPath: Path
) {
    borderPath.reset()
    borderPath.moveTo(borderRect.left + cornerLeftTopRadius, borderRect.top)
    borderPath.lineTo(borderRect.right - cornerRightTopRadius, borderRect.top)

    //右上角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.right - cornerRightTopRadius * 2,
            borderRect.top,
            borderRect.right,
            borderRect.top + cornerRightTopRadius * 2,
        ),
        270f, 90f
    )
    borderPath.lineTo(borderRect.right, borderRect.bottom - cornerRightBottomRadius)

    //右下角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.right - cornerRightBottomRadius * 2,
            borderRect.bottom - cornerRightBottomRadius * 2,
            borderRect.right,
            borderRect.bottom
        ),
        0f, 90f
    )
    borderPath.lineTo(borderRect.left + cornerLeftBottomRadius, borderRect.bottom)

    //左下角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.left,
            borderRect.bottom - cornerLeftBottomRadius * 2,
            borderRect.left + cornerLeftBottomRadius * 2,
            borderRect.bottom
        ),
        90f, 90f
    )
    borderPath.lineTo(borderRect.left, borderRect.top + cornerLeftTopRadius)

    //左上角的圆弧
    borderPath.arcTo(
        RectF(
            borderRect.left,
            borderRect.top,
            borderRect.left + cornerLeftTopRadius * 2,
            borderRect.top + cornerLeftTopRadius * 2
        ),
        180f, 90f
    )

    borderPath.close()
}


/**
 * 启动呼吸效果动画
 */
fun View.startBreathAnimation() {
    stopBreathAnimation()

    // Pivots at half the view's own width and height, so it grows from 100% to 110% about its
    // centre.
    val animation = ScaleAnimation(
        1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // Each half-cycle lasts 1000 ms, so one grow-and-shrink breath takes 2000 ms.
        duration = 1000L
        repeatMode = Animation.REVERSE
        // REVERSE grows then shrinks; it repeats until stopBreathAnimation clears it.
        repeatCount = Animation.INFINITE
        interpolator = AccelerateDecelerateInterpolator()
    }
    this.startAnimation(animation)
}

/**
 * 结束呼吸效果动画
 */
fun View.stopBreathAnimation() {
    // clearAnimation removes whatever animation the view is running, including ones started by the
    // other helpers here.
    this.clearAnimation()
}


/**
 * 启动alpha的动画效果（默认时长1000ms）
 */
fun View.startAlphaAnimation(listener: Animation.AnimationListener) {
    stopAnimation()

    // Fades once from fully transparent to opaque; with repeatCount 0 the RESTART mode never takes
    // effect.
    val animation = AlphaAnimation(0f, 1.0f).apply {
        duration = 1000L
        repeatMode = Animation.RESTART
        repeatCount = 0
        setAnimationListener(listener)
    }
    this.startAnimation(animation)
}

/**
 * 开始滑入动画（从下方移回原位，动画时间600ms）
 */
fun View.startTranslateAnimation(listener: Animation.AnimationListener?) {
    stopAnimation()
    // Starts 800 px below its position and slides up into place, decelerating; the listener is
    // optional here, unlike the alpha and scale starters.
    val animation = TranslateAnimation(0f, 0f, 800f, 0f).apply {
        duration = 600L
        repeatMode = Animation.RESTART
        repeatCount = 0
        interpolator = DecelerateInterpolator()
    }
    listener?.let {
        animation.setAnimationListener(it)
    }
    this.startAnimation(animation)
}

/**
 * 左移出界效果动画
 */
fun View.startTranslateAnimationLeft() {
    stopAnimation()
    // Moves 1000 px to the left over 800 ms with the default interpolator; no listener is
    // attached.
    val animation = TranslateAnimation(0f, -1000f, 0f, 0f).apply {
        duration = 800L
        repeatMode = Animation.RESTART
        repeatCount = 0
    }
    this.startAnimation(animation)
}

/**
 * 左移返回效果动画
 */
fun View.startTranslateAnimationLeftBack() {
    stopAnimation()
    // Mirrors the left exit, starting 1000 px to the left and returning to its laid-out position.
    val animation = TranslateAnimation(-1000f, 0f, 0f, 0f).apply {
        duration = 800L
        repeatMode = Animation.RESTART
        repeatCount = 0
    }
    this.startAnimation(animation)
}

/**
 * 右移出界效果动画
 */
fun View.startTranslateAnimationRight() {
    stopAnimation()
    // Exits 1000 px to the right over 800 ms, matching the left exit.
    val animation = TranslateAnimation(0f, 1000f, 0f, 0f).apply {
        duration = 800L
        repeatMode = Animation.RESTART
        repeatCount = 0
    }
    this.startAnimation(animation)
}


/**
 * 缩放一次再还原的动画效果
 */
fun View.startScaleAnimation(listener: Animation.AnimationListener) {
    stopAnimation()
    // REVERSE with repeatCount 1 plays a 500 ms growth to 106.5% and then a 500 ms shrink, so
    // onAnimationEnd fires after about 1000 ms.
    val animation = ScaleAnimation(
        1f, 1.065f, 1f, 1.065f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500L
        repeatMode = Animation.REVERSE
        repeatCount = 1
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(listener)
    }
    this.startAnimation(animation)
}

/**
 * Used by every starter except startBreathAnimation, which calls stopBreathAnimation to the same
 * effect.
 */
fun View.stopAnimation(){
    this.clearAnimation()
}
