/*
 * Unit tests, run on the JVM under Robolectric, each pin one behaviour of a separate helper. The
 * helpers covered are a Gson response converter, a view-state check, a suppressed-exception
 * handler, the login request type, a generated sequence and a task that tags views. No test shares
 * state with another. Two private helpers supply inputs: one wraps a JSON string in a response
 * body, and one writes int fields of a ViewTransition by reflection.
 */
package network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.lifecycle.viewmodel.savedstate.R;

import adapter.CallbackTask;
import app.sequence.GeneratorSequence;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import errors.compat.DefaultThrowableHandler;
import model.LoginRequest;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import viewstate.ViewStateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies working Android framework classes, such as View and an application context,
 * on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }

    @Test
    public void converterReadsWholeBodyAndRefusesTrailingContent() throws Exception {
        // Lenient Gson reads JSON numbers in an untyped Map as Double, hence 2.0 below. A lenient
        // reader would also accept a second top-level value, so the expected JsonIOException comes
        // from the converter's own rule, not from the parser.
        Gson gson = new GsonBuilder().setLenient().create();
        GsonResponseConverter converter = new GsonResponseConverter(gson, gson.getAdapter(Map.class));
        assertEquals(2.0, ((Map<?, ?>) converter.convert(body("{\"code\":2}"))).get("code"));
        assertThrows(JsonIOException.class, () -> converter.convert(body("{\"code\":2} {}")));
    }

    @Test
    public void enabledAndActiveNeedsBoth() {
        assertTrue(ViewStateUtils.isEnabledAndActive(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertFalse(ViewStateUtils.isEnabledAndActive(new int[]{android.R.attr.state_enabled}));
        assertFalse(ViewStateUtils.isEnabledAndActive(new int[]{android.R.attr.state_hovered}));
    }

    @Test
    public void addSuppressedAttachesTheException() {
        Throwable cause = new IllegalStateException();
        Throwable exception = new RuntimeException();
        new DefaultThrowableHandler().addSuppressed(cause, exception);
        assertArrayEquals(new Throwable[]{exception}, cause.getSuppressed());
    }

    @Test
    public void loginRequestIsTypedLogin() {
        assertEquals("login", new LoginRequest().type);
    }

    @Test
    public void generatorSequenceRestartsFromSeedAndEnds() {
        // The seed is 1 and each step adds 1 while n is below 3; at 3 the step returns null, which
        // ends the sequence, giving 1, 2, 3. The two passes check that each new iterator starts
        // again from the seed.
        GeneratorSequence<Integer> sequence = new GeneratorSequence<>(() -> 1, n -> n < 3 ? n + 1 : null);
        for (int pass = 0; pass < 2; pass++) {
            List<Integer> values = new ArrayList<>();
            sequence.iterator().forEachRemaining(values::add);
            assertEquals(List.of(1, 2, 3), values);
        }
        // A null seed gives an empty sequence.
        assertFalse(new GeneratorSequence<Integer>(() -> null, n -> n).iterator().hasNext());
    }

    @Test
    public void callbackTaskTagsViewsWithTheTransitionKeys() throws Exception {
        // allocateInstance creates a ViewTransition without running any constructor, so its fields
        // keep default values until they are set by reflection below.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        ViewTransition transition = (ViewTransition) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, ViewTransition.class);
        // View.setTag(int, Object) rejects keys that are not resource ids, so two existing id
        // resources serve as two distinct keys.
        int sets = R.id.view_tree_saved_state_registry_owner;
        int clears = R.id.view_tree_view_model_store_owner;
        setInt(transition, "mSetsTag", sets);
        setInt(transition, "mClearsTag", clears);
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag(clears, "old");
        new CallbackTask(transition, new View[]{view}, 2).run();
        assertTrue(view.getTag(sets) instanceof Long);
        assertNull(view.getTag(clears));
    }

    /**
     * The field is looked up on ViewTransition itself, so the target must be a ViewTransition;
     * setAccessible lets a class in another package write it.
     */
    private static void setInt(Object target, String name, int value) throws Exception {
        Field field = ViewTransition.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(target, value);
    }
}
