/*
 * Builds the first map's screen in code inside cvBase: a background, a title, five rotating flower
 * images, five boss icons each with a lock overlay, an info text and a start button. Every view is
 * placed by AdConfigSource.placeView at fractions of the view width and height read from the base
 * class, so the layout scales with the screen. The overlays follow the static hjdlLock flags
 * through showLocks. init runs it once, and onRestart runs it again after reloading those flags
 * from the map_hjdl preferences.
 */
package com.example.a96.maps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.AdConfigSource;

import app.valrenix.BaseMapActivity;
import app.valrenix.Map1HighTierInfoListener;
import app.valrenix.Map1LowTierInfoListener;
import app.valrenix.Map1RotationListenerA;
import app.valrenix.Map1RotationListenerB;

import app.game.GameState;

import app.listeners.GameStartClickListener;

import app.screen.DisplayUtils;

import base.BaseActivity;

import com.example.a96.R;

import widgets.ButtonFactory;
import widgets.ImageFactory;
import widgets.TextFactory;

import kotlin.jvm.internal.Ref;

public final class Map1Activity extends BaseMapActivity  {
    public Bitmap backBitmap;
    public int counter;
    /**
     * Applies the lock flags to the boss icons and their overlays; onRestart runs it again.
     */
    public Runnable showLocks;

    /**
     * A locked boss icon is disabled, so it takes no clicks even once its click listener is set.
     * Its overlay shows and is clickable, so it takes the tap instead. Unlocking hides the overlay
     * with GONE so it takes no space.
     */
    public final void setLockState(ImageView lockImage, ImageView frostImage, boolean isLocked) {
        lockImage.setEnabled(!isLocked);
        frostImage.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        frostImage.setClickable(isLocked);
    }

