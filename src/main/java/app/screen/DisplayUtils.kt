@file:JvmName("DisplayUtils")

package app.screen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import java.io.IOException
import java.util.ArrayList

/**
 * Carregar uma imagem dos assets
 * @param context Contexto do Aplicativo
 * @param fileName Caminho relativo da imagem
 * @return Bitmap da imagem carregada
 */
fun loadBitmapFromAssets(context: Context, fileName: String): Bitmap {
    val assetManager = context.resources.assets
    var bitmap: Bitmap? = null
    try {
        val inputStream = assetManager.open(fileName)
        bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // If the asset cannot be opened, or its bytes do not decode, bitmap is still null here and
    // this throws NullPointerException instead of returning.
    return bitmap!!
}

/**
 * Carregar uma lista de imagem de um arquivo e já setar a sua escala
 * @param context Contexto do Aplicativo
 * @param path Caminho da pasta da imagem
 * @param scale Escala da imagem, 1 é referente a tamanho real
 * @return Lista de imagens dentro do caminho setado
 */
fun loadScaledBitmaps(context: Context, path: String, scale: Float): ArrayList<Bitmap> {
    val mList = ArrayList<Bitmap>()
    // The listing holds bare entry names, so the folder is prefixed again. An empty folder gives
    // an empty list.
    for (texture in context.assets.list(path)!!){
        val bitmap = loadBitmapFromAssets(context, "$path/$texture")
        // Sizes are truncated by toInt: a 300x200 image at scale 0.5 becomes 150x100. A scale that
        // rounds a side down to 0 makes createScaledBitmap throw IllegalArgumentException.
        mList.add(Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true))
    }
    return mList
}

/**
 * Pegar a altura vertical da tela para cálculos
 * @param context Contexto do Aplicativo
 * @return Altura da Tela
 */
fun getScreenHeight(context: Context):Int {
    // Both branches need context to be an Activity; any other Context throws ClassCastException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        (context as Activity).windowManager.currentWindowMetrics.bounds.height()

    } else {
        // getRealSize counts the area under the system bars, giving the full physical height.
        val display = (context as Activity).application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        @Suppress("DEPRECATION")
        display.defaultDisplay.getRealSize(size)
        size.y
    }
}

/**
 * Pegar a largura horizontal da tela para cálculos
 * @param context Contexto do Aplicativo
 * @return Largura da Tela
 */
fun getScreenWidth(context: Context):Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        (context as Activity).windowManager.currentWindowMetrics.bounds.width()
    } else {
        val display = (context as Activity).application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        @Suppress("DEPRECATION")
        display.defaultDisplay.getRealSize(size)
        size.x
    }
}

fun hideSystemBars(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsetsController =
            (context as Activity).window.decorView.windowInsetsController
        // Swiping shows the bars briefly; they then hide again without another call.
        windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController?.hide(WindowInsets.Type.systemBars())
        windowInsetsController?.hide(WindowInsets.Type.captionBar())
        windowInsetsController?.hide(WindowInsets.Type.statusBars())
        windowInsetsController?.hide(WindowInsets.Type.navigationBars())
    } else {
        // IMMERSIVE_STICKY has effect only together with the hide flags it is combined with.
        @Suppress("DEPRECATION")
        (context as Activity).window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
