/*
 * Keeps one shared Realm handle and wraps the Recipe create, read, update and delete calls the
 * screens use. Ids are assigned here as one more than the highest stored id. Writes run inside
 * transactions on the same Realm the reads use.
 */
package com.evdavo.awesomerecipes;

import com.evdavo.awesomerecipes.model.Recipe;

import io.realm.Realm;
import io.realm.RealmResults;

public class RecipeDBController {
    private final Realm realm;
    /**
     * Built when the class loads, so Realm's default configuration must be ready before this class
     * is first used.
     */
    private static RecipeDBController instance = new RecipeDBController();

    public static RecipeDBController getInstance() {
        return instance;
    }

    public RecipeDBController() {
        realm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        // This only turns on auto-refresh. Results pick up changes on later loop passes, not right
        // away.
        realm.setAutoRefresh(true);
    }

    public void clearAll() {
        realm.beginTransaction();
        realm.delete(Recipe.class);
        realm.commitTransaction();
    }

    public RealmResults<Recipe> getRecipes() {
        // The query has no filter or sort, so it returns every recipe.
        return realm.where(Recipe.class).findAll();
    }

    public Recipe getRecipe(int id) {
        return realm.where(Recipe.class).equalTo("id", id).findFirst();
    }

    public boolean hasRecipe() {
        // Realm's isEmpty covers objects of any stored type, not just Recipe.
        if (realm.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public void createRecipe(final Recipe recipe) {
        int key;
        try {
            // max() yields null on an empty table, so start from 0
            key = realm.where(Recipe.class).max("id").intValue() + 1;
        } catch (NullPointerException e) {
            key = 0;
        }
        recipe.setId(key);

        realm.beginTransaction();
        // The id has to be set before the copy, because the copy in Realm is what gets stored.
        realm.copyToRealm(recipe);
        realm.commitTransaction();
    }

    public void deleteRecipeById(final int id) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findAll deletes every match, including any duplicates of the id. If nothing
                // matches, nothing happens.
                RealmResults<Recipe> result = realm.where(Recipe.class).equalTo("id", id).findAll();
                result.deleteAllFromRealm();
            }
        });
    }

    public void updateRecipe(Recipe recipe) {
        // The id must belong to a stored recipe. Otherwise temp is null and the first setter below
        // throws while the transaction is still open.
        Recipe temp = getRecipe(recipe.getId());

        realm.beginTransaction();
        temp.setDescription(recipe.getDescription());
        temp.setName(recipe.getName());
        temp.setType(recipe.getType());
        temp.setIngredient(recipe.getIngredient());
        temp.setSteps(recipe.getSteps());
        temp.setImage(recipe.getImage());
        realm.commitTransaction();
    }
}