    @Override
    public final void init() {
        cvBase = findViewById(R.id.cv_base);
        backBitmap = DisplayUtils.loadBitmapFromAssets(this, "backs/hjdl_back.png");
        cvBase.setBackground(new BitmapDrawable(getResources(), backBitmap));
        // Width and height in pixels come from the base class's delegates, with index 0 for width
        // and 1 for height. Every size and position below is a fraction of these two.
        int viewWidth = widthPixelsDelegate.getValue(BaseActivity.delegatedProperties[0]);
        int viewHeight = heightPixelsDelegate.getValue(BaseActivity.delegatedProperties[1]);
        double widthRatio = 0.7;
        double heightRatio = 0.08;
        int textWidth = (int) (viewWidth * widthRatio);
        // The title is 0.7 of the width and placed at 0.15, leaving 0.15 on each side, so it is
        // centered; at 1080 px wide it is 756 px starting at x 162.
        int textHeight = (int) (viewHeight * heightRatio);
        TextView title = TextFactory.createText(this, textWidth, textHeight, "灰 烬 大 陆",
                40.0f, getResources().getColor(R.color.red,
                        getResources().newTheme()), 25080);
        AdConfigSource.placeView(title, cvBase, viewWidth * 0.15f, viewHeight * 0.1f);
        // One holder is passed to all five rotation listeners, so they share the flower bitmap
        // loaded into its element.
        Ref.ObjectRef<Bitmap> rotatedBitmap = new Ref.ObjectRef<>();
        rotatedBitmap.element = DisplayUtils.loadBitmapFromAssets(this, "effects/effect1/1.png");
        widthRatio = 0.4;
        // Images are square, sized from the width alone: 0.4 for the main flower, 0.2 for the
        // three small ones and 0.55 for the bottom-left one. They keep their shape on any aspect
        // ratio.
        int imgSize1 = (int) (viewWidth * widthRatio);
        ImageView mainFlower = ImageFactory.createImage(this, imgSize1, imgSize1, 504);
        // Each animator sweeps 0 to 359 until the screen is destroyed. The different durations (20,
        // 10, 14, 12 and 24 s) keep the flowers out of step; 20 s is about 18 degrees per second.
        ValueAnimator mainRotation = ValueAnimator.ofFloat(0f, 359f);
        mainRotation.addUpdateListener(new Map1RotationListenerA(rotatedBitmap, mainFlower, this, 0));
        mainRotation.setRepeatCount(ValueAnimator.INFINITE);
        mainRotation.setDuration(20_000L);
        mainRotation.start();
        animators.add(mainRotation);
        // Multiplying by zero puts the main flower at the top-left corner of cvBase.
        AdConfigSource.placeView(mainFlower, cvBase, viewWidth * 0, viewHeight * 0);
        widthRatio = 0.2;
        int imgSize2 = (int) (viewWidth * widthRatio);
        ImageView vortexFlowerTopRight = ImageFactory.createImage(this, imgSize2, imgSize2, 504);
        ValueAnimator topRightRotation = ValueAnimator.ofFloat(0f, 359f);
        topRightRotation.addUpdateListener(new Map1RotationListenerA(rotatedBitmap, vortexFlowerTopRight, this, 1));
        topRightRotation.setRepeatCount(ValueAnimator.INFINITE);
        topRightRotation.setDuration(10_000L);
        topRightRotation.start();
        animators.add(topRightRotation);
        AdConfigSource.placeView(vortexFlowerTopRight, cvBase, viewWidth * 0.75f, viewHeight * 0.1f);
        ImageView vortexFlowerRight = ImageFactory.createImage(this, imgSize2, imgSize2, 504);
        ValueAnimator rightRotation = ValueAnimator.ofFloat(0f, 359f);
        rightRotation.addUpdateListener(new Map1RotationListenerB(rotatedBitmap, vortexFlowerRight, this, 0));
        rightRotation.setRepeatCount(ValueAnimator.INFINITE);
        rightRotation.setDuration(14_000L);
        rightRotation.start();
        animators.add(rightRotation);
        AdConfigSource.placeView(vortexFlowerRight, cvBase, viewWidth * 0.85f, viewHeight * 0.05f);
        ImageView vortexFlowerBottomRight = ImageFactory.createImage(this, imgSize2, imgSize2, 504);
        ValueAnimator bottomRightRotation = ValueAnimator.ofFloat(0f, 359f);
        bottomRightRotation.addUpdateListener(new Map1RotationListenerA(rotatedBitmap, vortexFlowerBottomRight, this, 2));
        bottomRightRotation.setRepeatCount(ValueAnimator.INFINITE);
        bottomRightRotation.setDuration(12_000L);
        bottomRightRotation.start();
        animators.add(bottomRightRotation);
        AdConfigSource.placeView(vortexFlowerBottomRight, cvBase, viewWidth * 0.8f, viewHeight * 0.15f);
        widthRatio = 0.55;
        int imgSize3 = (int) (viewWidth * widthRatio);
        ImageView vortexFlowerBottomLeft = ImageFactory.createImage(this, imgSize3, imgSize3, 504);
        ValueAnimator bottomLeftRotation = ValueAnimator.ofFloat(0f, 359f);
        bottomLeftRotation.addUpdateListener(new Map1RotationListenerB(rotatedBitmap, vortexFlowerBottomLeft, this, 1));
        bottomLeftRotation.setRepeatCount(ValueAnimator.INFINITE);
        bottomLeftRotation.setDuration(24_000L);
        bottomLeftRotation.start();
        animators.add(bottomLeftRotation);
        // The y of viewHeight minus 0.55 of the width, the image's own size, puts its bottom edge
        // on the bottom of the view. At 1080 by 2340 px the 594 px image starts at y 1746.
        AdConfigSource.placeView(vortexFlowerBottomLeft, cvBase, 0, viewHeight - (viewWidth * 0.55f));
        Bitmap iconBitmap = DisplayUtils.loadBitmapFromAssets(this, "hjdlBosses/豪炎.png");
        // Boss cells are 0.24 of the width. The first row sits at x 0.08, 0.38 and 0.68 with 0.06
        // gaps, at y 0.22 of the height. The second row sits at 0.28 of the height plus one cell.
        int bossCellSize = (int) (viewWidth * 0.24f);
        ImageView bossImage1 = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
        bossImage1.setImageBitmap(iconBitmap);
        AdConfigSource.placeView(bossImage1, cvBase, viewWidth * 0.08f, viewHeight * 0.22f);
        iconBitmap = DisplayUtils.loadBitmapFromAssets(this, "hjdlBosses/龙刹.png");
        ImageView bossImage2 = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
        bossImage2.setImageBitmap(iconBitmap);
        AdConfigSource.placeView(bossImage2, cvBase, viewWidth * 0.38f, viewHeight * 0.22f);
        iconBitmap = DisplayUtils.loadBitmapFromAssets(this, "hjdlBosses/魔龙卡洛斯.png");
        ImageView bossImage3 = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
        bossImage3.setImageBitmap(iconBitmap);
        AdConfigSource.placeView(bossImage3, cvBase, viewWidth * 0.68f, viewHeight * 0.22f);
        iconBitmap = DisplayUtils.loadBitmapFromAssets(this, "hjdlBosses/上古炎龙.png");
        ImageView bossImage4 = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
        bossImage4.setImageBitmap(iconBitmap);
        AdConfigSource.placeView(bossImage4, cvBase, viewWidth * 0.08f, viewWidth * 0.24f + viewHeight * 0.28f);
        iconBitmap = DisplayUtils.loadBitmapFromAssets(this, "hjdlBosses/火神.png");
        ImageView bossImage5 = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
        bossImage5.setImageBitmap(iconBitmap);
        AdConfigSource.placeView(bossImage5, cvBase, viewWidth * 0.38f, viewWidth * 0.24f + viewHeight * 0.28f);
        Bitmap lockBitmap = DisplayUtils.loadBitmapFromAssets(this, "effects/lock.png");
        // Locks are 0.2 of the width, 0.04 smaller than a cell, and each is shifted 0.02 of the
        // width right and down from its cell, which centers it. For example, lockImage1 at x 0.4
        // sits over bossImage5 at 0.38.
        int lockSize = (int) (viewWidth * 0.2f);
        ImageView lockImage1 = ImageFactory.createImage(this, lockSize, lockSize, 248);
        lockImage1.setImageBitmap(lockBitmap);
        AdConfigSource.placeView(lockImage1, cvBase, viewWidth * 0.4f, viewHeight * 0.28f + viewWidth * 0.26f);
        ImageView lockImage2 = ImageFactory.createImage(this, lockSize, lockSize, 248);
        lockImage2.setImageBitmap(lockBitmap);
        AdConfigSource.placeView(lockImage2, cvBase, viewWidth * 0.1f, viewHeight * 0.28f + viewWidth * 0.26f);
        ImageView lockImage3 = ImageFactory.createImage(this, lockSize, lockSize, 248);
        lockImage3.setImageBitmap(lockBitmap);
        AdConfigSource.placeView(lockImage3, cvBase, viewWidth * 0.4f, viewHeight * 0.22f + viewWidth * 0.02f);
        ImageView lockImage4 = ImageFactory.createImage(this, lockSize, lockSize, 248);
        lockImage4.setImageBitmap(lockBitmap);
        AdConfigSource.placeView(lockImage4, cvBase, viewWidth * 0.1f, viewHeight * 0.22f + viewWidth * 0.02f);
        ImageView lockImage5 = ImageFactory.createImage(this, lockSize, lockSize, 248);
        lockImage5.setImageBitmap(lockBitmap);
        AdConfigSource.placeView(lockImage5, cvBase, viewWidth * 0.7f, viewHeight * 0.22f + viewWidth * 0.02f);

        //boss锁显示
        showLocks = new Runnable() {
            @Override
            public void run() {
                // Overlay and flag numbers follow position, not icon number: bossImage5 pairs with
                // lockImage1 and flag 1, bossImage4 with 2, bossImage1 with 4, bossImage2 with 3
                // and bossImage3 with 5. Moving a view means checking its pair here.
                setLockState(bossImage5, lockImage1, AdConfigSource.hjdlLock1);
                setLockState(bossImage4, lockImage2, AdConfigSource.hjdlLock2);
                setLockState(bossImage1, lockImage4, AdConfigSource.hjdlLock4);
                setLockState(bossImage2, lockImage3, AdConfigSource.hjdlLock3);
                setLockState(bossImage3, lockImage5, AdConfigSource.hjdlLock5);
            }
        };
        // It runs now so the overlays match the current flags as soon as they are built. The
        // runnable keeps these view references for onRestart.
        showLocks.run();
        int infoWidth = (int) (viewWidth * 0.8);
        int infoHeight = (int) (viewHeight * 0.25);
        // The text starts as null and is set just below. It is 0.8 of the width placed at 0.1, so
        // it is centered, and all five boss-icon listeners receive this view.
        TextView infoText = TextFactory.createText(this, infoWidth, infoHeight, null,
                18.0f, getResources().getColor(R.color.red, getResources().newTheme()), 29688);
        infoText.setBackgroundResource(R.drawable.shape1);
        AdConfigSource.placeView(infoText, cvBase, viewWidth * 0.1f, viewHeight * 0.52f);
        infoText.setText("此处显示信息");

        //boss图片监听
        bossImage1.setOnClickListener(new Map1HighTierInfoListener(infoText, this, 0));
        // Icons 1, 3 and 5 use the high-tier listener with indexes 0, 1 and 2, and icons 2 and 4
        // use the low-tier one with 0 and 1. An index names an icon only together with its
        // listener type.
        bossImage2.setOnClickListener(new Map1LowTierInfoListener(infoText, this, 0));
        bossImage3.setOnClickListener(new Map1HighTierInfoListener(infoText, this, 1));
        bossImage4.setOnClickListener(new Map1LowTierInfoListener(infoText, this, 1));
        bossImage5.setOnClickListener(new Map1HighTierInfoListener(infoText, this, 2));
        int buttonWidth = (int) (viewWidth * 0.45);
        int buttonHeight = (int) (viewHeight * 0.09);
        View startButton = ButtonFactory.createButton(this, buttonWidth, buttonHeight,
                getResources().getColor(R.color.red, getResources().newTheme()));
        startButton.setBackgroundResource(R.drawable.selector1);
        // GameState takes this screen's view size, replacing the full-screen size MainActivity
        // stored, before the start button gets its listener.
        GameState.screenWidth = viewWidth;
        GameState.screenHeight = viewHeight;
        // The button, 0.45 of the width, starts at the horizontal middle, so at 1080 px it spans x
        // 540 to 1026.
        AdConfigSource.placeView(startButton, cvBase, viewWidth * 0.5f, viewHeight * 0.83f);
        startButton.setOnClickListener(new GameStartClickListener(this, 2));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The static flags are refreshed here, and the boss icons and overlays take them again.
        final SharedPreferences sharedPreferences = getSharedPreferences("map_hjdl", Context.MODE_PRIVATE);
        // A missing key reads as true, so the matching boss stays locked.
        AdConfigSource.hjdlLock1 = sharedPreferences.getBoolean("lock1", true);
        AdConfigSource.hjdlLock2 = sharedPreferences.getBoolean("lock2", true);
        AdConfigSource.hjdlLock3 = sharedPreferences.getBoolean("lock3", true);
        AdConfigSource.hjdlLock4 = sharedPreferences.getBoolean("lock4", true);
        AdConfigSource.hjdlLock5 = sharedPreferences.getBoolean("lock5", true);
        // showLocks is assigned only in init, so this relies on init having run on this instance.
        // It reuses the views captured there instead of building new ones.
        showLocks.run();
    }
}
