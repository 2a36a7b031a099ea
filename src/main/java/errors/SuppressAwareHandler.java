/*
 * Records a suppressed exception through Throwable.addSuppressed when the Android SDK level is 19
 * or higher, or unknown. Older levels fall back to the parent implementation. The level is read
 * once, by reflection, so this also loads where android.os.Build is absent.
 */
package errors;

import androidx.annotation.NonNull;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class SuppressAwareHandler extends PlatformImplementations {

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer sdkVersion;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdkVersion = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignore) {
                sdkVersion = null;
            }
            // A missing, non-Integer or non-positive value becomes null, which addSuppressed
            // treats as new enough.
            sdkInt = sdkVersion != null && sdkVersion > 0 ? sdkVersion : null;
        }
    }

    @Override
    public final void addSuppressed(@NonNull Throwable cause, @NonNull Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // 19 is the first Android level whose Throwable offers addSuppressed.
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
