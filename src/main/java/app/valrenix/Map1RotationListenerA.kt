/*
 * Turns each frame of a float ValueAnimator into a rotated copy of a shared bitmap and sets it as
 * an ImageView background. The bitmap is read from the Ref.ObjectRef on every frame, so it rotates
 * whatever the holder points at when that frame fires. The activity supplies the Resources for the
 * drawable.
 */
package app.valrenix

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.example.a96.maps.Map1Activity
import kotlin.jvm.internal.Ref

// Rotates the shared bitmap by the animated angle and shows it as the view's background.
class Map1RotationListenerA(
    val bitmapSource: Ref.ObjectRef<Bitmap>,
    val imageView: ImageView,
    val activity: Map1Activity,
    val variant: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * with(activity) makes resources resolve to the activity's. variant picks a branch, and every
     * branch runs the same steps.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = with(activity) {
        when (variant) {
            0 -> {
                // Throws ClassCastException if the animator yields non-Float values, such as one
                // built with ofInt.
                val value = animation.animatedValue as Float
                val matrix = Matrix().apply { postRotate(value) }
                val source = bitmapSource.element
                // Angle is in degrees. createBitmap sizes the result to the rotated bounds, so 90
                // turns 200x100 into 100x200.
                val bmp = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                imageView.background = BitmapDrawable(resources, bmp)
            }
            1 -> {
                val value = animation.animatedValue as Float
                val matrix = Matrix().apply { postRotate(value) }
                val source = bitmapSource.element
                val bmp = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                imageView.background = BitmapDrawable(resources, bmp)
            }
            else -> {
                val value = animation.animatedValue as Float
                val matrix = Matrix().apply { postRotate(value) }
                val source = bitmapSource.element
                val bmp = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                // Each frame allocates a new bitmap and drawable, replacing the previous
                // background.
                imageView.background = BitmapDrawable(resources, bmp)
            }
        }
    }
}
