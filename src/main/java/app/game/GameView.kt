/*
 * Runs one enemy fight on a GameSurfaceView. Each drawFrame paints the background, a pause toggle
 * icon, the enemy, its bullets, two health bars, the particles and the player sprite, then checks
 * for a win or loss. The player sprite and bullet hit test use touchX/touchY, which updateFrame
 * refreshes from mainX/mainY. Health and the paused, running and started flags live in the shared
 * GameState. Once an end state sets started, the next onTouchDown closes the hosting Activity.
 */
package app.game

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.game.GameState.playerHealth
import app.game.GameState.particles
import app.game.GameState.paused
import app.game.GameState.running
import app.game.GameState.screenHeight
import app.game.GameState.screenWidth
import app.game.GameState.playerMaxHealth
import app.game.GameState.started
import app.game.GameState.touchX
import app.game.GameState.touchY
import app.screen.loadBitmapFromAssets
import com.zh.pocket.R
import enemy.Enemy
import app.bullet.Target
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The constructor's background bitmap replaces the placeholder in init. The level argument is the
 * enemy whose position, bullets and health drive every frame.
 */
class GameView(
    context: Context,
    level: Enemy,
    background: Bitmap
) : GameSurfaceView(context) {

    /**
     * Blank 100x100 ARGB_8888 bitmap that only lasts until init assigns the constructor's bitmap,
     * since property initializers run before the init block.
     */
    var background = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    /**
     * Both icons and the player sprite are loaded from assets and scaled to twice their size, so a
     * 32x32 file becomes 64x64. The hit test and draw rectangles below work with these scaled
     * sizes.
     */
    val pauseIcon = loadBitmapFromAssets(context, "icons/p.png").let {
        Bitmap.createScaledBitmap(it, it.width * 2, it.height * 2, true)
    }
    val resumeIcon = loadBitmapFromAssets(context, "icons/r.png").let {
        Bitmap.createScaledBitmap(it, it.width * 2, it.height * 2, true)
    }
    val player = loadBitmapFromAssets(context, "player.png").let {
        Bitmap.createScaledBitmap(it, it.width * 2, it.height * 2, true)
    }
    /**
     * Stored as a property so drawFrame can reach the enemy. It takes the same name as the
     * constructor parameter it copies.
     */
    val level = level
    init {
        // Fixed start point in screen pixels, copied into touchX/touchY so the sprite and hit test
        // start there before the first updateFrame.
        mainX = 540f
        mainY = 2000f
        sensibility = 15f
        touchX = mainX
        touchY = mainY
        playerMaxHealth = 300
        // Starting playerHealth at playerMaxHealth makes the bottom bar start full.
        playerHealth = playerMaxHealth
        this.background = background
    }

    /**
     * The pause hit test is a circle around the icon's centre. With a 64-pixel icon on a 1080-wide
     * screen the centre is (1018, 62), and taps under 32 pixels away count.
     */
    override fun onTouchDown(x: Float, y: Float) {
        // Tapping the icon in the top-right corner toggles pause
        val pauseIconX = screenWidth - pauseIcon.width - 30 + pauseIcon.width / 2
        val pauseIconY = 30 + pauseIcon.height / 2
        val pauseIconDistance =
            sqrt((x - pauseIconX).pow(2) + (y - pauseIconY).pow(2))
        if (pauseIconDistance < pauseIcon.width / 2) {
            paused = !paused
        }
        // drawFrame sets started only when it draws a win or loss, so any tap after that closes
        // the Activity. The cast needs the view to be built with an Activity context.
        if (started) {
            (context as Activity).finish()
        }
    }

    /**
     * Copies the player's position into GameState so the next drawFrame draws the sprite and tests
     * bullet hits there.
     */
    override fun updateFrame() {
        touchX = mainX
        touchY = mainY
    }

    override fun release() {}

    override fun drawFrame(canvas: Canvas) {
        // The background is stretched to the full screen whatever its own size.
        canvas.drawBitmap(
            background,
            Rect(0, 0, background.width, background.height),
            Rect(0, 0, screenWidth, screenHeight),
            Paint()
        )
        // Uses the same rectangle as the hit test in onTouchDown, 30 pixels in from the top and
        // right edges; only the bitmap depends on paused.
        if (paused) {
            canvas.drawBitmap(
                pauseIcon,
                Rect(0, 0, pauseIcon.width, pauseIcon.height),
                Rect(
                    screenWidth - pauseIcon.width - 30,
                    30,
                    screenWidth - 30,
                    pauseIcon.height + 30
                ),
                Paint()
            )
        } else if (!paused) {
            canvas.drawBitmap(
                resumeIcon,
                Rect(0, 0, resumeIcon.width, resumeIcon.height),
                Rect(
                    screenWidth - resumeIcon.width - 30,
                    30,
                    screenWidth - 30,
                    resumeIcon.height + 30
                ),
                Paint()
            )
        }
        // The enemy's counter grows by one per drawn frame, and the increment runs before update.
        level.level += 1
        level.update()
        // The enemy is drawn as a square centred on (level.x, level.y) with a side equal to its
        // bitmap width.
        canvas.drawBitmap(
            level.bitmap,
            Rect(0, 0, level.bitmap.width, level.bitmap.height),
            Rect(
                (level.x - level.bitmap.width / 2).toInt(),
                (level.y - level.bitmap.width / 2).toInt(),
                (level.x + level.bitmap.width / 2).toInt(),
                (level.y + level.bitmap.width / 2).toInt()
            ), Paint()
        )
        // Off-screen bullets are dropped; a bullet hitting the player costs 10 health
        val bullets = level.bullets
        // The range is fixed when the loop starts, while removals shrink the list, so the i <
        // bullets.size check keeps the index in bounds.
        for (i in 0..bullets.size - 1) {
            if (i < bullets.size) {
                if (bullets[i] != null) {
                    // A bullet is kept only while it stays within 100 pixels beyond the screen
                    // edges and has not reached the player.
                    val keep = if (!(bullets[i].x < -100 || bullets[i].x > screenWidth + 100 ||
                                bullets[i].y < -100 || bullets[i].y > screenHeight + 100)
                    ) {
                        val bulletDistance = sqrt(
                            (bullets[i].x - touchX).pow(2) + (bullets[i].y - touchY).pow(2)
                        )
                        // The hit radius is bounds[2] minus bounds[0] divided by 2.2. A bullet 44
                        // pixels wide hits when its centre is under 20 pixels from the player.
                        // Each bullet must be a Target for the cast to succeed.
                        if (bulletDistance < ((bullets[i] as Target).bounds[2] - (bullets[i] as Target).bounds[0]) / 2.2f
                        ) {
                            // playerHealth starts at playerMaxHealth (300), so 30 hits end the run.
                            // Clamping at 0 lets the playerHealth == 0 check below fire.
                            playerHealth = max(playerHealth - 10, 0)
                            false
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                    if (keep == false) {
                        // remove is by element, so later bullets shift down one slot and the size
                        // drops by one.
                        bullets.remove(bullets[i])
                    } else {
                        // Surviving bullets are drawn at their current position and then moved, so
                        // the movement appears on the next frame.
                        bullets[i].draw(canvas)
                        bullets[i].update()
                    }
                }
            }
        }
        // The enemy bar spans the middle half of the screen at y=512. On a 1080-wide screen it
        // runs from 270 to 810.
        val lineHealthBarSize = (screenWidth * 0.5f).toFloat()
        val linePaint = Paint()
        linePaint.setColor(context.resources.getColor(R.color.black, resources.newTheme()))
        linePaint.setDither(true)
        linePaint.setAntiAlias(true)
        linePaint.setStrokeCap(Paint.Cap.ROUND)
        linePaint.setStrokeWidth(28f)
        canvas.drawLine(
            lineHealthBarSize / 2f,
            512f,
            (lineHealthBarSize + lineHealthBarSize / 2f),
            512f,
            linePaint
        )
        // Float division keeps the fraction from truncating to 0. At 300 of 600 health the red
        // line covers 270 of the 540 pixels.
        val redLineHealthBarPercentage = (level.health.toFloat()/level.maxHealth.toFloat())
        val redLineHealthBarSize =  lineHealthBarSize * redLineHealthBarPercentage

        val redLinePaint = Paint()
        redLinePaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
        redLinePaint.setDither(true)
        redLinePaint.setAntiAlias(true)
        redLinePaint.setStrokeCap(Paint.Cap.ROUND)
        // Drawn 7 pixels thinner than the black line beneath it, so the black shows as a border.
        redLinePaint.setStrokeWidth(21f)
        canvas.drawLine(lineHealthBarSize / 2f, 512f, lineHealthBarSize / 2f + redLineHealthBarSize, 512f, redLinePaint)

        // The player bar sits 50 pixels above the bottom edge and spans 5% to 95% of the width.
        // The grey line is the track and the red line its filled part.
        val playerHealthPercentage: Float = playerHealth.toFloat() / playerMaxHealth.toFloat()
        val lineLevelSize = (screenWidth * 0.9f)
        val lineLevelPaint = Paint()
        lineLevelPaint.setColor(context.resources.getColor(com.example.a96.R.color.grey, resources.newTheme()))
        lineLevelPaint.setDither(true)
        lineLevelPaint.setAntiAlias(true)
        lineLevelPaint.setStrokeCap(Paint.Cap.ROUND)
        lineLevelPaint.setStrokeWidth(17f)
        canvas.drawLine(
            screenWidth * 0.05f,
            (screenHeight - 50).toFloat(),
            screenWidth * 0.95f,
            (screenHeight - 50).toFloat(),
            lineLevelPaint
        )
        val redLabelLevelPaint = Paint()
        redLabelLevelPaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
        redLabelLevelPaint.setDither(true)
        redLabelLevelPaint.setAntiAlias(true)
        redLabelLevelPaint.setStrokeCap(Paint.Cap.ROUND)
        redLabelLevelPaint.setStrokeWidth(12f)
        // With 150 of 300 health on a 1080-wide screen, the red line ends at 486 + 54 = 540.
        canvas.drawLine(
            screenWidth * 0.05f,
            (screenHeight - 50).toFloat(),
            lineLevelSize * playerHealthPercentage + screenWidth * 0.05f,
            (screenHeight - 50).toFloat(),
            redLabelLevelPaint
        )
        // Off-screen particles are dropped; a particle hitting the enemy costs it 50 health
        for (i in 0..particles.size - 1) {
            // Same bound check as in the bullet loop, since removals shorten particles during the
            // loop.
            if (i < particles.size) {
                if (particles[i] != null) {
                    val keep = if (!(particles[i].x < -100 || particles[i].x > screenWidth + 100 ||
                                particles[i].y < -100 || particles[i].y > screenHeight + 100)
                    ) {
                        // A particle counts as a hit when its centre comes within 100 pixels of
                        // the enemy's centre.
                        val particleEnemyDistance = sqrt(
                            (particles[i].x.toFloat() - level.x).pow(2) + (particles[i].y.toFloat() - level.y).pow(2)
                        )
                        if (particleEnemyDistance < 100f) {
                            // Clamped at 0 so the level.health == 0 check below can match. From
                            // 120 health, three hits give 70, 20, then 0.
                            level.health = max(level.health - 50, 0)
                            false
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                    if (keep == false) {
                        particles.remove(particles[i])
                    } else {
                        particles[i].draw(canvas)
                        particles[i].update()
                    }
                }
            }
        }
        // The sprite is a square centred on touchX/touchY with a side equal to its width.
        canvas.drawBitmap(
            player,
            Rect(0, 0, player.width, player.height),
            Rect(
                (touchX - player.width / 2).toInt(), (touchY - player.width / 2).toInt(),
                (touchX + player.width / 2).toInt(), (touchY + player.width / 2).toInt()
            ), Paint()
        )
        val tipPaint = Paint()
        tipPaint.setColor(Color.BLACK)
        tipPaint.setAntiAlias(true)
        tipPaint.setDither(true)
        tipPaint.setStrokeCap(Paint.Cap.ROUND)
        tipPaint.setStrokeWidth(13f)
        // Marks mainX, mainY, the point updateFrame copies into touchX/touchY.
        canvas.drawPoint(mainX, mainY, tipPaint)
        // The win check runs after this frame's particle hits, so the hit that empties the enemy's
        // health shows the result in the same frame. The text uses fixed pixel positions that do
        // not scale with the screen.
        if(level.health==0) {
            paused = false
            running = false
            val winningLabelPaint = Paint()
            winningLabelPaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
            winningLabelPaint.setTextSize(100f)
            winningLabelPaint.setStrokeWidth(10f)
            winningLabelPaint.setStyle(Paint.Style.STROKE)
            winningLabelPaint.setAntiAlias(true)
            canvas.drawText("WINNING", 310f, 1000f, winningLabelPaint)
            val winningTipPaint = Paint()
            winningTipPaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
            winningTipPaint.setTextSize(90f)
            winningTipPaint.setStrokeWidth(8f)
            winningTipPaint.setStyle(Paint.Style.STROKE)
            winningTipPaint.setAntiAlias(true)
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, winningTipPaint)
            started = true
        }
        // Checked after the win branch. If both healths reach 0 in one frame, both end labels are
        // drawn at the same spots.
        if(playerHealth==0) {
            paused = false
            running = false
            val loseLabelPaint = Paint()
            loseLabelPaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
            loseLabelPaint.setTextSize(100f)
            loseLabelPaint.setStrokeWidth(10f)
            loseLabelPaint.setStyle(Paint.Style.STROKE)
            loseLabelPaint.setAntiAlias(true)
            canvas.drawText("挑战失败", 330f, 1000f, loseLabelPaint)
            val loseTipPaint = Paint()
            loseTipPaint.setColor(context.resources.getColor(com.example.a96.R.color.red, resources.newTheme()))
            loseTipPaint.setTextSize(90f)
            loseTipPaint.setStrokeWidth(8f)
            loseTipPaint.setStyle(Paint.Style.STROKE)
            loseTipPaint.setAntiAlias(true)
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, loseTipPaint)
            started = true
        }
    }
}
