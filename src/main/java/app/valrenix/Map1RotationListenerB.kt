/*
 * Rotates the bitmap currently held in a shared Ref.ObjectRef by each animated angle and installs
 * the result as an ImageView background, using the activity's Resources. It has two branches on
 * variant that run identical steps.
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
class Map1RotationListenerB(
    val bitmapSource: Ref.ObjectRef<Bitmap>,
    val imageView: ImageView,
    val activity: Map1Activity,
    val variant: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called once per animator frame; resources comes from the activity through with.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = with(activity) {
        when (variant) {
            0 -> {
                val value = animation.animatedValue as Float
                val matrix = Matrix().apply { postRotate(value) }
                val source = bitmapSource.element
                // A 45-degree turn of a 100x100 bitmap yields roughly 141x141, since the bounds
                // grow to hold the corners; filtering smooths edges.
                val bmp = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                imageView.background = BitmapDrawable(resources, bmp)
            }
            else -> {
                val value = animation.animatedValue as Float
                val matrix = Matrix().apply { postRotate(value) }
                val source = bitmapSource.element
                val bmp = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                // A new bitmap is built every frame from the unrotated source, so angles never
                // accumulate.
                imageView.background = BitmapDrawable(resources, bmp)
            }
        }
    }
}
