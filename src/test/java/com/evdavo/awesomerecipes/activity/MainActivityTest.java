/*
 * Drives MainActivity under Robolectric against the shared RecipeDBController store, which setUp
 * empties before every test. The helpers share the controller and activity fields: start() builds
 * a fresh activity and settles it, and cards() reads the name/type text of the cards now laid out.
 * drawer() reaches the private Drawer by reflection, select() clicks a drawer item, and tap()
 * touches a card and returns the intent it started.
 */
package com.evdavo.awesomerecipes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdavo.awesomerecipes.R;
import com.evdavo.awesomerecipes.RecipeDBController;
import com.evdavo.awesomerecipes.model.Recipe;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * An android.resource URI naming the app's placeholder drawable, stored as the image string so
     * that it parses as a URI.
     */
    private static final String IMAGE = "android.resource://com.evdavo.awesomerecipes/drawable/placeholder";
    private final RecipeDBController db = RecipeDBController.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        db.clearAll();
    }

    private Recipe recipe(String name, String type) {
        Recipe recipe = new Recipe();
        recipe.setName(name);
        recipe.setType(type);
        recipe.setImage(IMAGE);
        db.createRecipe(recipe);
        return recipe;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // The drawer slides only while it is drawn.
        for (int frame = 0; frame < 20; frame++) {
            // Twenty passes of 50 ms each advance the main looper by one simulated second, drawing
            // the decor view before each step.
            activity.getWindow().getDecorView().draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private List<String> cards() {
        idle();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_receipt);
        List<String> cards = new ArrayList<>();
        // Only the children that are laid out are read, in on-screen order, so a card scrolled out
        // of view would be missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.tv_name)).getText() + "/"
                    + ((TextView) card.findViewById(R.id.tv_type)).getText());
        }
        return cards;
    }

    private Drawer drawer() throws ReflectiveOperationException {
        // Renaming MainActivity's "result" field makes every drawer test fail with
        // NoSuchFieldException.
        java.lang.reflect.Field result = MainActivity.class.getDeclaredField("result");
        result.setAccessible(true);
        return (Drawer) result.get(activity);
    }

    private void select(long identifier) throws ReflectiveOperationException {
        // Passing true fires the item's click handler, as a user's tap would. The asserts show
        // that 3 filters to Healthy, 4 to No-Cook, 6 shows all recipes and 7 opens About.
        drawer().setSelection(identifier, true);
        idle();
    }

    private Intent tap(int index) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_receipt);
        View card = grid.getChildAt(index);
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        // The up comes 50 ms after the down, well under the long-press timeout, so
        // RecyclerViewTouchListener reports a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void browseShowsEveryRecipeOrTheEmptyText() {
        start();
        assertEquals(View.VISIBLE, activity.tv_norecipe.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_receipt).getVisibility());

        recipe("Salad", "Healthy");
        recipe("Burger", "Fast Food");
        // The first activity was built on an empty store. A second one, built after seeding, lists
        // the recipes in creation order.
        start();
        assertEquals("My Awesome Recipes", activity.toolbar.getTitle());
        assertEquals(View.GONE, activity.tv_norecipe.getVisibility());
        assertEquals(Arrays.asList("Salad/Healthy", "Burger/Fast Food"), cards());
    }

    @Test
    public void drawerFiltersByTypeAndBackClosesIt() throws Exception {
        recipe("Salad", "Healthy");
        recipe("Burger", "Fast Food");
        start();
        select(3);
        assertEquals("Healthy", activity.toolbar.getTitle());
        assertEquals(Arrays.asList("Salad/Healthy"), cards());
        select(4);
        assertEquals("No-Cook", activity.toolbar.getTitle());
        assertEquals(View.VISIBLE, activity.tv_norecipe.getVisibility());
        select(6);
        assertEquals("My Awesome Recipes", activity.toolbar.getTitle());
        assertEquals(2, cards().size());

        drawer().openDrawer();
        idle();
        assertTrue(drawer().isDrawerOpen());
        // start() replaces activity. Restoring the first one makes onBackPressed and drawer() act
        // on the activity whose drawer was opened.
        MainActivity first = activity;
        start();
        activity = first;
        activity.onBackPressed();
        idle();
        assertFalse(drawer().isDrawerOpen());
        // Back only closes the open drawer; it does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerAboutOpensAboutActivity() throws Exception {
        start();
        select(7);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Building AboutActivity from the captured intent checks that it starts without error.
        Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    @Test
    public void menuRateOpensTheStoreListing() {
        start();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_rate));
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evdavo.awesomerecipes", intent.getDataString());
    }

    @Test
    public void fabAddsRecipes() {
        start();
        for (String name : Arrays.asList("Soup", "Wrap")) {
            // Each pass runs the full round trip: the fab starts the form for a result, the form
            // gets a name, spinner position 3 (No-Cook) and a picked image, it saves, and its
            // result code goes back to MainActivity.
            activity.fab.performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            AddRecipeActivity form = Robolectric.buildActivity(AddRecipeActivity.class, started.intent).setup().get();
            ((EditText) form.findViewById(R.id.et_name)).setText(name);
            ((Spinner) form.findViewById(R.id.sp_type)).setSelection(3);
            form.findViewById(R.id.btn_image).performClick();
            Intent pick = shadowOf(form).getNextStartedActivity();
            assertEquals("image/*", pick.getType());
            // Delivering the result for the recorded pick intent reaches the form's
            // onActivityResult under PICK_IMAGE, so its image is set to IMAGE.
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(IMAGE)));
            form.findViewById(R.id.btn_save).performClick();
            shadowOf(activity).receiveResult(started.intent, shadowOf(form).getResultCode(), null);
        }
        assertEquals(Arrays.asList("Soup/No-Cook", "Wrap/No-Cook"), cards());
        // Id 1 is Wrap, the second recipe created in the empty store.
        assertEquals(IMAGE, db.getRecipe(1).getImage());
    }

    @Test
    public void tapOpensEditsAndDeletesTheTappedRecipe() throws Exception {
        recipe("Salad", "Healthy");
        Recipe burger = recipe("Burger", "Fast Food");
        start();
        select(2);
        // After select(2) the first card is Burger, as the id check shows.
        Intent intent = tap(0);
        assertEquals(burger.getId(), intent.getIntExtra("id", -1));

        UpdateRecipeActivity form = Robolectric.buildActivity(UpdateRecipeActivity.class, intent).setup().get();
        EditText name = (EditText) form.findViewById(R.id.et_name);
        assertEquals("Burger", name.getText().toString());
        assertEquals("Fast Food", ((Spinner) form.findViewById(R.id.sp_type)).getSelectedItem());
        name.setText("Cheeseburger");
        form.findViewById(R.id.btn_save).performClick();
        // Pausing and resuming mimics the return from the form. The grid then lists all recipes
        // with the edit applied.
        controller.pause().resume();
        assertEquals(Arrays.asList("Salad/Healthy", "Cheeseburger/Fast Food"), cards());
        // The image survives the edit because UpdateRecipeActivity preloaded it through showImage,
        // so save wrote it back.
        assertEquals(IMAGE, db.getRecipe(burger.getId()).getImage());

        // In the reloaded grid, the second card is Cheeseburger.
        form = Robolectric.buildActivity(UpdateRecipeActivity.class, tap(1)).setup().get();
        form.findViewById(R.id.btn_delete).performClick();
        controller.pause().resume();
        assertEquals(Arrays.asList("Salad/Healthy"), cards());
    }
}
