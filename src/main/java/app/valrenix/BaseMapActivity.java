/*
 * Abstract base for map screens. It creates an AdConfigSource at construction, holds a cvBase
 * layout that must be set before it is read, and keeps a list of animators that subclasses fill.
 * onRelease cancels each of those animators. onCreate only delegates to BaseActivity, and the
 * empty final onPrepare cannot be overridden, while init stays open to subclasses.
 */
package app.valrenix;

import android.animation.ValueAnimator;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.AdConfigSource;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class BaseMapActivity extends BaseActivity {

    /**
     * Starts as null and must be assigned before getCvBase is called.
     */
    public ConstraintLayout cvBase;
    public final AdConfigSource helper;
    /**
     * The screen's endless animations, cancelled when it is destroyed.
     */
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();

    public BaseMapActivity() {
        this.helper = new AdConfigSource();
    }

    /**
     * When cvBase is still null, throws UninitializedPropertyAccessException naming cvBase;
     * Intrinsics always throws there, and the trailing throw null only satisfies the compiler.
     */
    public final ConstraintLayout getCvBase() {
        ConstraintLayout constraintLayout = this.cvBase;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cvBase");
        throw null;
    }

    @Override
    public void init() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onPrepare() {
    }

    /**
     * Cancelling keeps repeating animators from running after release; the list is not cleared, so
     * later calls cancel the same animators again.
     */
    @Override
    public final void onRelease() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }
}
