/*
 * Checks the id scheme of the shared RecipeDBController singleton, cleared first. Ids start at 0
 * and rise by one, and an unknown id gives null. After id 1 is deleted two recipes remain, but the
 * next id is 3, not the freed 1. clearAll empties the store.
 */
package com.evdavo.awesomerecipes;

import static org.junit.Assert.*;

import com.evdavo.awesomerecipes.model.Recipe;

import org.junit.Test;

public class RecipeDBControllerTest {
    private final RecipeDBController db = RecipeDBController.getInstance();

    private int create(String name) {
        Recipe recipe = new Recipe();
        recipe.setName(name);
        db.createRecipe(recipe);
        return recipe.getId();
    }

    @Test
    public void idsLookupDeleteAndClear() {
        db.clearAll();
        assertFalse(db.hasRecipe());
        assertEquals(0, create("a"));
        assertEquals(1, create("b"));
        assertEquals(2, create("c"));
        assertTrue(db.hasRecipe());
        assertNull(db.getRecipe(7));
        assertEquals("b", db.getRecipe(1).getName());

        db.deleteRecipeById(1);
        assertNull(db.getRecipe(1));
        assertEquals(2, db.getRecipes().size());
        assertEquals(3, create("d"));

        db.clearAll();
        assertEquals(0, db.getRecipes().size());
        assertFalse(db.hasRecipe());
    }
}
