/*
 * Paints white shapes over the drawn image, whitening its corners or cutting curved notches into
 * its edges, as chosen by a mode letter. The mode comes from the CustomImageMode styleable's mode
 * attribute at inflation and can be replaced later through setImageType. On each draw the image is
 * rendered first. One Path is then built from the measured size, with one contour per shape, and
 * filled in white on top. Mode "I" notches both sides, "O" whitens all four corners, "R" mixes
 * corner, side and bottom shapes, and any other value uses the default set.
 */
package com.ixderex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixderex.common_utils.R

@SuppressLint("CustomViewStyleable", "Recycle")
class CustomImageView : AppCompatImageView {

    /**
     * Compared against "I", "O" and "R" in onDraw; every other value falls to the default branch.
     */
    private var mode: String
    @SuppressLint("CustomViewStyleable", "Recycle")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageMode)
        // If the attribute is absent, getString returns null and toString turns it into the text
        // "null", which matches no case and so selects the default shapes.
        this.mode = a.getString(R.styleable.CustomImageMode_mode).toString()


    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The image is drawn first so that the white path painted below covers it.
        super.onDraw(canvas)

        val viewWidth: Float = measuredWidth.toFloat()
        val viewHeight: Float = measuredHeight.toFloat()
        val rateVal: Float = 3F
        // Every arc's bounding box is radius wide and radius tall, so each arc is a quarter of a
        // circle of radius radius/2. Example: a 300 by 200 view gives radius 100, rightArcLeft
        // 200, bottomArcTop 100, centerY 100 and centerX 150.
        val radius = viewWidth/rateVal
        val rightArcLeft = viewWidth-radius
        val centerY = viewHeight/2f
        val bottomArcTop = viewHeight-radius
        val centerX = viewWidth/2f

        // Each moveTo below starts a new contour in this one path, so a single drawPath call fills
        // every shape.
        val path = Path()

        when(mode) {
            "I" -> {

                path.apply {

                    // Right notch: a line runs from the edge midpoint to (viewWidth, centerY -
                    // radius/2). The path then follows a quarter arc to the tip at (viewWidth -
                    // radius/2, centerY) and a second quarter arc back out to (viewWidth, centerY
                    // + radius/2). With the example numbers the white area lies within x 250 to
                    // 300 and y 50 to 150.
                    moveTo(viewWidth, centerY)
                    arcTo(
                        rightArcLeft,
                        centerY-radius,
                        rightArcLeft+radius,//r1-r3 x1
                        centerY,
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    arcTo(
                        rightArcLeft,
                        centerY,
                        rightArcLeft+radius,//r1-r3 x1
                        centerY+radius,
                        270f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )


                    // Left notch mirrors the right one: the tip is at (radius/2, centerY), and a
                    // line along the left edge joins the end of the first arc to the start of the
                    // second.
                    moveTo(0f, centerY)
                    arcTo(
                        0f,
                        centerY-radius,
                        radius,//r1-r3 x1
                        centerY,
                        90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    arcTo(
                        0f,
                        centerY,
                        radius,//r1-r3 x1
                        centerY+radius,
                        180f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                } //paths.end

            } //case.I.end
            "O" -> {

                path.apply {

                    // Each corner contour starts at the corner and joins one end of a quarter arc
                    // reaching radius/2 along each edge. It is closed back to the corner when
                    // filled, so only the area outside the arc turns white.
                    moveTo(viewWidth, 0f) //right-top
                    arcTo(
                        rightArcLeft,
                        0f,
                        viewWidth,//r1-r3 x1
                        radius,
                        -90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(viewWidth, viewHeight) //right-bottom
                    arcTo(
                        rightArcLeft,
                        bottomArcTop,
                        viewWidth,//r1-r3 x1
                        viewHeight,//r1-r3 y1
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(0f, 0f) //left-top
                    arcTo(
                        0f,
                        0f,
                        radius,//r1-r3 x1
                        radius,
                        180f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(0f, viewHeight) //left-bottom
                    arcTo(
                        0f,
                        bottomArcTop,
                        radius,//r1-r3 x1
                        viewHeight,//r1-r3 y1
                        90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                } //paths.end

            } //case.O.end
            "R" -> {

                path.apply {
                    moveTo(viewWidth,0f)
                    arcTo(
                         rightArcLeft,
                        0f,
                        viewWidth,//r1-r3 x1
                        radius,
                        -90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(viewWidth, centerY)
                    arcTo(
                         rightArcLeft,
                        centerY-radius,
                         rightArcLeft+radius,//r1-r3 x1
                        centerY,
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    arcTo(
                         rightArcLeft,
                        centerY,
                         rightArcLeft+radius,//r1-r3 x1
                        centerY+radius,
                        270f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    // Bottom notch: two quarter arcs meet at the tip (centerX, viewHeight -
                    // radius/2). With the example numbers it spans x 100 to 200 and rises 50 above
                    // the bottom edge.
                    moveTo(centerX, viewHeight)
                    arcTo(
                        centerX-radius,
                        bottomArcTop,
                        centerX,//r1-r3 x1
                        bottomArcTop+radius,
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    arcTo(
                        centerX,
                        bottomArcTop,
                        centerX+radius,//r1-r3 x1
                        bottomArcTop+radius,
                        90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )
                } //paths.end

            } //case.R.end
            else -> {

                // Default set: top-right corner, right-edge notch and bottom-right corner, each
                // built as in the cases above.
                path.apply {

                    moveTo(viewWidth,0f)
                    arcTo(
                         rightArcLeft,
                        0f,
                        viewWidth,//r1-r3 x1
                        radius,
                        -90f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(viewWidth, centerY)
                    arcTo(
                         rightArcLeft,
                        centerY-radius,
                         rightArcLeft+radius,//r1-r3 x1
                        centerY,
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    arcTo(
                         rightArcLeft,
                        centerY,
                         rightArcLeft+radius,//r1-r3 x1
                        centerY+radius,
                        270f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                    moveTo(viewWidth, viewHeight)
                    arcTo(
                         rightArcLeft,
                         bottomArcTop,
                        viewWidth,//r1-r3 x1
                        viewHeight,
                        0f,//start angle
                        90f,//angle
                        false//forceMoveTo
                    )

                } //paths.end

            } //case.else.end
        } //when.end

        // close ends only the last contour. The earlier open contours are still filled because a
        // fill-style paint closes each contour implicitly.
        path.close()

        // Style is left at its default, fill, and anti-aliasing smooths the arc edges.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE

        canvas.drawPath(path, paint)

    }

    /**
     * Replaces the mode read from the layout; the next onDraw pass reads the new value.
     */
    fun setImageType(type: String) {
        mode = type
    }


}
