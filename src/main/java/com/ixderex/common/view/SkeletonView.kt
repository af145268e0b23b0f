/*
 * A shimmer placeholder is drawn from one value: the animator writes its fraction into
 * skeletonTranslate and invalidates the view, and onDraw turns that fraction into a moving
 * diagonal gradient. The styled attributes fix the shape and base colour once at construction,
 * setShape can change the shape later, and the attach and detach callbacks restart or cancel the
 * animator.
 */
package com.ixderex.common.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.ixderex.common_utils.R
import kotlin.math.min

/**
 * Draws a placeholder rectangle or circle with a shimmer that animates from construction onward,
 * stops when the view is detached and starts again when it is attached.
 */
class SkeletonView @JvmOverloads constructor(context:Context,attrs:AttributeSet?=null):View(context, attrs){
    companion object{
        const val RECTANGLE = 1;
        const val CIRCLE = 2;
    }
    private var skeletonTranslate = 0F
    private val  paint = Paint()
    /**
     * Runs from 0 to 1 over 1.5 s, then back from 1 to 0, forever, so the highlight sweeps right
     * and then returns left.
     */
    private val skeletonAnimator:ValueAnimator
    private var shape = RECTANGLE

    @ColorInt
    private var skeletonColor = Color.LTGRAY

    init {
        skeletonAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            duration=1500L
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.REVERSE)
            addUpdateListener {
                skeletonTranslate = it.animatedFraction
                invalidate()
            }
        }

        // The rectangle drawn in onDraw covers the whole view, and a circle leaves its corners
        // transparent.
        setBackgroundColor(Color.TRANSPARENT)
        skeletonAnimator.start()

        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.skeletonView,
            0,
            0
        )

        try {
            // Any integer is accepted here, but onDraw draws nothing for a value other than
            // RECTANGLE or CIRCLE.
            shape = array.getInt(R.styleable.skeletonView_skeletonViewShape,RECTANGLE);
            skeletonColor = array.getColor(R.styleable.skeletonView_skeletonViewColor, Color.LTGRAY);
        }finally {
            array.recycle()
        }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The gradient spans one view width horizontally and slides by two widths over a cycle.
        // With width 100, t=0 gives start -100 and end 0, t=0.5 gives 0 to 100 with white at the
        // centre, and t=1 gives 100 to 200. CLAMP paints skeletonColor beyond both ends.
        val startX = -width+(2*width*skeletonTranslate)
        val endX = (2*width*skeletonTranslate)
        val bottomY = height.toFloat()
        paint.setShader(
            LinearGradient(
                startX,
                0f,
                endX,
                bottomY,
                intArrayOf(
                    skeletonColor,
                    Color.WHITE,
                    skeletonColor
                ),
                floatArrayOf(
                    0f,
                    0.5f,
                    1f
                ),
                Shader.TileMode.CLAMP
            )
        )


        when(shape){
            RECTANGLE -> canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            // The radius is half the shorter side, so the circle fits inside a non-square view.
            CIRCLE -> canvas.drawCircle(width / 2f,
                height / 2f,
                min(width,height) / 2.toFloat(), paint
            );
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator was already started in init, so isStarted stops it from being started
        // twice. It is only false again after a detach has cancelled it.
        if (!skeletonAnimator.isStarted) skeletonAnimator.start()
    }

    override fun onDetachedFromWindow() {
        skeletonAnimator.cancel()
        super.onDetachedFromWindow()
    }

    fun setShape(shape:Int){
        this.shape = shape
        invalidate()
    }
}
