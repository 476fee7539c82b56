/*
 * Reuses the parent's form and save button. After super.onCreate has found the views, it loads the
 * recipe with the given id, fills every field, shows the delete button, and overrides save so that
 * the saved Recipe carries the same id and is updated.
 */
package com.evdavo.awesomerecipes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.evdavo.awesomerecipes.R;
import com.evdavo.awesomerecipes.RecipeDBController;
import com.evdavo.awesomerecipes.model.Recipe;

/**
 * Opens the stored recipe with the "id" extra in AddRecipeActivity's form, to edit or delete it.
 */
public class UpdateRecipeActivity extends AddRecipeActivity {
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which the controller test shows is the first id in an empty
        // store.
        id = getIntent().getIntExtra("id", 0);
        Recipe recipe = RecipeDBController.getInstance().getRecipe(id);
        et_name.setText(recipe.getName());
        et_description.setText(recipe.getDescription());
        // Selects the spinner entry whose text equals the stored type. For a type not in the
        // array, getPosition gives -1.
        sp_type.setSelection(((ArrayAdapter<String>) sp_type.getAdapter()).getPosition(recipe.getType()));
        et_ingredient.setText(recipe.getIngredient());
        et_steps.setText(recipe.getSteps());
        showImage(recipe.getImage());

        View delete = findViewById(R.id.btn_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecipeDBController.getInstance().deleteRecipeById(id);
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED, unlike a
                // save.
                finish();
            }
        });
    }

    @Override
    protected void save(Recipe recipe) {
        recipe.setId(id);
        RecipeDBController.getInstance().updateRecipe(recipe);
    }
}
