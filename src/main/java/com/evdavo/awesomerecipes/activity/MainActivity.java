/*
 * Shows stored recipes in a two-column grid, lets the user filter them by type from a navigation
 * drawer, and opens screens to add or edit recipes or read the About page. recipeList is the list
 * the adapter displays. getRecipes refills it with every recipe and builds a new adapter, while
 * getFilter narrows it in place to one type and notifies the existing adapter. filterList holds
 * the current filter's matches and, when it is non-empty, taps are resolved against it. onCreate
 * builds the views and drawer that later callbacks use, and onResume then loads the list and
 * creates the adapter that getFilter and checkEmptyList need.
 */
package com.evdavo.awesomerecipes.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.evdavo.awesomerecipes.Global;
import com.evdavo.awesomerecipes.R;
import com.evdavo.awesomerecipes.RecipeAdapter;
import com.evdavo.awesomerecipes.RecipeDBController;
import com.evdavo.awesomerecipes.RecyclerViewTouchListener;
import com.evdavo.awesomerecipes.model.Recipe;

import java.util.ArrayList;
import java.util.List;

import org.codechimp.apprater.AppRater;

public class MainActivity extends AppCompatActivity implements RecyclerViewTouchListener.ClickListener {
    private RecipeAdapter mAdapter;
    /**
     * This list is handed to the adapter, so in-place changes show up after a notify.
     */
    private List<Recipe> recipeList = new ArrayList<>();
    /**
     * When non-empty, a type filter is active and onClick reads from this list.
     */
    private List<Recipe> filterList = new ArrayList<>();
    private RecyclerView recyclerView;
    PrimaryDrawerItem home;
    AccountHeader headerResult;
    private ArrayAdapter<String> spinnerArrayAdapter;
    private Drawer result;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_norecipe)
    TextView tv_norecipe;

    @OnClick(R.id.fab)
    public void fabClick() {
        Intent k = new Intent(this, AddRecipeActivity.class);
        // Request code 1 is matched in onActivityResult to reload the list after a successful add.
        startActivityForResult(k, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before toolbar, fab or tv_norecipe are used below.
        ButterKnife.bind(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_receipt);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // Both the 2 here and the 2 in the layout manager must match, or column offsets come out
        // wrong.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setLayoutManager(mLayoutManager);

        // Loaded before initNavigationDrawer, which reads the first five entries as drawer item
        // names.
        spinnerArrayAdapter = Global.initRecipeType(this);
        toolbar.setTitle("My Awesome Recipes");
        initNavigationDrawer();

        // Passing this routes item taps to onClick and onLongClick below.
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerView, this));
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Example with spanCount 2: position 0 is column 0, position 1 is column 1, position 2
            // is column 0 again.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spacing 30 and includeEdge true: column 0 gets left 30 and right
                // 15, and column 1 gets left 15 and right 30. The outer edges and the middle gap
                // all come to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space. Every row gets bottom space, so each vertical
                // gap is a single spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spacing 30: column 0 gets left 0 and right 15, and column 1 gets
                // left 15 and right 0. Only the middle gap appears.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top space, which separates rows without adding space at
                // the outer top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // The result is rounded to the nearest pixel. For example, 10 dp at a density of 1.5 gives
        // 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the filter so that taps index recipeList again, matching the full list that
        // getRecipes reloads.
        filterList = new ArrayList<>();
        getRecipes();
    }

    @Override
    public void onBackPressed() {
        // result is set in initNavigationDrawer, so this relies on onCreate having
        // already built the drawer.
        if (result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void checkEmptyList() {
        // mAdapter must already exist. getRecipes assigns it before calling this method.
        if (mAdapter.getItemCount() == 0) {
            tv_norecipe.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tv_norecipe.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void initNavigationDrawer() {
        // The toolbar must be the action bar before the drawer attaches its toggle to it.
        setSupportActionBar(toolbar);
        headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.nvbackground)
                .build();

        // Identifiers 1 to 5 match type entries 0 to 4. Identifier 6 is Home and 7 is About, and
        // the click listener below branches on these numbers.
        home = new PrimaryDrawerItem().withName("Home").withIdentifier(6).withSelectable(false);
        PrimaryDrawerItem vegetarian = new PrimaryDrawerItem().withName(spinnerArrayAdapter.getItem(0)).withIdentifier(1).withSelectable(false);
        PrimaryDrawerItem fastFood = new PrimaryDrawerItem().withName(spinnerArrayAdapter.getItem(1)).withIdentifier(2).withSelectable(false);
        PrimaryDrawerItem healthy = new PrimaryDrawerItem().withName(spinnerArrayAdapter.getItem(2)).withIdentifier(3).withSelectable(false);
        PrimaryDrawerItem noCook = new PrimaryDrawerItem().withName(spinnerArrayAdapter.getItem(3)).withIdentifier(4).withSelectable(false);
        PrimaryDrawerItem makeAhead = new PrimaryDrawerItem().withName(spinnerArrayAdapter.getItem(4)).withIdentifier(5).withSelectable(false);
        PrimaryDrawerItem about = new PrimaryDrawerItem().withName("About").withIdentifier(7).withSelectable(false);


        // Stored in a field so that onBackPressed and onActivityResult can reach the
        // drawer.
        result = new DrawerBuilder().withActivity(this)
                .withToolbar(toolbar)
                .withSelectedItem(-1)
                .withAccountHeader(headerResult)
                .addDrawerItems(home, vegetarian, fastFood, healthy, noCook, makeAhead, about)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if (drawerItem != null) {
                            if (drawerItem.getIdentifier() == 1) {
                                toolbar.setTitle(spinnerArrayAdapter.getItem(0));
                                // Identifiers 1 to 5 each set the title and filter by the matching
                                // type name.
                                getFilter(spinnerArrayAdapter.getItem(0));

                            } else if (drawerItem.getIdentifier() == 2) {
                                toolbar.setTitle(spinnerArrayAdapter.getItem(1));
                                getFilter(spinnerArrayAdapter.getItem(1));

                            } else if (drawerItem.getIdentifier() == 3) {
                                toolbar.setTitle(spinnerArrayAdapter.getItem(2));
                                getFilter(spinnerArrayAdapter.getItem(2));

                            } else if (drawerItem.getIdentifier() == 4) {
                                toolbar.setTitle(spinnerArrayAdapter.getItem(3));
                                getFilter(spinnerArrayAdapter.getItem(3));

                            } else if (drawerItem.getIdentifier() == 5) {
                                toolbar.setTitle(spinnerArrayAdapter.getItem(4));
                                getFilter(spinnerArrayAdapter.getItem(4));

                            } else if (drawerItem.getIdentifier() == 6) {
                                recipeList.clear();
                                // Home reloads every recipe, which also resets the title and
                                // clears the filter.
                                getRecipes();

                            } else if (drawerItem.getIdentifier() == 7) {
                                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                                startActivity(intent);
                            }
                        }

                        // Returning false leaves the event unconsumed, so the drawer goes on with
                        // its own default handling.
                        return false;
                    }
                })
                .build();
    }

    private void getRecipes() {
        // Clearing the filter makes onClick index recipeList, which this method fills with all
        // recipes.
        filterList = new ArrayList<>();
        toolbar.setTitle("My Awesome Recipes");
        RecipeDBController.getInstance().refresh();
        recipeList.clear();
        // The list is refilled from a fresh query of every stored recipe.
        recipeList.addAll(RecipeDBController.getInstance().getRecipes());
        // A new adapter is attached on each reload, unlike getFilter, which reuses the current
        // one.
        mAdapter = new RecipeAdapter(recipeList);
        recyclerView.setAdapter(mAdapter);
        checkEmptyList();
    }

    @Override
    public void onClick(final View view, final int position) {
        Recipe recipe;
        // A non-empty filterList means a type filter is showing. After getFilter, recipeList holds
        // the same items, so either list gives the tapped recipe.
        if (!filterList.isEmpty()) {
            recipe = filterList.get(position);
        } else {
            recipe = recipeList.get(position);
        }

        Intent i = new Intent(this, UpdateRecipeActivity.class);
        // The recipe's database id goes along with the tapped grid position.
        i.putExtra("id", recipe.getId());
        i.putExtra("position", position);

        startActivity(i);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * This relies on mAdapter already being set by getRecipes from onResume.
     */
    public void getFilter(String type) {
        RecipeDBController.getInstance().refresh();
        recipeList.clear();
        recipeList.addAll(RecipeDBController.getInstance().getRecipes());
        filterList = new ArrayList<>();

        for (int i = 0; i < recipeList.size(); i++) {
            // The match is an exact, case-sensitive String equality. Example: recipes of types A,
            // B and A filtered by A leave two items.
            if (recipeList.get(i).getType().equals(type)) {
                filterList.add(recipeList.get(i));
            }
        }
        recipeList.clear();
        // The matches are written back into the adapter's own list, so a notify is enough to
        // redraw it.
        recipeList.addAll(filterList);
        mAdapter.notifyDataSetChanged();
        checkEmptyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passing true fires the drawer's click listener, so the Home branch reloads the full
            // list after a recipe is added.
            result.setSelection(6, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case R.id.menu_rate:
                // Only the rate item is handled here. Any other item falls through to the
                // superclass.
                AppRater.rateNow(getApplicationContext());
                retVal = true;
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }
}
