@file:JvmName("ApiKt")

package com.garmevik.sbhapp.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest

fun BrandViewModel.buildView(context: Context): View {
    return if (isImage) {
        this.buildImageView(context)
    } else {
        this.buildTextView(context)
    }
}

fun BrandViewModel.buildTextView(context: Context): TextView {
    return TextView(context).apply {
        tag = this@buildTextView
        // 设置布局属性
        setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(16.getDp().toInt(), 0, 16.getDp().toInt(), 0)
            }
        )
        setLineSpacing(0.5F, 1.2F)
        // 设置文本内容
        setText(content)
        // 设置字体大小
        textSize = (prop["fontSize"] as Double).toFloat()
        // 设置字体样式
        if ((prop["bold"] == true)) setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // 字体颜色
        setTextColor((prop["color"] as String).parseToColor())
        // 对齐方式
        when ((prop["align"] as String)) {
            "left" -> {
                gravity = Gravity.START
            }
            "center" -> {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            "right" -> {
                gravity = Gravity.END
            }
        }
        // 间距
        val pt = (prop["paddingTop"] as Double).toInt().getDp().toInt()
        val pr = (prop["paddingRight"] as Double).toInt().getDp().toInt()
        val pb = (prop["paddingBottom"] as Double).toInt().getDp().toInt()
        val pl = (prop["paddingLeft"] as Double).toInt().getDp().toInt()
        setPadding(pl, pt, pr, pb)
    }
}

private fun String.parseToColor(): Int {
    return try {
        if (substring(1).length == 6) {
            Color.parseColor(this)
        } else {
            Color.parseColor(
                with(substring(1)) {
                    "#${get(0)}${get(0)}${get(1)}${get(1)}${get(2)}${get(2)}"
                }
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Color.BLACK
    }
}

fun BrandViewModel.buildImageView(context: Context): ImageView {
    return ImageView(context).apply {
        tag = this@buildImageView
        // 设置布局属性
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 缩放类型
        scaleType = ImageView.ScaleType.FIT_CENTER
        // 加载图片
        val path = image
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(path)
            .target(this)
            .build()
        loader.enqueue(request)
    }
}
